/*
 * Profile header item; the picture URL is optional and defaults to null.
 */
package com.zenterel.profile.main.listitems

data class Header(
    val fullName: String,
    val uniInfo: String,
    val profilePictureUrl: String? = null
) : ProfileListItem
