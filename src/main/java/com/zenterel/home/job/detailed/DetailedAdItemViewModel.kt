/*
 * Loads job-ad and shortlist details through HomeRepository, sends save, dismiss, accept and
 * reject requests, and sends analytics events. Each request launches in viewModelScope, sets its
 * LiveData to Loading, awaits the suspending repository call, then posts Success or an error. A
 * successful job-ad load stores the detailed ad in jobAd, and the job tracking methods read that
 * stored ad, so they send reduced or no events until a load has succeeded.
 * formatDescriptionWithCSS turns a description string into a styled HTML page.
 */
package com.zenterel.home.job.detailed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenterel.analytics.AnalyticsType
import com.zenterel.analytics.events.HomeActionEvents
import com.zenterel.analytics.events.LifecycleEvents
import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.Result.Error
import com.zenterel.core.utils.Result.Loading
import com.zenterel.core.utils.Result.Success
import com.zenterel.home.DataTrackingManager
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.login.ErrorTechnical
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import timber.log.Timber

class DetailedAdItemViewModel(
    private val homeRepository: HomeRepository,
    private val analytics: AnalyticsType
) : ViewModel(), KoinComponent {

    /**
     * Set only when getJobAdDetailed succeeds and never cleared, so a later failed load keeps the
     * previous ad for tracking.
     */
    private var jobAd: JobAdDetailed? = null

    private val _jobAdDetailedLD = MutableLiveData<Result<String>>()
    /**
     * The lazy delegate hands out the same backing instance as a read-only LiveData, so only this
     * class can post values.
     */
    val jobAdDetailedLD: LiveData<Result<String>> by lazy { _jobAdDetailedLD }
    private val _jobSavedLD = MutableLiveData<Result<EmptyJson>>()
    val jobSavedLD: LiveData<Result<EmptyJson>> by lazy { _jobSavedLD }
    private val _jobDismissedLD = MutableLiveData<Result<EmptyJson>>()
    val jobDismissedLD: LiveData<Result<EmptyJson>> by lazy { _jobDismissedLD }

    private val _shortlistDetailedLD = MutableLiveData<Result<String>>()
    val shortlistDetailedLD: LiveData<Result<String>> by lazy { _shortlistDetailedLD }
    private val _shortlistAcceptedLD = MutableLiveData<Result<EmptyJson>>()
    val shortlistAcceptedLD: LiveData<Result<EmptyJson>> by lazy { _shortlistAcceptedLD }
    private val _shortlistRejectedLD = MutableLiveData<Result<EmptyJson>>()
    val shortlistRejectedLD: LiveData<Result<EmptyJson>> by lazy { _shortlistRejectedLD }

    /**
     * Attached only to the getJobAdDetailed coroutine: an exception thrown there ends the request
     * with ErrorTechnical on the same LiveData instead of propagating.
     */
    private val jobHandler =
        CoroutineExceptionHandler { _, _ -> _jobAdDetailedLD.value = ErrorTechnical }


    fun getJobAdDetailed(jobAdId: String) {
        viewModelScope.launch(jobHandler) {
            // Posted before the suspending call so observers can show progress; setting value
            // requires the main thread, which viewModelScope uses by default.
            _jobAdDetailedLD.value = Loading

            when (val networkResult = homeRepository.getJobAd(jobAdId)) {
                is Success -> {
                    // Stored before Success is posted, because setting value notifies observers
                    // synchronously; an observer that tracks on Success already sees the ad.
                    jobAd = networkResult.data
                    // Only the description string is published, not the whole entity.
                    _jobAdDetailedLD.value = Success(networkResult.data.description)
                }
                else -> _jobAdDetailedLD.value = ErrorTechnical
            }
        }
    }

    fun saveJobAd(jobAdId: String) {
        viewModelScope.launch {
            _jobSavedLD.value = Loading
            // A result that is neither Success nor Error matches no branch and leaves the LiveData
            // at Loading.
            when (val networkResult = homeRepository.saveJobAd(jobAdId)) {
                is Success -> {
                    // Tracking runs before the result is posted and reads jobAd, so nothing is
                    // sent if details were never loaded.
                    trackJobSaved(true)
                    _jobSavedLD.value = Success(EmptyJson())
                }
                is Error -> {
                    trackJobSaved(false)
                    // Unlike getJobAdDetailed, the repository's Error is forwarded unchanged.
                    _jobSavedLD.value = networkResult
                    Timber.e("DetailedJobOfferVM ----> Could not save offer: $jobAdId")
                }
            }
        }
    }

    fun dismissJobAd(jobAdId: String) {
        viewModelScope.launch {
            _jobDismissedLD.value = Loading
            when (val networkResult = homeRepository.dismissJobAd(jobAdId)) {
                is Success -> {
                    // Dismissal is reported through the JobUnSaved event with the request's
                    // success flag.
                    trackJobUnSaved(true)
                    _jobDismissedLD.value = Success(EmptyJson())
                }
                is Error -> {
                    trackJobUnSaved(false)
                    _jobDismissedLD.value = networkResult
                    Timber.e("DetailedJobOfferVM ----> Could not dismiss offer: $jobAdId")
                }
            }
        }
    }

    fun getShortlistAdDetailed(adId: String) {
        viewModelScope.launch {
            _shortlistDetailedLD.value = Loading
            // The shortlist ad is not stored; the shortlist tracking methods take the id as a
            // parameter instead of reading stored data.
            when (val result = homeRepository.getShortlistAd(adId)) {
                is Success -> _shortlistDetailedLD.value = Success(result.data.description)
                is Error -> _shortlistDetailedLD.value = result
            }
        }
    }

    fun acceptShortlist(id: String) {
        viewModelScope.launch {
            _shortlistAcceptedLD.value = Loading

            when (val result = homeRepository.acceptShortlist(id)) {
                is Success -> {
                    _shortlistAcceptedLD.value = Success(EmptyJson())
                    // Posted first, then tracked with the id argument; a failed accept sends no
                    // event.
                    trackShortlistAnswered(true, id)
                }
                is Error -> {
                    // The repository's Error is replaced by ErrorTechnical, so observers cannot
                    // tell failure causes apart.
                    _shortlistAcceptedLD.value = ErrorTechnical
                }
            }
        }
    }

    fun rejectShortlist(id: String) {
        viewModelScope.launch {
            _shortlistRejectedLD.value = Loading

            when (val result = homeRepository.rejectShortlist(id)) {
                is Success -> {
                    _shortlistRejectedLD.value = Success(EmptyJson())
                    trackShortlistAnswered(false, id)
                }
                is Error -> {
                    _shortlistRejectedLD.value = ErrorTechnical
                }
            }
        }
    }

    /**
     *
     * Tracking
     *
     */

    fun trackJobPageViewed() {
        // Without a loaded ad the screen event is still sent, but with null track info, so calling
        // after a successful load gives the full payload.
        analytics.track(LifecycleEvents.ScreenViewed("job_detail", jobAd?.let { DataTrackingManager.toTrackInfo(it) }))
    }

    fun trackShortlistPageViewed() {
        analytics.track(LifecycleEvents.ScreenViewed("shortlist_detail"))
    }

    fun trackApplyClicked() {
        // Apply and share events are skipped entirely when no ad has been loaded.
        jobAd?.let {
            analytics.track(HomeActionEvents.JobApplyClicked(DataTrackingManager.getTrackRecoInfo(), DataTrackingManager.toTrackInfo(it)))
        }
    }

    fun trackCompanyPageClicked() {
        analytics.track(HomeActionEvents.CompanyPageClicked)
    }

    private fun trackShortlistAnswered(accepted: Boolean, id: String) {
        analytics.track(HomeActionEvents.ShortlistAnswer(accepted, id))
    }

    fun trackJobShared() {
        jobAd?.let {
            analytics.track(HomeActionEvents.JobShared(DataTrackingManager.getTrackRecoInfo(), DataTrackingManager.toTrackInfo(it)))
        }
    }

    private fun trackJobSaved(success: Boolean) {
        jobAd?.let {
            // Carries the success flag, the ad's id and company name, the fixed "job_ad" string,
            // and the current recommendation and ad track info.
            analytics.track(
                HomeActionEvents.JobSaved(
                    success,
                    it.id,
                    it.companyName,
                    "job_ad",
                    DataTrackingManager.getTrackRecoInfo(),
                    DataTrackingManager.toTrackInfo(it)
                )
            )
        }
    }

    private fun trackJobUnSaved(success: Boolean) {
        jobAd?.let {
            analytics.track(
                HomeActionEvents.JobUnSaved(
                    success,
                    it.id,
                    it.companyName
                )
            )
        }
    }

    companion object {
        /**
         * Raw string constant inlined into formatDescriptionWithCSS; its body font family matches
         * the font stylesheet linked in that page.
         */
        private const val css =
            """
    <style>
        body {
            font-family: 'Muli';
            font-size: 16px;
            line-height: 24px;
            letter-spacing: -0.25px;
            overflow: auto;
            word-break: break-word;
            margin-left: 16px;
            margin-right: 16px;
            margin-top: 8px;
            color: #222222;
        }
        a {
            font-weight: 600;
            text-decoration: underline;
        }
        b, strong {
            font-weight: 700;
        }
        h1, h2 {
            font-size: 24px;
            font-weight: 600;
        }
        ul, li {
            list-style-type: disc
        }
        img {
            max-width: 100%;
            height: auto;
        }
        hr {
            border: none;
            border-top: 1px solid #e5e5e5;
        }
        a:link {
            color: inherit;
        }
    </style>
    """
    }

    /**
     * Wraps the description in an HTML page styled with the shared CSS
     */
    fun formatDescriptionWithCSS(content: String): String {
        // The CSS and content are interpolated without escaping, so content is rendered as HTML
        // markup; the viewport pins the scale at 1.0, disabling zoom.
        return """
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
    }
}
