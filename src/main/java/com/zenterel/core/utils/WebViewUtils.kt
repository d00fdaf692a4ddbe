package com.zenterel.core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import timber.log.Timber

/**
 * Helpers shared by the app's web views.
 */
object WebViewUtils {

    /**
     * A file the page offers for download (a PDF report, for example) is handed to the app that
     * opens its URL; nothing happens when no app can.
     */
    fun getDownloadListener(context: Context): DownloadListener =
        DownloadListener { url, _, _, mimeType, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(url), mimeType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.w(e)
            }
        }
}
