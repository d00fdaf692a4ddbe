/*
 * Serializable consent payloads, where four consent flags are wrapped into a status object by the
 * toStatus extension.
 */
package com.zenterel.core.entities.consent

import kotlinx.serialization.Serializable

class ConsentEvent {

    @Serializable
    data class ConsentStatus(
        val consents: ConsentValues,
    )

    /**
     * The defaults grant only technical consent, so a field missing when decoding counts as
     * denied.
     */
    @Serializable
    data class ConsentValues(
        val analytics: Boolean = false,
        val technical: Boolean = true,
        val acquisition: Boolean = false,
        val functionality: Boolean = false,
    )
}

fun ConsentEvent.ConsentValues.toStatus() = ConsentEvent.ConsentStatus(this)
