/*
 * A banner list item that carries how many shortlist requirements are still missing.
 */
package com.zenterel.profile.main.listitems

data class ShortlistRequirementBanner(
    val missingRequirementCount: Int
) : ProfileListItem
