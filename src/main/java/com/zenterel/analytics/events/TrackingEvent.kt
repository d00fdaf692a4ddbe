package com.zenterel.analytics.events

public class TrackingEvent constructor(
    public val name: String,
    eventScreen: String?,
    service: String = "mobile",
    extra: Map<String, Any>? = null
) {

    /**
     * Works on a copy, so the caller's map is not changed. service, and event_screen when given,
     * are written last and replace those keys from extra. For example, a service of "web" in data
     * becomes "mobile" by default.
     */
    public val data: Map<String, Any> = (extra?.toMutableMap() ?: mutableMapOf()).apply {
        eventScreen?.let { put("event_screen", it) }
        put("service", service)
    }

    override fun toString(): String = """
            {
                Name: $name
                Data: $data
            }
        """.trimIndent()

    public companion object {}

    sealed class JobAdDescriptionFoldStatus(val statusName: String) {
        object Folded : JobAdDescriptionFoldStatus("see_more")
        object Unfolded : JobAdDescriptionFoldStatus("see_less")
    }

    enum class InnoTestsName {
        FREYA, MARCO;
    }

    enum class InnoTestsStatus {
        TEST, RESULTS
    }

    enum class NotificationStatus(public val status: String) {
        ACCEPTED("accepted"),
        DECLINED("declined"),
        PENDING("pending");
    }

    public enum class EventContextButton {
        REGISTER_INTERNAL,
        REGISTER_EXTERNAL,
        SUBSCRIBE_WAITLIST,
        MANAGE_SLOT,
        JOIN_EVENT,
        UNREGISTER;
    }

    public enum class CompanyContentType(public val value: String) {
        JOBS("active_job_ads"),
        EVENTS("upcoming_events"),
        NEWS("articles");

        public companion object {
            /**
             * Matches the wire value, not the enum name: "articles" gives NEWS, and an unknown
             * string gives null.
             */
            public fun from(`value`: String): CompanyContentType? =
                values().find { it.value == value }
        }
    }
}
