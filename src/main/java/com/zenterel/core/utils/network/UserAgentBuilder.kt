/*
 * Builds a user-agent string of the form package/version-Android/release, where the package name
 * gains a ".staging" suffix in any build flavor other than "release".
 */
package com.zenterel.core.utils.network

import android.os.Build
import com.zenterel.core.BuildConfig

object UserAgentBuilder {

    private const val version = "5.0.0"
    private val prodPackage = "com.example.careers"

    fun build() =
        "${getPackageName()}/$version" + "-Android/${Build.VERSION.RELEASE}"

    private fun getPackageName() = StringBuilder(prodPackage).apply {
        if (BuildConfig.FLAVOR != "release") {
            append(".staging")
        }
    }.toString()

}
