// Stand-in for Bugsnag's OkHttp plugin (com.bugsnag.android.okhttp.BugsnagOkHttpPlugin, not served here),
// with only what the app uses: a Bugsnag Plugin that App adds to the Bugsnag configuration, and that
// createNetworkClient attaches to each OkHttp client so every call leaves one REQUEST breadcrumb.
package com.bugsnag.android.okhttp

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response

class BugsnagOkHttpPlugin : Plugin, EventListener.Factory {

    /** Set while Bugsnag has the plugin loaded; calls made before that leave no breadcrumb. */
    @Volatile
    private var client: Client? = null

    override fun load(client: Client) {
        this.client = client
    }

    override fun unload() {
        client = null
    }

    override fun create(call: Call): EventListener = object : EventListener() {
        private var status: Int? = null

        override fun responseHeadersEnd(call: Call, response: Response) {
            status = response.code
        }

        override fun callEnd(call: Call) = leaveBreadcrumb(call, status)

        override fun callFailed(call: Call, ioe: IOException) = leaveBreadcrumb(call, null)
    }

    private fun leaveBreadcrumb(call: Call, status: Int?) {
        val request = call.request()
        val metadata = mutableMapOf<String, Any>(
            "method" to request.method,
            // Without the query, which may carry user input
            "url" to request.url.newBuilder().query(null).build().toString()
        )
        status?.let { metadata["status"] = it }
        client?.leaveBreadcrumb(
            if (status != null) "OkHttp call succeeded" else "OkHttp call failed",
            metadata,
            BreadcrumbType.REQUEST
        )
    }
}
