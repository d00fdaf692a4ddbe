// Stand-in for the feature-flag client SDK's polling modes (io.getunleash.polling, not served): only what abtesting calls.
package io.getunleash.polling

fun interface TogglesUpdatedListener {
    fun onTogglesUpdated()
}

/**
 * Poll every [pollRateSeconds] once the client's startPolling is called; the listener hears of
 * every change in the toggles.
 */
class PollingMode(val pollRateSeconds: Long, val togglesUpdatedListener: TogglesUpdatedListener)

object PollingModes {
    fun manuallyStartPolling(pollRateSeconds: Long, togglesUpdatedListener: TogglesUpdatedListener) =
        PollingMode(pollRateSeconds, togglesUpdatedListener)
}
