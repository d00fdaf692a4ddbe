/*
 * Wraps a single token string as a serializable request payload.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property name token as its field key.
 */
@Serializable
data class SendConfirmationMailRequest(val token: String)
