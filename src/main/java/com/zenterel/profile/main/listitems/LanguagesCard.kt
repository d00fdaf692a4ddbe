/*
 * Languages card with optional rows and the shortlist flag overridden from ProfileListItem.
 */
package com.zenterel.profile.main.listitems

import com.zenterel.uicommon.customview.RecapInfoListItemView

data class LanguagesCard(
    val languages: List<RecapInfoListItemView.ViewData>?,
    override val isRequiredForShortlist: Boolean
) : ProfileListItem
