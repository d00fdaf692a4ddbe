/*
 * Holds a profile's shortlist opt-in flag, which toRequest passes positionally to
 * TalentStatusRequest.
 */
package com.zenterel.core.entities

data class TalentStatus(
    val studentProfileId: String,
    val isShortListOptIn: Boolean
)

fun TalentStatus.toRequest() =
    TalentStatusRequest(studentProfileId, isShortListOptIn)
