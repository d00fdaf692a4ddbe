/*
 * Builds UriData from a Uri's full string and its UTMs.
 */
package com.zenterel.core

import android.net.Uri
import com.zenterel.core.entities.appevent.UTMs

internal fun Uri.toUriData(): UriData {
    val payload = this.toString()
    val utms = UTMs(this)

    return UriData(payload, utms)
}
