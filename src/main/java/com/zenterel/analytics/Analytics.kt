/*
 * Builds event payloads from tracked events and the current trait map, keeps them in a file-backed
 * queue, and sends them in batches through the requester. Events, traits and currentRequest are
 * changed only inside tasks handed to the executor; the init task loads stored events and traits
 * and sets up the visitor and session ids. A flush starts when the queue reaches flushThreshold,
 * and on each tick of the timer that activity start turns on and activity stop turns off. Only one
 * request is in flight at a time, and its completion removes the sent batch from the queue or
 * leaves it for a later flush.
 */
package com.zenterel.analytics

import android.content.Context
import com.zenterel.analytics.events.LifecycleEvents
import com.zenterel.analytics.internal.AnalyticsEventPayload
import com.zenterel.analytics.internal.ContextBuilder
import com.zenterel.analytics.internal.Executor
import com.zenterel.analytics.internal.FileStorage
import com.zenterel.analytics.internal.FileStorageType
import com.zenterel.analytics.internal.PackageInformation
import com.zenterel.analytics.internal.RequestStatus
import com.zenterel.analytics.internal.SerialExecutor
import com.zenterel.analytics.internal.TrackingRequester
import com.zenterel.analytics.internal.TrackingRequesterType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import retrofit2.Call
import timber.log.Timber

/**
 * context is used only to build contextBuilder, and deviceId becomes the visitor id when no stored
 * one exists.
 */
class Analytics(
    context: Context,
    private val executor: Executor,
    private val fileStorage: FileStorageType,
    private val packageInformation: PackageInformation,
    private val requester: TrackingRequesterType,
    private val configuration: AnalyticsConfiguration = AnalyticsConfiguration(),
    private val deviceId: String,
    private val commonBreadCrumbLogger: (AnalyticsEvent) -> Unit,
) : AnalyticsType {

    companion object {
        /**
         * A session expires only when more than 30 whole minutes have passed since the last
         * activity; exactly 30 keeps it.
         */
        const val LIMIT_MINUTES_VALIDITY = 30

        /**
         * configuration is left at its defaults: batches of 100, a 30000 ms timer period and a
         * threshold of 20.
         */
        fun create(
            context: Context,
            breadcrumbLog: (AnalyticsEvent) -> Unit,
        ): Analytics {
            val executor = SerialExecutor()
            val storage = FileStorage(context)
            val information = PackageInformation(context)
            val deviceID = ContextBuilder.getDeviceID(context)
            val requester = TrackingRequester.create(context)
            return Analytics(
                context = context,
                executor = executor,
                fileStorage = storage,
                packageInformation = information,
                requester = requester,
                deviceId = deviceID,
                commonBreadCrumbLogger = breadcrumbLog,
            )
        }
    }

    private val contextBuilder = ContextBuilder.build(packageInformation, context)

    /**
     * Set while a batch is being sent; flush and flushQueueByLength do nothing until the
     * completion clears it.
     */
    internal var currentRequest: Call<Unit>? = null
    /**
     * Being a HashSet, a payload equal to one already queued is not added twice, and iteration
     * order is not insertion order.
     */
    internal var events: HashSet<AnalyticsEventPayload> = hashSetOf()
    private var traits: EnumMap<AnalyticsTraits, String> = EnumMap(AnalyticsTraits::class.java)
    /**
     * The single timer thread only fires flush, which moves the real work onto the executor.
     */
    private val timer = ScheduledThreadPoolExecutor(1)
    private var schedulerFuture: ScheduledFuture<*>? = null

    init {
        executor.submit {
            events = fileStorage.loadEvents()
            traits = fileStorage.loadTraits()
            buildVisitorId()
            checkSessionValidity()
        }
    }

    /**
     * The breadcrumb is logged at once on the caller's thread; the payload is built and queued
     * later in an executor task.
     */
    override fun track(event: AnalyticsEvent) {
        commonBreadCrumbLogger(event)
        executor.submit {
            // Runs first so the traits passed to build carry a current session id and last
            // activity date.
            checkSessionValidity()
            val payload = AnalyticsEventPayload.build(event, traits, contextBuilder.context)
            events.add(payload)
            // The queue is written to storage before any flush attempt, so the new event is
            // already stored when sending starts.
            saveEventsQueue()
            flushQueueByLength()
        }
    }

    override fun update(trait: AnalyticsTraits, value: String) {
        executor.submit {
            unsafeUpdate(trait, value)
        }
    }

    /**
     * Has no executor hop of its own; every caller shown already runs inside an executor task.
     */
    private fun unsafeUpdate(trait: AnalyticsTraits, value: String) {
        traits[trait] = value
        fileStorage.saveTraits(traits)
    }

    /**
     * Only the user and school ids are dropped; visitor, session, version and last activity traits
     * stay.
     */
    override fun resetTraits() {
        executor.submit {
            traits.remove(AnalyticsTraits.USER_ID)
            traits.remove(AnalyticsTraits.SCHOOL_ID)
            fileStorage.saveTraits(traits)
        }
    }

    /**
     * Keeps a stored visitor id; otherwise stores deviceId. The result is not used.
     */
    private fun buildVisitorId() = traits[AnalyticsTraits.VISITOR_ID] ?: unsafeUpdate(
        AnalyticsTraits.VISITOR_ID,
        deviceId,
    )

    fun startTimer() {
        // Initial delay 0 flushes at once, then every flushTimeInterval ms (30 s by default). A
        // task still scheduled is cancelled first, so stopTimer can always stop the flushes.
        schedulerFuture?.cancel(false)
        schedulerFuture =
            timer.scheduleAtFixedRate(::flush, 0, configuration.flushTimeInterval, TimeUnit.MILLISECONDS)
    }

    fun stopTimer() {
        schedulerFuture?.cancel(false)
        schedulerFuture = null
    }

    /**
     * With the default threshold of 20, a queue of 19 events does nothing and one of 20 leads to a
     * flush.
     */
    private fun flushQueueByLength() {
        executor.submit {
            if (currentRequest != null) {
                return@submit
            }
            if (events.size < configuration.flushThreshold) return@submit
            flush()
        }
    }

    /**
     * With 130 queued events and a maximum batch of 100, 100 are sent now and 30 wait for a later
     * flush.
     */
    private fun flush() {
        executor.submit {
            if (events.isEmpty()) return@submit
            if (currentRequest != null) {
                return@submit
            }
            // Send a copy so events queued while the request is in flight are not removed with it
            val trimmedEvents = if (events.size > configuration.maximumBatchSize) {
                // take follows HashSet iteration order, so the events chosen are not the oldest
                // ones.
                events.take(configuration.maximumBatchSize).toHashSet()
            } else {
                events.toHashSet()
            }

            send(trimmedEvents)
        }
    }

    internal fun saveEventsQueue() {
        fileStorage.saveEvents(events)
    }

    private fun send(events: HashSet<AnalyticsEventPayload>) {
        val visitorId = traits[AnalyticsTraits.VISITOR_ID]
            ?: "00000000-0000-0000-0000-000000000000"
        currentRequest =
            requester.sendEvents(
                visitorId = visitorId,
                events = events,
                completion = { status ->
                    executor.submit {
                        when (status) {
                            // A batch reported as corrupted is removed just like a sent one, so it
                            // is not sent again; any other status keeps it queued.
                            RequestStatus.SENT, RequestStatus.CORRUPTED -> {
                                // The set difference removes only the sent batch, so events queued
                                // while it was in flight stay.
                                this.events = (this.events - events).toHashSet()
                                saveEventsQueue()
                            }
                            else -> Unit
                        }
                        // Cleared for every status, so the next flush can start a new request.
                        currentRequest = null
                    }
                },
            )
    }

    override fun trackInstallation() {
        executor.submit {
            // A missing LATEST_VERSION is what marks an install; it is stored before tracking, so
            // later calls skip the event.
            if (traits[AnalyticsTraits.LATEST_VERSION] == null) {
                unsafeUpdate(
                    AnalyticsTraits.LATEST_VERSION,
                    packageInformation.version,
                )
                track(LifecycleEvents.AppInstalled())
            }
        }
    }

    override fun onActivityStart() {
        startTimer()
    }

    override fun onActivityResumed() {
        track(LifecycleEvents.ApplicationOpened(false))
    }

    override fun onActivityStopped() {
        // The event is queued before the timer stops, so it is sent only by a threshold flush or
        // after the timer restarts.
        track(LifecycleEvents.ApplicationBackgrounded())
        stopTimer()
    }

    /**
     * Last activity at 10:00 and now 10:31 gives 31 minutes, so a new session id is made; at 10:30
     * the id is kept. Either way the last activity date becomes now.
     */
    private fun checkSessionValidity() {
        if (traits[AnalyticsTraits.SESSION_ID] == null) generateSessionId()
        traits[AnalyticsTraits.LAST_ACTIVITY_DATE]?.let {
            val minutesCountDownFromDate = getMinutesCountDownFromDate(it)
            if (minutesCountDownFromDate > LIMIT_MINUTES_VALIDITY)
                generateSessionId()
        }
        unsafeUpdate(AnalyticsTraits.LAST_ACTIVITY_DATE, getFormatDateNow())
    }

    private fun generateSessionId() {
        val uuidString = UUID.randomUUID().toString()
        unsafeUpdate(AnalyticsTraits.SESSION_ID, uuidString)
    }

    /**
     * An unparseable stored date falls back to now, giving 0 minutes and keeping the session;
     * between truncates, so 30 min 59 s counts as 30.
     */
    private fun getMinutesCountDownFromDate(newDate: String): Long {
        val toDate: LocalDateTime = LocalDateTime.now()
        val fromDate: LocalDateTime = getLocalDateTime(newDate) ?: toDate

        return ChronoUnit.MINUTES.between(fromDate, toDate)
    }

    private fun getLocalDateTime(textDate: String) = try {
        LocalDateTime.parse(textDate, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
    } catch (ex: Throwable) {
        Timber.e(ex)
        null
    }

    /**
     * Uses the same pattern that getLocalDateTime parses, both in the device's local time.
     */
    private fun getFormatDateNow(): String {
        val nowDate = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        return dateFormat.format(nowDate)
    }
}
