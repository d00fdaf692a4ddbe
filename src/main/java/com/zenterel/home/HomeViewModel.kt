/*
 * Drives the home job feed screen. It loads the profile, then either the ad feed or a locked feed
 * when the profile has no search criteria. It pages in further jobs on demand and runs save,
 * dismiss and detail lookups against the repositories. Results reach the screen only through
 * LiveData values posted from coroutines started with launch. The last loaded page is kept in
 * adFeed, which serves id lookups, paging tokens and removals, while hasSearchCriteria, taken from
 * the profile, decides which feed is requested and how items are modelled. Saved or dismissed
 * items leave adFeed at once but are only queued for removal from the displayed list until
 * removeItemFromHomeFeedOnUserLeavingScreen runs.
 */
package com.zenterel.home

import android.graphics.drawable.BitmapDrawable
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.feedLockedSearchCriteria
import com.zenterel.analytics.events.infiniteScroll
import com.zenterel.analytics.events.jobClicked
import com.zenterel.analytics.events.jobDisplay
import com.zenterel.analytics.events.jobDismissed
import com.zenterel.analytics.events.jobSaved
import com.zenterel.analytics.events.pullToRefresh
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.AdFeedPage
import com.zenterel.core.entities.job.DetailedAdViewData.ShortlistAnswerStatus
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.entities.job.RecoInfo
import com.zenterel.core.entities.job.ShortList
import com.zenterel.core.entities.job.ShortlistDetailed
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasSearchCriteria
import com.zenterel.core.entities.profile.isShortlistable
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.Result.Error
import com.zenterel.core.utils.Result.Loading
import com.zenterel.core.utils.Result.Success
import com.zenterel.jobdetails.addetailed.DataTrackingManager
import com.zenterel.jobdetails.addetailed.DataTrackingManager.toTrackInfo
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.login.ErrorParsingUrl
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.userjobs.EndListItem
import com.zenterel.userjobs.ErrorItem
import com.zenterel.userjobs.FeedSection
import com.zenterel.userjobs.HomeFeed
import com.zenterel.userjobs.HomeItem
import com.zenterel.userjobs.JobItem
import com.zenterel.userjobs.NoJobsItem
import com.zenterel.userjobs.ShortListItem
import com.zenterel.userjobs.toModelItem

import java.util.UUID

import kotlinx.coroutines.CoroutineExceptionHandler

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * Two analytics clients are injected: analytics receives the legacy events and tracking receives
 * the newer events and screen calls, and most tracking methods below send to both. contextProvider
 * is only handed on to BaseViewModel.
 */
class HomeViewModel(
    private val profileRepository: ProfileRepository,
    private val shortlistRepository: HomeRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    private val corePref: SharedPrefsCore,
    private val abTesting: ABTestingType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    companion object {
        /**
         * A next page with fewer than PAGE_SIZE jobs is treated as the last one and its token is
         * dropped. For example, 5 jobs returned gives a null token, while 8 keep the server token.
         */
        const val PAGE_SIZE = 8
        private const val SHORTLISTABLE_VIEWED_CONTEXT_NO_EXP = "missing_info"
        private const val SHORTLISTABLE_VIEWED_CONTEXT_EXP = "complete"
        private const val SHORTLISTABLE_VIEWED_TRACKING_TAG = "became_shortlistable"
        private const val ALGOLIA_TOGGLE = "algolia_search"
        private const val TRACK_JOB_SEEN_CONTEXT = "feed"
        const val TRACK_JOB_CONTEXT = "feedbox"
        private const val TRACK_JOB_SAVED_ACTION_TYPE_SWIPE = "swipe"
        private const val TRACK_JOB_SAVED_ACTION_TYPE_BUTTON = "button"
        private const val TRACK_SCROLL_FINISHED_STATUS = "finished"
        private const val TRACK_SCROLL_MORE_STATUS = "more_to_see"
        private const val TRACK_SCREEN_VIEWED = "feed"
    }

    /**
     * Evaluated on every read, so it reflects the abTesting toggle at call time, not at
     * construction.
     */
    val isAlgoliaSearchEnabled get() = abTesting.isEnabled(ALGOLIA_TOGGLE)

    /**
     * Set from each successful profile in updateProfile. schoolId and schoolLogoUri read through
     * it, and schoolId is attached to the job tracking payloads.
     */
    var school: School? = null
        private set

    fun getProfile() {
        // Fetches the profile and hands a success to updateProfile, which decides whether the feed
        // must be reloaded. A Loading result is ignored.
        launch(jobTitle = profileJob) {
            val newProfile = profileRepository.getProfile()
            if (newProfile is Success) {
                // Set before updateProfile because updateProfile may call getAdFeed, which reads
                // this flag to choose between the locked feed and the real one.
                hasSearchCriteria = newProfile.data.hasSearchCriteria()
                updateProfile(newProfile)
            } else if (newProfile is Error) {
                // On failure the error is exposed to the screen. The feed then shows
                // ErrorTechnical if a feed is already loaded, or a single error item if not.
                _profileLV.postValue(newProfile)
                manageErrorInAdFeed()
            }
        }
    }

    /**
     * Compares the new profile with the last posted value so the feed is not reloaded when nothing
     * changed. With no previous value it posts and loads. With a previous Success that differs or
     * has no feed yet, it posts, loads and may raise the shortlistable event. With a previous
     * Error it posts and loads. In any other case it does nothing.
     */
    private fun updateProfile(newProfile: Success<Profile>) {
        school = newProfile.data.school

        // No previous profile
        if (_profileLV.value == null) {
            _profileLV.postValue(Success(newProfile.data))
            getAdFeed()
        } else {
            // This is null when the previous value is not a Success, which also keeps the
            // shortlistable check below false.
            val previousProfileData = (_profileLV.value as? Success)?.data
            when {
                // previous profile is different or page not already loaded
                _profileLV.value is Success && (previousProfileData != newProfile.data || adFeed == null) -> {
                    _profileLV.postValue(Success(newProfile.data))
                    getAdFeed()
                    // Fires only on a false-to-true change. A first profile never reaches this
                    // branch, and a null previousProfileData compares as not equal to false.
                    if (previousProfileData?.isShortlistable == false && newProfile.data.isShortlistable) {
                        _displayShortlistableEvent.postValue(Event(true))
                    }
                }
                // previous profile result was an error
                _profileLV.value is Error -> {
                    _profileLV.postValue(Success(newProfile.data))
                    getAdFeed()
                }
                // else profile did not change
            }
        }
    }

    /**
     * Loads the first page and replaces the whole displayed list. An exception thrown inside is
     * caught by jobHandler, which posts ErrorTechnical to the feed.
     */
    fun getAdFeed() {
        launch(jobTitle = getAdFeedJob, handler = jobHandler) {
            // The locked feed is posted directly, with no Loading state and no request, and adFeed
            // is left as it was.
            if (!hasSearchCriteria()) {
                // Without any search criteria the locked feed is displayed
                _homeFeedLD.postValue(Success(HomeFeed(FeedManager.getLockedFeed(), null)))
                return@launch
            }

            _homeFeedLD.postValue(Loading)
            // A fresh first page makes any saved scroll position meaningless.
            scrollPosition = null
            // hasSearchCriteria() is always true here, because the false case returned above.
            when (val result = shortlistRepository.getAdFeed(withMatchedCriteria = hasSearchCriteria())) {
                is Success -> {
                    // Stored before the items are posted, so tracking for the newly shown jobs
                    // reads this page's recommendation info.
                    setTrackingInfo(result.data.recoInfo)

                    _homeFeedLD.postValue(
                        Success(
                            HomeFeed(
                                homeItems = FeedManager.getHomeItemModelList(
                                    result.data,
                                    hasSearchCriteria()
                                ),
                                nextPageToken = result.data.nextPageToken
                            )
                        )
                    )
                    // Replaced only on success, so after a failed reload the previous page stays
                    // available for lookups, paging and manageErrorInAdFeed.
                    adFeed = result.data
                }
                is Error -> {
                    manageErrorInAdFeed()
                }
                else -> {}
            }
        }
    }

    /**
     * Cached from the last successful profile. It stays false until a profile arrives, so
     * getAdFeed called before then posts the locked feed.
     */
    private var hasSearchCriteria = false

    private fun hasSearchCriteria() = hasSearchCriteria

    private fun setTrackingInfo(recoInfo: RecoInfo?) {
        // Writes a shared DataTrackingManager property that every job tracking event below reads,
        // and a null recoInfo clears it. Paging never calls this, so later pages keep the first
        // page's value.
        DataTrackingManager.trackRecoInfo = recoInfo?.toTrackInfo()
    }

    /**
     * Chooses how a failure is shown. With a feed loaded, the Success value is replaced by
     * ErrorTechnical. With no feed, a Success holding a one-item list with ErrorItem and no paging
     * token is posted.
     */
    private fun manageErrorInAdFeed() {
        if (adFeed != null) {
            // A feed is already loaded: only the error is reported
            _homeFeedLD.postValue(ErrorTechnical)
        } else {
            val items = mutableListOf<HomeItem>(ErrorItem)
            _homeFeedLD.postValue(
                Success(
                    HomeFeed(homeItems = items, nextPageToken = null)
                )
            )
        }
    }

    /**
     * Returns true only when a request was started, which requires a loaded feed whose token is
     * neither null nor empty. Otherwise it returns false and nothing is launched.
     */
    fun getNextPageJobList(): Boolean {
        // Read once into a local, so the null check, the token check and the call all see the same
        // page.
        val currentAdFeed = adFeed
        if (currentAdFeed != null && currentAdFeed.nextPageToken.isNullOrEmpty().not()) {
            getNextPageJobList(currentAdFeed, currentAdFeed.nextPageToken!!)
            return true
        }
        return false
    }

    /**
     * Merges into the page snapshot passed by the caller; the request is made with the snapshot's
     * token.
     */
    private fun getNextPageJobList(currentAdFeed: AdFeedPage, token: String) {
        launch(jobTitle = getNextPageJobListJob, handler = jobHandler) {
            val result = shortlistRepository.getAdFeed(token, hasSearchCriteria())

            // Mutable copies, so the merge can append without changing the snapshot's own lists.
            val currentShortList = currentAdFeed.shortlists.toMutableList()
            val currentJobList = currentAdFeed.jobList.toMutableList()
            val recoInfo = currentAdFeed.recoInfo
            
            if (result is Success) {
                handleNextPageJobListSuccess(result, currentShortList, currentJobList, recoInfo)
            } else {
                handleNextPageJobListError(currentShortList, currentJobList, recoInfo)
            }
        }
    }

    /**
     * On a failed page the jobs already loaded are posted again with no token. adFeed is not
     * touched, so it keeps its token and a later getNextPageJobList call can try the same page
     * again.
     */
    private fun handleNextPageJobListError(
        currentShortList: List<ShortList>,
        currentJobList: MutableList<JobAd>,
        recoInfo: RecoInfo?
    ) {
        _homeFeedLD.postValue(
            Success(
                HomeFeed(
                    homeItems = FeedManager.getHomeItemModelList(
                        AdFeedPage(
                            jobList = currentJobList,
                            shortlists = currentShortList,
                            nextPageToken = null,
                            recoInfo = recoInfo
                        ),
                        hasSearchCriteria()
                    ),
                    nextPageToken = null
                )
            )
        )
    }

    /**
     * Appends only the new jobs, while shortlists and recoInfo stay those of the snapshot. For
     * example, a snapshot of 16 jobs plus a response of 5 gives 21 jobs and a null token, tracked
     * as finished. A response of 8 keeps the server token and is tracked as more to see.
     */
    private fun handleNextPageJobListSuccess(
        result: Success<AdFeedPage>,
        currentShortList: MutableList<ShortList>,
        currentJobList: MutableList<JobAd>,
        recoInfo: RecoInfo?
    ) {
        currentJobList.addAll(result.data.jobList)
        val newPage =
            if (result.data.jobList.size < PAGE_SIZE) null else result.data.nextPageToken

        trackInfiniteScroll(newPage)

        val newAdFeed = AdFeedPage(
            jobList = currentJobList,
            shortlists = currentShortList,
            nextPageToken = newPage,
            recoInfo = recoInfo
        )
        _homeFeedLD.postValue(
            Success(
                HomeFeed(
                    homeItems = FeedManager.getHomeItemModelList(
                        newAdFeed,
                        hasSearchCriteria()
                    ),
                    nextPageToken = newPage
                )
            )
        )
        // Assigned after posting, as in getAdFeed, so the next getNextPageJobList continues from
        // the merged page and its new token.
        adFeed = newAdFeed
    }

    fun getJobAdFromId(id: String): JobAd? {
        // Linear search over the loaded jobs, returning null when no feed is loaded or the id is
        // absent. saveJobAd and dismissJobAd therefore do nothing for ids that are not in adFeed.
        return adFeed?.jobList?.firstOrNull { it.id == id }
    }

    fun getShortlistAdFromId(id: String): ShortList? {
        return adFeed?.shortlists?.firstOrNull { it.id == id }
    }

    /**
     * Only a job still present in adFeed is saved; an unknown id returns without posting anything.
     * Both success and failure are posted to jobActionLD and tracked, and saveFromSwipe picks the
     * swipe or button action type.
     */
    fun saveJobAd(jobAdId: String, saveFromSwipe: Boolean) {
        val jobAd = getJobAdFromId(jobAdId)
        jobAd?.let { feedJobAd ->
            launch(jobTitle = saveJobAdJob) {
                _jobActionLD.postValue(Loading)
                when (shortlistRepository.saveJobAd(feedJobAd.id)) {
                    is Error -> {
                        _jobActionLD.postValue(ErrorTechnical)
                        if (saveFromSwipe) trackJobSaved(
                            false,
                            feedJobAd,
                            TRACK_JOB_SAVED_ACTION_TYPE_SWIPE
                        )
                        else trackJobSaved(
                            false,
                            feedJobAd,
                            TRACK_JOB_SAVED_ACTION_TYPE_BUTTON
                        )
                    }
                    is Success -> {
                        _jobActionLD.postValue(Success(EmptyJson()))
                        // The feed item itself is removed once the user leaves the screen
                        removeJobFromListAfterAction(jobAdId)
                        // Runs only after a successful save, together with the deferred removal.
                        profileRepository.incrementUnseenSavedJobs()

                        if (saveFromSwipe) trackJobSaved(
                            true,
                            feedJobAd,
                            TRACK_JOB_SAVED_ACTION_TYPE_SWIPE
                        )
                        else trackJobSaved(
                            true,
                            feedJobAd,
                            TRACK_JOB_SAVED_ACTION_TYPE_BUTTON
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Follows the same flow as saveJobAd, without the unseen saved jobs counter and without an
     * action type.
     */
    fun dismissJobAd(jobAdId: String) {
        val jobAd = getJobAdFromId(jobAdId)

        if (jobAd != null) {
            launch(jobTitle = dismissJobAdJob) {
                _jobActionLD.postValue(Loading)
                when (shortlistRepository.dismissJobAd(jobAd.id)) {
                    is Error -> {
                        _jobActionLD.postValue(ErrorTechnical)
                        trackJobDismissed(false, jobAd)
                    }
                    is Success -> {
                        _jobActionLD.postValue(Success(EmptyJson()))
                        // The feed item itself is removed once the user leaves the screen
                        removeJobFromListAfterAction(jobAdId)
                        trackJobDismissed(true, jobAd)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Drops the job from adFeed at once but only queues its model item, so the visible list
     * changes later in removeItemFromHomeFeedOnUserLeavingScreen. When the last job is gone, the
     * whole feed is reloaded.
     */
    fun removeJobFromListAfterAction(jobAdId: String) {
        val currentPage = adFeed
        if (currentPage != null) {
            // The queued item is later removed from the displayed list with removeAll, which
            // compares by equals. It is therefore built with the same hasSearchCriteria flag that
            // the feed items were built with.
            val itemToBeAddedToRemove = currentPage.jobList.find { it.id == jobAdId }?.toModelItem(hasSearchCriteria())
            itemToBeAddedToRemove?.run {
                itemsToRemove.add(this)
            }
            val newJobList = currentPage.jobList.filterNot { it.id == jobAdId }
            adFeed = currentPage.copy(jobList = newJobList)
            // An empty jobList triggers a full reload even if shortlists remain.
            if (newJobList.isEmpty()) {
                getAdFeed()
            }
        }
    }

    /**
     * Uses the same deferred removal for shortlists, but an empty shortlist list never triggers a
     * reload.
     */
    fun removeShortlistFromListAfterAction(adId: String) {
        val currentPage = adFeed
        if (currentPage != null) {
            val itemToBeAddedToRemove =
                currentPage.shortlists.find { it.id == adId }?.toModelItem()
            itemToBeAddedToRemove?.run {
                itemsToRemove.add(this)
            }
            val newShortlistList = currentPage.shortlists.filterNot { it.id == adId }
            adFeed = currentPage.copy(shortlists = newShortlistList)
        }
    }

    /**
     * Refreshes section headers after removals. It does nothing when the list has no
     * FromRecruiters header.
     */
    private fun updateFeedSections(currentItems: MutableList<HomeItem>) {
        val fromRecruitersSection = currentItems.filterIsInstance<FeedSection.FromRecruiters>().firstOrNull()
        if (fromRecruitersSection != null) {
            updateShortlistFeedSection(currentItems, fromRecruitersSection)
        }
    }

    /**
     * Rebuilds the header only when its count no longer matches the ShortListItems left. For
     * example, a header of 3 with one shortlist removed becomes 2. If none are left, the header is
     * dropped and the Suggested section is copied with hasShortlists false.
     */
    private fun updateShortlistFeedSection(
        currentItems: MutableList<HomeItem>,
        fr: FeedSection.FromRecruiters
    ) {
        val shortlistCount = currentItems.filterIsInstance<ShortListItem>().size
        if (shortlistCount != fr.count) {
            // Removes by position, so the FromRecruiters header is expected to be the first item,
            // and a new header, if any, goes back to index 0.
            currentItems.removeAt(0)
            if (shortlistCount > 0) {
                currentItems.add(0, FeedSection.FromRecruiters(shortlistCount))
            } else {
                val suggested = currentItems.filterIsInstance<FeedSection.Suggested>().firstOrNull()
                if (suggested != null) {
                    // The copy is put back at the same index, so the Suggested section keeps its
                    // place in the list.
                    val index = currentItems.indexOf(suggested)
                    currentItems.remove(suggested)
                    currentItems.add(index, suggested.copy(hasShortlists = false))
                }
            }
        }
    }

    /**
     * Read through to profileRepository on each access.
     */
    val hasUnseenJobs: Boolean
        get() = profileRepository.hasNewJobSavedAndUnseen

    // Ids already tracked as seen
    private val jobListSeen: MutableList<String> = mutableListOf()
    /**
     * Card contexts already reported, so each context is tracked at most once for the life of this
     * ViewModel.
     */
    private val profileCardsSeen: MutableList<String> = mutableListOf()

    /**
     * Reset to null whenever getAdFeed starts a real load; otherwise it is only set and read from
     * outside.
     */
    var scrollPosition: Int? = null
    /**
     * Holds the first page plus any appended pages, minus saved, dismissed or removed items. It is
     * null until the first successful load.
     */
    private var adFeed: AdFeedPage? = null

    private val _jobAdDetailedLD = MutableLiveData<Event<Result<JobAdDetailed?>>>()
    /**
     * A lazy read-only view of the same LiveData. Each detail request posts Loading first and then
     * the result, each wrapped in Event.
     */
    val jobAdDetailedLD: LiveData<Event<Result<JobAdDetailed?>>> by lazy { _jobAdDetailedLD }

    private val _shortlistDetailedLD = MutableLiveData<Event<Result<ShortlistDetailed?>>>()
    val shortlistDetailedLD: LiveData<Event<Result<ShortlistDetailed?>>> by lazy { _shortlistDetailedLD }

    val schoolLogoUri: String?
        get() = school?.logoUrl

    val schoolId: String?
        get() = school?.uuid

    fun setCCLogo(bitmapDrawable: BitmapDrawable?) {
        // The logo is held by profileRepository, not by this ViewModel.
        profileRepository.ccLogo = bitmapDrawable
    }

    fun getCCLogo(): BitmapDrawable? = profileRepository.ccLogo

    /**
     * Returns true until the displayed notification permission flag is set in shared preferences.
     */
    fun shouldRequestPushNotificationOnHomeFeed() = corePref.displayedNotificationPermission.not()

    fun shouldDownloadSchoolLogo(profile: Profile): Boolean {
        // A download is needed only when no logo is held yet and the school has hasCC or isSSO
        // set.
        return getCCLogo() == null && (profile.school.hasCC || profile.school.isSSO)
    }

    /**
     * Posted only from updateProfile, when a profile turns shortlistable.
     */
    private val _displayShortlistableEvent = MutableLiveData<Event<Boolean>>()
    val displayShortlistableEvent: LiveData<Event<Boolean>> by lazy { _displayShortlistableEvent }

    fun getJobAdDetailed(jobAdId: String) {
        // An exception thrown inside goes to jobHandler, which posts to the home feed, not to
        // jobAdDetailedLD.
        launch(jobTitle = getJobAdDetailedJob, handler = jobHandler) {
            _jobAdDetailedLD.postValue(Event(Loading))
            val result = getJobAdDetailedResult(jobAdId)
            _jobAdDetailedLD.postValue(Event(result))
        }
    }

    /**
     * Holds either a Success or an Error of the profile. updateProfile compares against its
     * current value to decide whether to reload.
     */
    private val _profileLV = MutableLiveData<Result<Profile>>()
    val profileLV: LiveData<Result<Profile>> by lazy { _profileLV }

    /**
     * Declared internal rather than private, so code in the same module can read or post the feed
     * value directly.
     */
    internal val _homeFeedLD = MutableLiveData<Result<HomeFeed>>()
    val homeFeedLD: LiveData<Result<HomeFeed>> by lazy { _homeFeedLD }

    /**
     * Shared by save and dismiss: each posts Loading, then either an empty Success or
     * ErrorTechnical.
     */
    private val _jobActionLD = MutableLiveData<Result<EmptyJson>>()
    val jobActionLD: LiveData<Result<EmptyJson>> by lazy { _jobActionLD }

    /**
     * Any non-Success result, including Loading, becomes ErrorTechnical, so callers handle only
     * two cases.
     */
    private suspend fun getJobAdDetailedResult(jobAdId: String) =
        when (val result = shortlistRepository.getJobAd(jobAdId)) {
            is Success -> Success(result.data)
            else -> ErrorTechnical
        }

    /**
     * Job titles passed to launch. getJobAdDetailed and getJobAdDetailedFromUrl share the same
     * title.
     */
    private val getJobAdDetailedJob = "getJobAdDetailed"
    private val getShortListDetailedJob = "getShortListDetailed"
    private val dismissJobAdJob = "dismissJobAd"
    private val saveJobAdJob = "saveJobAd"
    private val getNextPageJobListJob = "getNextPageJobList"
    private val getAdFeedJob = "getAdFeed"
    private val profileJob = "profileJob"

    /**
     * Shared by the feed, paging and detail launches. Whichever launch fails, the error is posted
     * to the home feed LiveData.
     */
    private val jobHandler =
        CoroutineExceptionHandler { _, _ ->
            run {
                _homeFeedLD.postValue(ErrorTechnical)
            }
        }

    fun registerToUnseenJobs(onChange: (Boolean) -> Unit) {
        profileRepository.registerToUnseenJobs(onChange)
    }

    fun unregisterToUnseenJobs() {
        profileRepository.unregisterToUnseenJobs()
    }

    /**
     * Resolves a job from a URL. If the last path segment is UUID text it is used as the job id
     * directly; otherwise the repository parses the URL into an id. Any failure posts
     * ErrorParsingUrl carrying the URL.
     */
    fun getJobAdDetailedFromUrl(url: String) {
        launch(jobTitle = getJobAdDetailedJob, handler = jobHandler) {
            _jobAdDetailedLD.postValue(Event(Loading))
            // When a UUID was found but its fetch fails, the result is ErrorParsingUrl straight
            // away. The repository parser runs only when no UUID was found.
            val result: Result<JobAdDetailed?> = parseUuidIfAny(url)?.let { uuid ->
                when (val result = getJobAdDetailedResult(uuid.toString())) {
                    is Success -> Success(result.data)
                    else -> ErrorParsingUrl(url)
                }
            } ?: run {
                when (val parsedUrlResult = shortlistRepository.parseUrl(url)) {
                    is Success -> {
                        when (val jobResult = getJobAdDetailedResult(parsedUrlResult.data.jobAdId)) {
                            is Success -> Success(jobResult.data)
                            else -> ErrorParsingUrl(url)
                        }
                    }
                    else -> ErrorParsingUrl(url)
                }
            }
            _jobAdDetailedLD.postValue(Event(result))
        }
    }

    /**
     * Returns null on any failure, such as an unparsable URL, no path segments, or text that is
     * not a UUID. UUID.fromString throws in these cases and the exception is caught here.
     */
    private fun parseUuidIfAny(url: String): UUID? = try {
        UUID.fromString(Uri.parse(url)?.pathSegments?.lastOrNull())
    } catch (e: Throwable) {
        null
    }

    fun getShortlistDetailed(shortlistId: String) {
        // Any non-Success result from the repository is posted as ErrorTechnical.
        launch(jobTitle = getShortListDetailedJob, handler = jobHandler) {
            _shortlistDetailedLD.postValue(Event(Loading))
            when (val result = shortlistRepository.getShortlistAd(shortlistId)) {
                is Success -> _shortlistDetailedLD.postValue(Event(Success(result.data)))
                else -> _shortlistDetailedLD.postValue(Event(ErrorTechnical))
            }
        }
    }

    /**
     * Only the two exact strings map to a status. Null or any other value, including a different
     * casing, gives NONE.
     */
    fun getShortlistAnswerStatus(answer: String?) = when (answer) {
        "OFFER_ACCEPTED" -> ShortlistAnswerStatus.ACCEPTED
        "OFFER_REJECTED" -> ShortlistAnswerStatus.REJECTED
        else -> ShortlistAnswerStatus.NONE
    }

    /**
     * Reports each job id to both clients at most once for the life of this ViewModel.
     */
    fun trackJobItemSeen(jobSeenId: String) {
        // Track if job ad has not been seen yet
        if (jobListSeen.contains(jobSeenId).not()) {
            // The id is recorded before the lookup, so an id not found in adFeed is still marked
            // as seen and will not be tracked later.
            jobListSeen.add(jobSeenId)
            adFeed?.let { page ->
                page.jobList?.find { it.id == jobSeenId }?.also { jobAd ->
                    analytics.track(
                        HomeActionEvents.JobSeen(
                            TRACK_JOB_SEEN_CONTEXT,
                            jobAd.isEarlyApplicant,
                            jobAd.matchedCriteria.size,
                            recoInfo = DataTrackingManager.trackRecoInfo,
                            contentInfo = jobAd.toTrackInfo(schoolId)
                        )
                    )
                    tracking.track(
                        TrackingEvent.jobDisplay(
                            eventScreen = TRACK_SCREEN_VIEWED,
                            isEarlyApplicant = jobAd.isEarlyApplicant,
                            criteriaMatchingCount = jobAd.matchedCriteria.size,
                            recoInfo = DataTrackingManager.trackRecoInfo,
                            contentInfo = jobAd.toTrackInfo(schoolId)
                        )
                    )
                }
            }
        }
    }

    fun trackProfileCardItemSeen(cardSeenContext: String) {
        // Track if card has not been seen yet
        if (profileCardsSeen.contains(cardSeenContext).not()) {
            profileCardsSeen.add(cardSeenContext)
            // Sent only to the legacy client.
            analytics.track(
                HomeActionEvents.FeedCardDisplayed(
                    cardSeenContext
                )
            )
        }
    }

    fun trackShortlistableScreenViewed(hasExp: Boolean) {
        // hasExp selects the context: true gives the complete context and false the missing_info
        // one. Both clients receive the same tag and context.
        val screenContext =
            if (hasExp) SHORTLISTABLE_VIEWED_CONTEXT_EXP else SHORTLISTABLE_VIEWED_CONTEXT_NO_EXP
        analytics.track(
            LifecycleEvents.ScreenViewed(
                SHORTLISTABLE_VIEWED_TRACKING_TAG,
                screenContext
            )
        )
        tracking.screen(
            SHORTLISTABLE_VIEWED_TRACKING_TAG,
            screenContext,
            TrackContentInfo(contentType = ContentType.Profiles)
        )
    }

    fun trackJobAdClicked(jobAd: JobAd) {
        // The legacy event carries the feedbox context, while the newer event carries the jobId,
        // companyId and the feed screen name. Both use the shared reco info.
        analytics.track(
            HomeActionEvents.JobClicked(
                jobAd.isEarlyApplicant,
                jobAd.matchedCriteria.size,
                TRACK_JOB_CONTEXT,
                recoInfo = DataTrackingManager.trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(schoolId)
            )
        )
        tracking.track(
            TrackingEvent.jobClicked(
                jobId = jobAd.id,
                companyId = jobAd.companyId,
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                recoInfo = DataTrackingManager.trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(schoolId),
                eventScreen = TRACK_SCREEN_VIEWED
            )
        )
    }

    fun trackPullToRefresh() {
        // Sent to both clients.
        analytics.track(
            HomeActionEvents.PullToRefresh
        )
        tracking.track(
            TrackingEvent.pullToRefresh(
                eventScreen = TRACK_SCREEN_VIEWED
            )
        )
    }

    // Tracks whether the save request succeeded
    private fun trackJobSaved(isSuccess: Boolean, jobAd: JobAd, swipeOrButton: String) {
        analytics.track(
            HomeActionEvents.JobSaved(
                success = isSuccess,
                jobId = jobAd.id,
                companyName = jobAd.companyName,
                context = TRACK_JOB_CONTEXT,
                action_type = swipeOrButton,
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                recoInfo = DataTrackingManager.trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(schoolId)
            )
        )
        // Unlike the legacy event, this event also carries companyId.
        tracking.track(
            TrackingEvent.jobSaved(
                isSuccess = isSuccess,
                jobId = jobAd.id,
                companyId = jobAd.companyId,
                companyName = jobAd.companyName,
                eventScreen = TRACK_SCREEN_VIEWED,
                actionType = swipeOrButton,
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                recoInfo = DataTrackingManager.trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(schoolId)
            )
        )
    }

    // Tracks whether the dismiss request succeeded
    private fun trackJobDismissed(isSuccess: Boolean, jobAd: JobAd) {
        analytics.track(
            HomeActionEvents.JobDismissed(
                success = isSuccess,
                jobId = jobAd.id,
                companyName = jobAd.companyName,
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                recoInfo = DataTrackingManager.trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(schoolId)
            )
        )
        // Both events carry the same success flag, which is the repository result seen in
        // dismissJobAd.
        tracking.track(
            TrackingEvent.jobDismissed(
                isSuccess = isSuccess,
                jobAdId = jobAd.id,
                companyName = jobAd.companyName,
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                companyId = jobAd.companyId,
                recoInfo = DataTrackingManager.trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(schoolId),
                eventScreen = TRACK_SCREEN_VIEWED
            )
        )
    }

    // An empty next page token means there are no more jobs to scroll
    private fun trackInfiniteScroll(nextPageToken: String?) {
        // handleNextPageJobListSuccess passes null here when a page had fewer than PAGE_SIZE jobs,
        // which sends the finished status. Any non-empty token sends more_to_see.
        if (nextPageToken.isNullOrEmpty()) {
            analytics.track(
                HomeActionEvents.InfiniteScroll(
                    TRACK_SCROLL_FINISHED_STATUS
                )
            )
            tracking.track(
                TrackingEvent.infiniteScroll(
                    status = TRACK_SCROLL_FINISHED_STATUS,
                    eventScreen = TRACK_SCREEN_VIEWED
                )
            )
        } else {
            analytics.track(
                HomeActionEvents.InfiniteScroll(
                    TRACK_SCROLL_MORE_STATUS
                )
            )
            tracking.track(
                TrackingEvent.infiniteScroll(
                    status = TRACK_SCROLL_MORE_STATUS,
                    eventScreen = TRACK_SCREEN_VIEWED
                )
            )
        }
    }

    fun trackScreenViewed() {
        // The legacy event gets only the screen name, while the newer screen call also carries the
        // Feed content type.
        analytics.track(LifecycleEvents.ScreenViewed(TRACK_SCREEN_VIEWED))
        tracking.screen(
            TRACK_SCREEN_VIEWED,
            contentInfo = TrackContentInfo(contentType = ContentType.Feed)
        )
    }

    fun trackShortlistableCardStateDisplayed(state: String) {
        // Unlike trackProfileCardItemSeen, this sends on every call with no de-duplication, and
        // only to the legacy client.
        analytics.track(
            HomeActionEvents.FeedCardDisplayed(
                state
            )
        )
    }

    private var hasSeenTheFirstJob = false

    fun trackingLockedFeedClicked() {
        // Sent to both clients, with the newer event tagged with the feed screen name.
        analytics.track(
            HomeActionEvents.FeedLockedSearchCriteria(
                " "
            )
        )
        tracking.track(
            TrackingEvent.feedLockedSearchCriteria(eventScreen = TRACK_SCREEN_VIEWED)
        )
    }

    /**
     * List of HomeItems to be removed is saved to secondary list while we keep track of them
     * Only when HomeFragment is out of view these are removed from original list.
     */
    private val itemsToRemove = mutableListOf<HomeItem>()

    /**
     * Applies the queued removals to the displayed list, but only when it currently holds a
     * Success. Otherwise the queue is kept for a later call.
     */
    fun removeItemFromHomeFeedOnUserLeavingScreen() {
        (_homeFeedLD.value as? Success)
            ?.let { successHomeFeed ->
                val homeItems = successHomeFeed.data.homeItems.toMutableList()
                // Matches by equals, so queued items must equal the displayed ones to be removed.
                homeItems.removeAll(itemsToRemove)
                // if only empty items + footer then add no jobs anymore footer
                if (homeItems.any { it is JobItem }.not() && homeItems.contains(EndListItem)) {
                    homeItems[homeItems.size - 1] = NoJobsItem
                }
                // Headers are updated after the removals, so their counts match what will be
                // shown.
                updateFeedSections(homeItems)
                _homeFeedLD.postValue(
                    Success(
                        successHomeFeed.data.copy(homeItems = homeItems)
                    )
                )
                // Emptied after posting, so the same items are not removed again on the next call.
                itemsToRemove.clear()
            }
    }
}
