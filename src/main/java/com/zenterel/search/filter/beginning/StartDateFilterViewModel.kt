/*
 * Keeps a list of start-date filter options and the user's selected start dates for the search
 * filter screen, each exposed through LiveData. The selection is fed from the repository's
 * selected filters, which also set the saved baseline. Options are rebuilt from each search
 * result, with per-option counts on success and no counts on error. The next-button state compares
 * the current selection with that baseline. Toggling items edits the selection only locally until
 * onFinishInteractions writes it back to the repository.
 */
package com.zenterel.search.filter.beginning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.filter.StartDate
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.combineWith
import com.zenterel.network.repository.search.SearchRepository
import java.util.Calendar
import java.util.Locale
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class StartDateFilterViewModel(
    private val searchRepository: SearchRepository,
    private val analytics: AnalyticsType,
    contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextCoroutine) {

    /**
     * Last selection received from the repository, used as the baseline for deciding whether the
     * selection changed; it is replaced on every emission.
     */
    private lateinit var savedStartDate: List<StartDate>
    private val onFinishJob = "onFinish"
    private val getSelectedCategoriesJob = "getSelectedCategories"
    private val getDatesJob = "getDates"

    private val _availableStartDateLD = MutableLiveData<List<StartDate>>()
    val availableStartDateLD: LiveData<List<StartDate>> by lazy {
        _availableStartDateLD
    }

    private val _startDateSelectedLD = MutableLiveData<List<StartDate>>()
    val startDateSelectedLD: LiveData<List<StartDate>> by lazy {
        _startDateSelectedLD
    }

    /**
     * Assigned by checkIfUserCanValidate, which init calls first, so it is set before the lazy
     * public getter can read it.
     */
    private lateinit var _shouldDisplayNextButton: LiveData<Event<Boolean>>
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { _shouldDisplayNextButton }

    init {
        checkIfUserCanValidate()
        getSelectedCategories()
    }

    /*****   STATE OBSERVERS ****/

    private fun getSelectedCategories() {
        launch(jobTitle = getSelectedCategoriesJob) {
            searchRepository.observeSelectedFilters().collect {
                _startDateSelectedLD.postValue(it.startDates)
                savedStartDate = it.startDates
            }
        }
    }

    /** INTERACTIONS **/
    fun onSelectedItemsModified(item: StartDate) {
        // Does nothing while no selection has been posted yet; items are matched by key, so a
        // tapped item is removed if its key is present and appended otherwise.
        _startDateSelectedLD.value?.let {
            val newList = it.toMutableList()
            val selected = it.firstOrNull { startDate -> startDate.key == item.key }
            if (selected != null) {
                newList.remove(selected)
            } else {
                newList.add(item)
            }
            _startDateSelectedLD.value = newList
        }
    }


    /**
     * The asap label must be stored before launching, because createDates reads it for the first
     * option's name.
     */
    fun getDates(asap: String) {
        this.asap = asap
        launch(jobTitle = getDatesJob) {
            searchRepository.observeSearchResult().collect { result ->
                if (result is Result.Success) {
                    _availableStartDateLD.postValue(createDates(result.data.facets.startDates))
                }
                // On error the options are still rebuilt, only without counts, so the list never
                // stays empty because of a failed search.
                if (result is Result.Error) {
                    _availableStartDateLD.postValue(createDates())
                }
            }
        }
    }

    /** COMPUTING DATES */
    private lateinit var asap: String
    var is24Hour: Boolean = false
    private val locale by lazy {
        Locale.getDefault()
    }

    /**
     * Returns the ASAP option followed by one option per month, starting with the month after the
     * current one; counts come from the facet map by key and are null when the map or key is
     * absent.
     */
    internal fun createDates(
        facetStartDates: Map<String, Int>? = null,
    ): List<StartDate> {
        val today = Calendar.getInstance()
        val startDates = emptyList<StartDate>().toMutableList()

        var month = today[Calendar.MONTH]
        var year = today[Calendar.YEAR]

        startDates.add(
            StartDate(
                name = asap,
                key = ASAP_KEY,
                resultFilter = facetStartDates?.get(ASAP_KEY)
            )
        )
        // 0..13 is inclusive, so fourteen months are produced.
        for (i in 0..NUMBER_OF_MONTH_PLUS_1) {
            val calendar = Calendar.getInstance()
            calendar.clear()

            // Month is advanced before use, so the current month is skipped; from December (11) it
            // wraps to January (0) and the year increases, giving a key of the next year followed
            // by "_01".
            if (month == DECEMBER) {
                month = 0
                year++
            } else {
                month++
            }

            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.YEAR, year)

            val id = "${year}_${computeMonthValue(month)}"
            val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale)
            if (monthName != null) {
                // An exception while building a label is swallowed and that month is simply left
                // out, as is a month whose display name is null.
                runCatching {
                    // Only the first letter is title-cased, since some locales return lowercase
                    // month names; the year is then appended after a space.
                    val labelStr = when (monthName.isNotEmpty()) {
                        true -> {
                            val firstLetter = monthName[0]
                            StringBuilder().apply {
                                append(if (firstLetter.isLowerCase()) firstLetter.titlecase(Locale.getDefault()) else firstLetter.toString())
                                append(monthName.substring(1))
                            }.toString()
                        }
                        false -> monthName
                    } + " " + year
                    startDates.add(
                        StartDate(
                            name = labelStr,
                            key = id,
                            resultFilter = facetStartDates?.get(id)
                        )
                    )
                }
            }
        }
        return startDates
    }

    private fun computeMonthValue(month: Int): String {
        // Indexes 0 through 8 get a leading zero, so 0 becomes "01" and 8 becomes "09", while 9 to
        // 11 become "10" to "12".
        return when (month in 0..OCTOBER_INDEX) {
            true -> "0${month + 1}"
            false -> (month + 1).toString()
        }
    }

    /*****   USER CAN VALIDATE ****/
    /**
     *  When the selected start dates differ from the saved ones
     */
    fun checkIfUserCanValidate() {
        // Emits true only when both lists have values and the selection differs from the saved
        // one; otherwise it emits false.
        _shouldDisplayNextButton = _startDateSelectedLD.combineWith(
            _availableStartDateLD
        ) { selectedStartDates, availableStartDates ->
            if (selectedStartDates != null && availableStartDates != null && savedStartDate != selectedStartDates) {
                Event(true)
            } else {
                Event(false)
            }
        }
    }

    /**
     * Writes the current selection to the repository; if nothing was ever selected, no job is
     * launched.
     */
    fun onFinishInteractions() {
        _startDateSelectedLD.value?.let {
            launch(jobTitle = onFinishJob) {
                searchRepository.updateSelectedStartDates(it)
            }
        }
    }

    companion object {
        private const val NUMBER_OF_MONTH_PLUS_1 = 13
        private const val DECEMBER = 11
        private const val OCTOBER_INDEX = 8
        private const val ASAP_KEY = "0"
    }
}
