/*
 * Bundles the callbacks that profile list view holders invoke on user taps, toggles or item
 * visibility.
 */
package com.zenterel.profile.main.viewholders

import com.zenterel.profile.main.listitems.TestInnoItem

/**
 * Resume cards pass true to onResumeClicked when a resume exists and false when the card is empty.
 */
data class ProfileItemListListener(
    val onUpdateProfileClicked: () -> Unit,
    val onTestClick: (TestInnoItem) -> Unit,
    val onTestSeen: (TestInnoItem) -> Unit,
    val onShortlistSwitched: (Boolean) -> Unit,
    val onMoreInfoClicked: () -> Unit,
    val onExperiencesClicked: (Boolean) -> Unit,
    val onLanguagesClicked: (Boolean) -> Unit,
    val onJobCriteriasClicked: () -> Unit,
    val onResumeClicked: (Boolean) -> Unit,
    val onErrorRetry: () -> Unit,
    val onProfilePictureClicked: (String?) -> Unit,
)
