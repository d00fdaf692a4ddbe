// Stand-in for the Didomi consent SDK's event listener (io.didomi.sdk.events, not served).
package io.didomi.sdk.events

open class EventListener {
    open fun consentChanged(event: ConsentChangedEvent) {}
}
