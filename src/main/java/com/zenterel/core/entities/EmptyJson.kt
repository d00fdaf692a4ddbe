/*
 * Models a body with no fields; its custom serializer writes and reads an empty structure, and
 * every instance counts as equal.
 */
package com.zenterel.core.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(EmptyJson.EmptyRequestSerializer::class)
class EmptyJson {
    object EmptyRequestSerializer : KSerializer<EmptyJson> {

        /**
         * Both serialize and deserialize open and close a structure against this one descriptor,
         * so changing it affects both directions.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("EmptyRequest", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: EmptyJson) {
            // Opening and at once closing a structure writes no elements, so JSON output is an
            // empty object.
            encoder.beginStructure(descriptor).endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): EmptyJson {
            // Consumes an empty structure, mirroring serialize, and yields a fresh instance. An
            // empty body holds no structure to consume and yields one too.
            runCatching { decoder.beginStructure(descriptor).endStructure(descriptor) }
            return EmptyJson()
        }
    }

    /**
     * Any two EmptyJson instances compare equal, matching the constant hash code, so a freshly
     * decoded instance equals any other.
     */
    override fun equals(other: Any?): Boolean {
        return other is EmptyJson
    }

    override fun hashCode(): Int {
        return 31
    }
}
