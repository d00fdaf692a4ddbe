/*
 * Models the analytics events fired from the home feed, job ads and company content as one sealed
 * hierarchy of plain data holders. Each subtype only carries values. The shared overrides (`name`,
 * `version` and `data`) use exhaustive `when` blocks to turn a subtype into its wire name, its
 * schema version string and its JSON payload. Payloads are built with kotlinx `buildJsonObject`:
 * recommendation fields go through the private `mapRecoInfo`, and content fields go through
 * `EventsHelper.mapContentInfo`. Because the class is sealed, adding a subtype will not compile
 * until a branch is added to each `when` with no `else` (`name`, `version` and `data`).
 */
package com.zenterel.analytics.legacy.events

import com.zenterel.analytics.entities.ApplyButtonType
import com.zenterel.analytics.entities.TrackRecoInfo
import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class HomeActionEvents() : AnalyticsEvent {
    /**
     * Feeds `early_applicant`, `nb_of_criteria_matching` and `context`, plus any recommendation
     * and content fields; a null `recoInfo` adds no reco keys at all.
     */
    data class JobClicked(
        val isEarlyApplicant: Boolean,
        val criteriaMatchingCount: Int,
        val context: String,
        val recoInfo: TrackRecoInfo?,
        val contentInfo: TrackContentInfo
    ) : HomeActionEvents()

    data class JobShared(val recoInfo: TrackRecoInfo?, val contentInfo: TrackContentInfo) :
        HomeActionEvents()

    data class JobApplyClicked(
        val context: String,
        val recoInfo: TrackRecoInfo?,
        val contentInfo: TrackContentInfo,
        val buttonType: ApplyButtonType
    ) : HomeActionEvents()

    /**
     * Only the fold status is sent, as its `statusName` under the key `status`.
     */
    data class JobAdDetailDescriptionClick(val status: TrackingEvent.JobAdDescriptionFoldStatus) :
        HomeActionEvents()

    /**
     * The four counts are always sent; `contentInfo` defaults to null, and then no content keys
     * are added to the payload.
     */
    data class CompanyContentDisplay(
        val otherJobsCount: Int, val eventsCount: Int, val newsCount: Int, val insightCount: Int,
        val contentInfo: TrackContentInfo? = null
    ) : HomeActionEvents()

    data class CompanyInsightsClicked(
        val insightsNumber: Int,
        val contentInfo: TrackContentInfo? = null
    ) : HomeActionEvents()

    /**
     * Its nested `Content` and `Owner` have the same shape as those in `CompanyPageClicked` but
     * are separate types, so values of one cannot be passed to the other.
     */
    data class CompanyContentClick(
        val companyContentType: CompanyContentType, val isPublic: Boolean?,
        val owner: Owner?, val content: Content?
    ) : HomeActionEvents() {

        data class Content(val contentType: ContentType, val contentId: String)

        data class Owner(val ownerType: ContentOwnerType, val ownerId: String)

        /**
         * `value` is the string sent as `company_content_type`, e.g. `NEWS` is sent as "articles",
         * not "news".
         */
        enum class CompanyContentType(val value: String) {
            JOBS("active_job_ads"),
            EVENTS("upcoming_events"),
            NEWS("articles");

            /**
             * Factory that builds the click event with the receiving constant as its content type,
             * e.g. `JOBS.getEvent(true, null, null)` gives `CompanyContentClick(JOBS, true, null,
             * null)`.
             */
            fun getEvent(isPublic: Boolean?, owner: Owner?, content: Content?) =
                CompanyContentClick(this, isPublic, owner, content)
        }
    }

    data class CompanyPageClicked(
        val context: Context?, val isPublic: Boolean?,
        val owner: Owner?, val content: Content?
    ) : HomeActionEvents() {

        data class Content(val contentType: ContentType, val contentId: String)

        data class Owner(val ownerType: ContentOwnerType, val ownerId: String)

        /**
         * `value` is what is written under the `context` key of a company page click.
         */
        enum class Context(val value: String) {
            JOB_AD_HEADER("job_ad_header"),
            JOB_AD_COMPANY_LOGO("job_ad_company_logo"),
            JOB_AD_COMPANY_PAGE_CTA("job_ad_company_page_cta"),
            EVENT_ORGANIZER("event_organizer"),
            EVENT_ATTENDING_COMPANY("event_attending_company");

            fun getEvent(isPublic: Boolean?, owner: Owner?, content: Content?) =
                CompanyPageClicked(this, isPublic, owner, content)
        }
    }

    /**
     * Carries no data, so its payload is an empty JSON object.
     */
    object PullToRefresh : HomeActionEvents()

    /**
     * Unlike the other fields, `action_type` is left out of the payload entirely when it is null.
     */
    data class JobSaved(
        val success: Boolean,
        val jobId: String,
        val companyName: String,
        val context: String,
        val action_type: String?,
        val isEarlyApplicant: Boolean,
        val criteriaMatchingCount: Int,
        val recoInfo: TrackRecoInfo?,
        val contentInfo: TrackContentInfo
    ) : HomeActionEvents()

    data class JobUnSaved(
        val success: Boolean,
        val jobId: String,
        val companyName: String,
        val context: String
    ) : HomeActionEvents()

    data class JobDismissed(
        val success: Boolean,
        val jobId: String,
        val companyName: String,
        val isEarlyApplicant: Boolean,
        val criteriaMatchingCount: Int,
        val recoInfo: TrackRecoInfo?,
        val contentInfo: TrackContentInfo
    ) : HomeActionEvents()

    data class JobSeen(
        val context: String,
        val isEarlyApplicant: Boolean,
        val criteriaMatchingCount: Int,
        val recoInfo: TrackRecoInfo?,
        val contentInfo: TrackContentInfo
    ) : HomeActionEvents()

    /**
     * The status string is forwarded as given, with no mapping.
     */
    data class InfiniteScroll(val status: String) : HomeActionEvents()

    data class ShortlistAnswer(val accepted: Boolean, val id: String) : HomeActionEvents()

    /**
     * This feed card event and the two below it send their `context` under the key `card_type`,
     * not `context`.
     */
    data class FeedCardClicked(val context: String) : HomeActionEvents()

    data class FeedCardDisplayed(val context: String) : HomeActionEvents()

    data class FeedLockedSearchCriteria(val context: String) : HomeActionEvents()

    /**
     * `JobSeen` is the only event that reports no need for context; every other subtype returns
     * true.
     */
    override val needContext: Boolean
        get() = this !is JobSeen

    override val needSchoolId: Boolean
        get() = true

    override val service: String
        get() = "mobile"

    /**
     * Several wire names differ from the class names, e.g. `JobSeen` is sent as
     * "content_ad_display" and `CompanyInsightsClicked` as "job_ad_detail_insights_click".
     */
    override val name: String
        get() = when (this) {
            is JobClicked -> "job_clicked"
            is JobApplyClicked -> "apply_clicked"
            is CompanyPageClicked -> "company_page_click"
            is PullToRefresh -> "pull_to_refresh"
            is JobSaved -> "job_saved"
            is JobDismissed -> "job_dismissed"
            is JobShared -> "job_shared"
            is InfiniteScroll -> "infinite_scroll"
            is JobUnSaved -> "job_unsaved"
            is ShortlistAnswer -> "shortlist_answer"
            is JobSeen -> "content_ad_display"
            is FeedCardClicked -> "feed_card_clicked"
            is FeedCardDisplayed -> "feed_card_display"
            is FeedLockedSearchCriteria -> "feed_locked_search_criteria"
            is JobAdDetailDescriptionClick -> "job_ad_detail_description_click"
            is CompanyContentClick -> "job_detail_company_content_click"
            is CompanyContentDisplay -> "company_content_display"
            is CompanyInsightsClicked -> "job_ad_detail_insights_click"
        }

    override
    /**
     * Each subtype carries its own schema version string, chosen independently of its name, e.g.
     * `JobApplyClicked` is "v6" while `PullToRefresh` is "v1".
     */
    val version: String
        get() = when (this) {
            is JobClicked -> "v4"
            is JobApplyClicked -> "v6"
            is CompanyPageClicked -> "v5"
            is PullToRefresh -> "v1"
            is JobSaved -> "v5"
            is JobUnSaved -> "v2"
            is JobDismissed -> "v3"
            is JobShared -> "v2"
            is InfiniteScroll -> "v1"
            is ShortlistAnswer -> "v1"
            is JobSeen -> "v3"
            is FeedCardClicked -> "v1"
            is FeedCardDisplayed -> "v1"
            is FeedLockedSearchCriteria -> "v1"
            is JobAdDetailDescriptionClick -> "v1"
            is CompanyContentClick -> "v1"
            is CompanyContentDisplay -> "v2"
            is CompanyInsightsClicked -> "v1"
        }

    /**
     * The getter builds a new JsonObject on every read, from the event's current property values.
     */
    override val data: JsonObject
        get() = when (this) {
            is JobClicked -> buildJsonObject {
                put("early_applicant", isEarlyApplicant)
                put("nb_of_criteria_matching", criteriaMatchingCount)
                put("context", context)
                mapRecoInfo(this, recoInfo)
                EventsHelper.mapContentInfo(this, contentInfo)
            }
            is JobApplyClicked -> buildJsonObject {
                put("context", context)
                mapRecoInfo(this, recoInfo)
                EventsHelper.mapContentInfo(this, contentInfo)
                // The button type is sent through its `tag`, not its enum name.
                put("button_type", buttonType.tag)
            }
            is CompanyPageClicked -> buildJsonObject {
                // With the nullable-String `put` overload, a null here writes a JSON null, so
                // these keys are present even when `context`, `content` or `owner` is missing.
                put("context", context?.value)
                put("is_public", isPublic)
                put("content_id", content?.contentId)
                put("content_type", content?.contentType?.key)
                put("owner_id", owner?.ownerId)
                put("owner_type", owner?.ownerType?.key)
            }
            is CompanyContentClick -> buildJsonObject {
                // `companyContentType` is non-null, so `company_content_type` is always a string;
                // the remaining keys follow the same null handling as the company page click.
                put("company_content_type", companyContentType.value)
                put("is_public", isPublic)
                put("content_id", content?.contentId)
                put("content_type", content?.contentType?.key)
                put("owner_id", owner?.ownerId)
                put("owner_type", owner?.ownerType?.key)
            }
            is PullToRefresh -> buildJsonObject { }
            is JobSaved -> buildJsonObject {
                // A false `success` is sent as "failure" and a true one as "success".
                put("status", if (!success) "failure" else "success")
                put("job_ad_id", jobId)
                put("company_name", companyName)
                put("context", context)
                put("early_applicant", isEarlyApplicant)
                put("nb_of_criteria_matching", criteriaMatchingCount)
                action_type?.let {
                    put("action_type", it)
                }
                // Recommendation fields are added after the fixed keys and before the content
                // fields.
                mapRecoInfo(this, recoInfo)
                EventsHelper.mapContentInfo(this, contentInfo)
            }
            is JobUnSaved -> buildJsonObject {
                // The unsave payload has no early applicant, criteria, reco or content fields,
                // only status, ids and context.
                put("status", if (!success) "failure" else "success")
                put("job_ad_id", jobId)
                put("company_name", companyName)
                put("context", context)
            }
            is JobDismissed -> buildJsonObject {
                put("status", if (!success) "failure" else "success")
                put("job_ad_id", jobId)
                put("company_name", companyName)
                put("early_applicant", isEarlyApplicant)
                put("nb_of_criteria_matching", criteriaMatchingCount)
                mapRecoInfo(this, recoInfo)
                EventsHelper.mapContentInfo(this, contentInfo)
            }
            is JobSeen -> buildJsonObject {
                put("context", context)
                put("early_applicant", isEarlyApplicant)
                put("nb_of_criteria_matching", criteriaMatchingCount)
                mapRecoInfo(this, recoInfo)
                EventsHelper.mapContentInfo(this, contentInfo)
            }
            is JobShared -> buildJsonObject {
                mapRecoInfo(this, recoInfo)
                EventsHelper.mapContentInfo(this, contentInfo)
            }
            is InfiniteScroll -> buildJsonObject {
                // `InfiniteScroll.status` is written verbatim under `status`.
                put("status", status)
            }
            is ShortlistAnswer -> buildJsonObject {
                // A false `accepted` is sent as "rejected".
                put("status", if (accepted) "accepted" else "rejected")
                put("shortlist_id", id)
            }
            is FeedCardClicked -> buildJsonObject {
                put("card_type", context)
            }
            is FeedCardDisplayed -> buildJsonObject {
                put("card_type", context)
            }
            is FeedLockedSearchCriteria -> buildJsonObject {
                put("card_type", context)
            }
            is JobAdDetailDescriptionClick -> buildJsonObject {
                // The fold status is mapped through `statusName`.
                put("status", status.statusName)
            }
            is CompanyContentDisplay -> buildJsonObject {
                put("other_jobs_count", otherJobsCount)
                put("events_count", eventsCount)
                put("news_count", newsCount)
                // The insight count goes under `insights` here, while `CompanyInsightsClicked`
                // uses `number_of_insights`.
                put("insights", insightCount)
                contentInfo?.let {
                    EventsHelper.mapContentInfo(this, it)
                }
            }
            is CompanyInsightsClicked -> buildJsonObject {
                put("number_of_insights", insightsNumber)
                // Content fields are added only when `contentInfo` was supplied.
                contentInfo?.let {
                    EventsHelper.mapContentInfo(this, it)
                }
            }
        }

    /**
     * Writes recommendation metadata into the given builder; a null `recoInfo` leaves the builder
     * unchanged, so callers need no null check.
     */
    private fun mapRecoInfo(data: JsonObjectBuilder, recoInfo: TrackRecoInfo?) {
        recoInfo?.let {
            // A null or blank version is skipped, e.g. a value of "  " adds no `reco_version` key.
            it.reco_version?.takeIf { version -> version.isNotBlank() }?.let { version ->
                data.put(RECO_VERSION, version)
            }

            // The test group follows the same rule: it is written under `reco_test_group` only
            // when non-null and not blank.
            it.test_group?.takeIf { version -> version.isNotBlank() }?.let { group ->
                data.put(TEST_GROUP, group)
            }

            // `fallback` has no blank check; it is written whenever it is non-null.
            it.fallback?.let { fallback ->
                data.put(FALLBACK, fallback)
            }
        }
    }

    /**
     * These are the JSON keys used by `mapRecoInfo`; the other payload keys in this class are
     * inline literals.
     */
    companion object {
        private const val RECO_VERSION = "reco_version"
        private const val TEST_GROUP = "reco_test_group"
        private const val FALLBACK = "reco_fallback"
    }
}
