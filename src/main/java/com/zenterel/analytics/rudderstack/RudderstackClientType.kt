package com.zenterel.analytics.rudderstack

import com.zenterel.analytics.entities.IdentifyProperty
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent

/**
 * The app's product-tracking client ("tracking" in Koin), next to the legacy Analytics pipeline.
 */
interface RudderstackClientType {
    /**
     * A null uid keeps the user id already known and only adds the properties as traits.
     */
    fun identify(uid: String?, vararg properties: IdentifyProperty)

    fun track(event: TrackingEvent)

    fun screen(
        screenName: String,
        referrer: String? = null,
        contentInfo: TrackContentInfo? = null,
        propertyValue: String? = null,
    )
}
