/*
 * Holds an app event's UTM campaign parameters in a kotlinx-serializable form; each may be null.
 */
package com.zenterel.core.entities.appevent

import android.net.Uri
import kotlinx.serialization.Serializable

@Serializable
data class UTMs(
    val source: String? = null,
    val medium: String? = null,
    val campaign: String? = null,
) {
    /**
     * Reads utm_source, utm_medium and utm_campaign from the URI's query; any absent parameter
     * stays null.
     */
    constructor(
        data: Uri
    ) : this(
        source = data.getQueryParameter("utm_source"),
        medium = data.getQueryParameter("utm_medium"),
        campaign = data.getQueryParameter("utm_campaign"),
    )
}
