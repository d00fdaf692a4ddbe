// Stand-in for the feature-flag client SDK's proxy client (io.getunleash, not served): only what abtesting calls.
package io.getunleash

import io.getunleash.cache.ToggleCache
import io.getunleash.data.ProxyResponse
import io.getunleash.data.Toggle
import io.getunleash.data.Variant
import io.getunleash.polling.TogglesUpdatedListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Polls the proxy URL of its config (GET, the context as query parameters, the client key as
 * Authorization) and answers isEnabled/getVariant from the last toggles it stored in the cache.
 * When the system property `zenterel.backend` holds a base URL, the polls go to that host instead,
 * with the same path. Metrics are not sent.
 */
class UnleashClient(
    private val unleashConfig: UnleashConfig,
    @Volatile private var unleashContext: UnleashContext,
    private val cache: ToggleCache,
    private val httpClient: OkHttpClient = OkHttpClient(),
) : UnleashClientSpec {

    private val listeners = CopyOnWriteArrayList<TogglesUpdatedListener>()
    private val json = Json { ignoreUnknownKeys = true }
    private var poller: ScheduledExecutorService? = null

    init {
        listeners.add(unleashConfig.pollingMode.togglesUpdatedListener)
    }

    override fun isEnabled(toggleName: String, defaultValue: Boolean): Boolean =
        cache.read(CACHE_KEY)[toggleName]?.enabled ?: defaultValue

    override fun getVariant(toggleName: String): Variant =
        cache.read(CACHE_KEY)[toggleName]?.variant ?: DISABLED_VARIANT

    override fun getContext(): UnleashContext = unleashContext

    /**
     * A new context changes the toggles the proxy answers, so a running poller fetches again now.
     */
    override fun updateContext(context: UnleashContext) {
        unleashContext = context
        poller?.execute { fetchToggles() }
    }

    override fun addTogglesUpdatedListener(listener: TogglesUpdatedListener) {
        listeners.add(listener)
    }

    @Synchronized
    override fun startPolling() {
        if (poller != null) return
        poller = Executors.newSingleThreadScheduledExecutor { Thread(it, "unleash-poller").apply { isDaemon = true } }
            .apply {
                scheduleWithFixedDelay(
                    { fetchToggles() }, 0, unleashConfig.pollingMode.pollRateSeconds, TimeUnit.SECONDS
                )
            }
    }

    /** Stops polling; the toggles already fetched stay readable. */
    fun stopPolling() {
        poller?.shutdownNow()
        poller = null
    }

    /**
     * A failed poll keeps the toggles already known. Listeners hear only of real changes.
     */
    private fun fetchToggles() {
        val toggles = runCatching {
            httpClient.newCall(buildRequest()).execute().use { response ->
                if (!response.isSuccessful) return
                json.decodeFromString<ProxyResponse>(response.body!!.string()).toggles
            }
        }.getOrElse { return }
        val byName: Map<String, Toggle> = toggles.associateBy { it.name }
        if (byName == cache.read(CACHE_KEY)) return
        cache.write(CACHE_KEY, byName)
        listeners.forEach { it.onTogglesUpdated() }
    }

    private fun buildRequest(): Request {
        val proxy = unleashConfig.proxyUrl.toHttpUrl()
        val local = System.getProperty(BACKEND_PROPERTY)?.toHttpUrlOrNull()
        val url = proxy.newBuilder().apply {
            if (local != null) scheme(local.scheme).host(local.host).port(local.port)
            unleashContext.toQuery().forEach { (key, value) -> addQueryParameter(key, value) }
        }.build()
        return Request.Builder()
            .url(url)
            .header("Authorization", unleashConfig.clientKey)
            .header("Accept", "application/json")
            .apply { if (local != null) header("X-Original-Host", proxy.host) }
            .build()
    }

    companion object {
        private const val CACHE_KEY = "toggles"
        private const val BACKEND_PROPERTY = "zenterel.backend"
        private val DISABLED_VARIANT = Variant("disabled", false)
    }
}
