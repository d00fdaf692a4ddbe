/*
 * Builds deep-link strings by loading templates from the app's string resources and filling named
 * placeholders such as {became_shortlistable} with literal "true" or "false". Each function is a
 * stateless lookup that needs a Context only for resource access, and the profile link is returned
 * unmodified.
 */
package com.zenterel.core.utils

import android.content.Context
import com.zenterel.core.R

object DeepLinkUtils {
    /**
     * Shares its template with the shortlistable home link, and only the filled flag value
     * differs, here false.
     */
    fun getHomeDeeplink(context: Context): String {
        return context.resources
            .getString(R.string.deeplink_to_home_with_shortlistable)
            .replace("{became_shortlistable}", "false")
    }

    fun getSearchDeeplink(context: Context): String {
        return context.resources
            .getString(R.string.deeplink_to_search_from_home)
            .replace("{redirect_to_search}", "true")
    }

    fun getShortlistableHomeDeepLink(context: Context): String {
        return context.resources
            .getString(R.string.deeplink_to_home_with_shortlistable)
            .replace("{became_shortlistable}", "true")
    }
    /**
     * Fills two placeholders in turn, and replace leaves the string unchanged for any token the
     * template lacks.
     */
    fun getShortlistableHomeDeepLinkWithExp(context: Context): String {
        return context.resources
            .getString(R.string.deeplink_to_home_with_shortlistable_and_experiences)
            .replace("{became_shortlistable}", "true")
            .replace("{has_exp}", "true")
    }

    fun getShortlistableProfileDeepLink(context: Context): String {
        return context.resources
            .getString(R.string.deeplink_to_profile_with_shortlistable)
            .replace("{became_shortlistable}", "true")
    }

    fun getProfileDeepLink(context: Context): String {
        return context.resources
            .getString(R.string.deeplink_to_profile)
    }
}
