package com.zenterel.home.entities

/**
 * Sealed, so a when can cover all three states without an else branch.
 */
sealed class ProfileState {

    // Any data entry (desired job, educations, experiences) : Mandatory
    object Disabled : ProfileState()

    // At least 1 desired job + 1 education
    object MissingInfo : ProfileState()

    // At least 1 desired job + 1 education + 1 experience
    object Enabled : ProfileState()
}
