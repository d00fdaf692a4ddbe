/*
 * Forwards only ERROR-priority Timber logs to a Bugsnag client.
 */
package com.zenterel.zenterel

import android.util.Log
import com.bugsnag.android.Client
import timber.log.Timber

class BugSnagTree(private val client: Client) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority != Log.ERROR) return
        // Message-only errors get wrapped in a new Throwable.
        client.notify(t ?: Throwable(message))
    }
}
