package com.zenterel.analytics.legacy.internal

import android.content.Context
import android.os.Build

/*
 * Contains information about the package, and is used
 * to retrieve the version info and bundle identifier of the app.
 */
internal data class PackageInformation(
    val context: Context,
    var bundleIdentifier: String = "unknown",
    var build: String = "unknown",
    var version: String = "unknown",
) {
    /**
     * The constructor values are always overwritten here. getPackageInfo throws
     * NameNotFoundException if the package cannot be found.
     */
    init {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists only from API 28 (P). Older devices use the deprecated int
        // versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            build = packageInfo.longVersionCode.toString()
        } else {
            @Suppress("DEPRECATION")
            build = packageInfo.versionCode.toString()
        }

        // versionName may be null, in which case "unknown" is used.
        packageInfo.versionName?.let { version = it } ?: run { version = "unknown" }

        packageInfo.packageName?.let { bundleIdentifier = it } ?: run { bundleIdentifier = "unknown" }
    }
}
