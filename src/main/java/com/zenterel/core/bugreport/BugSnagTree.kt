/*
 * A Timber tree that sends only error-priority logs to Bugsnag, wrapping the message in a new
 * Throwable when none is given.
 */
package com.zenterel.core.bugreport

import android.util.Log
import com.bugsnag.android.Client
import timber.log.Timber

class BugSnagTree(private val client: Client) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority != Log.ERROR) return
        client.notify(t ?: Throwable(message))
    }
}
