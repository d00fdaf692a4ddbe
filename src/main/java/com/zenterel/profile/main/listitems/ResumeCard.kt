/*
 * A profile list item for the resume; because resume is nullable, the card can exist without one.
 */
package com.zenterel.profile.main.listitems

import com.zenterel.core.entities.CompletedInfo

data class ResumeCard(
    val resume: CompletedInfo.Resume?,
    override val isRequiredForShortlist: Boolean
) : ProfileListItem
