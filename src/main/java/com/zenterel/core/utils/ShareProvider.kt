/*
 * Builds an ACTION_SEND text intent for a link and shows it in a chooser. An android.resource URI
 * of the given drawable is attached as clip data so the sheet can show it.
 */
package com.zenterel.core.utils

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens the system share sheet for a link. The squircle drawable is handed to the sheet as the
 * preview image of the shared content.
 */
class ShareProvider(
    @DrawableRes private val actualSquircleId: Int,
    private val context: Context,
    private val scope: CoroutineScope
) {

    fun share(source: String, title: String) {
        // The intent is built and started inside scope, so nothing opens if scope is cancelled
        // first.
        scope.launch {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, source)
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TITLE, title)
                clipData = ClipData.newUri(context.contentResolver, title, getPreviewUri())
                // The read grant applies to the clip data URI and lets the chooser load the
                // preview image.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(intent, title))
        }
    }

    private fun getPreviewUri(): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .appendPath(context.resources.getResourceTypeName(actualSquircleId))
        .appendPath(context.resources.getResourceEntryName(actualSquircleId))
        .build()
}
