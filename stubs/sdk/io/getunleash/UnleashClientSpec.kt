// Stand-in for the feature-flag client SDK's client interface (io.getunleash, not served): only what abtesting calls.
package io.getunleash

import io.getunleash.data.Variant
import io.getunleash.polling.TogglesUpdatedListener

interface UnleashClientSpec {
    fun isEnabled(toggleName: String, defaultValue: Boolean = false): Boolean
    fun getVariant(toggleName: String): Variant
    fun getContext(): UnleashContext
    fun updateContext(context: UnleashContext)
    fun addTogglesUpdatedListener(listener: TogglesUpdatedListener)
    fun startPolling()
}
