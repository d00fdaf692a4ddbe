/*
 * Routes session analytics to three clients: the legacy analytics client, a Rudderstack client and
 * an A/B testing client, which is started when the instance is built. saveAnalyticsIds pushes the
 * same user and school ids to all three and keeps the user id. Notification and universal-link
 * opens go to both the legacy and Rudderstack clients. Lifecycle, device and install calls reach
 * only the legacy one.
 */
package com.zenterel.zenterel

import com.zenterel.abtesting.ABTestContext
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.entities.ConsentAcquisition
import com.zenterel.analytics.entities.ConsentAnalytics
import com.zenterel.analytics.entities.ConsentFunctionality
import com.zenterel.analytics.entities.ConsentTechnical
import com.zenterel.analytics.entities.Country
import com.zenterel.analytics.entities.ResumeUploaded
import com.zenterel.analytics.entities.SchoolId
import com.zenterel.analytics.entities.ShortlistOptin
import com.zenterel.analytics.entities.Subdomain
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.notificationOpened
import com.zenterel.analytics.events.universalLinkOpened
import com.zenterel.analytics.legacy.AnalyticsTraits
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.RedirectionManager
import com.zenterel.core.entities.appevent.UTMs
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasOptInShortlist
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import timber.log.Timber

/**
 * Manage all analytics for a user session.
 */
class MainViewModelTracking(
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    private val abTesting: ABTestingType,
) : MainVMTracking {
    companion object {
        private const val MAINTENANCE = "platform_is_in_maintenance"
    }

    /**
     * Updates the AbTesting context with the user's consent [unleashConsent]
     */
    fun updateAbTestConsent(unleashConsent: Boolean) =
        abTesting.updateContext(ABTestContext.USER_CONSENT, unleashConsent.toString())

    /**
     * Registers onUpdate with the A/B client, so callers can re-read toggles such as the
     * maintenance flag when they change.
     */
    override fun onTogglesUpdated(onUpdate: () -> Unit) =
        abTesting.addTogglesUpdateListener(onUpdate)

    /**
     * Queries the A/B client on each call rather than keeping a local copy.
     */
    override fun isPlatformInMaintenance(): Boolean {
        return abTesting.isEnabled(
            MAINTENANCE
        )
    }

    /* User id of the current profile, set by saveAnalyticsIds. */
    var userId: String? = null

    /**
     * Runs once per instance, so every toggle query and context update below happens after start()
     * has been called.
     */
    init {
        abTesting.start()
    }

    /**
     * Identifies the user with their consent choices; technical consent is always granted.
     */
    fun initWithConsent(
        id: String? = null,
        hasConsentAcquisition: Boolean,
        hasConsentFunctional: Boolean,
        hasConsentAnalytics: Boolean
    ) = tracking.identify(
        id,
        ConsentAcquisition(hasConsentAcquisition),
        ConsentTechnical(true),
        ConsentFunctionality(hasConsentFunctional),
        ConsentAnalytics(hasConsentAnalytics),
    )


    /**
     * Only the legacy client is affected; Rudderstack events and A/B toggles are untouched by
     * trackingEnabled.
     */
    override fun disableLegacyAnalytics(trackingEnabled: Boolean) {
        analytics.disableAnalytics(trackingEnabled)
    }

    override fun trackUniversalLinkOpened(
        key: RedirectionManager.RedirectionKey,
        utms: UTMs,
        contentId: String?
    ) {
        // No event is sent for an unknown redirection
        if (key != RedirectionManager.RedirectionKey.UNKNOWN) {
            // Both clients receive the same screen name, source, medium, campaign and contentId;
            // other UTM fields are not forwarded.
            analytics.track(
                CrossActionEvents.UniversalLinkOpened(
                    key.screen_name, utms.source, utms.medium, utms.campaign, contentId
                )
            )
            tracking.track(
                TrackingEvent.universalLinkOpened(
                    key.screen_name,
                    utms.source,
                    utms.medium,
                    utms.campaign,
                    contentId
                )
            )
        }
    }

    /**
     * Keeps the id locally, then mirrors the user id and school uuid into the legacy traits and
     * the A/B context before identifying on Rudderstack.
     */
    override fun saveAnalyticsIds(profile: Profile) {
        userId = profile.userId
        analytics.update(AnalyticsTraits.USER_ID, profile.userId)
        analytics.update(AnalyticsTraits.SCHOOL_ID, profile.school.uuid)

        abTesting.updateContext(ABTestContext.USER_ID, profile.userId)
        abTesting.updateContext(ABTestContext.SCHOOL_ID, profile.school.uuid)

        // Only Rudderstack receives the subdomain, shortlist opt-in and resume flags derived from
        // the profile.
        tracking.identify(
            profile.userId,
            SchoolId(profile.school.uuid),
            Subdomain(profile.school.organizationDomain),
            ShortlistOptin(profile.hasOptInShortlist()),
            ResumeUploaded(profile.hasResume()),
        )
    }

    /**
     * Track installation of the app
     */
    override fun trackInstallation() {
        // Catches Throwable, Errors included, so a failing install event is only logged and never
        // reaches the caller.
        try {
            analytics.trackInstallation()
        } catch (e: Throwable) {
            Timber.e(e, "trackInstallation error")
        }
    }

    override fun trackNotificationOpened(
        notificationType: String?,
        notificationId: String,
        clickAction: String?,
        utmSource: String?,
        utmMedium: String?,
        utmCampaign: String?,
        utmContent: String?
    ) {
        // Both checks must pass. clickAction only gates the event and is never sent, and
        // notificationId reaches only the legacy event. For example, a null clickAction drops the
        // whole notification open.
        if (notificationType.isNotNullNorEmpty() && clickAction.isNotNullNorEmpty()) {
            // The !! relies on the check above having ruled out a null notificationType.
            analytics.track(
                CrossActionEvents.NotificationOpened(
                    notificationType = notificationType!!,
                    notificationId = notificationId,
                    utmSource = utmSource,
                    utmMedium = utmMedium,
                    utmCampaign = utmCampaign,
                    utmContent = utmContent
                )
            )
            tracking.track(
                TrackingEvent.notificationOpened(
                    notificationType,
                    utmSource,
                    utmMedium,
                    utmCampaign,
                    utmContent
                )
            )
        }
    }

    /**
     * Activity lifecycle callbacks are forwarded to the legacy client only.
     */
    override fun onActivityStart() {
        analytics.onActivityStart()
    }

    override fun trackDeviceInfo(deviceInfo: LifecycleEvents.DeviceInfo) {
        analytics.track(deviceInfo)
    }

    override fun onActivityResumed() {
        analytics.onActivityResumed()
    }

    override fun onActivityStopped() {
        analytics.onActivityStopped()
    }

    /**
     * Passes a null id, so this identify call carries only the country trait.
     */
    override fun trackIdentify(country: Country) {
        tracking.identify(null, country)
    }
}
