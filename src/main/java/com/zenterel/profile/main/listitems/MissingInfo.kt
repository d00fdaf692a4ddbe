/*
 * A profile list item holding the profile sections still missing, kept as a Set so no section
 * appears twice.
 */
package com.zenterel.profile.main.listitems

data class MissingInfo(val missingInfoList: Set<ProfileInfo>) : ProfileListItem
