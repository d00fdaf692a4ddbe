package com.zenterel.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.pdf.contactEmail
import timber.log.Timber

/**
 * Opens the user's mail app on a new message to the support address, with the subject, and a body
 * naming the screen the request comes from (origin), the app version and the device. Without a
 * mail app it only logs.
 */
fun sendEmail(
    activity: Activity,
    subject: String? = null,
    origin: String? = null,
    chooserTitle: String? = null,
) {
    val version = runCatching {
        activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
    }.getOrNull().orEmpty()
    val body = buildString {
        append(Strings.support_mail_body_issue(activity)).append("\n\n\n")
        append(Strings.support_mail_body_information_title(activity)).append('\n')
        origin?.let { append(Strings.support_mail_body_screen(activity)).append(' ').append(it).append('\n') }
        append(Strings.support_mail_body_application_version(activity)).append(' ').append(version).append('\n')
        append(Strings.support_mail_body_device_info(activity)).append(' ')
            .append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
            .append(" (Android ").append(Build.VERSION.RELEASE).append(')')
    }
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        // A mailto URI, so that only mail apps answer.
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(contactEmail))
        subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        putExtra(Intent.EXTRA_TEXT, body)
    }
    try {
        activity.startActivity(Intent.createChooser(intent, chooserTitle))
    } catch (e: ActivityNotFoundException) {
        Timber.w(e)
    }
}
