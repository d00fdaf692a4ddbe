/*
 * Declares the analytics calls the main profile screen makes: screen views, shortlist opt-in and
 * lock views, test card views and clicks, and profile picture actions, implemented by
 * ProfileViewModelTracking.
 */
package com.zenterel.profile.main.tracking

import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.profile.main.listitems.CompletedTestInnoItem
import com.zenterel.profile.main.listitems.TestInnoItem
import com.zenterel.profile.main.listitems.UncompletedTestInnoItem

interface ProfileTracking {
    fun mainProfileViewed()
    fun shortlistableScreenViewed(hasExp: Boolean)
    fun trackInnoTestsViewed(test: TestInnoItem)
    fun trackShortlistOptin(optIn: Boolean)
    fun trackShortlistLockedByUniView()
    fun onUncompletedTestClicked(testInnoItem: UncompletedTestInnoItem, context: String)
    fun onCompletedTestClicked(testInnoItem: CompletedTestInnoItem, context: String)
    /**
     * Takes the tracking enums directly; the two click methods above derive them from the item
     * type.
     */
    fun trackInnoTestClick(
        context: String,
        status: TrackingEvent.InnoTestsStatus,
        name: TrackingEvent.InnoTestsName
    )
    fun trackUserPictureModification(action: String)
}
