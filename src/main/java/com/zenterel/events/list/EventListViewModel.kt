/*
 * Holds the state of a paged, searchable event list and hands it to the screen through LiveData,
 * along with the user profile and the result of opening one event from a link. Each fetch rebuilds
 * currentListItem from the previous list: it strips the status rows (loader, shimmer, error,
 * empty), appends pinned events, a section header and the new page's cards, then posts the result.
 * currentToken and currentQuery drive paging, and updateQuery resets them and the list before
 * fetching again. Opening a link parses it, then loads the event detail into eventDetailedLD,
 * wrapped in Event.
 */
package com.zenterel.events.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.School
import com.zenterel.core.entities.event.EventCard
import com.zenterel.core.entities.event.EventDetailed
import com.zenterel.core.entities.event.status
import com.zenterel.core.entities.event.toModel
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.network.repository.event.EventRepository
import com.zenterel.network.repository.login.ErrorParsingUrl
import com.zenterel.network.repository.login.ErrorTechnical
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import timber.log.Timber
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class EventListViewModel(
    private val profileRepository: ProfileRepository,
    private var eventRepository: EventRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    coroutineContextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {

    companion object {
        private const val SCREEN_NAME = "events"
    }

    private val _profileLV: MutableLiveData<Profile?> = MutableLiveData()
    val profileLV: LiveData<Profile?> by lazy { _profileLV }
    private val _eventListLD: MutableLiveData<List<EventListItem>> = MutableLiveData()
    val eventListLD: LiveData<List<EventListItem>> by lazy { _eventListLD }
    private var getProfileJob: String = "getProfile"
    /**
     * Page token from the last successful response. Null means the next fetch asks for the first
     * page, and null or empty once cards are shown stops further paging.
     */
    private var currentToken: String? = null
    private var currentQuery: String? = null
    /**
     * Pinned cards taken from the first response with no search. Null means none have been taken
     * yet, and updateQuery clears it.
     */
    private var pinnedEvents: List<EventCard>? = null
    private val getEventDetailedJob: String = "getEventDetailed"
    private val getEventListJob: String = "getEventList"
    /**
     * Every update starts from this list, builds a new one from it and posts that, so it has to
     * match what eventListLD last received.
     */
    private var currentListItem: List<EventListItem> = listOf()

    private val _eventDetailedLD: MutableLiveData<Event<Result<EventDetailed>>> = MutableLiveData()
    val eventDetailedLD: LiveData<Event<Result<EventDetailed>>> by lazy { _eventDetailedLD }

    /**
     * Set by updateQuery so one fetch gets past canFetchNewPage whatever the list holds, and
     * cleared at the start of each fetch.
     */
    private var queryChanged = false

    init {
        // The profile starts loading at construction. That job does not use jobHandler, which is
        // only initialised later in declaration order.
        getProfile()
    }

    fun getEventList() {
        if (canFetchNewPage(currentListItem)) {
            queryChanged = false
            launch(jobTitle = getEventListJob) {
                // On the first page the list is empty, so addLoader fills it with ten shimmer
                // placeholders. On later pages it appends one Loading row under the cards.
                currentListItem = currentListItem.removeStatusEffect().addLoader()
                _eventListLD.postValue(currentListItem)
                // The profile is fetched alongside the event page so each card can carry the
                // user's school.
                val deferred = async {
                    profileRepository.getProfile()
                }
                val result = eventRepository.getEventList(currentQuery, currentToken)
                when (result) {
                    is Result.Error -> {
                        // The error row replaces the loader. canFetchNewPage does not check for
                        // Error, so the next getEventList call retries the same page with the
                        // unchanged token.
                        currentListItem = currentListItem.removeStatusEffect().addError()
                        _eventListLD.postValue(currentListItem)
                        return@launch
                    }
                    is Result.Loading -> {
                        currentListItem = currentListItem.removeStatusEffect().addLoader()
                        _eventListLD.postValue(currentListItem)
                        return@launch
                    }
                    is Result.Success -> {
                    }
                }

                // A failed profile fetch is not fatal, and the cards are then built with a null
                // school.
                val profile = (deferred.await() as? Result.Success)?.data
                // Both other branches return, so the cast always holds here.
                result as Result.Success
                currentToken = result.data.next_page_token
                // Pinned events are taken once per reset, and later pages never replace them.
                if (pinnedEvents == null && result.data.pinned_events.isNotNullNorEmpty()) {
                    if (currentQuery.isNullOrEmpty()) {
                        // We only fetch the pinned events when there is no search
                        pinnedEvents = result.data.pinned_events.map { it.toModel() }
                    }
                }
                // Example, first page with 2 pinned events and 10 events, 2 of which are the
                // pinned ones: the list becomes PinnedEvents(2), the 2 pinned cards, Events(size),
                // then the 8 remaining cards.
                val listToPost = currentListItem
                    .removeStatusEffect()
                    .addPinnedEvents(pinnedEvents ?: listOf(), profile)
                    .addEvents(pinnedEvents ?: listOf(), result.data.events.map { it.toModel() }, result.data.size, profile)
                currentListItem = listToPost
                _eventListLD.postValue(currentListItem)
            }
        }
    }

    private fun getProfile() {
        // Only a successful result updates profileLV, and a failure leaves it unset.
        launch(jobTitle = getProfileJob) {
            when (val result = profileRepository.getProfile()) {
                is Result.Success -> _profileLV.postValue(result.data)
                else -> {}
            }
        }
    }

    fun getEventFromUnivLink(link: String) {
        launch {
            // Success loads the detail for the parsed event id, an error posts ErrorParsingUrl,
            // and any other result posts nothing.
            val result = eventRepository.parseEventUrl(link)
            if (result is Result.Success) {
                getEventAdDetailed(result.data.eventId)
            }
            if (result is Result.Error) {
                _eventDetailedLD.postValue(Event(ErrorParsingUrl(link)))
            }
        }
    }

    private fun getEventAdDetailed(jobAdId: String) {
        // Loading is posted first so observers can show progress, then the mapped result.
        // jobHandler turns an uncaught exception in this block into ErrorTechnical.
        launch(jobTitle = getEventDetailedJob, handler = jobHandler) {
            _eventDetailedLD.postValue(Event(Result.Loading))
            _eventDetailedLD.postValue(Event(getJobAdDetailedResult(jobAdId)))
        }
    }

    private fun List<EventListItem>.addPinnedEvents(events: List<EventCard>, profile: Profile?): List<EventListItem> {
        this.toMutableList().apply {
            // Pinned events are only added to a list with no pinned section and no cards, which
            // after removeStatusEffect means the first page after a reset.
            if (none { it is SectionView.PinnedEvents || it is EventCardItem }) {
                val pinnedEvents = events.toEventCardItem(profile)
                if (pinnedEvents.isNotEmpty()) {
                    add(SectionView.PinnedEvents(pinnedEvents.size))
                    addAll(pinnedEvents)
                }
            }
            return this
        }
    }

    private fun List<EventListItem>.addEvents(pinnedEvents: List<EventCard>, events: List<EventCard>, totalSize: Int, profile: Profile?): List<EventListItem> {
        this.toMutableList().apply {
            // subtract yields a set, so cards already shown as pinned are dropped and a card
            // repeated within the page appears once. This depends on EventCard equality.
            val listToShow = events.subtract(pinnedEvents.toSet()).toEventCardItem(profile)
            if (listToShow.isNotEmpty()) {
                // Since we protect the list from duplicates, if and only if listToShow.isNotEmpty()
                // the none() statement is necessary
                if (none { it is SectionView.Events }) {
                    // We only want the section view if there is no search
                    if (currentQuery.isNullOrEmpty()) add(SectionView.Events(totalSize))
                }
                addAll(listToShow)
            } else {
                // If we already have event cards in the list, there is no need to add the empty status
                if (none { it is EventCardItem }) {
                    // Empty then blocks further paging in canFetchNewPage until updateQuery clears
                    // the list.
                    add(Empty)
                }
            }
            return this
        }
    }

    /**
     * This Set overload takes the result of subtract in addEvents. Both overloads attach the
     * profile's school, or null when there is no profile.
     */
    private fun Set<EventCard>.toEventCardItem(profile: Profile?): List<EventCardItem> =
        this.map { it.toEventCardItem(profile?.school) }

    private fun List<EventCard>.toEventCardItem(profile: Profile?): List<EventCardItem> =
        this.map { it.toEventCardItem(profile?.school) }

    private suspend fun getJobAdDetailedResult(jobAdId: String): Result<EventDetailed> {
        val jobAdDetailed = eventRepository.getEvent(jobAdId)
        // Every result that is not a success, Loading included, becomes ErrorTechnical, so the
        // repository's own error detail does not reach observers.
        return when (jobAdDetailed) {
            is Result.Success -> Result.Success(jobAdDetailed.data)
            else -> ErrorTechnical
        }
    }

    /**
     * Example: on first load the list is empty and the token null, giving true. After a page whose
     * token is null, cards exist and the token is empty, giving false. While Loading or Empty is
     * present the result is false unless queryChanged is set.
     */
    private fun canFetchNewPage(list: List<EventListItem>) =
        (list.none { it is Empty || it is Loading } && !(list.any { it is EventCardItem }.and(currentToken.isNullOrEmpty()))).or(queryChanged)

    private fun List<EventListItem>.addLoader(): List<EventListItem> {
        this.toMutableList().apply {
            // An empty list means the first page, so placeholders stand in for whole cards instead
            // of a single loader row.
            if (isEmpty()) return addEventsShimmers()
            else this.add(Loading)
            return this
        }
    }

    private fun List<EventListItem>.addError(): List<EventListItem> {
        this.toMutableList().apply {
            add(Error)
            return this
        }
    }

    private fun List<EventListItem>.removeStatusEffect(): List<EventListItem> {
        val listToRemove = listOf(Loading, Error, Empty, EventShimmerLoading)
        this.toMutableList().apply {
            // removeAll drops every matching element, so all ten shimmer rows go at once along
            // with any other status row.
            this.removeAll(listToRemove)
            return this
        }
    }

    private fun List<EventListItem>.addEventsShimmers(number: Int = 10): List<EventListItem> {
        this.toMutableList().apply {
            addAll((0 until number).map { EventShimmerLoading })
            return this
        }
    }

    /**
     * Declared after the init block, so it is initialised only as construction finishes.
     * getEventAdDetailed is the only user.
     */
    private val jobHandler = CoroutineExceptionHandler { _, throwable ->
        _eventDetailedLD.postValue(Event(ErrorTechnical))
    }

    // region Public Methods

    fun updateEvent(eventDetail: EventDetailed) {
        // The match is by id in the current list, and an event that is not in the list is ignored.
        val eventCardItem =
            currentListItem.filterIsInstance<EventCardItem>().firstOrNull { it.id == eventDetail.id }
        // Only the registration fields are copied from the detail. The rest of the card keeps its
        // list values, and the new row goes back at the same index so its position does not
        // change.
        eventCardItem?.let { item ->
            val card = item.eventCard.copy(
                subscriptionStatus = eventDetail.subscriptionStatus,
                registrationFull = eventDetail.registrationFull,
                registrationStatus = eventDetail.registrationStatus,
                waitingListEnabled = eventDetail.waitingListEnabled
            )
            runCatching {
                val indexOf = currentListItem.indexOf(eventCardItem)
                val mutableList = currentListItem.toMutableList()
                mutableList.remove(eventCardItem)
                mutableList.add(indexOf, card.toEventCardItem(item.school))
                currentListItem = mutableList
                _eventListLD.postValue(mutableList)
            }.onFailure {
                Timber.e(it)
            }
        }
    }

    fun updateQuery(query: String?) {
        // Empty text counts as no query, so going from null to an empty search field does not
        // trigger a refetch.
        val newQuery = if (query.isNullOrEmpty()) null else query
        if (newQuery != currentQuery) {
            currentQuery = newQuery
            // Resetting the token, list and pinned events makes the next fetch start from page
            // one, and pinned events are read again if the new query is empty.
            currentToken = null
            queryChanged = true
            currentListItem = listOf()
            pinnedEvents = null
            getEventList()
        }
    }

    // endregion

    // region Tracking

    fun trackScreen() {
        tracking.screen(
            screenName = SCREEN_NAME,
            contentInfo = TrackContentInfo(contentType = ContentType.Events)
        )
    }

    // endregion
}

/**
 * Maps a card to its list row, with kind as subtitle and status from the status extension. The
 * source card is kept so updateEvent can copy it with new registration fields.
 */
internal fun EventCard.toEventCardItem(school: School?) = EventCardItem(
    id = id,
    title = title,
    subtitle = kind,
    startDate = startAt,
    endDate = endAt,
    closingReservation = registrationDeadline,
    isEventFull = registrationFull,
    room = room,
    locationType = locationType,
    locationObject = locationObject,
    location = location,
    organizer = organizer,
    eventStatus = this.status,
    school = school,
    isPrivate = private,
    eventCard = this
)
