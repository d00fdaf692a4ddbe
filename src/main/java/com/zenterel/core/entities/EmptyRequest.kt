/*
 * Defines a request type with no fields and a hand-written kotlinx serializer for it, which writes
 * an empty structure on encode and returns a fresh instance on decode.
 */
package com.zenterel.core.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An empty request, serialized as an empty structure.
 */
@Serializable(with = EmptyRequest.EmptyRequestSerializer::class)
class EmptyRequest {
    @Serializer(forClass = EmptyRequest::class)
    object EmptyRequestSerializer : KSerializer<EmptyRequest> {

        override val descriptor: SerialDescriptor =
                buildClassSerialDescriptor("EmptyRequest")

        override fun serialize(encoder: Encoder, value: EmptyRequest) {
            // Opening and immediately closing the structure makes formats such as JSON emit an
            // empty object rather than nothing at all.
            encoder.beginStructure(descriptor).endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): EmptyRequest {
            // Nothing is read from the decoder.
            return EmptyRequest()
        }
    }
}
