package com.zenterel.events

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zenterel.analytics.entities.IdentifyProperty
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.entities.event.EventCardResponse
import com.zenterel.core.entities.event.EventDetailResponse
import com.zenterel.core.entities.event.EventListResponse
import com.zenterel.core.entities.event.GetEventListRequest
import com.zenterel.core.entities.event.GetEventRequest
import com.zenterel.core.entities.event.ParseEventUrlRequest
import com.zenterel.core.entities.event.ParseEventUrlResponse
import com.zenterel.core.utils.file.ActivityFilePickerResultHandler
import com.zenterel.network.repository.event.EventAPI
import com.zenterel.network.repository.event.EventRemoteDataSource
import com.zenterel.network.repository.event.EventRepository
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Collections
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/** Host for the events and innovation tests: the app theme and a file picker that records its intent. */
class EventsTestActivity : AppCompatActivity(), ActivityFilePickerResultHandler {
    var launchedPicker: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.zenterel.uicommon.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun launchPicker(intent: Intent) { launchedPicker = intent }
    override fun setResultListener(listener: (ActivityResult) -> Unit) {}
    override fun deleteResultListener() {}
}

/** Adds [fragment] with [arguments] to a fresh host and runs it to resumed. */
fun <F : Fragment> hostFragment(fragment: F, arguments: Bundle?): Pair<EventsTestActivity, F> {
    val activity = Robolectric.buildActivity(EventsTestActivity::class.java).setup().get()
    fragment.arguments = arguments
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    idle()
    return activity to fragment
}

/** An event list backend: the pages it answers are keyed by page token ("" for the first one). */
internal class RecordingEventApi(private val pages: Map<String, EventListResponse>) : EventAPI {
    val requests: MutableList<GetEventListRequest> = Collections.synchronizedList(mutableListOf())

    override suspend fun getEvenList(data: GetEventListRequest): Response<EventListResponse> {
        requests += data
        return Response.success(pages.getValue(data.page_token.orEmpty()))
    }

    override suspend fun parseEventUrl(data: ParseEventUrlRequest): Response<ParseEventUrlResponse> =
        throw UnsupportedOperationException()

    override suspend fun getEvent(data: GetEventRequest): Response<EventDetailResponse> =
        throw UnsupportedOperationException()

    fun repository() = EventRepository(EventRemoteDataSource(this))
}

fun card(id: String) = EventCardResponse(
    id = id, title = "Event $id", kind = "FORUM", cover_url = "", start_at = "2030-02-10T09:00:00Z",
    end_at = "2030-02-10T17:00:00Z", location_type = "ONLINE", registration_status = "REGISTRATION_STATUS_OPENED",
)

/** Keeps the screens the tracking client is told about. */
class RecordingTracking : RudderstackClientType {
    val screens = mutableListOf<String>()
    override fun identify(uid: String?, vararg properties: IdentifyProperty) {}
    override fun track(event: TrackingEvent) {}
    override fun screen(screenName: String, referrer: String?, contentInfo: TrackContentInfo?, propertyValue: String?) {
        screens += screenName
    }
}

/** A collaborator these rules never consult: every call does nothing and returns null. */
inline fun <reified T> noOp(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper (debounces included) until [condition] holds, while other threads answer. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
