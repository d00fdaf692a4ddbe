/*
 * Forwards profile screen events to two sinks, the legacy AnalyticsType and the
 * RudderstackClientType, turning each call into the event shape each sink expects. Most methods
 * send to both sinks; mainProfileViewed and trackShortlistLockedByUniView reach only the legacy
 * sink, and trackUserPictureModification only the other one. Test card events start from a list
 * item type, are mapped to a test name and a status, then pass through the private
 * trackInnoTestViewed or through trackInnoTestClick. The class keeps no state beyond the two
 * sinks, so calls may come in any order.
 */
package com.zenterel.profile.main.tracking

import com.zenterel.analytics.entities.ShortlistOptinView
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.innoTestClicked
import com.zenterel.analytics.events.profilePictureAction
import com.zenterel.analytics.events.profileTestCardSeen
import com.zenterel.analytics.events.shortlistOptin
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents.ProfileTestCardSeen.Status
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.profile.main.listitems.CompletedTestInnoItem
import com.zenterel.profile.main.listitems.FreyaCompletedTestItem
import com.zenterel.profile.main.listitems.FreyaUnCompletedTestItem
import com.zenterel.profile.main.listitems.MarcoCompletedTestItem
import com.zenterel.profile.main.listitems.MarcoUnCompletedTestItem
import com.zenterel.profile.main.listitems.TestInnoItem
import com.zenterel.profile.main.listitems.UncompletedTestInnoItem

class ProfileViewModelTracking(
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType
) : ProfileTracking {

    companion object {
        /**
         * Context values sent with the shortlistable screen view, picked by whether the user has
         * experiences.
         */
        private const val SHORTLISTABLE_VIEWED_CONTEXT_EXP = "complete"
        private const val SHORTLISTABLE_VIEWED_CONTEXT_NO_EXP = "missing_info"
        private const val SHORTLISTABLE_VIEWED_TRACKING_TAG = "became_shortlistable"
        private const val TRACK_SHORTLIST_LOCKED_BY_UNI = "shortlist_locked_by_uni"
        /**
         * Screen name for the main profile; also used as the event screen for picture and opt-in
         * events.
         */
        private const val MAIN_PROFILE_VIEWED_TRACKING_TAG = "main_profile"
    }

    override fun mainProfileViewed() {
        analytics.track(LifecycleEvents.ScreenViewed(MAIN_PROFILE_VIEWED_TRACKING_TAG))
    }

    override fun trackUserPictureModification(action: String) {
        tracking.track(
            TrackingEvent.profilePictureAction(action, MAIN_PROFILE_VIEWED_TRACKING_TAG)
        )
    }

    override fun shortlistableScreenViewed(hasExp: Boolean) {
        // Example: hasExp false gives context "missing_info", so the legacy sink logs screen
        // "became_shortlistable" with that context and the other sink logs the same screen with
        // referrer "missing_info" and content type Profiles.
        val context =
            if (hasExp) SHORTLISTABLE_VIEWED_CONTEXT_EXP else SHORTLISTABLE_VIEWED_CONTEXT_NO_EXP
        analytics.track(
            LifecycleEvents.ScreenViewed(
                SHORTLISTABLE_VIEWED_TRACKING_TAG,
                context = context,
            )
        )

        tracking.screen(
            SHORTLISTABLE_VIEWED_TRACKING_TAG,
            referrer = context,
            contentInfo = TrackContentInfo(
                contentType = ContentType.Profiles
            )
        )
    }

    override fun trackInnoTestsViewed(test: TestInnoItem) {
        // Maps each item type to a test name and a status: uncompleted items report TEST,
        // completed ones RESULTS; an item of any other type sends nothing.
        when (test) {
            is MarcoUnCompletedTestItem -> {
                trackInnoTestViewed(
                    ProfileActionEvents.ProfileTestCardSeen.TestName.MARCO,
                    Status.TEST
                )
            }
            is MarcoCompletedTestItem -> {
                trackInnoTestViewed(
                    ProfileActionEvents.ProfileTestCardSeen.TestName.MARCO,
                    Status.RESULTS
                )
            }
            is FreyaCompletedTestItem -> {
                trackInnoTestViewed(
                    ProfileActionEvents.ProfileTestCardSeen.TestName.FREYA,
                    Status.RESULTS
                )
            }
            is FreyaUnCompletedTestItem -> {
                trackInnoTestViewed(
                    ProfileActionEvents.ProfileTestCardSeen.TestName.FREYA,
                    Status.TEST
                )
            }
        }
    }

    private fun trackInnoTestViewed(
        testName: ProfileActionEvents.ProfileTestCardSeen.TestName,
        testStatus: Status
    ) {
        analytics.track(
            ProfileActionEvents.ProfileTestCardSeen(
                testName = testName,
                status = testStatus
            )
        )

        tracking.track(
            TrackingEvent.profileTestCardSeen(
                name = when (testName) {
                    ProfileActionEvents.ProfileTestCardSeen.TestName.FREYA -> TrackingEvent.InnoTestsName.FREYA
                    ProfileActionEvents.ProfileTestCardSeen.TestName.MARCO -> TrackingEvent.InnoTestsName.MARCO
                },
                status = when (testStatus) {
                    Status.TEST -> TrackingEvent.InnoTestsStatus.TEST
                    Status.RESULTS -> TrackingEvent.InnoTestsStatus.RESULTS
                },
                eventScreen = "main_profile"
            )
        )
    }

    /**
     * One boolean feeds both sinks: for optIn true the legacy event has clickType true with view
     * PROFILE, and the other sink gets isActive true on screen "main_profile".
     */
    override fun trackShortlistOptin(optIn: Boolean) {
        analytics.track(
            CrossActionEvents.ShortlistOptinClick(
                clickType = optIn,
                shortlistOptinView = ShortlistOptinView.PROFILE
            )
        )
        tracking.track(
            TrackingEvent.shortlistOptin(
                isActive = optIn,
                eventScreen = MAIN_PROFILE_VIEWED_TRACKING_TAG
            )
        )
    }

    override fun trackShortlistLockedByUniView() {
        analytics.track(
            LifecycleEvents.ScreenViewed(
                screenName = TRACK_SHORTLIST_LOCKED_BY_UNI
            )
        )
    }

    /**
     * Status is always TEST here; the name comes from the subtype, and since this when has no else
     * it must cover every subtype of UncompletedTestInnoItem.
     */
    override fun onUncompletedTestClicked(testInnoItem: UncompletedTestInnoItem, context: String) {
        trackInnoTestClick(
            context = context,
            name = when (testInnoItem) {
                is FreyaUnCompletedTestItem -> TrackingEvent.InnoTestsName.FREYA
                is MarcoUnCompletedTestItem -> TrackingEvent.InnoTestsName.MARCO
            },
            status = TrackingEvent.InnoTestsStatus.TEST
        )
    }

    /**
     * Mirror of onUncompletedTestClicked for completed items, with status RESULTS.
     */
    override fun onCompletedTestClicked(testInnoItem: CompletedTestInnoItem, context: String) {
        trackInnoTestClick(
            context = context,
            name = when (testInnoItem) {
                is FreyaCompletedTestItem -> TrackingEvent.InnoTestsName.FREYA
                is MarcoCompletedTestItem -> TrackingEvent.InnoTestsName.MARCO
            },
            status = TrackingEvent.InnoTestsStatus.RESULTS
        )
    }

    /**
     * Common end point of both click methods and also callable directly; the same context string
     * becomes the legacy event context and the other sink's event screen.
     */
    override fun trackInnoTestClick(
        context: String,
        status: TrackingEvent.InnoTestsStatus,
        name: TrackingEvent.InnoTestsName
    ) {
        analytics.track(
            event = ProfileActionEvents.InnoTestClicked(
                context = context,
                testName = name,
                status = status
            )
        )

        tracking.track(
            TrackingEvent.innoTestClicked(
                eventScreen = context,
                testName = name,
                status = status
            )
        )
    }
}
