/*
 * Loads a job ad's description and saves job ads through the shortlist repository, publishing each
 * operation to LiveData as Loading followed by Success or ErrorTechnical. Work runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared. Screens observe
 * getJobAdDetailedLD and jobSavedLD and pass the loaded description through
 * formatDescriptionWithCSS to display it as HTML. They call the track methods to send analytics
 * events.
 */
package com.zenterel.shortlist.job

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.entities.ApplyButtonType
import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.shortlist.ShortlistRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class JobAdDetailedViewModel(
    private val shortlistRepository: ShortlistRepository,
    private val analytics: AnalyticsType
) : ViewModel() {

    private val _jobAdDetailedLD = MutableLiveData<Result<String>>()
    /**
     * Lazily hands out the same MutableLiveData instance, typed as read-only LiveData, through
     * getJobAdDetailedLD.
     */
    private val jobAdDetailedLazy = lazy { _jobAdDetailedLD }
    private val _jobSavedLD = MutableLiveData<Result<EmptyJson>>()
    val jobSavedLD: LiveData<Result<EmptyJson>> by lazy { _jobSavedLD }

    /**
     * An exception thrown while loading, for example from the repository call, is published as
     * ErrorTechnical instead of crashing, so observers are not left on Loading.
     */
    private val jobHandler = CoroutineExceptionHandler { _, _ ->
        _jobAdDetailedLD.value = ErrorTechnical
    }

    fun getJobAdDetailed(jobAdId: String) {
        viewModelScope.launch(jobHandler)
        {
            // The value is set directly because viewModelScope runs on the main thread.
            _jobAdDetailedLD.value = Result.Loading
            val jobAd = shortlistRepository.getJobAd(jobAdId)
            // Only the description text of a successful load is kept. The cast expects the Success
            // payload to be a JobAdDetailed, and any other type throws, which jobHandler turns
            // into ErrorTechnical. Every non-success result also becomes ErrorTechnical.
            _jobAdDetailedLD.value = when (jobAd) {
                is Result.Success -> Result.Success((jobAd.data as JobAdDetailed).description)
                else -> ErrorTechnical
            }
        }
    }

    fun saveJobAd(jobAdId: String) {
        viewModelScope.launch {
            _jobSavedLD.value = Result.Loading
            // The repository's success payload is dropped, and observers receive a fresh EmptyJson
            // on success.
            _jobSavedLD.value = when (shortlistRepository.saveJobAd(jobAdId)) {
                is Result.Success -> Result.Success(EmptyJson())
                else -> ErrorTechnical
            }
        }
    }

    fun trackPageViewed() {
        analytics.track(LifecycleEvents.ScreenViewed(TRACK_JOB_DETAILED_VIEWED))
    }

    fun trackApplyClicked() {
        analytics.track(HomeActionEvents.JobApplyClicked(TRACK_JOB_DETAILED_VIEWED, null, TrackContentInfo(), ApplyButtonType.EXTERNAL_APPLICATION))
    }

    fun trackJobShared() {
        analytics.track(HomeActionEvents.JobShared(null, TrackContentInfo()))
    }

    fun trackCompanyPageClicked() {
        analytics.track(HomeActionEvents.CompanyPageClicked(null, null, null, null))
    }

    /**
     * Wraps the description HTML in a page with a viewport fixed at scale 1.0 (no zoom), the css
     * style block and a web font stylesheet. The content is inserted as is, without escaping.
     */
    fun formatDescriptionWithCSS(content: String): String {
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

    fun getJobAdDetailedLD(): LiveData<Result<String>> = this.jobAdDetailedLazy.value

    companion object {
        /**
         * The screen name is shared by the screen view event and the apply click event.
         */
        private const val TRACK_JOB_DETAILED_VIEWED = "job_detail"
        /**
         * Body text gets 16px side margins, and images are capped at 100% width with automatic
         * height so they fit the view.
         */
        private const val css = """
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
}
