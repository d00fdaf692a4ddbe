/*
 * Lets the user pick the month a search should begin and saves it to the profile's search
 * criteria. getDates builds an insertion-ordered map from display labels (the ASAP label, then the
 * following months) to Calendars and publishes the labels. getProfile loads the profile and turns
 * its stored start date into one of those labels. setSelectedDate records the user's pick, and
 * updateBeginningDate saves it only when its month or year differs from the stored one. getDates
 * must run before getProfile, setSelectedDate and updateBeginningDate, because asap and datesMap
 * are lateinit.
 */
package com.zenterel.profile.criteria.beginning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.searchCriteriaAdded
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.areNotEmpty
import com.zenterel.core.entities.profile.isShortlistable
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.StringUtils
import com.zenterel.core.utils.extension.isSameMonthAndYearAs

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class BeginningCriteriaViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsType,
    private val corePrefs: SharedPrefsCore,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    companion object {
        private const val EMPTY_DATE = ""
        /**
         * Calendar.MONTH is zero-based, so 11 is December and NUMBER_OF_MONTH is 13, which gives
         * the loop in getDates 14 passes.
         */
        private const val DECEMBER = 11
        private const val NUMBER_OF_MONTH = DECEMBER + 2

        private const val TRACK_NOT_EMPTY_DATE = "start_date_default_search_not_empty"
        private const val TRACK_EMPTY_DATE = "start_date_default_search_empty"
        private const val TRACK_DATE_VALUE = "start_date"
    }

    /**
     * Label for the current-month choice. It is set by getDates and also used by getProfile as the
     * formatting default.
     */
    private lateinit var asap: String
    /**
     * Label-to-Calendar lookup shared by getProfile, setSelectedDate and updateBeginningDate. Its
     * key order is the order of the published month list.
     */
    private lateinit var datesMap: Map<String, Calendar>
    /**
     * Calendar matching the profile's stored start date. It is null when there is none or when its
     * label is not a key of datesMap.
     */
    private var currentUserCalendar: Calendar? = null
    private var selectedCalendar: Calendar? = null

    private lateinit var currentProfile: Profile

    private val _selectedDateLD = MutableLiveData<Event<String>>()
    val selectedDateLD: LiveData<Event<String>> by lazy { _selectedDateLD }

    private val _availableMonthsLD = MutableLiveData<List<String>>()
    val availableMonthsLD: LiveData<List<String>> by lazy { _availableMonthsLD }

    private val _updatedProfileLD = MutableLiveData<Event<Result<Profile>>>()
    val updatedProfileLD: LiveData<Event<Result<Profile>>> by lazy { _updatedProfileLD }

    /**
     * Job keys passed to launch. trackScreenViewed looks up the getProfile job under this key so
     * it can wait for it.
     */
    private var getProfileJob = "getProfile"
    private val trackScreenJob = "trackScreen"

    private val locale: Locale by lazy { Locale.getDefault() }

    private val sdf: SimpleDateFormat by lazy {
        SimpleDateFormat(DateUtils.DATE_FORMAT_PATTERN_GMT, locale)
    }

    /**
     * Chooses which hour field clearForServer zeroes, so it must be set before getDates is called.
     */
    var is24Hour: Boolean = true

    var trackingContext: String? = null

    /**
     * Any exception left uncaught in getProfile's coroutine falls back to posting an empty
     * selection.
     */
    private val profileHandler = CoroutineExceptionHandler { _, _ ->
        _selectedDateLD.postValue(Event(EMPTY_DATE))
    }

    /**
     * Reads the lateinit profile, so it needs a successful getProfile first.
     */
    val isShortlistable: Boolean
        get() = currentProfile.isShortlistable

    fun getProfile() {
        launch(coroutineContext = contextProvider.default + profileHandler, jobTitle = getProfileJob) {
            val resProfile = profileRepository.getProfile()
            if (resProfile is Result.Success) {
                currentProfile = resProfile.data
                val result = resProfile.data.searchCriteria.startDate
                // A null or empty start date clears the selection. A blank but non-empty one
                // matches neither branch and posts nothing.
                if (result.isNullOrEmpty()) {
                    _selectedDateLD.postValue(Event(EMPTY_DATE))
                } else if (result.isNotBlank()) {
                    try {
                        val dateStringFormat = StringUtils.formatCalendarForDisplaying(
                            calendarToFormat = result,
                            defaultDate = asap,
                            pattern = DateUtils.DATE_FORMAT_PATTERN_GMT
                        )

                        _selectedDateLD.postValue(Event(dateStringFormat))
                        // The formatted label doubles as the key into datesMap, so a date outside
                        // the generated months leaves this null.
                        currentUserCalendar = datesMap[dateStringFormat]
                    } catch (e: ParseException) {
                        _selectedDateLD.postValue(Event(EMPTY_DATE))
                        Timber.e(
                            """
                                |BeginnigCriteriaViewModel:
                                |Could not parse received date : $result
                                |with exception : $e
                            """.trimMargin()
                        )
                    }
                }
            }
            // A failed load is shown the same way as having no start date.
            if (resProfile is Result.Error) {
                _selectedDateLD.postValue(Event(content = EMPTY_DATE))
            }
        }
    }

    /**
     * Generates list of following dates
     *@param asap the string to show for ASAP button
     **/
    fun getDates(asap: String) {
        this.asap = asap
        val currentCalendar = Calendar.getInstance()
        val datesMap = mutableMapOf<String, Calendar>()

        // Get current month and year
        var month = currentCalendar.get(Calendar.MONTH)
        var year = currentCalendar.get(Calendar.YEAR)

        // The ASAP entry is the first day of the current month at midnight. Month and year were
        // read before this call.
        currentCalendar.clearForServer()
        datesMap[asap] = currentCalendar

        // Generate month/year values for the next 14 months after the current one
        for (i in 0..NUMBER_OF_MONTH) {
            // Create calendar by month and year
            val newCalendar = Calendar.getInstance()
            // Clearing every field means only month and year are set, so each entry is the first
            // of its month at midnight.
            newCalendar.clear()

            // The check comes before the increment. For example, a current month of November (10)
            // gives December first, then wraps to January (0) of the next year.
            if (month == DECEMBER) {
                year++
                month = 0
            } else {
                month++
            }

            newCalendar.set(Calendar.MONTH, month)
            newCalendar.set(Calendar.YEAR, year)

            // Generate key string value MMMM YYYY
            newCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale)?.let {
                // Capitalize month name
                val monthName =
                    if (it.isNotEmpty()) {
                        // Title-cases only the first character, so a lowercase name such as
                        // "janvier" becomes "Janvier" and the key reads "Janvier" plus the year. A
                        // null display name skips that month.
                        val firstChar = it[0]
                        val firstCharUpper = if (firstChar.isLowerCase()) {
                            firstChar.titlecase(Locale.getDefault())
                        } else {
                            "$firstChar"
                        }
                        firstCharUpper + it.substring(1)
                    } else {
                        it
                    }
                val key = "$monthName $year"
                datesMap[key] = newCalendar
            }
        }
        this.datesMap = datesMap
        _availableMonthsLD.postValue(datesMap.keys.toList())
    }

    /**
     * The millisecond field is left unchanged.
     */
    private fun Calendar.clearForServer(): Calendar = this.apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.AM_PM, Calendar.AM)
        set(if (is24Hour) Calendar.HOUR_OF_DAY else Calendar.HOUR, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    fun setSelectedDate(date: String) {
        // An unknown label gives a null calendar, but the label is still posted.
        selectedCalendar = datesMap[date]
        _selectedDateLD.postValue(Event(content = date))
    }

    fun updateBeginningDate() {
        // peekContent reads the label without consuming the Event, so observers still receive it.
        val selectedDate = _selectedDateLD.value?.peekContent()

        // A label missing from datesMap, such as the empty fallback, makes this call do nothing.
        datesMap[selectedDate]?.run {
            if (hasDateChanged()) {
                // Loading is posted before the coroutine starts, and the final result replaces it.
                _updatedProfileLD.postValue(Event(Result.Loading))
                launch {
                    // build search criteria object
                    val searchCriteria = currentProfile.searchCriteria.copy(
                        startDate = sdf.format(this@run.time)
                    )

                    val updateProfileResult = profileRepository.setSearchCriteria(searchCriteria)

                    // store flag in local shared preferences
                    if (updateProfileResult is Result.Success) {
                        // The local flag, the cached profile and the analytics are updated only on
                        // success. An error result is still emitted below.
                        corePrefs.setHasSearchCriteria()

                        currentProfile = updateProfileResult.data

                        trackContractUpdatedSuccessfully()
                    }

                    // emit result
                    _updatedProfileLD.postValue(Event(updateProfileResult))
                }
            } else {
                // Selected date has not been changed
                // Emit current profile
                _updatedProfileLD.postValue(Event(Result.Success(currentProfile)))
            }
        }
    }

    fun trackScreenViewed() {
        launch(jobTitle = trackScreenJob) {
            // Waits for any profile load still running, so the screen name reflects the loaded
            // criteria. With no such job it proceeds at once.
            jobs[getProfileJob]?.join()
            val screenName = getScreenName()
            analytics.track(LifecycleEvents.ScreenViewed(screenName))
            tracking.screen(screenName, contentInfo = TrackContentInfo(contentType = ContentType.Profiles))
        }
    }

    private fun getScreenName(): String =
        if (::currentProfile.isInitialized && currentProfile.searchCriteria.areNotEmpty())
            TRACK_NOT_EMPTY_DATE
        else
            TRACK_EMPTY_DATE

    private fun trackContractUpdatedSuccessfully() {
        tracking.track(
            TrackingEvent.searchCriteriaAdded(
                criteriaName = TRACK_DATE_VALUE,
                referrer = trackingContext,
                eventScreen = getScreenName()
            )
        )
        // The legacy event is sent only if build returns a non-null event.
        ProfileActionEvents
            .SearchCriteriaAddedBuilder()
            .setContext(trackingContext)
            .setCriteriaName(TRACK_DATE_VALUE)
            .build()?.let(analytics::track)
    }

    /**
     * With no user selection this returns false, so updateBeginningDate re-emits the current
     * profile without saving.
     */
    private fun hasDateChanged(): Boolean = selectedCalendar?.let {
        !it.isSameMonthAndYearAs(currentUserCalendar)
    } ?: false
}
