/*
 * A shortlist opt-in card; isShortlisted is a var, so unlike the other flags it can change in
 * place.
 */
package com.zenterel.profile.main.listitems

data class ShortlistOptCard(
    val isVariant: Boolean,
    var isShortlisted: Boolean,
    val profileIsMissingInfo: Boolean,
    override val isRequiredForShortlist: Boolean
) : ProfileListItem
