/*
 * Holds the profile and a paged list of saved job ads for a screen, and exposes both to observers
 * through LiveData. Creating the view model starts profile collection, and getSavedJobAdList loads
 * the first page. getNextPageSaveJobList appends further pages, using the token kept in the
 * current Success value. That token is nulled once a page comes back shorter than PAGE_SIZE, which
 * stops paging and removes the trailing LoadingItem that getHomeItemModelList adds. Exceptions
 * inside the launched coroutines go to handlers that write a null profile or ErrorTechnical.
 */
package com.zenterel.shortlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdPage
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.cancelIfActive
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.profile.ProfileRepository
import com.zenterel.network.repository.shortlist.ShortlistRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SavedJobsViewModel(
    private val profileRepository: ProfileRepository,
    private val shortlistRepository: ShortlistRepository,
    private val analytics: AnalyticsType
) : ViewModel() {
    companion object {
        const val PAGE_SIZE = 8
        private const val TRACK_SCREEN = "saved_tab"
    }

    private var getProfileJob: Job? = null

    private val _profileNameLV = MutableLiveData<String>()
    val profileNameLV: LiveData<String> by lazy { _profileNameLV }
    private val _profileLV = MutableLiveData<Profile?>()
    val profileLV: LiveData<Profile?> by lazy { _profileLV }

    private val _jobSavedListLD = MutableLiveData<Result<JobAdPage>>()
    val jobSavedListLD: LiveData<Result<JobAdPage>> by lazy { _jobSavedListLD }

    /**
     * If the profile flow throws, the profile becomes null, but profileNameLV keeps its last name.
     */
    private val profileHandler = CoroutineExceptionHandler { _, _ ->
        _profileLV.value = null
    }

    /**
     * A throw while loading any page replaces the whole list state with ErrorTechnical, so jobs
     * that were already loaded are dropped.
     */
    private val jobSavedHandler = CoroutineExceptionHandler { _, _ ->
        _jobSavedListLD.value = ErrorTechnical
    }

    init {
        getProfile()
    }

    fun getProfile() {
        // Cancels the earlier collection so that repeated calls don't leave two collectors writing
        // the profile.
        getProfileJob.cancelIfActive()
        getProfileJob = viewModelScope.launch(profileHandler) {
            profileRepository.getProfile().collect {
                // Emissions that are not Success are ignored, so both LiveData keep their previous
                // values.
                if (it is Result.Success) {
                    _profileLV.value = it.data
                    setProfileNameLV(it.data.firstName)
                }
            }
        }
    }

    private fun setProfileNameLV(firstName: String) {
        _profileNameLV.value = firstName
    }

    /**
     * Searches only a held Success value, so it returns null while loading, after an error, or
     * when no id matches.
     */
    fun getSavedJobAdFromId(id: String): JobAd? {
        val currentSavedJobs = _jobSavedListLD.value
        if(currentSavedJobs is Result.Success) {
            return currentSavedJobs.data.jobList.firstOrNull{it.id == id}
        }
        return null
    }

    fun getSavedJobAdList() {
        viewModelScope.launch(jobSavedHandler) {
            // Set before the fetch, so observers lose the previous list and see the loading state
            // first.
            _jobSavedListLD.value = Result.Loading
            val result = shortlistRepository.getSavedJobListAd()
            _jobSavedListLD.value = if(result is Result.Success) {
                val token = result.data.token
                // With PAGE_SIZE 8, a 5-job page stores a null token and paging ends. A full 8-job
                // page keeps the repository token, so the next request may return 0 jobs, and that
                // page then clears the token.
                Result.Success(JobAdPage(result.data.jobList, if(result.data.jobList.size < PAGE_SIZE )  null else token))
            } else {
                ErrorTechnical
            }
        }
    }

    /**
     * Returns true only when a page request was launched. It returns false when the state isn't
     * Success or when no token remains.
     */
    fun getNextPageSaveJobList(): Boolean {
        val currentSavedJobs = _jobSavedListLD.value
        if(currentSavedJobs is Result.Success) {
            val token = currentSavedJobs.data.token
            if(! token.isNullOrEmpty()) {
                getNextPageSaveJobList(token)
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    private fun getNextPageSaveJobList(token: String) {
        viewModelScope.launch(jobSavedHandler) {
            val result = shortlistRepository.getSavedJobListAd(token)
            // The state is read after the request returns, so the page merges into whatever is
            // current then. If the state is no longer Success, for example after a reload set
            // Loading, the page is discarded.
            val currentSavedJobs = _jobSavedListLD.value
            if(currentSavedJobs is Result.Success) {
                val merge = currentSavedJobs.data.jobList.toMutableList()
                if(result is Result.Success) {
                    merge.addAll(result.data.jobList)
                    _jobSavedListLD.value = Result.Success(
                        JobAdPage(merge,
                            if(result.data.jobList.size < PAGE_SIZE) null else result.data.token)
                    )
                } else {
                    // A failed page keeps the jobs already loaded but clears the token, which ends
                    // paging and drops the loading row.
                    _jobSavedListLD.value = Result.Success(JobAdPage(merge, null))
                }
            }
        }
    }

    fun trackJobAdClicked() {
        // The same event arguments are sent for every click, whichever job was clicked.
        analytics.track(HomeActionEvents.JobClicked(false, 0, TRACK_SCREEN, null, TrackContentInfo()))
    }


    /**
     * Maps each job to an item and appends LoadingItem as the last row only while a next-page
     * token exists. For example, 8 jobs with a token give 9 items.
     */
    fun getHomeItemModelList(jobAdPage: JobAdPage): List<HomeItemModel> = jobAdPage.jobList.map { jobAd ->
        jobAd.toModelItem()
    }.toMutableList<HomeItemModel>().apply {
        if (jobAdPage.token.isNotNullNorEmpty()) {
            add(LoadingItem)
        }
    }

    fun trackView() {
        analytics.track(LifecycleEvents.ScreenViewed(TRACK_SCREEN))
    }


}
