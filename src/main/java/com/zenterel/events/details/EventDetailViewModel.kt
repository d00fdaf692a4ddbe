/*
 * Loads one detailed event from an object, an id or a link, and publishes it to the screen both as
 * the event itself and as a list of display items. Construction starts a profile fetch. The
 * screen-view stream joins that profile with the loaded event: when it computes, it stores the
 * profile and sends a screen-tracking call. A reload that returns a different event is also posted
 * to a separate change stream. The company-page tracking call reads the last event and the stored
 * profile, so it sends nothing until an event has loaded and sends a null school id until the
 * screen view has been computed.
 */
package com.zenterel.events.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.events.CompanyPageClickedContext
import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.eventShared
import com.zenterel.analytics.events.companyPageClicked
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.event.EventDetailed
import com.zenterel.core.entities.event.OrganizerType
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.combineWith
import com.zenterel.network.repository.event.EventRepository
import com.zenterel.network.usecase.UrlResolver
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class EventDetailViewModel(
    private val eventDTO: EventDetailedDTO,
    private val eventRepository: EventRepository,
    private val profileRepository: ProfileRepository,
    private val urlResolver: UrlResolver,
    private val tracking: RudderstackClientType,
    private val analytics: AnalyticsType,
    coroutineContextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider = coroutineContextProvider) {

    private val _eventLD = MutableLiveData<EventDetailed>()
    val eventLD: LiveData<EventDetailed>
        get() = _eventLD

    /**
     * Emits only when a reload returns an event that differs from the one loaded before it.
     */
    private val _eventChangedLD = MutableLiveData<EventDetailed>()
    val eventChangedLD: LiveData<EventDetailed>
        get() = _eventChangedLD

    /**
     * Last event posted by getEventDetailed; it is null before the first success, so the first
     * load never counts as a change.
     */
    private var oldEvent: EventDetailed? = null

    private val _eventListLD = MutableLiveData<List<EventDetailItem>>()
    val eventListLD: LiveData<List<EventDetailItem>>
        get() = _eventListLD

    private val profileEventLD = MutableLiveData<Event<Profile>>()
    /**
     * Yields null until both sources have values, or when the profile event's contentIfNotHandled
     * gives nothing. Otherwise it sets profile and sends a screen call as side effects, so these
     * run only when this stream is computed.
     */
    val screenViewedEvent: LiveData<Event<LifecycleEvents.ScreenViewed>?> = profileEventLD.combineWith(eventLD) { event, detailed ->
        detailed?.let { eventDetailed ->
            event?.contentIfNotHandled?.let {
                profile = it
                trackScreen(it, eventDetailed)
                Event(LifecycleEvents.ScreenViewed(
                    SCREEN_NAME,
                    trackInfo = TrackContentInfo(
                        id = eventDetailed.id,
                        contentType = ContentType.Event,
                        ownerId = eventDetailed.schoolOwner?.id ?: eventDetailed.companyOwner?.id,
                        ownerType = when (eventDetailed.organizer.type) {
                            OrganizerType.COMPANY -> ContentOwnerType.Company
                            OrganizerType.SCHOOL -> ContentOwnerType.School
                        },
                        public = eventDetailed.private?.not() ?: false,
                        schoolId = it.school.uuid
                    )
                ))
            }
        }
    }

    /**
     * Builds the same content info as the ScreenViewed event below and sends it through the
     * tracking client.
     */
    private fun trackScreen(profile: Profile, event: EventDetailed) {
        tracking.screen(
            SCREEN_NAME,
            contentInfo = TrackContentInfo(
                id = event.id,
                contentType = ContentType.Event,
                ownerId = event.schoolOwner?.id ?: event.companyOwner?.id,
                ownerType = when (event.organizer.type) {
                    OrganizerType.COMPANY -> ContentOwnerType.Company
                    OrganizerType.SCHOOL -> ContentOwnerType.School
                },
                public = event.private?.not() ?: false,
                schoolId = profile.school.uuid
            )
        )
    }

    /**
     * Written only by the screenViewedEvent lambda.
     */
    private var profile: Profile? = null

    init {
        getProfile()
    }

    /**
     * Only a Success result is posted. Loading or Error results from the profile repository leave
     * profileEventLD unset, so no screen view is produced.
     */
    private fun getProfile() = launch(
        jobTitle = PROFILE_JOB
    ) {
        (profileRepository.getProfile() as? Result.Success)?.let {
            profileEventLD.postValue(Event(it.data))
        }
    }

    fun getEventDetailed() = launch {
        // Skips the call while the list still shows the loading item. A Loading result matches
        // neither branch below, so the list keeps that item.
        if (_eventListLD.value.orEmpty().any { it is EventDetailItem.FullScreenLoadingItem }) return@launch
        _eventListLD.postValue(listOf(EventDetailItem.FullScreenLoadingItem))

        // Every source resolves to an event id. A link is first parsed by the repository into an
        // id.
        val result = when (eventDTO) {
            is EventDetailedDTO.EventDetailedObject -> getEventById(eventDTO.eventDetailed.id)
            is EventDetailedDTO.EventDetailedId -> getEventById(eventDTO.id)
            is EventDetailedDTO.EventDetailedLink -> when (val urlResult = eventRepository.parseEventUrl(eventDTO.link)) {
                is Result.Loading -> Result.Loading
                is Result.Success -> getEventById(urlResult.data.eventId)
                is Result.Error -> Result.Error(
                    code = urlResult.code,
                    messageError = urlResult.messageError,
                    throwable = urlResult.throwable
                )
            }
        }

        if (result is Result.Success) {
            // The subscription link is flagged when its final redirection lands on the VCF host
            result.data.copy(isInternalVCF = result.data.subscriptionWebsiteUrl?.getFinalURL()?.contains(VCF_LINK) ?: false).run {
                // Compares the new event with the previous one using !=. Posting happens before
                // oldEvent is replaced, so the change stream receives the new value.
                if (oldEvent != null && oldEvent != this) {
                    _eventChangedLD.postValue(this)
                }
                oldEvent = this
                _eventLD.postValue(this)
                _eventListLD.postValue(this.toEventDetailItemList())
            }
        }
        if (result is Result.Error) {
            _eventListLD.postValue(listOf(EventDetailItem.FullScreenErrorItem))
        }
    }

    /**
     * Any exception thrown while resolving the redirect becomes null, so a lookup failure never
     * fails the load.
     */
    private suspend fun String.getFinalURL(): String? {
        return try {
            urlResolver.getRedirection(this)
        } catch (error: Throwable) {
            null
        }
    }

    private suspend fun getEventById(id: String): Result<EventDetailed> = eventRepository.getEvent(id)

    fun trackEventShared(eventId: String) {
        tracking.track(TrackingEvent.eventShared(eventId = eventId, eventScreen = SCREEN_NAME))
    }

    fun trackCompanyPageClicked(
        context: HomeActionEvents.CompanyPageClicked.Context,
        referrer: CompanyPageClickedContext
    ) {
        // Reads the last posted event. If no event has been posted yet, nothing is tracked.
        eventLD.value?.let { event ->
            val isPrivate = event.private?.not()
            val owner = getOwner(event)
            val content = HomeActionEvents.CompanyPageClicked.Content(
                contentType = ContentType.Event,
                contentId = event.id
            )
            analytics.track(HomeActionEvents.CompanyPageClicked(context, isPrivate, owner, content))

            tracking.track(
                TrackingEvent.companyPageClicked(
                    referrer = referrer,
                    contentInfo = TrackContentInfo(
                        id = event.id,
                        contentType = ContentType.Event,
                        ownerId = event.schoolOwner?.id ?: event.companyOwner?.id,
                        ownerType = when (event.organizer.type) {
                            OrganizerType.COMPANY -> ContentOwnerType.Company
                            OrganizerType.SCHOOL -> ContentOwnerType.School
                        },
                        public = event.private?.not() ?: false,
                        schoolId = profile?.school?.uuid
                    ),
                    eventScreen = SCREEN_NAME
                )
            )
        }
    }

    /**
     * A school owner with an id wins over a company owner. For example, a school id "s1" and a
     * company id "c1" give School/"s1". If neither owner has an id, the result is null.
     */
    private fun getOwner(ed: EventDetailed): HomeActionEvents.CompanyPageClicked.Owner? {
        val schoolOwner = ed.schoolOwner
        schoolOwner?.id?.let { id ->
            return HomeActionEvents.CompanyPageClicked.Owner(ContentOwnerType.School, id)
        }

        val companyOwner = ed.companyOwner
        companyOwner?.id?.let { id ->
            return HomeActionEvents.CompanyPageClicked.Owner(ContentOwnerType.Company, id)
        }

        return null
    }

    companion object {
        /**
         * Job title passed to launch for the profile fetch.
         */
        private const val PROFILE_JOB = "profileJob"
        const val SCREEN_NAME = "event_details"
        /**
         * Substring matched against the final resolved subscription URL.
         */
        private const val VCF_LINK = "events.zenterel.com"
    }
}
