/*
 * Runs a simplified job application for one job ad. It either sends the recruiter message as
 * cover-letter text, or reads the chosen document from its content URI into a cache file, passes
 * it through fileManager.encryptFileToBase64 and sends it with the document name. Results reach
 * observers through applyJobLD as Loading followed by the repository result or ErrorTechnical.
 * hasResume, messageToRecruiter and the held document together decide btnValidity, and each change
 * to them recomputes it. The tracking methods send the same screen states to both the legacy
 * analytics client and the Rudderstack client.
 */
package com.zenterel.jobdetails.addetailed.twoca.simplifiedapply

import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.coverLetterUploadClick
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.file.FileManager
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.core.utils.file.asEvent
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.login.ErrorTechnical

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class SimplifiedApplicationViewModel(
    private val jobAdId: String,
    private val homeRepository: HomeRepository,
    private val fileManager: FileManager,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    coroutineContextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Each applyJob call first receives Loading, then either the fastApply result or
     * ErrorTechnical.
     */
    private val _applyJobLD = MutableLiveData<Result<Void?>>()
    val applyJobLD: LiveData<Result<Void?>> by lazy { _applyJobLD }

    var hasResume = false
        set(value) {
            field = value
            checkButtonValidity()
        }

    /**
     * Loading is posted before branching. In the document branch, applyWithDoc starts its own
     * coroutine, and it does nothing when no document is held.
     */
    fun applyJob(isApplyWithDoc: Boolean, fragmentActivity: FragmentActivity) {
        launch {
            _applyJobLD.postValue(Result.Loading)

            if (isApplyWithDoc) {
                applyWithDoc(fragmentActivity)
            } else {
                // On the text-only path, messageToRecruiter may be null or empty; it is passed on
                // unchanged as the cover letter text.
                _applyJobLD.postValue(
                    homeRepository.fastApply(
                        jobAdId,
                        coverLetterText = messageToRecruiter
                    )
                )
            }
        }
    }

    /**
     * Reads the held document synchronously through value, so a document that was posted but not
     * yet delivered is not seen here.
     */
    private fun applyWithDoc(fragmentActivity: FragmentActivity) {
        _documentLiveData.value?.let {
            // Runs on the IO context from contextProvider, with the "upload" key and
            // uploadResumeHandler, because it opens a stream, writes a cache file and encodes it.
            launch(
                contextProvider.IO,
                uploadResumeJob,
                uploadResumeHandler
            ) {
                val fileResult = openLocalFile(it, fragmentActivity)
                if (fileResult is Result.Success) {
                    try {
                        val documentName = it.fileName
                        // Exceptions from encoding or from fastApply fall to the catch below, so
                        // observers get ErrorTechnical instead of a crash.
                        val encodedFileResult = fileManager.encryptFileToBase64(fileResult.data)
                        if (encodedFileResult is Result.Success) {
                            _applyJobLD.postValue(
                                homeRepository.fastApply(
                                    jobAdId,
                                    documentName,
                                    encodedFileResult.data
                                )
                            )
                            // Deletion runs once fastApply has returned and its result is
                            // posted, and by the finally block on every other path. runCatching
                            // keeps a failed delete from turning a sent application into ErrorTechnical.
                            runCatching { fileResult.data.delete() }
                        } else {
                            _applyJobLD.postValue(ErrorTechnical)
                        }
                    } catch (e: Exception) {
                        Timber.d("Uploading Document has failed ${e.message}")
                        _applyJobLD.postValue(ErrorTechnical)
                    } finally {
                        runCatching { fileResult.data.delete() }
                    }
                } else if (fileResult is Result.Error) {
                    // A failure to open the URI, which openLocalFile already turns into
                    // Result.Error, ends as ErrorTechnical without attempting an upload.
                    _applyJobLD.postValue(ErrorTechnical)
                }
            }
        }
    }

    /**
     * Any Throwable from parsing the URI, opening the stream or building the file is returned as
     * Result.Error rather than thrown. The caller therefore only has to branch on the result type.
     */
    private suspend fun openLocalFile(previewDocument: PreviewDocument.File, fragmentActivity: FragmentActivity): Result<File> {
        return try {
            fileManager.getDecodedFile(
                fragmentActivity.cacheDir,
                previewDocument.fileName,
                previewDocument.fileType,
                fragmentActivity.contentResolver.openInputStream(Uri.parse(previewDocument.fileUri))
            )
        } catch (throwable: Throwable) {
            Result.Error(null, null, throwable)
        }
    }

    /*
     *  Document
     */
    private val _documentLiveData = MutableLiveData<PreviewDocument.File?>()
    val documentLiveData: LiveData<PreviewDocument.File?> by lazy { _documentLiveData }

    /**
     * This block must stay below the _documentLiveData declaration. Kotlin runs property
     * initializers and init blocks in source order, so placed any earlier it would observe a field
     * that is still null.
     */
    init {
        // Re-evaluates the apply button once a posted document has been delivered.
        _documentLiveData.observeForever { checkButtonValidity() }
    }

    private val _documentValidity = MediatorLiveData<Event<FileManagerEvent>>()
    val documentValidity: LiveData<Event<FileManagerEvent>> by lazy { _documentValidity }

    /**
     * When fileManager returns null for the size and type, nothing is posted and observers keep
     * the previous validity event.
     */
    fun checkFileValidity(previewDocument: PreviewDocument.File) {
        val validity = fileManager.checkFileValidity(previewDocument.fileSize, previewDocument.fileType)
        validity?.asEvent(previewDocument)?.let { _documentValidity.postValue(it) }
    }

    private val _downloadDocumentResult = MediatorLiveData<Event<DownloadEvent>>()
    val downloadDocumentResult: LiveData<Event<DownloadEvent>> by lazy { _downloadDocumentResult }

    /**
     * A non-null doc posts SUCCESS and becomes the held document. A null doc with isInit true
     * clears the document silently. A null doc otherwise posts FAILED and leaves the current
     * document as it is.
     */
    fun updateDocument(doc: PreviewDocument.File?, isInit: Boolean = false) {
        doc?.apply {
            _downloadDocumentResult.postValue(Event(DownloadEvent.SUCCESS))
            _documentLiveData.postValue(this)
        } ?: run {
            if (!isInit) {
                _downloadDocumentResult.postValue(Event(DownloadEvent.FAILED))
            } else {
                _documentLiveData.postValue(null)
            }
        }
        // This check runs before the posted document is delivered, so it still sees the old value.
        // The observer in init repeats the check once delivery happens.
        checkButtonValidity()
    }

    fun getDocument() = _documentLiveData.value

    enum class DownloadEvent {
        LOADING, SUCCESS, FAILED
    }

    /**
     * Handles failures that escape the upload coroutine by reporting FAILED and dropping the held
     * document. This disables the button unless a message is present.
     */
    private val uploadResumeHandler = CoroutineExceptionHandler { _, _ ->
        _downloadDocumentResult.postValue(Event(DownloadEvent.FAILED))
        _documentLiveData.postValue(null)
    }

    private val applyJob = "applyJob"

    /**
     * Passed to launch in applyWithDoc together with uploadResumeHandler.
     */
    private val uploadResumeJob = "upload"

    /*
     * Message
     */
    private val _btnValidity = MutableLiveData<Boolean>()
    val btnValidity: LiveData<Boolean> by lazy { _btnValidity }

    var messageToRecruiter: String? = null
        set(value) {
            field = value
            checkButtonValidity()
        }

    private fun checkButtonValidity() {
        // The button is enabled only with a resume plus either a non-empty message or a document.
        // For example, hasResume true, message "" and no document gives false; adding the message
        // "Hi" gives true.
        _btnValidity.postValue(hasResume && (messageToRecruiter.isNotNullNorEmpty() || _documentLiveData.value != null))
    }

    companion object {
        const val INTERNAL_APPLICATION_SCREEN_NAME = "internal_application"
        const val MESSAGE_VIEW_SCREEN_NAME = "cover_letter_text"
    }

    fun trackCoverLetterUploadClicked() {
        analytics.track(CrossActionEvents.CoverLetterClicked)
        tracking.track(TrackingEvent.coverLetterUploadClick("job_details"))
    }

    /**
     * Both branches send the same screen name and differ only in the property value, which is then
     * mirrored to the Rudderstack screen call.
     */
    fun trackMessageViewViewed(isFilled: Boolean) {
        val screenPropertyValue: String
        if (isFilled) {
            screenPropertyValue = "cover_letter_filled"
            analytics.track(LifecycleEvents.ScreenViewed(MESSAGE_VIEW_SCREEN_NAME, screenPropertyValue))
        } else {
            screenPropertyValue = "cover_letter_empty"
            analytics.track(LifecycleEvents.ScreenViewed(MESSAGE_VIEW_SCREEN_NAME, screenPropertyValue))
        }
        tracking.screen(
            MESSAGE_VIEW_SCREEN_NAME,
            contentInfo = TrackContentInfo(contentType = ContentType.JobOffer),
            propertyValue = screenPropertyValue
        )
    }

    /**
     * Uses the same cover rule as checkButtonValidity. For example, hasResume false and message
     * "Hi" yields "cv_empty_cover_letter_filled", while both present yields "all_filled".
     */
    fun trackScreenViewed() {
        val hasCover = messageToRecruiter.isNotNullNorEmpty() || getDocument() != null
        val screenPropertyValue = if (hasResume && hasCover) {
            "all_filled"
        } else if (hasResume) {
            "cv_filled_cover_letter_empty"
        } else if (hasCover) {
            "cv_empty_cover_letter_filled"
        } else {
            "all_empty"
        }
        analytics.track(LifecycleEvents.ScreenViewed(INTERNAL_APPLICATION_SCREEN_NAME, screenPropertyValue))
        tracking.screen(
            INTERNAL_APPLICATION_SCREEN_NAME,
            contentInfo = TrackContentInfo(contentType = ContentType.JobOffer),
            propertyValue = screenPropertyValue
        )
    }
}
