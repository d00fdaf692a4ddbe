/*
 * Opens the app's store listing. It builds two URLs by appending the package name to string
 * resources, tries the app-scheme URL first, and falls back to the web URL.
 */
package com.zenterel.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.zenterel.core.R
import timber.log.Timber

object RedirectionUtils {
    fun redirectToPlayStore(activity: Activity?) {
        // A null activity makes the call do nothing.
        activity?.let {
            val packageName = activity.getString(R.string.package_app_name)
            val urlAppSchema = activity.resources
                .getString(R.string.url_play_store_app_redirection) + packageName
            val urlWebSchema = activity.resources
                .getString(R.string.url_play_store_web_redirection) + packageName

            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlAppSchema)))
            } catch (exception: ActivityNotFoundException) {
                Timber.w(exception)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlWebSchema)))
            }
        }
    }
}
