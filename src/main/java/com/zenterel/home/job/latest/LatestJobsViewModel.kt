/*
 * Backs a latest-jobs list screen by loading the user's profile and latest job ads at the same
 * time, then turning them into list items published through LiveData. The private list it keeps is
 * the one source that saving, dismissing and saved-state syncing read from and republish. Save and
 * dismiss look a job up in that list, call the home repository, report the outcome to both
 * analytics clients, and then call getSavedJobs. getSavedJobs re-applies saved flags from the
 * local cache. The first load starts on its own when the view model is built.
 */
package com.zenterel.home.job.latest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.jobDismissed
import com.zenterel.analytics.events.jobSaved
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobStatus
import com.zenterel.core.entities.profile.hasSearchCriteria
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.getDataOrNull
import com.zenterel.jobdetails.addetailed.DataTrackingManager
import com.zenterel.jobdetails.addetailed.DataTrackingManager.toTrackInfo
import com.zenterel.network.cache.LocalCache
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.search.SearchRepository
import com.zenterel.userjobs.toViewData

import kotlinx.coroutines.async

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

@Suppress("TooManyFunctions")
class LatestJobsViewModel(
    private val profileRepository: ProfileRepository,
    private val homeRepository: HomeRepository,
    private val searchRepository: SearchRepository,
    private val analytics: AnalyticsType,
    private val cache: LocalCache = LocalCache,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    /**
     * Job titles passed to launch for the dismiss and save coroutines.
     */
    private val dismissJobAdJob = "dismissJobAd"
    private val saveJobAdJob = "saveJobAd"

    private val _latestJobLD: MutableLiveData<List<LatestJobListItem>> = MutableLiveData()
    val latestJobLD: LiveData<List<LatestJobListItem>> = _latestJobLD

    /**
     * Last list handed to _latestJobLD; it starts empty, so getSavedJobs does nothing until the
     * first load has posted.
     */
    private var currentList: List<LatestJobListItem> = emptyList()

    /**
     * Set from the loaded profile and read when building view data and analytics payloads; it
     * stays null if the profile fails to load.
     */
    var currentSchool: School? = null
        private set

    init {
        getLatestJobs()
    }

    @Suppress("LongMethod")
    fun getLatestJobs() {
        // Profile and jobs are both started before either is awaited, so the two requests overlap;
        // the profile is awaited first because currentSchool and hasCriteria feed the job mapping.
        launch(contextProvider.main) {
            // The result is not used here
            searchRepository.getSavedJobs()
            // The requests below stay in the launch scope, no context switch happens
            with(contextProvider.IO) {
                // Load profile and latest jobs in parallel.
                val deferredProfile = async {
                    profileRepository.getProfile()
                }
                val deferredLatestJobs = async {
                    homeRepository.getLatestJobs()
                }
                val profileResult = deferredProfile.await()
                // A failed profile result yields null school and false criteria, so the jobs are
                // still mapped, only without school or criteria data.
                val (schoolViewData, hasCriteria) = profileResult.getDataOrNull()?.let {
                    it.school as School? to it.hasSearchCriteria()
                } ?: run { null to false }

                currentSchool = schoolViewData
                val jobAdsResult = deferredLatestJobs.await()
                // Three outcomes: job data maps to one LatestJob per ad; an empty list becomes a
                // single Expired item; a result with no data becomes a single Error item.
                currentList = jobAdsResult.getDataOrNull()?.let {
                    it.map { jobAd ->
                        LatestJobListItem.LatestJob(
                            jobAd.toViewData(hasCriteria, currentSchool),
                            jobAd
                        )
                    }.run {
                        // If list is empty, we display we have no latest jobs
                        if (isEmpty()) {
                            listOf(LatestJobListItem.Expired)
                        } else {
                            this
                        }
                    }
                } ?: listOf(LatestJobListItem.Error)

                _latestJobLD.postValue(currentList)
            }
        }
    }

    /**
     * Syncs each job's saved state with the cached saved ids: for jobs A and B with only A cached,
     * A becomes isSaved with STATUS_SAVED, and B is reset to not saved with STATUS_UNSPECIFIED.
     * Expired and Error items pass through unchanged.
     */
    fun getSavedJobs() {
        val savedJobAdsList = cache.savedJobAdsList
        // Does nothing while the cache list is null or before any list has loaded, so it can't
        // post an empty list over the screen.
        if (savedJobAdsList != null && currentList.isNotEmpty()) {
            currentList = currentList.map {
                if (it is LatestJobListItem.LatestJob) {
                    if (savedJobAdsList.contains(it.jobAd.id)) {
                        it.copy(
                            jobItem = it.jobItem.copy(
                                isSaved = true
                            ),
                            jobAd = it.jobAd.copy(
                                status = JobStatus.STATUS_SAVED
                            )
                        )
                    } else {
                        it.copy(
                            jobItem = it.jobItem.copy(
                                isSaved = false
                            ),
                            jobAd = it.jobAd.copy(status = JobStatus.STATUS_UNSPECIFIED)
                        )
                    }
                } else it
            }
            _latestJobLD.postValue(currentList)
        }
    }

    @Suppress("UnsafeCallOnNullableType")
    private fun getLatestJobFromId(id: String): LatestJobListItem.LatestJob? {
        // Matches on the view item's id rather than jobAd.id, and returns null when nothing
        // matches, for example once the list holds only Expired or Error.
        return currentList.filterIsInstance<LatestJobListItem.LatestJob>()
            .firstOrNull {
                it.jobItem.id == id
            }
    }

    fun getJobAdFromId(id: String): JobAd? = getLatestJobFromId(id)?.jobAd

    @Suppress("UnsafeCallOnNullableType")
    fun saveJobAd(jobAdId: String) {
        getLatestJobFromId(jobAdId)?.let { latestJobAd ->
            val jobAd = latestJobAd.jobAd
            launch(jobTitle = saveJobAdJob) {
                val saveJobAd = homeRepository.saveJobAd(jobAd.id)
                // Either branch ends in getSavedJobs, so the list is rebuilt from the cache after
                // the call; a result that is neither Error nor Success skips tracking and the
                // refresh.
                if (saveJobAd is Result.Error) {
                    trackJobSaved(false, jobAd)
                    getSavedJobs()
                }
                if (saveJobAd is Result.Success) {
                    // Only a successful save bumps the unseen-saved counter, before the success is
                    // tracked.
                    profileRepository.incrementUnseenSavedJobs()
                    trackJobSaved(true, jobAd)
                    getSavedJobs()
                }
            }
        }
    }

    @Suppress("UnsafeCallOnNullableType")
    fun dismissJobAd(jobAdId: String) {
        getJobAdFromId(jobAdId)?.let { jobAd ->
            launch(jobTitle = dismissJobAdJob) {
                val dismissedJobAd = homeRepository.dismissJobAd(jobAd.id)
                if (dismissedJobAd is Result.Error) {
                    trackJobDismissed(jobAd, false)
                    getSavedJobs()
                }
                if (dismissedJobAd is Result.Success) {
                    trackJobDismissed(jobAd, true)
                    getSavedJobs()
                }
            }
        }
    }

    /**
     * Sends the same save outcome to the legacy analytics client and the tracking client; the
     * school id in the content info is null if the profile never loaded.
     */
    private fun trackJobSaved(success: Boolean, jobAd: JobAd) {
        analytics.track(
            HomeActionEvents.JobSaved(
                success,
                jobAd.id,
                jobAd.companyName,
                TRACK_JOB_CONTEXT,
                TRACK_JOB_SAVED_ACTION_TYPE_BUTTON,
                jobAd.isEarlyApplicant,
                jobAd.matchedCriteria.size,
                DataTrackingManager.trackRecoInfo,
                jobAd.toTrackInfo(currentSchool?.id)
            )
        )

        tracking.track(
            TrackingEvent.jobSaved(
                isSuccess = success,
                jobId = jobAd.id,
                companyId = jobAd.companyId,
                companyName = jobAd.companyName,
                eventScreen = TRACK_JOB_CONTEXT,
                actionType = TRACK_JOB_SAVED_ACTION_TYPE_BUTTON,
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                recoInfo = DataTrackingManager.trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(currentSchool?.id)
            )
        )
    }

    /**
     * Takes the job before the success flag, the reverse of trackJobSaved's order, so positional
     * calls must match each signature.
     */
    private fun trackJobDismissed(jobAd: JobAd, success: Boolean) {
        analytics.track(
            HomeActionEvents.JobDismissed(
                success,
                jobAd.id,
                jobAd.companyName,
                jobAd.isEarlyApplicant,
                jobAd.matchedCriteria.size,
                DataTrackingManager.trackRecoInfo,
                jobAd.toTrackInfo(currentSchool?.id)
            )
        )
        tracking.track(
            TrackingEvent.jobDismissed(
                isSuccess = success,
                jobAdId = jobAd.id,
                companyId = jobAd.companyId,
                companyName = jobAd.companyName,
                eventScreen = TRACK_JOB_CONTEXT,
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                recoInfo = DataTrackingManager.trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(currentSchool?.id)
            )
        )
    }

    /**
     * Logs the screen view on both clients under TRACK_JOB_CONTEXT, tagged as job offers content
     * on the tracking client.
     */
    fun trackScreenViewed() {
        analytics.track(LifecycleEvents.ScreenViewed(TRACK_JOB_CONTEXT))
        tracking.screen(
            screenName = TRACK_JOB_CONTEXT,
            contentInfo = TrackContentInfo(contentType = ContentType.JobOffers)
        )
    }

    companion object {
        /**
         * Public because it is the screen name and event screen shared by every event sent here.
         */
        const val TRACK_JOB_CONTEXT = "job_alert"
        private const val TRACK_JOB_SAVED_ACTION_TYPE_BUTTON = "button"
    }
}
