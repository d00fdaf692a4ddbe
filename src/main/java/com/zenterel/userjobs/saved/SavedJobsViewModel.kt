/*
 * Loads the user's profile when the view model is built, then loads saved job ads page by page
 * from the home repository into one LiveData of Result<JobAdPage> for the screen to observe. The
 * profile's search criteria decide whether ads are requested with matched criteria and which empty
 * view is shown. Each page carries a continuation token, which is cleared once a page returns
 * fewer than PAGE_SIZE ads, and that ends paging. Unsaving an ad calls the repository, removes the
 * ad from the held page on success, and sends the result to both the legacy analytics client and
 * the Rudderstack client. Clicks, screen views and the empty-view call to action are tracked
 * through the same two clients.
 */
package com.zenterel.userjobs.saved

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.emptySavedSearchCriteriaClick
import com.zenterel.analytics.events.jobClicked
import com.zenterel.analytics.events.jobUnsaved
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdPage
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasSearchCriteria
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.getDataOrNull
import com.zenterel.jobdetails.addetailed.DataTrackingManager.toTrackInfo
import com.zenterel.jobdetails.addetailed.DataTrackingManager.trackRecoInfo
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.userjobs.HomeItem
import com.zenterel.userjobs.LoadingItem
import com.zenterel.userjobs.R
import com.zenterel.userjobs.toModelItem
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * ViewModel managing the saved job ads data.
 */
class SavedJobsViewModel(
    private val referrer: String,
    private val profileRepository: ProfileRepository,
    private val shortlistRepository: HomeRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    companion object {
        /**
         * Pages shorter than this are taken as the last page, so a page of 5 ads stores a null
         * token, while a full page of 8 keeps the token for the next request.
         */
        const val PAGE_SIZE = 8

        /**
         * These three values are the screen types sent with screen and event tracking, and they
         * also appear on the EmptyView variants.
         */
        private const val PROFILE_COMPLETE_EMPTY_SAVED = "profile_complete_empty_saved"
        private const val PROFILE_INCOMPLETE_EMPTY_SAVED = "profile_incomplete_empty_saved"
        private const val NOT_EMPTY_SAVED = "not_empty_saved"

        const val TRACK_JOB_CONTEXT = "saved"
    }

    // School
    var school: School? = null
        /**
         * Set only after the profile loads successfully, so schoolId and schoolLogoUri stay null
         * until then.
         */
        private set
    val schoolId get() = school?.uuid
    val schoolLogoUri get() = school?.logoUrl

    // Profile
    private val _profileLV = MutableLiveData<Profile>()
    val profileLV: LiveData<Profile> by lazy { _profileLV }

    // Loads
    internal val _jobSavedPageLD = MutableLiveData<Result<JobAdPage>>()
    val jobSavedPageLD: LiveData<Result<JobAdPage>> by lazy { _jobSavedPageLD }

    /**
     * Worked out on each read from the profile value at that moment, so it gives
     * WithoutSearchCriteria until the profile has been posted.
     */
    val emptyView: EmptyView
        get() = when {
            _profileLV.value?.hasSearchCriteria() == true -> EmptyView.WithSearchCriteria
            else -> EmptyView.WithoutSearchCriteria
        }

    // Jobs
    private val jobSavedHandler = CoroutineExceptionHandler { _, _ ->
        _jobSavedPageLD.postValue(ErrorTechnical)
    }

    // Job names used when launching coroutines
    private var getProfileJob = "getProfile"
    private var getSavedJobAdListJob = "getSavedJobAdList"
    private val unSaveJobAdJob = "unSaveJobAd"

    init {
        // getProfile runs asynchronously, so a list load started right after construction may
        // still see no profile and request ads without matched criteria.
        getProfile()
    }

    // region Job Ads
    /**
     * Retrieve a Job Ad from its id.
     *
     * @param id The id of the searched Job Ad.
     * @return the matching Job Ad, or null if it is not in the loaded list.
     */
    fun getSavedJobAdFromId(id: String): JobAd? {
        // Reads the LiveData value directly, so a value still waiting from postValue is not seen,
        // and a Loading or error state gives null.
        return if (_jobSavedPageLD.value is Result.Success)
            (_jobSavedPageLD.value as Result.Success<JobAdPage>).data.jobList
                .firstOrNull { it.id == id }
        else null
    }

    // endregion

    // region Get Save Ad
    /**
     * Load the first page of saved Job Ads.
     */
    fun getSavedJobAdList() {
        // Any exception thrown in the coroutine reaches jobSavedHandler, which posts
        // ErrorTechnical in place of a page.
        launch(coroutineContext = contextProvider.default + jobSavedHandler, jobTitle = getSavedJobAdListJob) {
            // Posts Loading first, so the current page is replaced and getNextPageSaveJobList
            // returns false until the new result arrives.
            _jobSavedPageLD.postValue(Result.Loading)

            val jobsAdListResult = shortlistRepository.getSavedJobListAd(
                withMatchedCriteria = hasSearchCriteria()
            )

            val jobsAdListResultFormatted: Result<JobAdPage> = when (jobsAdListResult) {
                is Result.Success -> {
                    // A short first page means there are no more ads. For example, 3 results with
                    // token "t" are stored with a null token, so no LoadingItem is added to the
                    // list.
                    val token =
                        if (jobsAdListResult.data.jobList.size < PAGE_SIZE) null
                        else jobsAdListResult.data.token
                    Result.Success(JobAdPage(jobsAdListResult.data.jobList, token))
                }
                else -> ErrorTechnical
            }

            // The fragment tracks the view once the page is delivered (shouldDisplayEmptyView).
            _jobSavedPageLD.postValue(jobsAdListResultFormatted)
        }
    }

    /**
     * Retrieve the next page of the saved job ad list.
     *
     * @return true if there are more Job Ads in the list, false if everything is loaded.
     */
    fun getNextPageSaveJobList(): Boolean {
        // Returns false when nothing is loaded, when the state is not Success, or when the token
        // is null or empty. A true result only means a request was started.
        return _jobSavedPageLD.value?.let {
            if (it is Result.Success && !it.data.token.isNullOrEmpty()) {
                getNextPageSaveJobList(it.data.token!!)
                true
            } else {
                false
            }
        } ?: false
    }

    /**
     * Retrieve next page of the saved job ad list.
     */
    private fun getNextPageSaveJobList(pageToken: String) {
        // Unlike the first load, this does not post Loading, so the ads already shown stay visible
        // while the next page is fetched.
        launch(coroutineContext = contextProvider.default + jobSavedHandler, jobTitle = getProfileJob) {
            val jobsAdListResult = shortlistRepository.getSavedJobListAd(
                token = pageToken,
                withMatchedCriteria = hasSearchCriteria()
            )

            // The current page is read after the network call returns, so the new ads are added to
            // whatever list is held at that moment, including any removals made meanwhile.
            val currentPage = _jobSavedPageLD.value
            // If the state is no longer Success, for example after a reload began, the fetched
            // page is dropped.
            if (currentPage is Result.Success) {
                val currentJobList = currentPage.data.jobList.toMutableList()

                val jobsSavedListResultFormatted: Result<JobAdPage> = when (jobsAdListResult) {
                    is Result.Success -> {
                        currentJobList.addAll(jobsAdListResult.data.jobList)
                        // Same end-of-list rule as the first page. If the total is exactly 16, the
                        // second page of 8 keeps its token, and a third request returning 0 ads
                        // clears it.
                        val token =
                            if (jobsAdListResult.data.jobList.size < PAGE_SIZE) null
                            else jobsAdListResult.data.token
                        Result.Success(JobAdPage(currentJobList, token))
                    }
                    else -> {
                        // A failed next page keeps the ads already loaded but clears the token, so
                        // paging stops and no error state is shown.
                        Result.Success(JobAdPage(currentJobList, null))
                    }
                }

                _jobSavedPageLD.postValue(jobsSavedListResultFormatted)
            }
        }
    }
    // endregion

    // region Profile
    private fun getProfile() {
        launch(jobTitle = getProfileJob) {
            val profile = profileRepository.getProfile()
            // Failures are ignored: the profile LiveData and school stay unset.
            if (profile is Result.Success) {
                _profileLV.postValue(profile.data)
                school = profile.data.school
            }
        }
    }
    // endregion

    // region Unsave Jobs
    fun unSaveJobAd(jobAdId: String) {
        // Only ads in the loaded list can be unsaved. An unknown id sends no request and tracks
        // nothing.
        getJobAdFromId(jobAdId)?.let { jobAd ->
            launch(jobTitle = unSaveJobAdJob) {
                val result = shortlistRepository.dismissJobAd(jobAdId = jobAd.id)

                // Only Error and Success are tracked. Any other result leaves the list unchanged
                // and sends no event.
                if (result is Result.Error) {
                    trackJobUnSaved(false, jobAd)
                }

                // If succeed, remove Job Ad from list.
                if (result is Result.Success) {
                    // The ad is removed before tracking, and removeJobAd posts a new page without
                    // it.
                    removeJobAd(jobAdId = jobAdId)
                    trackJobUnSaved(true, jobAd)
                }
            }
        }
    }

    /**
     * The same outcome is reported to both clients, with the Rudderstack event always using
     * NOT_EMPTY_SAVED as the screen.
     */
    private fun trackJobUnSaved(success: Boolean, jobAd: JobAd) {
        analytics.track(
            HomeActionEvents.JobUnSaved(
                success = success,
                jobId = jobAd.id,
                companyName = jobAd.companyName,
                context = TRACK_JOB_CONTEXT
            )
        )

        tracking.track(
            event = TrackingEvent.jobUnsaved(
                success = success,
                jobId = jobAd.id,
                companyName = jobAd.companyName,
                eventScreen = NOT_EMPTY_SAVED
            )
        )
    }

    /**
     * Performs the same lookup as getSavedJobAdFromId through the public LiveData, which the lazy
     * delegate backs with the same object.
     */
    private fun getJobAdFromId(id: String): JobAd? {
        return if (jobSavedPageLD.value is Result.Success)
            (jobSavedPageLD.value as Result.Success<JobAdPage>).data.jobList
                .firstOrNull { it.id == id }
        else null
    }
    // endregion

    fun removeJobAd(jobAdId: String) {
        val jobSavedPageResult = _jobSavedPageLD.value
        // Does nothing unless a page is loaded. Every ad with a matching id is removed, while the
        // token and the rest of the Result are copied unchanged.
        if (jobSavedPageResult is Result.Success) {
            val tmpList = jobSavedPageResult.data.jobList.toMutableList()
            tmpList.removeAll { it.id == jobAdId }

            _jobSavedPageLD.postValue(
                jobSavedPageResult.copy(
                    data = jobSavedPageResult.data.copy(
                        jobList = tmpList
                    )
                )
            )
        }
    }

    private fun hasSearchCriteria(): Boolean {
        // Counts as false while the profile has not loaded yet.
        return _profileLV.value?.hasSearchCriteria() ?: false
    }

    // region Tracking
    /**
     * Track a JobAd click.
     */
    fun trackJobAdClicked(jobAd: JobAd) {
        // Both events share the class-level trackRecoInfo, and the content info is built from the
        // ad with the current schoolId, which may be null.
        analytics.track(
            HomeActionEvents.JobClicked(
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                context = TRACK_JOB_CONTEXT,
                recoInfo = trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(schoolId)
            )
        )

        tracking.track(
            event = TrackingEvent.jobClicked(
                jobId = jobAd.id,
                companyId = jobAd.companyId,
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                recoInfo = trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(schoolId),
                eventScreen = NOT_EMPTY_SAVED,
            )
        )
    }

    fun getHomeItemModelList(jobAdPage: JobAdPage): List<HomeItem> {
        val homeItemList = ArrayList<HomeItem>(jobAdPage.jobList.size)

        jobAdPage.jobList.forEach {
            // Saved items are always mapped with matched criteria, whatever the profile holds.
            homeItemList.add(it.toModelItem(withMatchedCriteria = true))
        }

        // A trailing LoadingItem appears only while a token remains, which lets the list show a
        // row for the next page.
        if (jobAdPage.token.isNotNullNorEmpty()) {
            homeItemList.add(LoadingItem)
        }

        return homeItemList
    }

    fun trackView() {
        // Nothing is tracked while getDataOrNull yields no page.
        jobSavedPageLD.value?.getDataOrNull()?.let {
            // A non-empty list takes priority. An empty list is then split by the profile's search
            // criteria, matching the EmptyView tracking values.
            val screenType = when {
                it.jobList.isNotEmpty() -> NOT_EMPTY_SAVED
                _profileLV.value?.hasSearchCriteria() == true -> PROFILE_COMPLETE_EMPTY_SAVED
                else -> PROFILE_INCOMPLETE_EMPTY_SAVED
            }

            analytics.track(
                LifecycleEvents.ScreenViewed(
                    "saved",
                    screenType,
                    null
                )
            )
            tracking.screen(
                screenName = "saved",
                referrer = referrer,
                propertyValue = screenType
            )
        }
    }
    // endregion

    // region Job Saved seen
    fun savedJobsSeen() {
        // Only clears the repository flag. Nothing is reloaded.
        profileRepository.hasNewJobSavedAndUnseen = false
    }
    // endregion

    sealed class EmptyView(
        @StringRes val subtitle: Int,
        val shouldDisplayCTA: Boolean,
        val tracking: String
    ) {
        /**
         * Shown when the profile has no search criteria, or has not loaded yet, and it is the only
         * variant with a call to action.
         */
        object WithoutSearchCriteria : EmptyView(
            subtitle = R.string.saved_jobs_view_empty_without_criteria_description,
            shouldDisplayCTA = true,
            tracking = PROFILE_INCOMPLETE_EMPTY_SAVED
        )

        object WithSearchCriteria : EmptyView(
            subtitle = R.string.saved_jobs_view_empty_description,
            shouldDisplayCTA = false,
            tracking = PROFILE_COMPLETE_EMPTY_SAVED
        )
    }

    /**
     * The caller supplies the screen type, for example EmptyView.tracking, and it is sent only to
     * the Rudderstack event.
     */
    fun trackingCompleteProfile(screenType: String) {
        analytics.track(
            ProfileActionEvents.EmptySavedSearchCriteriaClick
        )

        tracking.track(
            event = TrackingEvent.emptySavedSearchCriteriaClick(
                eventScreen = screenType
            )
        )
    }
}
