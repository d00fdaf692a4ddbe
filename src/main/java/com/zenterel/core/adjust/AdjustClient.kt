/*
 * Wraps the Adjust SDK behind a client that holds two actions: one tracks a predefined event and
 * one reports third-party sharing consent. The lazily built live instance binds these actions to
 * the SDK. setup must be called with a Context to configure and start the SDK. Its attribution
 * listener sends each attribution update both as an identify call and as an analytics event,
 * reaching both clients through live. The lifecycle callbacks object forwards activity pause and
 * resume to the SDK.
 */
package com.zenterel.core.adjust

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustThirdPartySharing
import com.zenterel.analytics.entities.AdjustAcquisition
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BuildConfig
import com.zenterel.core.utils.JTBuildVariant
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Both actions are passed in as lambdas; in the code here, only live binds them to the Adjust SDK.
 */
class AdjustClient(
    val track: (event: Event) -> Unit,
    val shareThirdParty: (consent: Boolean) -> Unit
) : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so a definition qualified as "analytics" must be
     * loaded before the attribution listener reads it.
     */
    val analytics: AnalyticsType by inject(named("analytics"))
    val tracking: RudderstackClientType by inject(named("tracking"))

    /**
     * Each constant builds its AdjustEvent once, when the enum is initialised, and every track
     * call for that constant passes that same instance.
     */
    enum class Event(val value: AdjustEvent) {
        CV_UPLOADED_EVENT(AdjustEvent("chhgij")),
        SIGN_UP_EVENT(AdjustEvent("5ku571")),
        SIGN_IN_EVENT(AdjustEvent("wg8e0g")),
        CONTRACT_ADDED_EVENT(AdjustEvent("2rfz1x")),
        APPLY_JOB_AD(AdjustEvent("jnvxom")),
        JOB_AD_CLICKED(AdjustEvent("ld8bfw")),
        JOB_SAVED(AdjustEvent("ttmhcj")),
        SHORTLISTABLE(AdjustEvent("xqn9p7")),
        EXPERIENCE(AdjustEvent("1kvvvw")),
        EVENT_SEEN(AdjustEvent("j43yx8")),
        SHORTLIST_OPT_IN_EVENT(AdjustEvent("mgcdkd"))
    }

    companion object Builder {

        private const val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"

        /**
         * Built on first access; setup's attribution listener reaches the analytics and tracking
         * clients through this instance.
         */
        val live: AdjustClient by lazy {
            AdjustClient(
                track = { event -> event.value.let { adjustEvent -> Adjust.trackEvent(adjustEvent) } },
                shareThirdParty = { consent ->
                    Adjust.trackThirdPartySharing(AdjustThirdPartySharing(consent))
                    Adjust.trackMeasurementConsent(true)
                }
            )
        }

        fun setup(context: Context) {
            // Only a build type equal to the release variant's type selects production; every
            // other build type reports to the sandbox.
            val environment = if (JTBuildVariant.RELEASE.type == BuildConfig.BUILD_TYPE) AdjustConfig.ENVIRONMENT_PRODUCTION else AdjustConfig.ENVIRONMENT_SANDBOX
            AdjustConfig(context, ADJUST_APP_TOKEN, environment).apply {
                setOnAttributionChangedListener { attribution ->
                    val relevantInfo = mutableMapOf(
                        "tracker_token" to attribution.trackerToken,
                        "tracker_name" to attribution.trackerName,
                        "network" to attribution.network,
                        "campaign" to attribution.campaign,
                        "adgroup" to attribution.adgroup,
                        "creative" to attribution.creative,
                        "click_label" to attribution.clickLabel,
                        "adid" to attribution.adid,
                        "cost_type" to attribution.costType,
                        "cost_currency" to attribution.costCurrency
                    ).apply {
                        // costAmount is a Double; a NaN cost is left out so no "NaN" text is sent,
                        // while a value such as 2.75 is stored as "2.75".
                        if (!attribution.costAmount.isNaN()) {
                            put("cost_amount", attribution.costAmount.toString())
                        }
                    }

                    // Only non-null, non-empty attribution values are sent with identify
                    live.tracking.identify(null, AdjustAcquisition(relevantInfo.filter { !it.value.isNullOrEmpty() }))
                    // Unlike the identify call, this event gets every field, null or empty
                    // included, and costAmount.toInt() truncates, so 2.75 becomes 2 and NaN
                    // becomes 0.
                    live.analytics.track(
                        CrossActionEvents.AdjustAcquisition(
                            trackerToken = attribution.trackerToken,
                            trackerName = attribution.trackerName,
                            network = attribution.network,
                            campaign = attribution.campaign,
                            adgroup = attribution.adgroup,
                            creative = attribution.creative,
                            clickLabel = attribution.clickLabel,
                            adid = attribution.adid,
                            costType = attribution.costType,
                            costAmount = attribution.costAmount.toInt(),
                            costCurrency = attribution.costCurrency
                        )
                    )
                }
            }.also { config ->
                Adjust.onCreate(config)
            }
        }
    }

    /**
     * Registered on an Application, it passes each activity pause and resume to the SDK; the other
     * callbacks do nothing.
     */
    object AdjustLifeCycleCallBacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    }
}
