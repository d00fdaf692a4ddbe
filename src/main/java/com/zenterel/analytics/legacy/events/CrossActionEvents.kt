/*
 * Defines a closed set of cross-screen analytics events, each subtype holding only its own fields,
 * while the sealed parent maps each subtype to a wire name, version, context flags and a JSON
 * payload. A caller builds a subtype instance and reads these properties. Because name and data
 * use exhaustive when blocks without else, adding a subtype fails to compile until both gain a
 * branch, whereas version, needContext and needSchoolId silently fall back to their else defaults.
 */
package com.zenterel.analytics.legacy.events

import com.zenterel.analytics.entities.ShortlistOptinView
import com.zenterel.analytics.events.TrackingEvent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class CrossActionEvents : AnalyticsEvent {
    override val name: String
        get() = when (this) {
            is Help -> "help"
            is ShortlistOptinClick -> "shortlist_optin_click"
            is UniversalLinkOpened -> "universal_link_opened"
            is NotificationOpened -> "notification_opened"
            is NotificationApproval -> "notification_approval"
            is SatisfactionGradePopupClick -> "satisfaction_grade_popup_click"
            is LowSatisfactionGradePopupClick -> "popup_mail_feedback_click"
            is CoverLetterClicked -> "cover_letter_upload_clicked"
            is AdjustAcquisition -> "acquisition_adjust"
        }

    /**
     * UniversalLinkOpened reports v7 and NotificationOpened v4; every other subtype, including any
     * added later, gets v1 through else.
     */
    override val version: String
        get() = when (this) {
            is UniversalLinkOpened -> "v7"
            is NotificationOpened -> "v4"
            else -> "v1"
        }

    /**
     * Only AdjustAcquisition opts out of context; every other subtype returns true.
     */
    override val needContext: Boolean
        get() = when (this) {
            is AdjustAcquisition -> false
            else -> true
        }
    /**
     * Seven subtypes return true here; UniversalLinkOpened and AdjustAcquisition reach else and
     * return false.
     */
    override val needSchoolId: Boolean
        get() = when (this) {
            is ShortlistOptinClick,
            is NotificationOpened,
            is NotificationApproval,
            is SatisfactionGradePopupClick,
            is LowSatisfactionGradePopupClick,
            is CoverLetterClicked,
            is Help -> true
            else -> false
        }

    /**
     * A new JsonObject is built on every read, so the payload always reflects the instance's
     * current field values.
     */
    override val data: JsonObject
        get() = when (this) {
            is Help -> buildJsonObject {
                put("screen_source", screen)
            }
            is ShortlistOptinClick -> buildJsonObject {
                // The Boolean is sent as a string: true gives "optin", false gives "optout".
                put("click_type", if (clickType) "optin" else "optout")
                put("view", shortlistOptinView.data)
            }
            is UniversalLinkOpened -> buildJsonObject {
                put("context", screenName)
                // These keys are written even when the value is null, because put with a nullable
                // String stores JSON null, so the payload always carries all five keys.
                put("utm_source", utmSource)
                put("utm_medium", utmMedium)
                put("utm_campaign", utmCampaign)
                put("content_id", contentId)
            }
            is NotificationOpened -> buildJsonObject {
                put("notification_identifier", notificationType)
                put("notification_id", notificationId)
                // Unlike UniversalLinkOpened, a null utm value leaves its key out entirely, since
                // let runs only for non-null values.
                utmSource?.let { put("utm_source", it) }
                utmCampaign?.let { put("utm_campaign", it) }
                utmContent?.let { put("utm_content", it) }
                utmMedium?.let { put("utm_medium", it) }
            }
            is NotificationApproval -> buildJsonObject {
                put("status", notificationStatus.status)
            }
            is SatisfactionGradePopupClick -> buildJsonObject {
                // A default SatisfactionGradePopupClick() produces {"satisfaction_grade": null},
                // not an empty object.
                put("satisfaction_grade", satisfactionGrade)
            }

            is LowSatisfactionGradePopupClick -> buildJsonObject {
            }
            is CoverLetterClicked -> buildJsonObject {
            }

            is AdjustAcquisition -> buildJsonObject {
                // Each key is added only when its field is set, so AdjustAcquisition() with all
                // defaults sends an empty object; costAmount goes out as a JSON number and the
                // rest as strings.
                trackerToken?.let { put("tracker_token", it) }
                trackerName?.let { put("tracker_name", it) }
                network?.let { put("network", it) }
                campaign?.let { put("campaign", it) }
                adgroup?.let { put("adgroup", it) }
                creative?.let { put("creative", it) }
                clickLabel?.let { put("click_label", it) }
                adid?.let { put("adid", it) }
                costType?.let { put("cost_type", it) }
                costAmount?.let { put("cost_amount", it) }
                costCurrency?.let { put("cost_currency", it) }
            }
        }
    /**
     * Every subtype reports this same service value.
     */
    override val service: String
        get() = "mobile"

    /**
     * notificationId has a fixed default, so notification_id is always present in the payload even
     * when the caller has no id.
     */
    data class NotificationOpened(
        val notificationType: String,
        val notificationId: String = "00000000-0000-0000-0000-000000000000",
        val utmSource: String? = null,
        val utmMedium: String? = null,
        val utmCampaign: String? = null,
        val utmContent: String? = null
    ) : CrossActionEvents()

    data class NotificationApproval(val notificationStatus: TrackingEvent.NotificationStatus) : CrossActionEvents()

    data class Help(val screen: String) : CrossActionEvents()

    data class ShortlistOptinClick(
        val clickType: Boolean,
        val shortlistOptinView: ShortlistOptinView
    ) : CrossActionEvents()

    /**
     * The utm parameters have no defaults, so callers must pass each one explicitly, even as null;
     * screenName is sent under the context key.
     */
    data class UniversalLinkOpened(
        val screenName: String,
        val utmSource: String?,
        val utmMedium: String?,
        val utmCampaign: String?,
        val contentId: String? = null
    ) : CrossActionEvents()

    data class SatisfactionGradePopupClick(val satisfactionGrade: Int? = null) : CrossActionEvents()

    /**
     * These two singletons carry no fields and always send an empty payload.
     */
    object LowSatisfactionGradePopupClick : CrossActionEvents()

    object CoverLetterClicked : CrossActionEvents()

    data class AdjustAcquisition(
        val trackerToken: String? = null,
        val trackerName: String? = null,
        val network: String? = null,
        val campaign: String? = null,
        val adgroup: String? = null,
        val creative: String? = null,
        val clickLabel: String? = null,
        val adid: String? = null,
        val costType: String? = null,
        val costAmount: Int? = null,
        val costCurrency: String? = null,
    ) : CrossActionEvents()
}
