/*
 * Queues analytics events on a serial executor, enriches each one with the stored traits and
 * device context, and persists both the queue and the traits through file storage. Work reaches
 * the executor from track, trait updates, a fixed-rate timer and request callbacks, and events,
 * traits and currentRequest are changed inside those tasks. A batch is sent only when no request
 * is pending. It leaves the queue once the requester reports it sent or corrupted. A new session
 * starts after more than thirty minutes between activities.
 */
package com.zenterel.analytics.legacy

import android.content.Context
import com.zenterel.analytics.legacy.events.AnalyticsEvent
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.internal.AnalyticsEventPayload
import com.zenterel.analytics.legacy.internal.ContextBuilder
import com.zenterel.analytics.legacy.internal.Executor
import com.zenterel.analytics.legacy.internal.FileStorage
import com.zenterel.analytics.legacy.internal.FileStorageType
import com.zenterel.analytics.legacy.internal.PackageInformation
import com.zenterel.analytics.legacy.internal.RequestStatus
import com.zenterel.analytics.legacy.internal.SerialExecutor
import com.zenterel.analytics.legacy.internal.TrackingRequester
import com.zenterel.analytics.legacy.internal.TrackingRequesterType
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

class Analytics internal constructor(
    context: Context,
    private val executor: Executor,
    private val fileStorage: FileStorageType,
    private val packageInformation: PackageInformation,
    private val requester: TrackingRequesterType,
    private val configuration: AnalyticsConfiguration = AnalyticsConfiguration(),
    private val deviceId: String,
    private val commonBreadCrumbLogger: (AnalyticsEvent) -> Unit
) : AnalyticsType {

    /**
     * Pending payloads. The field is reassigned on load and after each acknowledged send, so any
     * earlier reference to the set goes stale.
     */
    private var events = HashSet<AnalyticsEventPayload>()
    /**
     * Only track and onActivityStart check this flag, and disableAnalytics sets it. Trait updates
     * still run while it is false.
     */
    var isEnabled: Boolean = false
    private var schedulerFuture: ScheduledFuture<*>? = null
    private var traits = EnumMap<AnalyticsTraits, String>(AnalyticsTraits::class.java)
    /**
     * Stays non-null while a batch is pending. flush and flushQueueByLength start nothing new
     * until the send callback clears it.
     */
    private var currentRequest: Call<Unit>? = null

    private val contextBuilder = ContextBuilder.build(packageInformation, context)
    /**
     * This single-thread scheduler only triggers flush, and the flush work itself runs on
     * executor.
     */
    private val timer = ScheduledThreadPoolExecutor(1)

    /**
     * Storage is read inside an executor task queued ahead of any later track or update task. A
     * null result keeps the empty defaults. The visitor id and session are then ensured.
     */
    init {
        executor.submit {
            events = fileStorage.loadEvents() ?: events
            traits = fileStorage.loadTraits() ?: traits
            buildVisitorId()
            checkSessionValidity()
        }
    }

    // region AnalyticsType interface

    /**
     * Enregistre l’évènement de manière séquentielle afin de traiter les
     * évènements dans un ordre FIFO. Les évènements sont envoyés par lot en
     * fonction d’un timer ou de la taille de la file.
     *
     * @param event the event to track
     */
    override fun track(event: AnalyticsEvent) {
        // When tracking is disabled the event is dropped: it is not logged, queued or stored.
        if (isEnabled) {
            commonBreadCrumbLogger(event)
            executor.submit {
                // This runs before the payload is built, so the event carries the current or
                // renewed session id.
                checkSessionValidity()
                val payload = AnalyticsEventPayload.build(
                    event = event,
                    traits = traits,
                    context = contextBuilder.context
                )
                events.add(payload)
                // The queue is persisted after every addition, so an unsent event survives a
                // restart.
                saveEventsQueue()
                flushQueueByLength()
            }
        }
    }

    /**
     * Enregistre le trait donné et sa valeur pour enrichir les évènements.
     *
     * @param trait the trait to update
     * @param value the trait's value
     */
    override fun update(trait: AnalyticsTraits, value: String) {
        executor.submit {
            unsafeUpdate(trait, value)
        }
    }

    /**
     * This must run on the executor, because it changes traits and writes them without submitting
     * a task.
     */
    private fun unsafeUpdate(trait: AnalyticsTraits, value: String) {
        traits[trait] = value
        fileStorage.saveTraits(traits)
    }

    /**
     * Supprime les traits [AnalyticsTraits.USER_ID] et [AnalyticsTraits.SCHOOL_ID].
     */
    override fun resetTraits() {
        // Visitor, session, version and last-activity traits are kept, so later events still carry
        // the visitor and session ids.
        executor.submit {
            traits.remove(AnalyticsTraits.USER_ID)
            traits.remove(AnalyticsTraits.SCHOOL_ID)
            fileStorage.saveTraits(traits)
        }
    }

    // endregion

    // region DTO Builder

    private fun buildVisitorId() {
        // The device id is used only when no visitor id is stored, so a persisted visitor id is
        // never overwritten here.
        if (traits[AnalyticsTraits.VISITOR_ID] == null) {
            unsafeUpdate(AnalyticsTraits.VISITOR_ID, deviceId)
        }
    }

    fun startTimer() {
        // Cancelling the previous schedule without interrupting a running flush keeps repeated
        // calls from stacking timers. With an initial delay of 0 the first flush happens at once,
        // then one follows every flushTimeInterval ms (30000 by default).
        schedulerFuture?.cancel(false)
        schedulerFuture = timer.scheduleAtFixedRate(
            { flush() },
            0,
            configuration.flushTimeInterval,
            TimeUnit.MILLISECONDS
        )
    }

    fun stopTimer() {
        schedulerFuture?.cancel(false)
        schedulerFuture = null
    }

    // endregion

    // region Request Sender

    private fun flushQueueByLength() {
        executor.submit {
            if (currentRequest != null) return@submit

            // With the default threshold of 20, the 20th queued event triggers a flush. Below
            // that, only the timer sends.
            if (events.count() < configuration.flushThreshold) return@submit
            // Flush if length is big enough
            flush()
        }
    }

    private fun flush() {
        executor.submit {
            if (events.isEmpty()) return@submit
            // Abort if request is already running
            if (currentRequest != null) return@submit

            // split events to respect size limit
            val batch = if (events.count() > configuration.maximumBatchSize) {
                events.take(configuration.maximumBatchSize).toHashSet()
            } else {
                events.toHashSet()
            }
            // send events asynchronously and process other events meanwhile
            send(batch)
        }
    }

    private fun saveEventsQueue() {
        fileStorage.saveEvents(events)
    }

    /**
     * This is called from flush's executor task. The callback goes back through the executor to
     * update the queue and clear currentRequest.
     */
    private fun send(events: HashSet<AnalyticsEventPayload>) {
        val userId = traits[AnalyticsTraits.VISITOR_ID] ?: "00000000-0000-0000-0000-000000000000"

        currentRequest = requester.sendEvents(userId, events) { status ->
            executor.submit {
                // SENT and CORRUPTED both remove the batch and persist the queue. Any other status
                // keeps the events for a later flush. currentRequest is cleared in every case, so
                // sending can resume.
                when (status) {
                    RequestStatus.SENT -> {
                        this@Analytics.events =
                            this@Analytics.events.subtract(events).toHashSet()
                        saveEventsQueue()
                    }
                    RequestStatus.CORRUPTED -> {
                        this@Analytics.events =
                            this@Analytics.events.subtract(events).toHashSet()
                        saveEventsQueue()
                    }
                    else -> {
                    }
                }
                currentRequest = null
            }
        }
    }

    // endregion

    // region AnalyticsType interface

    override fun trackInstallation() {
        executor.submit {
            // LATEST_VERSION serves as the installation marker: AppInstalled is tracked only while
            // it is absent, and the stored version is never refreshed here. track queues its own
            // task, which runs after this one.
            if (traits[AnalyticsTraits.LATEST_VERSION] == null) {
                unsafeUpdate(AnalyticsTraits.LATEST_VERSION, packageInformation.version)
                track(LifecycleEvents.AppInstalled())
            }
        }
    }

    override fun onActivityStart() {
        // The timer starts only when tracking is enabled, while onActivityStopped stops it in
        // every case.
        if (isEnabled) {
            startTimer()
        }
    }

    override fun onActivityResumed() {
        track(LifecycleEvents.ApplicationOpened(false))
    }

    override fun onActivityStopped() {
        // The background event is queued before the timer stops, so a later flush trigger sends
        // it.
        track(LifecycleEvents.ApplicationBackgrounded())
        stopTimer()
    }

    // endregion

    // region Session Manager

    private fun checkSessionValidity() {
        // A missing session id gets a new one. Then, if the last activity is more than 30 whole
        // minutes old, a new id is generated again. Example: a last activity at 10:00:00 and now
        // at 10:31:00 give 31, so a new session starts. 10:30:59 gives 30, and the session is
        // kept.
        if (traits[AnalyticsTraits.SESSION_ID] == null) {
            generateSessionId()
        }
        traits[AnalyticsTraits.LAST_ACTIVITY_DATE]?.let { lastDateText ->
            val minutesCountDown = getMinutesCountDownFromDate(lastDateText)

            if (minutesCountDown > LIMIT_MINUTES_VALIDITY) {
                generateSessionId()
            }
        }
        // Every check refreshes this date, so each tracked event extends the session.
        unsafeUpdate(AnalyticsTraits.LAST_ACTIVITY_DATE, getFormatDateNow())
    }

    private fun generateSessionId() {
        val sessionId = UUID.randomUUID().toString()
        unsafeUpdate(AnalyticsTraits.SESSION_ID, sessionId)
    }

    private fun getMinutesCountDownFromDate(newDate: String): Long {
        val now = LocalDateTime.now()
        // An unparsable stored date counts as now, which gives 0 minutes, so the session is kept.
        val lastDate = getLocalDateTime(newDate) ?: now
        return ChronoUnit.MINUTES.between(lastDate, now)
    }

    private fun getLocalDateTime(textDate: String): LocalDateTime? {
        return runCatching {
            // This pattern must match the one in getFormatDateNow. Both carry local time with no
            // zone, so changing either one breaks parsing of stored dates.
            LocalDateTime.parse(
                textDate,
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            )
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }

    private fun getFormatDateNow(): String {
        val date = Date()
        return SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.US
        ).format(date)
    }

    /**
     * A true value enables tracking and starts the timer, and false disables tracking and stops
     * the timer. Queued events stay stored in both cases.
     */
    override fun disableAnalytics(trackingEnabled: Boolean) {
        isEnabled = trackingEnabled
        if (!trackingEnabled) {
            stopTimer()
        } else {
            startTimer()
        }
    }
    // endregion

    companion object {
        /**
         * Wires the production dependencies from the context and uses the default configuration.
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
                commonBreadCrumbLogger = breadcrumbLog
            )
        }

        /**
         * On considere qu'une session expire pour 30 min de non activité
         */
        const val LIMIT_MINUTES_VALIDITY = 30
    }
}
