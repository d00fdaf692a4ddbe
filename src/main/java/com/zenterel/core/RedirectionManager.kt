/*
 * Turns deep-link strings into RedirectionKey values by substring tests on host and path, then
 * maps keys to string resource ids that callers use as navigation targets. provideRedirection is
 * the entry point: links matching neither host fall back to FEED, and matching ones clear the
 * stored deeplink in SharedPrefsCore before handlePath runs its ordered checks. It also opens
 * universal links outside the app, preferring an installed package from the browser list, and
 * fills link placeholders for job, shortlist and event routes.
 */
package com.zenterel.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import java.net.URLEncoder
import timber.log.Timber

object RedirectionManager {

    /**
     * The chosen package is the first web handler in the package manager's result order that
     * appears here, not the first entry of this list.
     */
    val browsers = listOf(
            "com.android.chrome", // Chrome
            "com.sec.android.app.sbrowser", // Samsung
            "com.opera.mini.native", // Opera Mini
            "org.mozilla.firefox", // Firefox
            "com.UCMobile.intl" // UC Browser

    )
    /**
     * App-scheme payloads are navigation URIs that can be opened as they are; universal links go
     * through provideRedirection.
     */
    fun isPayloadUsable(payload: String?): Boolean =
        payload != null && (payload.startsWith("zenterel://") || payload.startsWith("app://"))

    /**
     * hasResume (passed by the splash) does not change the key: the resume screen serves both cases.
     */
    fun provideRedirection(deeplink: String?, hasResume: Boolean = false): RedirectionKey {
        // A host match anywhere in the string counts, query parameters included; a null or empty
        // link yields FEED.
        return if (deeplink.isNotNullNorEmpty() && (deeplink?.contains("dev.careers-staging.example") == true ||
            deeplink?.contains("careers-portal.example") == true)
) {
    handlePath(deeplink)
} else {
    RedirectionKey.FEED
}
    }

    private fun handlePath(deeplink: String): RedirectionKey {
        // This runs on every handlePath call, including the nested call made for sign-in links, so
        // resolving a link has a side effect.
        SharedPrefsCore.clearDeeplink()
        // The first matching branch wins, so order matters: "/dashboard/edit" gives CRITERIA
        // before "/dashboard" can give FEED, and "/profiles/" is tested before everything else.
        return when {
            deeplink.contains("/profiles/") -> handleProfilePath(deeplink)
            deeplink.contains("/dashboard/edit") -> RedirectionKey.CRITERIA
            deeplink.contains("/dashboard/my_job_offers") -> RedirectionKey.SAVED
            deeplink.contains("/shortlists/candidate_statuses") -> RedirectionKey.SHORTLIST
            deeplink.contains("/dashboard") -> RedirectionKey.FEED
            // A trailing slash or query after "/events" defeats endsWith, so such links resolve to
            // EVENT instead of EVENT_LIST.
            deeplink.endsWith("/events") -> RedirectionKey.EVENT_LIST
            deeplink.contains("/events") -> RedirectionKey.EVENT
            deeplink.contains("quiz-a.careers-portal.example") -> handleFreyaPath(deeplink)
            deeplink.contains("quiz-b.careers-portal.example") -> handleMarcoPath(deeplink)
            deeplink.contains("/users/sign_in") -> handleSignInPath(deeplink)
            deeplink.contains("/job-offers") -> handleJobOffersPath(deeplink)
            else -> RedirectionKey.UNKNOWN
        }
    }

    private fun handleMarcoPath(deeplink: String): RedirectionKey {
        return if (deeplink.contains("/results")) RedirectionKey.MARCO_RESULT else RedirectionKey.MARCO
    }

    private fun handleFreyaPath(deeplink: String): RedirectionKey {
        return if (deeplink.contains("/results")) RedirectionKey.FREYA_RESULT else RedirectionKey.FREYA
    }

    private fun handleJobOffersPath(deeplink: String): RedirectionKey {
        val path = Uri.parse(deeplink)
        val lastSegment = path.pathSegments.lastOrNull()
        // For ".../job-offers" the last segment is "job-offers", giving SEARCH;
        // ".../job-offers/dev-42" gives JOB; a link with no path segments also gives SEARCH.
        return if (lastSegment != null && lastSegment != "job-offers") {
            RedirectionKey.JOB
        } else {
            RedirectionKey.SEARCH
        }
    }

    private fun handleSignInPath(deeplink: String): RedirectionKey {
        // getQueryParameter returns the decoded value, which goes straight to handlePath without
        // the host check in provideRedirection; a target that itself contains "/users/sign_in"
        // yields UNKNOWN instead of another nested call.
        val backToUrl = Uri.parse(deeplink).getQueryParameter("back_to_after_login")
        return if (backToUrl != null && !backToUrl.contains("/users/sign_in")) {
            handlePath(backToUrl)
        } else {
            RedirectionKey.UNKNOWN
        }
    }

    private fun handleProfilePath(deeplink: String): RedirectionKey {
        return when {
            // The whole string is searched, so the action may appear anywhere; if both actions are
            // present, upload_resume wins.
            deeplink.contains("action=upload_resume") -> RedirectionKey.CURRENT_RESUME
            deeplink.contains("action=add_experience") -> RedirectionKey.ADD_EXP
            else -> RedirectionKey.PROFILE
        }
    }

    /**
     * isAlgoliaEnabled affects only SEARCH; UNKNOWN maps to 0, which Android never assigns as a
     * resource id.
     */
    fun getRedirectionFromKey(key: RedirectionKey, isAlgoliaEnabled: Boolean = false) = when (key) {
        RedirectionKey.FEED -> R.string.deeplink_explicit_to_home
        RedirectionKey.SAVED -> R.string.deeplink_explicit_to_saved
        RedirectionKey.SEARCH -> if (isAlgoliaEnabled) R.string.deeplink_explicit_to_algolia_search else R.string.deeplink_explicit_to_search
        RedirectionKey.PROFILE -> R.string.deeplink_explicit_to_profile
        RedirectionKey.CURRENT_RESUME -> R.string.deeplink_explicit_to_current_resume
        RedirectionKey.CRITERIA -> R.string.deeplink_explicit_to_criteria
        RedirectionKey.JOB -> R.string.deeplink_to_parse_job_url
        RedirectionKey.EVENT -> R.string.deeplink_to_parse_event_url
        RedirectionKey.EVENT_LIST -> R.string.deeplink_explicit_events_section
        RedirectionKey.SHORTLIST -> R.string.deeplink_to_parse_shortlist_answer
        RedirectionKey.ADD_EXP -> R.string.deeplink_explicit_to_add_experience
        RedirectionKey.FREYA -> R.string.deeplink_explicit_to_freya
        RedirectionKey.MARCO -> R.string.deeplink_explicit_to_marco
        RedirectionKey.FREYA_RESULT -> R.string.deeplink_explicit_to_freya_result
        RedirectionKey.MARCO_RESULT -> R.string.deeplink_explicit_to_marco_result
        RedirectionKey.JOB_ALERT -> R.string.deeplink_explicit_to_job_alert
        RedirectionKey.UNKNOWN -> NO_DEEP_LINK_ASSOCIATED
    }

    const val NO_DEEP_LINK_ASSOCIATED = 0

    /**
     * A null link does nothing.
     */
    fun manageUniversalLink(deeplink: String?, context: Context) {

        if (deeplink != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This bare http intent is only a query to list apps that handle web URLs; MATCH_ALL
            // includes handlers that are not defaults.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))

            val resInfo: List<ResolveInfo> =
                    context.packageManager.queryIntentActivities(
                            browserIntent,
                            PackageManager.MATCH_ALL)
            // Every resolved web handler's package is collected here, with no check for Custom Tab
            // support.
            val packagesSupportingCustomTabs = arrayListOf<String>()
            for (info in resInfo) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
            // pick a browser to be the recipient of the intent
            intent.setPackage(packagesSupportingCustomTabs.firstOrNull { it in browsers })
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.w(e)
                intent.setPackage(null)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The link is inserted unencoded into the job and event templates.
     */
    fun getFormattedJobAdRedirection(context: Context, deepLinkIntent: String): Uri =
            Uri.parse(context.resources.getString(R.string.deeplink_to_parse_job_url).replace("{jobUrl}", deepLinkIntent))

    /**
     * Only this template URL-encodes its link, using form encoding, so spaces become "+".
     */
    fun getFormattedShortlistAnswerRedirection(context: Context, deepLinkIntent: String): Uri =
            Uri.parse(context.resources.getString(R.string.deeplink_to_parse_shortlist_answer)
                    .replace("{shortlistAnswerUrl}", URLEncoder.encode(deepLinkIntent)))

    fun getFormattedEventRedirection(context: Context, deepLinkIntent: String): Uri =
            Uri.parse(context.resources.getString(R.string.deeplink_to_parse_event_url).replace("{eventUrl}", deepLinkIntent))

    /**
     * screen_name is independent of the resource mapping; none of the parsing methods here return
     * JOB_ALERT.
     */
    enum class RedirectionKey(val screen_name: String) {
        FEED("feed"),
        SAVED("saved"),
        SEARCH("search"),
        PROFILE("profile"),
        CRITERIA("search_criteria"),
        CURRENT_RESUME("cv_upload"),
        JOB("job_detail"),
        EVENT_LIST("events"),
        EVENT("event_details"),
        ADD_EXP("experience_form_empty"),
        SHORTLIST("shortlist_detail"),
        FREYA("freya_test"),
        MARCO("marco_test"),
        FREYA_RESULT("freya_results"),
        MARCO_RESULT("marco_results"),
        JOB_ALERT("job_alert"),
        UNKNOWN("unknown")
    }
}
