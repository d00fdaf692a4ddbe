/*
 * Wraps an Unleash client so that each flag or variant lookup also records an impression event
 * through the analytics tracker. The create factory builds the Unleash context and config, and
 * passes the client an InMemoryToggleCache. Each time the client writes toggles to that cache, the
 * cache's listener sends the list of active flags to the Rudderstack client through identify.
 * Polling is set to start manually, so start must be called for the client to begin periodic
 * fetching. updateContext rebuilds the client's context with one field changed.
 */
package com.zenterel.abtesting

import com.zenterel.analytics.entities.Experiments
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.UnleashActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import io.getunleash.UnleashClient
import io.getunleash.UnleashClientSpec
import io.getunleash.UnleashConfig
import io.getunleash.UnleashContext
import io.getunleash.polling.PollingModes
import java.util.UUID

class ABTesting(
    private val unleash: UnleashClientSpec,
    private val analytics: AnalyticsType
) : ABTestingType {

    companion object {

        private const val APP_NAME = "example-android"

        // seconds
        private const val POLLING_INTERVAL_SECONDS = 300L

        /**
         * Each call generates a new random session id, so two instances built for the same visitor
         * carry different sessions.
         */
        fun create(
            analyticsType: AnalyticsType,
            visitorId: String,
            tracking: RudderstackClientType,
            hasConsent: Boolean = false
        ): ABTesting {
            // Consent is stored as the string "true" or "false"; updateContext writes later values
            // under the same "is_consent_accepted" key.
            val unleashContext = UnleashContext.newBuilder()
                .appName(APP_NAME)
                .environment("development")
                .sessionId(UUID.randomUUID().toString())
                .addProperty("visitor_id", visitorId)
                .addProperty("is_consent_accepted", hasConsent.toString())
                .build()

            val unleashConfig =
                UnleashConfig.newBuilder()
                    .appName(APP_NAME)
                    .environment("development")
                    .proxyUrl("https://unleash-proxy.example/proxy")
                    .clientKey("YOUR_UNLEASH_CLIENT_KEY")
                    .pollingMode(
                        PollingModes.manuallyStartPolling(POLLING_INTERVAL_SECONDS) {}
                    )
                    .enableMetrics()
                    .build()

            // Runs on every cache write with entries such as "search_enabled" and forwards them to
            // tracking as Experiments.
            val toggleCache = InMemoryToggleCache {
                tracking.identify(null, Experiments(experiments = it))
            }
            val unleashClient = UnleashClient(
                unleashConfig = unleashConfig,
                unleashContext = unleashContext,
                cache = toggleCache
            )
            return ABTesting(unleash = unleashClient, analytics = analyticsType)
        }
    }

    /**
     * Tracks an ENABLED impression on every call, so repeated checks of the same flag each log an
     * event.
     */
    override fun isEnabled(toggleName: String, defaultValue: Boolean): Boolean {
        val flag = unleash.isEnabled(toggleName, defaultValue)

        analytics.track(
            event = UnleashActionEvents.Impression(
                flagType = UnleashActionEvents.Impression.FlagType.ENABLED,
                featureName = toggleName,
                isEnabled = flag,
                variant = null
            )
        )
        return flag
    }

    /**
     * The impression carries the variant's name and enabled state; the Unleash variant is then
     * converted to VariantData.
     */
    override fun getVariant(toggleName: String): VariantData {
        val variant = unleash.getVariant(toggleName)
        analytics.track(
            event = UnleashActionEvents.Impression(
                flagType = UnleashActionEvents.Impression.FlagType.VARIANT,
                featureName = toggleName,
                isEnabled = variant.enabled,
                variant = variant.name
            )
        )
        return VariantData(variant)
    }

    override fun updateContext(context: ABTestContext, value: String) {
        // The builder starts from the client's current context, and only the field selected by
        // context is set on it.
        val contextBuilder = unleash.getContext().newBuilder()
        when (context) {
            ABTestContext.USER_ID -> contextBuilder.userId(value)
            ABTestContext.SCHOOL_ID -> contextBuilder.addProperty("school_id", value)
            ABTestContext.VISITOR_ID -> contextBuilder.addProperty("visitor_id", value)
            ABTestContext.USER_CONSENT -> contextBuilder.addProperty("is_consent_accepted", value)
        }

        // The client does not see the change until the rebuilt context is passed back here.
        unleash.updateContext(contextBuilder.build())
    }

    override fun addTogglesUpdateListener(onTogglesUpdated: () -> Unit) {
        // Adapts the no-argument Kotlin lambda to the listener type that Unleash expects.
        unleash.addTogglesUpdatedListener { onTogglesUpdated() }
    }

    /**
     * Required because the config uses manual polling; without this call the 300-second poll does
     * not run.
     */
    override fun start() {
        unleash.startPolling()
    }
}
