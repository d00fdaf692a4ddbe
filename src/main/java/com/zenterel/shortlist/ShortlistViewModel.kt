/*
 * Drives the shortlist screen: it loads the profile, works out whether the shortlist is opted out,
 * locked or unlocked, and fetches the job ads to show. Construction starts getProfile, which
 * collects a profile stream. Each profile that differs from the one held triggers a job list
 * fetch, then updates the name and the profile state. When the job list result arrives,
 * computeTutoState combines it with whatever profile state is set at that moment to pick the
 * tutorial variant. Save and dismiss look up an ad in the current list, call the repository, and
 * on success remove the ad from that list; both success and error send an analytics event.
 */
package com.zenterel.shortlist

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.core.entities.CompletedInfo
import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.TalentStatus
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasNotLanguages
import com.zenterel.core.entities.profile.hasNotResume
import com.zenterel.core.entities.profile.hasNotSearchCriteria
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.cancelIfActive
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.profile.ProfileRepository
import com.zenterel.network.repository.shortlist.ShortlistRepository
import com.zenterel.shortlist.ProfileState.Disabled
import com.zenterel.shortlist.ProfileState.Enabled
import com.zenterel.shortlist.ProfileState.MissingResume
import com.zenterel.shortlist.ShortlistViewModel.TutoState.COMPLETE_WITHOUT_OFFERS
import com.zenterel.shortlist.ShortlistViewModel.TutoState.COMPLETE_WITH_OFFERS
import com.zenterel.shortlist.ShortlistViewModel.TutoState.ERROR
import com.zenterel.shortlist.ShortlistViewModel.TutoState.INCOMPLETE_WITHOUT_OFFERS
import com.zenterel.shortlist.ShortlistViewModel.TutoState.INCOMPLETE_WITH_OFFERS

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import timber.log.Timber

@Suppress("UNCHECKED_CAST")
class ShortlistViewModel(
    private val profileRepository: ProfileRepository,
    private val shortlistRepository: ShortlistRepository,
    private val analytics: AnalyticsType
) : ViewModel() {

    /**
     * Kept so a new getProfile call can cancel the previous collection; without it, two collectors
     * would both write the profile LiveData.
     */
    private var getProfileJob: Job? = null

    /**
     * Each public LiveData is a read-only view of the private mutable field after it. The lazy
     * delegate postpones reading that field, which is declared later, until first access; a plain
     * initializer would capture null.
     */
    val talentStatusLV: LiveData<Result<Boolean>> by lazy { _talentStatusLV }
    private val _talentStatusLV = MutableLiveData<Result<Boolean>>()

    val profileStateLV: LiveData<Event<ProfileState>> by lazy { _profileStateLV }
    private val _profileStateLV = MutableLiveData<Event<ProfileState>>()

    val profileNameLV: LiveData<String> by lazy { _profileNameLV }
    private val _profileNameLV = MutableLiveData<String>()

    val missingInfoLD: LiveData<Event<List<CompletedInfo<*>>>> by lazy { _missingInfoLD }
    private val _missingInfoLD = MutableLiveData<Event<List<CompletedInfo<*>>>>()

    val profileLV: LiveData<Profile> by lazy { _profileLV }
    private val _profileLV = MutableLiveData<Profile>()

    val tutoStateLV: LiveData<TutoState> by lazy { _tutoStateLV }
    private val _tutoStateLV = MutableLiveData<TutoState>()

    val jobListLD: LiveData<Result<List<JobAd>>> by lazy { _jobListLD }
    private val _jobListLD = MutableLiveData<Result<List<JobAd>>>()

    val jobActionLD: LiveData<Result<EmptyJson>> by lazy { _jobActionLD }
    private val _jobActionLD = MutableLiveData<Result<EmptyJson>>()

    /**
     * Any exception while collecting the profile clears the held profile. The job handler below
     * posts ErrorTechnical to the job list instead.
     */
    private val profileHandler = CoroutineExceptionHandler { _, exception ->
        _profileLV.value = null
    }

    private val jobHandler = CoroutineExceptionHandler { _, exception ->
        _jobListLD.value = ErrorTechnical
    }

    private val settingTalentStatusHandler = CoroutineExceptionHandler { _, throwable ->
        _talentStatusLV.value = ErrorTechnical
    }

    init {
        // Loading starts at construction, so observers receive a profile without calling anything.
        getProfile()
    }

    fun getProfile() {
        getProfileJob.cancelIfActive()
        getProfileJob = viewModelScope.launch(profileHandler) {
            profileRepository.getProfile().collect { result ->
                if (result is Result.Success) {

                    // The check runs before the held profile is overwritten, so the job list is
                    // refetched only for the first profile or a changed one. An equal re-emission,
                    // as judged by Profile's equality, skips the fetch.
                    if (_profileLV.value != result.data) {
                        getJobAdList()
                    }

                    _profileLV.value = result.data
                    setProfileNameLV(result.data.firstName)
                    // This runs after getJobAdList has been started, so the tutorial state uses
                    // whichever profile state is set when the job list comes back.
                    getProfileState(result.data)
                }
            }
        }
    }

    @VisibleForTesting
    internal fun setProfileNameLV(firstName: String) {
        _profileNameLV.value = firstName
    }

    @VisibleForTesting
    internal fun getProfileState(profile: Profile) {
        val state = when {
            profile.isShortlist.not() -> {
                analytics.track(LifecycleEvents.ScreenViewed(TRACK_DISABLED))
                Disabled
            }
            profile.hasNotResume() || profile.hasNotLanguages() ||
                profile.hasNotSearchCriteria() -> {

                analytics.track(LifecycleEvents.ScreenViewed(TRACK_MISSING_RESUME))
                MissingResume
            }
            else -> {
                analytics.track(LifecycleEvents.ScreenViewed(TRACK_ENABLED))
                Enabled
            }
        }
        _profileStateLV.value = Event(state)
    }

    fun setTalentStatus() {
        // With no profile loaded, the coroutine returns without posting anything to
        // talentStatusLV.
        viewModelScope.launch(settingTalentStatusHandler) {
            val profile = _profileLV.value ?: return@launch
            val request = TalentStatus(profile.studentId, true)
            // The repository call runs on the IO dispatcher. The await resumes on the launching
            // context, where the LiveData is set.
            val updateResult = async(Dispatchers.IO) {
                profileRepository.setTalentStatus(request)
            }
            _talentStatusLV.value = when (val result = updateResult.await()) {
                is Result.Success -> {
                    // The state is recomputed from the profile returned by the update, but
                    // _profileLV still holds the older profile.
                    getProfileState(result.data)
                    Adjust.trackEvent(AdjustEvent("mgcdkd"))
                    Result.Success(true)
                }
                is Result.Loading -> {
                    // Any result other than Success or Loading is reported as ErrorTechnical.
                    Result.Loading
                }
                else -> {
                    ErrorTechnical
                }
            }
        }
    }

    /**
     * Entries are added in a fixed order: criteria, languages, resume. For example, a profile
     * lacking languages and a resume gives [Languages, Resume]. With no profile loaded, an empty
     * list is posted.
     */
    fun getNumberOfMissingInfo() {
        val data = mutableListOf<CompletedInfo<*>>()

        profileLV.value?.let { profile ->

            if (profile.hasNotSearchCriteria()) {
                data.add(CompletedInfo.JobCriteria())
            }

            if (profile.hasNotLanguages()) {
                data.add(CompletedInfo.Languages())
            }

            if (profile.hasNotResume()) {
                data.add(CompletedInfo.Resume())
            }
        }

        _missingInfoLD.value = Event(data)
    }

    fun getJobAdList() {
        viewModelScope.launch(jobHandler) {
            // Loading is posted first so the UI can show progress. The same coroutine then
            // replaces it with the result.
            _jobListLD.value = Result.Loading
            _jobListLD.value = when (val result = shortlistRepository.getJobListAd()) {
                is Result.Success -> {
                    // The tutorial state is set before the list itself is posted.
                    computeTutoState(result.data.isEmpty())

                    Result.Success(result.data.toMutableList())
                }
                else -> {
                    // Every non-success result, not only Result.Error, sets the tutorial to ERROR.
                    _tutoStateLV.value = TutoState.ERROR
                    ErrorTechnical
                }
            }
        }
    }

    fun addSwipeTutoItem(items: List<HomeItemModel>): List<HomeItemModel> {
        return if (SharedPrefsShortlist.shouldDisplaySwipeTuto()) {
            // The result is built on a copy, so the caller's list is never modified.
            val copy = items.toMutableList()

            // The tutorial goes third, or last when there are fewer items
            when (items.size) {
                // An empty list gets no tutorial even while the preference allows it.
                0 -> Unit
                1, 2 -> copy.add(SwipeTutoItem)
                else -> copy.add(2, SwipeTutoItem)
            }

            copy
        } else {
            items
        }
    }

    /**
     * The preference is turned off here, so later calls to addSwipeTutoItem return the items
     * unchanged.
     */
    fun swipeTutoSwiped() {
        SharedPrefsShortlist.disableDisplaySwipeTuto()
    }

    /**
     * Returns null while the list is loading or has failed, and when no ad has this id.
     */
    fun getJobAdFromId(id: String) =
        (_jobListLD.value as? Result.Success)?.data?.firstOrNull { it.id == id }

    private fun computeTutoState(isJobListEmpty: Boolean) {

        // A missing profile state is null and so counts as not Enabled. For example, an empty list
        // with state MissingResume gives INCOMPLETE_WITHOUT_OFFERS.
        val state = _profileStateLV.value?.peekContent()

        _tutoStateLV.value = when {
            isJobListEmpty && state !is Enabled -> INCOMPLETE_WITHOUT_OFFERS
            isJobListEmpty && state is Enabled -> COMPLETE_WITHOUT_OFFERS
            !isJobListEmpty && state !is Enabled -> INCOMPLETE_WITH_OFFERS
            !isJobListEmpty && state is Enabled -> COMPLETE_WITH_OFFERS
            else -> ERROR
        }
    }

    fun trackJobAdClicked()
        = analytics.track(HomeActionEvents.JobClicked(false, 0, TRACK_CONTEXT, null, TrackContentInfo()))

    fun trackPullToRefresh()
        = analytics.track(HomeActionEvents.PullToRefresh)

    /**
     * success records whether the save call returned Success; it is false for Result.Error.
     */
    fun trackJobSaved(
        success: Boolean,
        jobAd: JobAd
    ) {
        analytics.track(HomeActionEvents.JobSaved(success, jobAd.id, jobAd.companyName, TRACK_CONTEXT, null, jobAd.isEarlyApplicant, jobAd.matchedCriteria.size, null, TrackContentInfo(id = jobAd.id)))
    }

    fun trackJobDismissed(
        success: Boolean,
        jobAd: JobAd
    ) {
        analytics.track(HomeActionEvents.JobDismissed(success, jobAd.id, jobAd.companyName, jobAd.isEarlyApplicant, jobAd.matchedCriteria.size, null, TrackContentInfo(id = jobAd.id)))
    }

    /**
     * An id not found in the current list does nothing: no Loading is posted and nothing is
     * tracked.
     */
    fun saveJobAd(jobAdId: String) {

        getJobAdFromId(jobAdId)?.let { jobAd ->
            viewModelScope.launch {
                _jobActionLD.value = Result.Loading

                val result = shortlistRepository.saveJobAd(jobAd.id)

                // A result that is neither Error nor Success leaves jobActionLD at Loading and
                // tracks nothing.
                if (result is Result.Error) {
                    Timber.e("ShortListViewModel : API call saveJobAd has failed")
                    _jobActionLD.value = ErrorTechnical
                    trackJobSaved(false, jobAd)
                }

                if (result is Result.Success) {
                    _jobActionLD.value = Result.Success(EmptyJson())
                    (_jobListLD.value as? Result.Success)?.let {
                        (it.data as MutableList<JobAd>).remove(jobAd)
                    }
                    trackJobSaved(true, jobAd)
                }
            }
        }
    }

    /**
     * Follows the same flow as saveJobAd, calling the dismiss endpoint and its analytics event
     * instead.
     */
    fun dismissJobAd(jobAdId: String) {

        getJobAdFromId(jobAdId)?.let { jobAd ->
            viewModelScope.launch {
                _jobActionLD.value = Result.Loading

                // The repository is called with the id of the ad that was found, which equals
                // jobAdId.
                val result = shortlistRepository.dismissJobAd(jobAd.id)

                if (result is Result.Error) {
                    Timber.e("ShortListViewModel : API call dismissJobAd has failed")
                    _jobActionLD.value = ErrorTechnical
                    trackJobDismissed(false, jobAd)
                }

                if (result is Result.Success) {
                    _jobActionLD.value = Result.Success(EmptyJson())
                    (_jobListLD.value as? Result.Success)?.let {
                        (it.data as MutableList<JobAd>).remove(jobAd)
                    }
                    trackJobDismissed(true, jobAd)
                }
            }
        }
    }

    /**
     * Each value pairs profile completeness (Enabled or not) with whether the job list is empty.
     * ERROR is set when the job list fetch fails.
     */
    enum class TutoState {
        INCOMPLETE_WITH_OFFERS, COMPLETE_WITH_OFFERS,
        INCOMPLETE_WITHOUT_OFFERS, COMPLETE_WITHOUT_OFFERS,
        ERROR
    }

    companion object {

        const val PAGE_SIZE = 8

        /**
         * These labels are passed to the screen view events chosen in getProfileState.
         * TRACK_CONTEXT tags the job click and save events.
         */
        private const val TRACK_ENABLED = "shortlist_unlocked_empty"
        private const val TRACK_MISSING_RESUME = "shortlist_locked"
        private const val TRACK_DISABLED = "shortlist_opted_out"
        private const val TRACK_CONTEXT = "shortlist"
    }
}
