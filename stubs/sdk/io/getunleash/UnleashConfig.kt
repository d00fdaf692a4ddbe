// Stand-in for the feature-flag client SDK's configuration (io.getunleash, not served): only what abtesting calls.
package io.getunleash

import io.getunleash.polling.PollingMode

/**
 * Where and how often the client polls. Metrics are accepted but never sent by this stand-in.
 */
class UnleashConfig(
    val proxyUrl: String,
    val clientKey: String,
    val appName: String?,
    val environment: String?,
    val pollingMode: PollingMode,
    val metricsEnabled: Boolean,
) {
    class Builder {
        private var proxyUrl: String? = null
        private var clientKey: String? = null
        private var appName: String? = null
        private var environment: String? = null
        private var pollingMode: PollingMode? = null
        private var metricsEnabled = false

        fun proxyUrl(proxyUrl: String) = apply { this.proxyUrl = proxyUrl }
        fun clientKey(clientKey: String) = apply { this.clientKey = clientKey }
        fun appName(appName: String) = apply { this.appName = appName }
        fun environment(environment: String) = apply { this.environment = environment }
        fun pollingMode(pollingMode: PollingMode) = apply { this.pollingMode = pollingMode }
        fun enableMetrics() = apply { metricsEnabled = true }

        fun build() = UnleashConfig(
            proxyUrl = requireNotNull(proxyUrl) { "proxyUrl is required" },
            clientKey = requireNotNull(clientKey) { "clientKey is required" },
            appName = appName,
            environment = environment,
            pollingMode = requireNotNull(pollingMode) { "pollingMode is required" },
            metricsEnabled = metricsEnabled,
        )
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
