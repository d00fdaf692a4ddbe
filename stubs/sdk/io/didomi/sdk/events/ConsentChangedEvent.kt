// Stand-in for the Didomi consent SDK's consent-changed event (io.didomi.sdk.events, not served).
package io.didomi.sdk.events

class ConsentChangedEvent
