/*
 * Profile card wrapping experience rows; the row list itself may be null.
 */
package com.zenterel.profile.main.listitems

import com.zenterel.uicommon.customview.RecapExperienceListItemView

data class ExperiencesCard(
    val experiences: List<RecapExperienceListItemView.ViewData>?
) : ProfileListItem
