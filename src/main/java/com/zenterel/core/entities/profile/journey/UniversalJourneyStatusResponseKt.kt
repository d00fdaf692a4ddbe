/*
 * Converts a journey status response into the enum, mapping unrecognised strings to unspecified.
 */
@file:JvmName("UniversalJourneyStatusResponseKt")

package com.zenterel.core.entities.profile.journey

fun UniversalJourneyStatusResponse.toModel(): UniversalJourneyStatus {
    return UniversalJourneyStatus.fromValue(status)
}
