/*
 * Drives a resume screen: it loads the user's profile, takes a resume picked on the device or
 * downloaded from a URL, renders its PDF pages to bitmaps for paging, uploads or deletes the
 * resume, and sends analytics events. Work runs in coroutines started through the base class's
 * launch under fixed job codes, and results reach the view only through LiveData holding Event
 * wrappers. A decoded file whose result is FileReady becomes previewFile; loadResume renders
 * previewFile into pages, then previewButtonTriggered steps through them. Upload needs
 * confirmFileSelected first to set fileToUpload; uploadResume Base64-encodes that file, sends it
 * through the repository, reports LOADING then SUCCESS or FAILED, and deletes the local files
 * unless encoding fails.
 */
package com.zenterel.profile.cv

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zenterel.analytics.AnalyticsType
import com.zenterel.analytics.events.CrossActionEvents
import com.zenterel.analytics.events.LifecycleEvents
import com.zenterel.analytics.events.ProfileActionEvents
import com.zenterel.core.BaseViewModel
import com.zenterel.core.adjust.AdjustClient
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasNotLanguages
import com.zenterel.core.entities.profile.hasNotResume
import com.zenterel.core.entities.profile.hasNotSearchCriteria
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.file.FileManager
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.core.utils.pdf.PdfPreviewRenderer
import com.zenterel.core.utils.pdf.locale
import java.io.File
import java.io.InputStream
import java.net.URL
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class ResumeViewModel constructor(private val profileRepository: ProfileRepository,
                                  private val analytics: AnalyticsType,
                                  private val adjust: AdjustClient = AdjustClient.live,
                                  private val pdfPreviewRendered: PdfPreviewRenderer,
                                  internal val fileManager: FileManager,
                                  contextProvider: ICoroutineContextProvider = CoroutineContextProvider)

    : BaseViewModel(contextProvider) {

    /**
     * Receives every file-state event: decode results from setSelectedFile, the page count or
     * PreviewError from loadResume, and errors from the web download and the PDF viewer.
     */
    internal val _fileValidity = MediatorLiveData<Event<FileManagerEvent>>()
    val fileValidity: LiveData<Event<FileManagerEvent>> by lazy { _fileValidity }

    /**
     * Holds the bitmap shown now and its index in pages. previewButtonTriggered reads this index
     * back, so paging does nothing until loadResume has posted the first page.
     */
    private val _previewIndex = MediatorLiveData<Event<Pair<Bitmap, Int>>>()
    val previewIndex: LiveData<Event<Pair<Bitmap, Int>>> by lazy { _previewIndex }

    /**
     * Replaced as a whole by each successful loadResume. It is read by initPreviewIndex and
     * previewButtonTriggered.
     */
    private var pages = emptyList<android.graphics.Bitmap>()

    internal val _profileLiveData = MediatorLiveData<Profile?>()
    val profileLiveData: LiveData<Profile?> by lazy { _profileLiveData }
    /**
     * Set only by a successful getProfile. Upload and delete post their new profile to
     * _profileLiveData alone, so this field can lag behind it.
     */
    var profile: Profile? = null

    internal val _uploadResult = MediatorLiveData<Event<UploadEvent>>()
    val uploadResult: LiveData<Event<UploadEvent>> by lazy { _uploadResult }
    /**
     * Runs when an exception escapes the upload coroutine: it reports FAILED and clears the
     * observed profile.
     */
    private val uploadResumeHandler = CoroutineExceptionHandler { _, _ ->
        _uploadResult.postValue(Event(UploadEvent.FAILED))
        _profileLiveData.postValue(null)
    }
    private val deleteResumeHandler = CoroutineExceptionHandler { _, _ ->
        _uploadResult.postValue(Event(UploadEvent.FAILED))
        _profileLiveData.postValue(null)
    }

    private val profileHandler = CoroutineExceptionHandler { _, _ ->
        _profileLiveData.postValue(null)
    }
    /**
     * setSelectedFile and setSelectedFileFromWeb launch under the same code, selectedFileJob.
     * cancelUpload finds the upload coroutine through uploadJob.
     */
    private val getProfileJob = "getProfile"
    private val uploadJob = "upload"
    private val selectedFileJob = "selectedFile"
    private val deleteResumeJob = "deleteResume"
    private val loadResumeJob = "loadResume"

    var fileToUpload: File? = null
    var previewFile: File? = null

    /**
     * On failure, or when the repository call throws (profileHandler), observers get null instead
     * of a profile.
     */
    fun getProfile() = launch(jobCode = getProfileJob, parentHandler = profileHandler) {
        val result = profileRepository.getProfile()
        if (result is Result.Success) {
            this@ResumeViewModel.profile = result.data
            _profileLiveData.postValue(result.data)
        } else {
            _profileLiveData.postValue(null)
        }
    }

    /**
     * A null type or inputStream is passed on to getDecodedFile unchanged.
     */
    fun setSelectedFile(parent: File, name: String, type: String?, inputStream: InputStream?) =
            launch(jobCode = selectedFileJob, dispatcher = contextProvider.IO) {
                fileManager.getDecodedFile(parent, name, type, inputStream)
                        .apply {
                            // Runs before the post, so previewFile is already set when the event
                            // reaches observers.
                            saveCurrentFile(this)
                            _fileValidity.postValue(this)
                        }
            }

    /**
     * Only a FileReady event sets previewFile. Any other event leaves the previous previewFile in
     * place.
     */
    internal fun saveCurrentFile(event: Event<FileManagerEvent>) {
        (event.peekContent() as? FileManagerEvent.FileReady)
                ?.let {
                    previewFile = it.file
                }
    }

    fun getAcceptedFormat() = fileManager.getAcceptedFormat()

    fun previewButtonTriggered(isNext: Boolean) {
        // Get current index
        val index = _previewIndex.value?.peekContent()?.second ?: return
        // Add/Remove one to the current index
        val newIndex = if (isNext)
            // Both ends clamp instead of wrapping. With 3 pages, next from index 2 gives min(3, 2)
            // = 2, and previous from index 0 gives max(-1, 0) = 0.
            min(index + 1, pages.size - 1)
        else
            max(index - 1, 0)
        // Get the next loaded bitmap
        val newBitmap = pages[newIndex]
        // Post it as new LiveData
        _previewIndex.postValue(Event(Pair(newBitmap, newIndex)))
    }

    private fun initPreviewIndex() {
        // pages must hold at least one page here, since pages[0] is read with no check.
        _previewIndex.postValue(Event(Pair(pages[0], 0)))
    }

    fun setSelectedFileFromWeb(url: String?, parent: File) =
            launch(jobCode = selectedFileJob, dispatcher = contextProvider.IO) {
                // A null url launches a coroutine that does nothing and posts nothing.
                url?.let {
                    try {
                        // Get content from server
                        val nextInputStream = getInputStream(it)
                        // Passed as the file type, so the downloaded stream is decoded as the
                        // accepted format.
                        val acceptedFormat = getAcceptedFormat()
                        // Decode it with file manager
                        val decoded = fileManager.getDecodedFile(parent, CURRENT_RESUME, acceptedFormat, nextInputStream)
                                .apply {
                                    saveCurrentFile(this)
                                }
                        // A ready file starts rendering in its own job and posts no FileReady.
                        // loadResume then reports BitmapGenerated or PreviewError instead.
                        if (decoded.peekContent() is FileManagerEvent.FileReady) loadResume()
                        else _fileValidity.postValue(decoded)

                    } catch (exception: Exception) {
                        // Any failure to open, download or decode ends here as one generic
                        // PreviewError.
                        Timber.w("Impossible to preview server resume due to ${exception.message}")
                        _fileValidity.postValue(Event(FileManagerEvent.PreviewError))
                    }
                }
            }

    @Throws(InterruptedException::class)
    internal fun getInputStream(uri: String): InputStream {
        // Blocks the calling thread until the stream is open. That thread is the IO coroutine of
        // setSelectedFileFromWeb.
        return runBlocking { getInputStreamFromWeb(uri) }
    }

    private suspend fun getInputStreamFromWeb(uri: String): InputStream {
        return withContext(contextProvider.IO) {
            URL(uri).openStream()
        }
    }

    fun confirmFileSelected(file: File) {
        fileToUpload = file
    }

    /**
     * resumeWithPassword chooses the error variant, so the view can tell a password-protected PDF
     * apart from other render failures.
     */
    fun errorTriggeredFromPdfViewer(resumeWithPassword: Boolean) {
        Timber.w("Opening of file in PDF renderer has failed")
        _fileValidity.postValue(Event(
                if (resumeWithPassword)
                    FileManagerEvent.PreviewErrorResumeWithPassword else FileManagerEvent.PreviewError
        ))
    }

    fun deleteCacheFile() {
        // Deletes the file now, unless it still waits for its upload, which deletes it when done.
        previewFile?.takeIf { it != fileToUpload }?.delete()
    }

    /**
     * fileToUpload must already be set by confirmFileSelected. If it is null, no event is posted
     * and only the cleanup at the end runs.
     */
    fun uploadResume() = launch(jobCode = uploadJob, dispatcher = contextProvider.IO, parentHandler = uploadResumeHandler) {
        fileToUpload?.let {
            Timber.d("Uploading Resume ...")
            try {
                _uploadResult.postValue(Event(UploadEvent.LOADING))
                val name = it.name
                // If encoding fails, the coroutine returns at once: the file is not deleted,
                // fileToUpload keeps its value and no upload event is tracked.
                val result = fileManager.encryptFileToBase64(it)
                if (result is Result.Success) {
                    val base64 = result.data
                    val resultServer = profileRepository.uploadResume(name, base64)
                    if (resultServer is Result.Success) {
                        Timber.d("Uploading has succeed")
                        // Adjust and analytics are told only after the server accepts the upload.
                        // On a server error only the analytics failure is tracked.
                        adjust.track(AdjustClient.Event.CV_UPLOADED_EVENT)
                        trackResumeUpload(true)
                        _uploadResult.postValue(Event(UploadEvent.SUCCESS))
                        // Posts the profile the server returns, without updating the profile
                        // field.
                        _profileLiveData.postValue(resultServer.data)
                    } else {
                        trackResumeUpload(false)
                        _uploadResult.postValue(Event(UploadEvent.FAILED))
                    }
                } else {
                    _uploadResult.postValue(Event(UploadEvent.FAILED))
                    return@launch
                }
            } catch (exception: Exception) {
                // An exception thrown during encoding or upload counts as a failed upload, then
                // runs on to the cleanup below.
                Timber.d("Uploading has failed ${exception.message}")
                trackResumeUpload(false)
                _uploadResult.postValue(Event(UploadEvent.FAILED))
            }
        }
        // The uploaded file is removed from disk right away.
        fileToUpload?.delete()
        fileToUpload = null
        // fileToUpload is null by now, so the takeIf in deleteCacheFile passes and any previewFile
        // is deleted too.
        deleteCacheFile()
    }

    /**
     * Reads the profile LiveData, not the profile field. Failure paths post null there, so its
     * value depends on the last handled result.
     */
    fun shouldGoBackToOnBoardingProfile(): Boolean =
            hasNotLanguages(_profileLiveData.value) ||
                    hasNotSearchCriteria(_profileLiveData.value) ||
                    hasNotResume(_profileLiveData.value)

    fun cancelUpload() {
        // Only an upload coroutine that is still active is cancelled. A finished upload or an
        // unknown code is ignored.
        val job = jobs[uploadJob]
        if (job != null && job.isActive) {
            Timber.w("Upload coroutine has been canceled during execution")
            job.cancel()
        }
    }

    /**
     * Reports on _uploadResult too, so its observers get the same SUCCESS and FAILED events for a
     * delete as for an upload.
     */
    fun deleteResume() = launch(jobCode = deleteResumeJob, parentHandler = deleteResumeHandler) {
        val result = profileRepository.deleteResume()
        if (result is Result.Success) {
            Timber.d("Deleting has succeed")
            _uploadResult.postValue(Event(UploadEvent.SUCCESS))
            _profileLiveData.postValue(result.data)
        } else {
            Timber.d("Deleting has failed")
            _uploadResult.postValue(Event(UploadEvent.FAILED))
        }
    }

    fun loadResume() = launch(jobCode = loadResumeJob, dispatcher = contextProvider.IO) {
        // Init pages
        val pagesResult = pdfPreviewRendered.loadPDF(previewFile, 256 * 1024 * 1024)
        // Only Success is handled in this branch. An Error posts PreviewError below, and any other
        // result posts nothing.
        when (pagesResult) {
            is Result.Success -> {
                pages = pagesResult.data
                // Post the page count to the View, so it can assemble the pager
                _fileValidity.postValue(Event(FileManagerEvent.BitmapGenerated(pages.size)))
                // Init the current preview file
                initPreviewIndex()
            }
        }
        if (pagesResult is Result.Error) _fileValidity.postValue(Event(FileManagerEvent.PreviewError))
    }

    /**
     * Builds the link from the locale and profile.userId, with fixed query parameters. It reads no
     * view-model state.
     */
    fun getUploadLink(profile: Profile): String {
        return "https://www.careerhub.example/${locale}/profiles/${profile.userId}?action=upload_resume" +
                "&utm_campaign=CV+Link&utm_medium=referral&utm_source=app"
    }

    /* Tracking */

    fun trackHelp() = analytics.track(CrossActionEvents.Help(SCREEN_NAME_EMPTY))
    /**
     * The empty and non-empty screen names tell apart a resume screen with no resume from one that
     * shows a resume.
     */
    fun trackEmptyResumeView() = analytics.track(LifecycleEvents.ScreenViewed(SCREEN_NAME_EMPTY))
    fun trackCurrentResumeView() = analytics.track(LifecycleEvents.ScreenViewed(SCREEN_NAME_NOT_EMPTY))
    fun trackBottomSheetUploadChoiceViewed() = analytics.track(LifecycleEvents.ScreenViewed(BOTTOM_SHEET_UPLOAD_CHOICE))

    private fun trackResumeUpload(success: Boolean) = analytics.track(ProfileActionEvents.ResumeUploaded(success))
    fun trackUploadButtonChoicePhoneClicked() = analytics.track(ProfileActionEvents.UploadResumePhoneClicked)
    fun trackUploadButtonChoiceMailClicked() = analytics.track(ProfileActionEvents.UploadResumeEmailClicked)

    enum class UploadEvent { LOADING, SUCCESS, FAILED }

    companion object {
        const val SCREEN_NAME_EMPTY = "cv_update_empty"
        const val SCREEN_NAME_NOT_EMPTY = "cv_update_not_empty"
        const val BOTTOM_SHEET_UPLOAD_CHOICE = "cv_upload_options"
        /**
         * Name given to a resume downloaded in setSelectedFileFromWeb.
         */
        const val CURRENT_RESUME = "CurrentResume"
    }
}
