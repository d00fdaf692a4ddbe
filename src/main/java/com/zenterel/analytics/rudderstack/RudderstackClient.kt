/*
 * Records identify, track and screen calls as Message values in a bounded in-memory list. Each
 * public call turns its input into a property map and hands it to keep, which stamps the current
 * userId and the fixed anonymousId. identify is the only call that changes userId, so messages
 * recorded before it carry null.
 */
package com.zenterel.analytics.rudderstack

import android.content.Context
import com.zenterel.analytics.entities.AdjustAcquisition
import com.zenterel.analytics.entities.ConsentAcquisition
import com.zenterel.analytics.entities.ConsentAnalytics
import com.zenterel.analytics.entities.ConsentFunctionality
import com.zenterel.analytics.entities.ConsentTechnical
import com.zenterel.analytics.entities.Country
import com.zenterel.analytics.entities.Experiments
import com.zenterel.analytics.entities.IdentifyProperty
import com.zenterel.analytics.entities.ResumeUploaded
import com.zenterel.analytics.entities.SchoolId
import com.zenterel.analytics.entities.ShortlistOptin
import com.zenterel.analytics.entities.Subdomain
import com.zenterel.analytics.events.ScreenEvent
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * The project's wrapper around the RudderStack SDK. The SDK is not available in this build, so the
 * wrapper builds the identify, track and screen messages it would hand to the SDK client and keeps
 * them in memory ([messages], the latest [MAX_MESSAGES]); nothing is sent outside the app.
 */
class RudderstackClient private constructor(val anonymousId: String) : RudderstackClientType {

    data class Message(
        val type: String,
        val name: String?,
        val userId: String?,
        val anonymousId: String,
        val properties: Map<String, Any>,
    )

    private val kept = CopyOnWriteArrayList<Message>()
    /**
     * A fresh list copied from kept, so callers can read it while other threads keep adding.
     */
    val messages: List<Message> get() = kept.toList()

    var userId: String? = null
        private set

    override fun identify(uid: String?, vararg properties: IdentifyProperty) {
        uid?.let { userId = it }
        // Each property's traits are added in order with map plus, so a later property whose key
        // is already present overrides the earlier value. An identify with no properties records
        // an empty map.
        keep("identify", null, properties.fold(mapOf()) { traits, property -> traits + property.toTraits() })
    }

    override fun track(event: TrackingEvent) {
        keep("track", event.name, event.data)
    }

    override fun screen(
        screenName: String,
        referrer: String?,
        contentInfo: TrackContentInfo?,
        propertyValue: String?,
    ) {
        val screen = ScreenEvent(screenName, referrer, contentInfo, propertyValue)
        // Only the screen fields that are non-null become properties; when none are, the screen
        // message has an empty map.
        val properties = mutableMapOf<String, Any>()
        screen.referrer?.let { properties["referrer"] = it }
        screen.content?.let { properties.putAll(it.toMap()) }
        screen.visualContext?.let { properties["visual_context"] = it }
        keep("screen", screen.name, properties)
    }

    private fun keep(type: String, name: String?, properties: Map<String, Any>) {
        val message = Message(type, name, userId, anonymousId, properties)
        Timber.d("Tracking %s", message)
        kept.add(message)
        // Adding first and then trimming keeps at most MAX_MESSAGES, so the 1001st message drops
        // the oldest one.
        if (kept.size > MAX_MESSAGES) kept.removeAt(0)
    }

    /**
     * AdjustAcquisition already holds its own map and is merged as it is; any other property type
     * adds nothing.
     */
    private fun IdentifyProperty.toTraits(): Map<String, Any> = when (this) {
        is ConsentAcquisition -> mapOf("consent_acquisition" to isConsent)
        is ConsentAnalytics -> mapOf("consent_analytics" to isConsent)
        is ConsentFunctionality -> mapOf("consent_functionality" to isConsent)
        is ConsentTechnical -> mapOf("consent_technical" to isConsent)
        is Country -> mapOf("country" to country)
        is Experiments -> mapOf("experiments" to experiments)
        is ResumeUploaded -> mapOf("resume_uploaded" to isUploaded)
        is SchoolId -> mapOf("school_id" to schoolId)
        is ShortlistOptin -> mapOf("shortlist_optin" to isOptin)
        is Subdomain -> mapOf("subdomain" to subdomain)
        is AdjustAcquisition -> acquisitionData
        else -> mapOf()
    }

    companion object {
        const val MAX_MESSAGES = 1000

        /**
         * The device id is the anonymous id of every message.
         */
        fun create(context: Context, deviceId: String): RudderstackClient = RudderstackClient(deviceId)
    }
}
