/*
 * Opens a disconnection URL from the launch intent in a Custom Tab, then returns RESULT_OK and
 * closes when the activity receives a new intent. While started, it registers an injected fragment
 * lifecycle callback and unregisters it in onStop.
 */
package com.zenterel.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentManager
import com.zenterel.core.entities.IntentExtraKeys
import org.koin.android.ext.android.get

class LogOutActivity : AppCompatActivity() {
    /**
     * Resolved from Koin on first use in onStart; the same instance is reused, so onStop removes
     * exactly what onStart added.
     */
    private val fragmentLifecycleCallback: FragmentManager.FragmentLifecycleCallbacks by lazy {
        get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is absent, no tab opens and the activity stays open until a new intent
        // arrives.
        intent.getStringExtra(IntentExtraKeys.DISCONNECTION_URL_KEY)?.let {
            launchTab(Uri.parse(it))
        }
    }

    override fun onStart() {
        super.onStart()
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, true)
    }

    override fun onStop() {
        super.onStop()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
    }

    private fun launchTab(uri: Uri) {
        CustomTabsIntent.Builder().build().apply {
            // Assigning flags replaces any flags already on the tab intent; CLEAR_TOP is then
            // added on top.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            launchUrl(this@LogOutActivity, uri)
        }
    }

    // When we're receiving this intent we know that we should finish this activity
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        finishLogOut()
    }

    private fun finishLogOut() {
        // The result is set before finish so a caller that started this for a result receives OK.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
