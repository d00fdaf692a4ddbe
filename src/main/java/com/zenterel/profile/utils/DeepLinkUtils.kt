/*
 * Builds the home deep link from a string resource, replacing its became_shortlistable placeholder
 * with true.
 */
package com.zenterel.profile.utils

import android.content.Context
import com.zenterel.profile.R

object DeepLinkUtils {

    fun getShortlistableHomeDeepLink(
        context: Context
    ): String {
        return context.resources.getString(
            R.string.deeplink_to_home_with_shortlistable
        ).replace(
            "{became_shortlistable}",
            "true"
        )
    }
}
