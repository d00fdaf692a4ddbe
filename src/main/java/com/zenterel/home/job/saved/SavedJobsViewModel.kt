/*
 * Backs a saved-jobs screen. On creation it loads the user's profile, then fetches saved job ads
 * page by page into a LiveData of Result<JobAdPage> and removes an ad once the repository confirms
 * it was unsaved. The loaded profile controls two things: the search-criteria flag sent with every
 * list request, and which empty view is chosen. Paging depends on the token stored in the current
 * Success page. A page shorter than PAGE_SIZE clears that token, so no more pages are requested.
 * The tracking methods report clicks, views, unsaves and consent to the legacy analytics client,
 * the event tracking client and Adjust.
 */
package com.zenterel.home.job.saved

import android.graphics.drawable.BitmapDrawable
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.events.emptySavedSearchCriteriaClick
import com.zenterel.analytics.events.jobClicked
import com.zenterel.analytics.events.jobUnsaved
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.adjust.AdjustClient
import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdPage
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasSearchCriteria
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.home.HomeItem
import com.zenterel.home.LoadingItem
import com.zenterel.home.R
import com.zenterel.home.toModelItem
import com.zenterel.jobdetails.addetailed.DataTrackingManager
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.login.ErrorTechnical
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * adjust defaults to AdjustClient.live and contextProvider defaults to CoroutineContextProvider,
 * so callers only have to supply the repositories and the two tracking clients.
 */
class SavedJobsViewModel(
    private val profileRepository: ProfileRepository,
    private val shortlistRepository: HomeRepository,
    private val analytics: AnalyticsType,
    private val adjust: AdjustClient = AdjustClient.live,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    private val _profileLV: MutableLiveData<Profile> = MutableLiveData()
    val profileLV: LiveData<Profile> by lazy { _profileLV }
    internal val _jobSavedPageLD: MutableLiveData<Result<JobAdPage>> = MutableLiveData()
    val jobSavedPageLD: LiveData<Result<JobAdPage>> by lazy { _jobSavedPageLD }
    /**
     * Any uncaught exception in a coroutine launched with this handler posts ErrorTechnical. That
     * replaces the whole page state, including a list that was already shown while a next page was
     * loading.
     */
    private val jobSavedHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            _jobSavedPageLD.postValue(ErrorTechnical)
        }
    }

    var school: School? = null
        private set

    private var getProfileJob = "getProfile"
    private var getSavedJobAdListJob = "getSavedJobAdList"
    private val unSaveJobAdJob = "unSaveJobAd"

    /**
     * If the profile has not loaded yet, or failed to load, this falls back to
     * WithoutSearchCriteria.
     */
    val emptyView
        get() = _profileLV.value?.let {
            if (it.hasSearchCriteria()) EmptyView.WithSearchCriteria
            else EmptyView.WithoutSearchCriteria
        } ?: EmptyView.WithoutSearchCriteria

    val schoolLogoUri
        get() = school?.logoUrl

    val schoolId
        get() = school?.uuid

    fun getCCLogo(): BitmapDrawable? = profileRepository.ccLogo

    fun getSavedJobAdFromId(id: String): JobAd? {
        // This only reads the current state. It returns null while the state is Loading or an
        // error, or when no ad has the given id.
        val jobList = (_jobSavedPageLD.value as? Result.Success)?.data?.jobList
        return jobList?.find { it.id == id }
    }

    /**
     * Loading is posted first, so observers see a spinner before the result arrives.
     * hasSearchCriteria() is read when the request is made, so it sends false if the profile has
     * not arrived yet. For example, a first page of 5 ads gets a null token, while a page of 8
     * keeps the repository's token.
     */
    fun getSavedJobAdList() {
        launch(contextProvider.Default + jobSavedHandler, getSavedJobAdListJob) {
            _jobSavedPageLD.postValue(Result.Loading)
            _jobSavedPageLD.postValue(
                when (val result = shortlistRepository.getSavedJobListAd(
                    hasSearchCriteria = hasSearchCriteria()
                )) {
                    // A page smaller than PAGE_SIZE is the last one, so no further token is kept
                    is Result.Success -> Result.Success(
                        JobAdPage(
                            jobList = result.data.jobList,
                            token = if (result.data.jobList.size < PAGE_SIZE) null else result.data.token
                        )
                    )
                    else -> ErrorTechnical
                }
            )
        }
    }

    /**
     * This returns true only when the current Success page holds a non-empty token and a fetch was
     * started for it. It returns false when the state is Loading or an error, or when the token is
     * null or empty.
     */
    fun getNextPageSaveJobList(): Boolean {
        return (_jobSavedPageLD.value as? Result.Success)?.data?.token?.takeIf { it.isNotEmpty() }?.also {
            getNextPageSaveJobList(it)
        } != null
    }

    /**
     * Nothing happens when the id is not in the current list. An Error result tracks a failed
     * unsave. A Success result removes the ad locally and then tracks success. Any other result is
     * neither tracked nor applied.
     */
    fun unSaveJobAd(jobAdId: String) {
        getJobAdFromId(jobAdId)?.let { jobAd ->
            launch(
                jobId = unSaveJobAdJob
            ) {
                val result = shortlistRepository.dismissJobAd(jobAd.id)
                if (result is Result.Error) {
                    trackJobUnSaved(false, jobAd)
                }
                if (result is Result.Success) {
                    removeJobAd(jobAdId)
                    trackJobUnSaved(true, jobAd)
                }
            }
        }
    }

    /**
     * The same success flag, job id and companyName value go to both clients. Only the context
     * string differs: TRACK_JOB_CONTEXT for the legacy client, NOT_EMPTY_SAVED for the event
     * client.
     */
    private fun trackJobUnSaved(success: Boolean, jobAd: JobAd) {
        analytics.track(
            HomeActionEvents.JobUnSaved(
                success,
                jobId = jobAd.id,
                companyId = jobAd.companyName,
                context = TRACK_JOB_CONTEXT
            )
        )

        tracking.track(
            TrackingEvent.jobUnsaved(
                success,
                jobAdId = jobAd.id,
                companyId = jobAd.companyName,
                context = NOT_EMPTY_SAVED
            )
        )
    }

    /**
     * This reads through the public jobSavedPageLD, which is the same object as _jobSavedPageLD,
     * so it returns the same result as getSavedJobAdFromId.
     */
    private fun getJobAdFromId(id: String): JobAd? {
        val jobList = (jobSavedPageLD.value as? Result.Success)?.data?.jobList
        return jobList?.find { it.id == id }
    }

    /**
     * The page token is kept, so paging continues after a removal. postValue applies the change
     * later on the main thread, so reading value right after this call can still return the old
     * list.
     */
    fun removeJobAd(jobAdId: String) {
        (_jobSavedPageLD.value as? Result.Success)?.let { result ->
            val jobList = result.data.jobList.toMutableList()
                .apply {
                    removeAll { it.id == jobAdId }
                }

            _jobSavedPageLD.postValue(
                result.copy(data = result.data.copy(jobList = jobList))
            )
        }
    }

    /**
     * The current state is read only after the request returns. If it is no longer Success by
     * then, for example because a refresh set it to Loading, the fetched page is dropped. On
     * success the new ads are appended: 8 existing plus 3 fetched gives 11 ads and a null token.
     * On failure the existing list is kept but the token is cleared, which stops further paging.
     */
    private fun getNextPageSaveJobList(token: String) {
        launch(contextProvider.Default + jobSavedHandler, getProfileJob) {
            val result = shortlistRepository.getSavedJobListAd(token, hasSearchCriteria())

            _jobSavedPageLD.value
                ?.takeIf { it is Result.Success }
                ?.let {
                    val jobList = (it as Result.Success).data.jobList.toMutableList()
                    if (result is Result.Success) {
                        jobList.addAll(result.data.jobList)
                        _jobSavedPageLD.postValue(
                            Result.Success(
                                JobAdPage(
                                    jobList = jobList,
                                    token = if (result.data.jobList.size < PAGE_SIZE) null else result.data.token
                                )
                            )
                        )
                    } else _jobSavedPageLD.postValue(
                        Result.Success(
                            JobAdPage(
                                jobList = jobList,
                                token = null
                            )
                        )
                    )
                }
        }
    }

    /**
     * This returns false until a profile has been posted, because the value is still null until
     * then.
     */
    private fun hasSearchCriteria(): Boolean {
        return _profileLV.value?.hasSearchCriteria() ?: false
    }

    /**
     * Property initializers and init blocks run in the order they appear, so the job-id strings
     * and LiveData declared above already exist when getProfile() starts.
     */
    init {
        getProfile()
    }

    /**
     * On a non-Success result nothing is posted. The profile stays null, so emptyView reports
     * WithoutSearchCriteria and list requests send false.
     */
    private fun getProfile() {
        launch(
            jobId = getProfileJob
        ) {
            val result = profileRepository.getProfile()
            if (result is Result.Success) {
                _profileLV.postValue(result.data)
                // school is stored as a plain field rather than LiveData. schoolLogoUri, schoolId
                // and the click tracking read it directly, and all of them see null until this
                // line has run.
                school = result.data.school
            }
        }
    }

    /**
     * The same click goes to three clients. Both tracking payloads are built from
     * DataTrackingManager using the school uuid, which is null if the profile has not loaded.
     */
    fun trackJobAdClicked(jobAd: JobAd) {
        analytics.track(
            HomeActionEvents.JobClicked(
                isEarlyApplication = jobAd.isEarlyApplicant,
                videosCount = jobAd.matchedCriteria.size,
                trackingRecoInfo = DataTrackingManager.getTrackRecoInfo(),
                trackInfo = DataTrackingManager.toTrackInfo(jobAd, this.school?.uuid),
                context = TRACK_JOB_CONTEXT,
            )
        )
        tracking.track(
            TrackingEvent.jobClicked(
                jobAdId = jobAd.id,
                companyId = jobAd.companyId,
                isEarlyApplication = jobAd.isEarlyApplicant,
                videosCount = jobAd.matchedCriteria.size,
                trackingRecoInfo = DataTrackingManager.getTrackRecoInfo(),
                trackInfo = DataTrackingManager.toTrackInfo(jobAd, this.school?.uuid),
                context = NOT_EMPTY_SAVED
            )
        )
        adjust.track(
            AdjustClient.Event.JOB_AD_CLICKED
        )
    }

    /**
     * Every ad is mapped with toModelItem(true). A LoadingItem footer is appended only when the
     * token is neither null nor empty, so the footer appears exactly when getNextPageSaveJobList()
     * would start a fetch.
     */
    fun getHomeItemModelList(jobAdPage: JobAdPage): MutableList<HomeItem> =
        jobAdPage.jobList.map {
            it.toModelItem(true)
        }.toMutableList().apply {
            if (jobAdPage.token.isNotNullNorEmpty()) {
                add(LoadingItem)
            }
        }

    /**
     * The same screen name is sent to both the legacy analytics client and the event tracking
     * client.
     */
    fun trackView(screenType: String = NOT_EMPTY_SAVED) {
        analytics.track(
            // Screen
            LifecycleEvents.ScreenViewed(
                screenType
            )
        )
        tracking.screen(screenType)
    }

    /**
     * Adjust is updated first. Then the consent prompt is marked as answered, the choice is
     * tracked, and finally the choice is saved in shared preferences.
     */
    fun enableShareThirdParty(share: Boolean) {
        adjust.shareThirdParty(share)
        SharedPrefsCore.setConsentClickedDone()
        analytics.track(
            ProfileActionEvents.AdjsutOptIn(
                share
            )
        )
        SharedPrefsCore.setConsentThirdPartySharing(share)
    }

    fun savedJobsSeen() {
        // This clears the repository's flag for newly saved jobs that have not been seen yet.
        profileRepository.setHasNewJobSavedAndUnseen(false)
    }

    /**
     * screenType is sent only to the event tracking client. The legacy event takes no argument.
     */
    fun trackingCompleteProfile(screenType: String) {
        analytics.track(
            ProfileActionEvents.EmptySavedSearchCriteriaClick
        )
        tracking.track(
            TrackingEvent.emptySavedSearchCriteriaClick(screenType = screenType)
        )
    }

    /**
     * This pairs the empty-state subtitle with whether to show a call to action and which screen
     * name to track. The call to action is shown only when the profile has no search criteria.
     */
    sealed class EmptyView(
        @StringRes val subtitle: Int,
        val shouldDisplayCTA: Boolean,
        val tracking: String
    ) {
        object WithSearchCriteria : EmptyView(
            subtitle = R.string.saved_jobs_view_empty_description,
            shouldDisplayCTA = false,
            tracking = PROFILE_COMPLETE_EMPTY_SAVED
        )

        object WithoutSearchCriteria : EmptyView(
            subtitle = R.string.saved_jobs_view_empty_without_criteria_description,
            shouldDisplayCTA = true,
            tracking = INCOMPLETE_PROFILE_EMPTY_SAVED
        )
    }

    companion object {
        private const val NOT_EMPTY_SAVED = "not_empty_saved"
        private const val PROFILE_COMPLETE_EMPTY_SAVED = "profile_complete_empty_saved"
        private const val INCOMPLETE_PROFILE_EMPTY_SAVED = "profile_incomplete_empty_saved"
        const val TRACK_JOB_CONTEXT = "saved"
        /**
         * A page size is compared against this value to detect the last page. A final page of
         * exactly 8 ads keeps its token, so one more request is needed, and it returns fewer ads,
         * possibly none, which then clears the token.
         */
        const val PAGE_SIZE = 8
    }
}
