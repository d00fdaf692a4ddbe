// Stand-in for the feature-flag client SDK's context (io.getunleash, not served): only what abtesting calls.
package io.getunleash

/**
 * Who is asking for the toggles; sent to the proxy as query parameters on every poll.
 */
class UnleashContext(
    val appName: String? = null,
    val environment: String? = null,
    val userId: String? = null,
    val sessionId: String? = null,
    val properties: Map<String, String> = emptyMap(),
) {
    /** A builder that starts from this context. */
    fun newBuilder(): Builder = Builder(appName, environment, userId, sessionId, properties.toMutableMap())

    fun toQuery(): Map<String, String> = buildMap {
        appName?.let { put("appName", it) }
        environment?.let { put("environment", it) }
        userId?.let { put("userId", it) }
        sessionId?.let { put("sessionId", it) }
        properties.forEach { (key, value) -> put("properties[$key]", value) }
    }

    class Builder(
        private var appName: String? = null,
        private var environment: String? = null,
        private var userId: String? = null,
        private var sessionId: String? = null,
        private val properties: MutableMap<String, String> = mutableMapOf(),
    ) {
        fun appName(appName: String) = apply { this.appName = appName }
        fun environment(environment: String) = apply { this.environment = environment }
        fun userId(userId: String) = apply { this.userId = userId }
        fun sessionId(sessionId: String) = apply { this.sessionId = sessionId }
        fun addProperty(key: String, value: String) = apply { properties[key] = value }
        fun build() = UnleashContext(appName, environment, userId, sessionId, properties.toMap())
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
