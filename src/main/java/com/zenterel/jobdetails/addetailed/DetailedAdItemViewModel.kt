/*
 * Backs a screen that shows one job ad or shortlist ad in detail. It loads the user profile as
 * soon as it is built, then fetches ads and carries out save, dismiss, accept and reject calls,
 * each run in a coroutine that posts Loading and then a success or error Result to its own
 * LiveData. Two values fill in asynchronously and feed the analytics calls: jobAd, set only by a
 * successful getJobAdDetailed, and schoolId, set by a successful getProfile. Job-level events are
 * skipped while jobAd is null, and they carry a null school until the profile arrives. Call
 * setupViewInfo before reading its lateinit fields.
 */
package com.zenterel.jobdetails.addetailed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenterel.analytics.AnalyticsType
import com.zenterel.analytics.entities.ApplyButtonType
import com.zenterel.analytics.events.HomeActionEvents
import com.zenterel.analytics.events.LifecycleEvents
import com.zenterel.core.BaseViewModel
import com.zenterel.core.adjust.AdjustClient
import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.job.CriterionField
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.entities.job.ShortlistDetailed
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.login.ErrorTechnical
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class DetailedAdItemViewModel(
    private val homeRepository: HomeRepository,
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsType,
    private val adjust: AdjustClient = AdjustClient.live,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
)  : BaseViewModel(contextProvider) {

    /**
     * Both lateinit fields are assigned only in setupViewInfo, so reading either one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var detailedItemVD : DetailedAdViewData
    lateinit var openedFromContext: String
    var schoolUri : String? = null

    /**
     * Holds the ids of the profile's courses after a successful getProfile, and stays an empty
     * list until then.
     */
    var coursesIds: List<String> = listOf()

    /**
     * Holds a copy of the last job ad fetched, with matchedCriteria replaced by the caller's list.
     * Every job tracking method checks it for null and skips its analytics event until it is set.
     */
    private var jobAd: JobAdDetailed? = null

    private val _profileLV = MutableLiveData<String>()
    /**
     * The lazy getter returns the same MutableLiveData, typed as read-only. It receives the first
     * name, or an empty string when loading the profile fails.
     */
    val profileLV : LiveData<String> by lazy { _profileLV }

    private val _jobAdDetailedLD = MutableLiveData<Result<String>>()
    /**
     * Emits only the ad's description, not the whole ad, so the view has to read other job data
     * from elsewhere.
     */
    val jobAdDetailedLD : LiveData<Result<String>> by lazy { _jobAdDetailedLD }

    private val _jobSavedLD = MutableLiveData<Result<EmptyJson>>()
    val jobSavedLD: LiveData<Result<EmptyJson>> by lazy { _jobSavedLD }

    private val _jobDismissedLD = MutableLiveData<Result<EmptyJson>>()
    val jobDismissedLD: LiveData<Result<EmptyJson>> by lazy { _jobDismissedLD }

    private val _shortlistDetailedLD = MutableLiveData<Result<ShortlistDetailed>>()
    val shortlistDetailedLD: LiveData<Result<ShortlistDetailed>> by lazy { _shortlistDetailedLD }

    private val _shortlistAcceptedLD = MutableLiveData<Result<EmptyJson>>()
    val shortlistAcceptedLD: LiveData<Result<EmptyJson>> by lazy { _shortlistAcceptedLD }

    /**
     * Each Event wraps whether the job detail walkthrough has already been seen.
     */
    private val _walkthroughLD = MutableLiveData<Event<Boolean>>()
    val walkthroughLD : LiveData<Event<Boolean>> by lazy { _walkthroughLD }

    private val _shortlistRejectedLD = MutableLiveData<Result<EmptyJson>>()
    val shortlistRejectedLD: LiveData<Result<EmptyJson>> by lazy { _shortlistRejectedLD }

    /**
     * Any exception passed to this handler is posted as ErrorTechnical, so the observer gets an
     * error state instead of staying on Loading.
     */
    private val jobHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            _jobAdDetailedLD.postValue((ErrorTechnical))
        }
    }

    /**
     * Posts the same empty string as the Result.Error branch in getProfile, so the observer
     * handles a thrown exception and a failed result alike.
     */
    private val profileHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            _profileLV.postValue("")
        }
    }

    /**
     * Each of these names is passed to launch together with its handler.
     */
    private val getProfileJob = "getProfile"

    private val getJobAdDetailedJob = "getJobAdDetailed"

    companion object {
        private const val TRACK_JOB_DETAILED_VIEWED = "job_detail"
        private const val TRACK_SHORTLIST_DETAILED_VIEWED = "shortlist_detail"
        private const val TRACK_JOB_CONTEXT = "job_ad"

        /**
         * This style block is spliced into the head of every description page. The two media
         * blocks differ only in text colour, which follows the system's light or dark preference.
         * The img rule keeps images within the page width.
         */
        private const val css = """
    <style>
        :root {
            font-size: 16px;
        }
        @media (prefers-color-scheme: light) {
            body {
                font-family: 'Muli';
                line-height: 24px;
                letter-spacing: -0.25px;
                overflow: auto;
                word-break: break-word;
                margin-left: 0px;
                margin-right: 0px;
                margin-top: 0px;
                color: #222222;
            }
        }
        @media (prefers-color-scheme: dark) {
            body {
                font-family: 'Muli';
                line-height: 24px;
                letter-spacing: -0.25px;
                overflow: auto;
                word-break: break-word;
                margin-left: 0px;
                margin-right: 0px;
                margin-top: 0px;
                color: #FFFFFF;
            }
        }
        a {
            font-weight: 600;
            text-decoration: underline;
        }
        a:link {
            color: inherit;
        }
        b, strong {
            font-weight: 700;
        }
        h1, h2 {
            font-size: 1.5rem;
            font-weight: 600;
        }
        ul, li {
            list-style-type: disc
        }
        hr {
            border: none;
            border-top: 1px solid #e5e5e5;
        }
        img {
            max-width: 100%;
            height: auto;
        }
    </style>
    """
    }

    /**
     * Starts loading the profile at construction, so schoolId can still be null when the first
     * tracking calls run.
     */
    init {
        getProfile()
    }

    /**
     * On success it posts the first name and stores the school id, school name and course ids; on
     * error it posts an empty string. A result that is neither Success nor Error leaves everything
     * unchanged.
     */
    fun getProfile() {
        launch(jobName = getProfileJob, handler = profileHandler) {
            val result = profileRepository.getProfile()
            if (result is Result.Success) {
                _profileLV.postValue(result.data.firstName)
                schoolId = result.data.school.uuid
                schoolName = result.data.school.name
                coursesIds = result.data.courses.map { it.id }
            }
            if (result is Result.Error) {
                _profileLV.postValue("")
            }
        }
    }

    /**
     * The matchingCriteria passed in replace the fetched ad's matchedCriteria. For example,
     * passing three criteria makes a later JobSaved event report a count of 3. On failure jobAd
     * keeps whatever value it had before.
     */
    fun getJobAdDetailed(jobAdId: String, matchingCriteria: List<CriterionField>) {
        launch(jobName = getJobAdDetailedJob, handler = jobHandler) {
            _jobAdDetailedLD.postValue(Result.Loading)
            val result = homeRepository.getJobAd(jobAdId)
            _jobAdDetailedLD.postValue(
                if (result is Result.Success) {
                    jobAd = result.data.copy(
                        matchedCriteria = matchingCriteria
                    )
                    // The description is HTML that the caller can wrap with
                    // formatDescriptionWithCSS before display.
                    Result.Success(result.data.description)
                }
                else ErrorTechnical
            )
        }
    }

    /**
     * Stores the values the view reads later. It does not post anything or start any load.
     */
    fun setupViewInfo(detailedItemVD: DetailedAdViewData, schoolUri: String?, openedFromContext: String) {
        this.detailedItemVD = detailedItemVD
        this.schoolUri = schoolUri
        this.openedFromContext = openedFromContext
    }

    /**
     * On success it tracks the save, increments the unseen saved jobs counter and then posts
     * success. On error it tracks the failure and forwards the repository's own error unchanged.
     */
    fun saveJobAd(jobAdId: String) {
        viewModelScope.launch {
            _jobSavedLD.postValue(Result.Loading)
            val result = homeRepository.saveJobAd(jobAdId)
            if (result is Result.Success) {
                trackJobSaved(true)
                profileRepository.incrementUnseenSavedJobs()
                _jobSavedLD.postValue(Result.Success(EmptyJson()))
            }
            if (result is Result.Error) {
                trackJobSaved(false)
                _jobSavedLD.postValue(result)
            }
        }
    }

    /**
     * Works like saveJobAd, but decrements the unseen saved jobs counter and tracks the action as
     * an unsave.
     */
    fun dismissJobAd(jobAdId: String) {
        viewModelScope.launch {
            _jobDismissedLD.postValue(Result.Loading)
            val result = homeRepository.dismissJobAd(jobAdId)
            if (result is Result.Success) {
                trackJobUnSaved(true)
                profileRepository.decrementUnseenSavedJobs()
                _jobDismissedLD.postValue(Result.Success(EmptyJson()))
            }
            if (result is Result.Error) {
                trackJobUnSaved(false)
                _jobDismissedLD.postValue(result)
            }
        }
    }

    /**
     * Unlike the job ad path, the full ShortlistDetailed is emitted and the repository's error is
     * forwarded as it is.
     */
    fun getShortlistAdDetailed(adId: String) {
        viewModelScope.launch {
            _shortlistDetailedLD.postValue(Result.Loading)
            val result = homeRepository.getShortlistAd(adId)
            if (result is Result.Success) _shortlistDetailedLD.postValue(Result.Success(result.data))
            if (result is Result.Error) _shortlistDetailedLD.postValue(result)
        }
    }

    /**
     * Any repository error becomes the generic ErrorTechnical. The answer is tracked only after a
     * successful accept.
     */
    fun acceptShortlist(id: String) {
        viewModelScope.launch {
            _shortlistAcceptedLD.postValue(Result.Loading)
            val result = homeRepository.acceptShortlist(id)
            if (result is Result.Success) {
                _shortlistAcceptedLD.postValue(Result.Success(EmptyJson()))
                trackShortlistAnswered(true, id)
            }
            if (result is Result.Error) _shortlistAcceptedLD.postValue(ErrorTechnical)
        }
    }

    /**
     * Works like acceptShortlist, with accepted set to false in the tracked answer.
     */
    fun rejectShortlist(id: String) {
        viewModelScope.launch {
            _shortlistRejectedLD.postValue(Result.Loading)
            val result = homeRepository.rejectShortlist(id)
            if (result is Result.Success) {
                _shortlistRejectedLD.postValue(Result.Success(EmptyJson()))
                trackShortlistAnswered(false, id)
            }
            if (result is Result.Error) _shortlistRejectedLD.postValue(ErrorTechnical)
        }
    }

    /**
     * The ad info is null when no job ad has loaded yet, so the screen view is still sent, but
     * without ad data.
     */
    fun trackJobPageViewed() {
        analytics.track(
            LifecycleEvents.ScreenViewed(
                screen = TRACK_JOB_DETAILED_VIEWED,
                ad = jobAd?.let { DataTrackingManager.toTrackInfo(it, schoolId) }
            )
        )
    }

    fun trackShortlistPageViewed() {
        analytics.track(
            LifecycleEvents.ScreenViewed(
                screen = TRACK_SHORTLIST_DETAILED_VIEWED
            )
        )
    }

    /**
     * The Adjust APPLY_JOB_AD event is sent even when jobAd is null. The CV and internal apply
     * variants send no Adjust event.
     */
    fun trackApplyClicked(context: String) {
        jobAd?.let {
            analytics.track(
                HomeActionEvents.JobApplyClicked(
                    context,
                    addReco = DataTrackingManager.getTrackRecoInfo(),
                    ad = DataTrackingManager.toTrackInfo(it, schoolId),
                    ApplyButtonType.EXTERNAL_APPLICATION
                )
            )
        }

        adjust.track(AdjustClient.Event.APPLY_JOB_AD)
    }

    fun trackCVApplyCLicked(context: String) {
        jobAd?.let {
            analytics.track(
                HomeActionEvents.JobApplyClicked(
                    context,
                    addReco = DataTrackingManager.getTrackRecoInfo(),
                    ad = DataTrackingManager.toTrackInfo(it, schoolId),
                    ApplyButtonType.CV_APPLICATION
                )
            )
        }
    }

    fun trackCompanyPageClicked(event: HomeActionEvents.CompanyPageClicked) {
        analytics.track(event)
    }

    private fun trackShortlistAnswered(accepted: Boolean, id: String) {
        analytics.track(
            HomeActionEvents.ShortlistAnswer(accepted, id)
        )
    }

    /**
     * Sends nothing when the job ad has not loaded.
     */
    fun trackJobShared() {
        jobAd?.let {
            analytics.track(
                HomeActionEvents.JobShared(DataTrackingManager.getTrackRecoInfo(), DataTrackingManager.toTrackInfo(it, schoolId))
            )
        }
    }

    /**
     * The matched criteria count comes from the list given to getJobAdDetailed, not from the
     * server's list.
     */
    private fun trackJobSaved(success: Boolean) {
        jobAd?.let {
            analytics.track(
                HomeActionEvents.JobSaved(
                    succeed = success,
                    it.id,
                    it.companyName,
                    context = TRACK_JOB_CONTEXT,
                    sorting = null,
                    it.isEarlyApplicant(),
                    it.matchedCriteria.count(),
                    DataTrackingManager.getTrackRecoInfo(),
                    DataTrackingManager.toTrackInfo(it, schoolId))
            )
        }

        // JOB_SAVED goes to Adjust only for successful saves, whether or not jobAd is
        // loaded.
        if (success) adjust.track(AdjustClient.Event.JOB_SAVED)
    }


    /**
     * Unlike trackJobSaved, this sends no Adjust event.
     */
    private fun trackJobUnSaved(success: Boolean) {
        jobAd?.let {
            analytics.track(
                HomeActionEvents.JobUnSaved(success, it.id, it.companyName, TRACK_JOB_CONTEXT)
            )
        }
    }

    /**
     * Sends the same event as the other apply variants, but with the INTERNAL_APPLICATION button
     * type and no Adjust event.
     */
    fun trackInternalApplyClicked(context: String) {
        jobAd?.let {
            analytics.track(
                HomeActionEvents.JobApplyClicked(
                    context,
                    addReco = DataTrackingManager.getTrackRecoInfo(),
                    ad = DataTrackingManager.toTrackInfo(it, schoolId),
                    ApplyButtonType.INTERNAL_APPLICATION
                )
            )
        }
    }

    /**
     * Inserts content into the body unchanged and puts the shared CSS and a web font link into the
     * head. The viewport meta tag sets the minimum and maximum scale to 1.0.
     */
    fun formatDescriptionWithCSS(content: String): String {
        val json = """
        <html>
        <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0'>
        <head>
        $css
        <link href="https://fonts.googleapis.com/css2?family=Muli:wght@300;400;500;600;700;800&display=swap" rel="stylesheet">
        </head>
        <body>
        $content
        </body>
        </html>
        """
        return json
    }

    fun showWalkthrough() {
        // Reads the stored flag on the calling thread and posts it wrapped in an Event.
        _walkthroughLD.postValue(Event(profileRepository.getHasSeenJobDetailedWalkthrough()))
    }

    /**
     * The flag is saved before the screen view is tracked, so the job page view is logged once the
     * walkthrough finishes.
     */
    fun walkthroughCompleted() {
        profileRepository.setHasSeenJobDetailedWalkthrough(true)
        trackJobPageViewed()
    }

    /**
     * Only getProfile writes this field. It stays null until a profile loads successfully, and
     * toTrackInfo receives that null value.
     */
    var schoolId: String? = null
        private set
    var schoolName: String? = null
        private set
}
