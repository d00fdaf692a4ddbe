/*
 * Holds the resume screen's state and actions: it loads the profile on creation, uploads a picked
 * document, deletes the current resume and reports screen and button events to two analytics
 * clients. Profile and upload outcomes flow into MediatorLiveData streams, which the three
 * exception handler classes in this package also write to when a launched job throws. An upload
 * copies the picked content Uri into the activity's cache directory, Base64-encodes it through
 * FileManager, sends it through ProfileRepository and then deletes the copy. Each job is launched
 * under a fixed title, and cancelUpload looks the running upload up by that same title.
 */
package com.zenterel.resume

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zenterel.analytics.entities.ResumeUploaded
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.resumeUploaded
import com.zenterel.analytics.events.uploadResumeEmailClicked
import com.zenterel.analytics.events.uploadResumePhoneClicked
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.entities.profile.isShortlistable
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.Result.Error
import com.zenterel.core.utils.Result.Success
import com.zenterel.core.utils.file.FileManager
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.core.utils.file.asEvent
import com.zenterel.core.utils.pdf.locale
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class ResumeViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsType,
    private val fileManager: FileManager,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider,
) : BaseViewModel(contextProvider) {

    companion object {
        const val CURRENT_RESUME = "CurrentResume"
        const val BOTTOM_SHEET_UPLOAD_CHOICE = "cv_upload_options"
        /**
         * Besides the screen view, this name is sent as the event screen of every upload result,
         * phone click and email click event.
         */
        const val SCREEN_NAME_NOT_EMPTY = "cv_update_not_empty"
        const val SCREEN_NAME_EMPTY = "cv_update_empty"
    }

    /**
     * Carries file check results and PDF preview errors; it receives null whenever
     * FileManager.checkFileValidity returns null for a file.
     */
    private val _fileValidity = MediatorLiveData<Event<FileManagerEvent>>()
    val fileValidity: LiveData<Event<FileManagerEvent>> by lazy { _fileValidity }

    enum class UploadEvent {
        LOADING,
        SUCCESS,
        FAILED,
    }

    /**
     * Internal so the exception handlers can post to it; null means no profile is available:
     * before the first fetch lands, after a failed fetch, or after an upload or delete job throws.
     */
    internal val _profileLiveData = MediatorLiveData<Profile?>()
    val profileLiveData: LiveData<Profile?> by lazy { _profileLiveData }

    /**
     * Shared by uploads and deletions: both post SUCCESS or FAILED here, so observers cannot tell
     * which one finished; only uploads post LOADING.
     */
    internal val _uploadResult = MediatorLiveData<Event<UploadEvent>>()
    val uploadResult: LiveData<Event<UploadEvent>> by lazy { _uploadResult }

    /**
     * Each handler is paired with one launch below; the upload and delete handlers post FAILED and
     * clear the profile, while the profile handler only clears it.
     */
    private val uploadResumeHandler = UploadResumeExceptionHandler(this)

    private val deleteResumeHandler = DeleteResumeExceptionHandler(this)

    private val profileHandler = ProfileExceptionHandler(this)

    /**
     * Job titles; cancelUpload reads the running upload from jobs under uploadJob.
     */
    private val getProfileJob = "getProfile"

    private val uploadJob = "upload"

    private val deleteResumeJob = "deleteResume"

    /**
     * Last profile returned by a successful fetch, upload or delete; failures leave it unchanged
     * even when _profileLiveData is set to null, so the two can disagree.
     */
    var profile: Profile? = null

    /**
     * Fetching starts as soon as the view model is built, so observers of profileLiveData get a
     * value without calling fetchProfile themselves.
     */
    init {
        fetchProfile()
    }

    fun fetchProfile() {
        // Any non-Success result posts null, and a thrown exception reaches profileHandler, which
        // posts null too.
        launch(jobTitle = getProfileJob, handler = profileHandler) {
            val result = profileRepository.getProfile()
            if (result is Success) {
                profile = result.data
                _profileLiveData.postValue(result.data)
            } else {
                _profileLiveData.postValue(null)
            }
        }
    }

    val acceptedFormat get() = fileManager.acceptedFormat

    /**
     * A password-protected resume gets its own event, distinct from the generic preview error.
     */
    fun errorTriggeredFromPdfViewer(resumeWithPassword: Boolean) {
        Timber.w("Opening of file in PDF renderer has failed")
        _fileValidity.postValue(Event(if (resumeWithPassword) FileManagerEvent.PreviewErrorDocumentWithPassword else FileManagerEvent.PreviewError))
    }

    fun uploadResume(
        resumeToUpload: PreviewDocument.File,
        fragmentActivity: FragmentActivity
    ) {
        // Runs on the io context because the file is read, copied and encoded in this coroutine.
        launch(contextProvider.io, jobTitle = uploadJob, handler = uploadResumeHandler) {
            Timber.d("Uploading Resume ...")
            // postValue keeps only the latest pending value, so if FAILED follows before the main
            // thread runs, observers may never see LOADING.
            _uploadResult.postValue(Event(UploadEvent.LOADING))

            // A failed open posts FAILED without an upload tracking event; only the catch block
            // and uploadEncryptedResume call trackResumeUpload.
            when (val openResult = openLocalFile(resumeToUpload, fragmentActivity)) {
                is Success -> {
                    try {
                        val fileName = resumeToUpload.fileName
                        when (val encodingResult = fileManager.encryptFileToBase64(openResult.data)) {
                            is Success -> {
                                // The cache copy is deleted once the upload call has returned,
                                // and by the finally block on every other path. runCatching keeps
                                // a delete failure from changing the posted result.
                                uploadEncryptedResume(fileName, encodingResult.data)
                                // we do not need file anymore
                                runCatching { openResult.data.delete() }
                            }
                            else -> {
                                // An encoding error is not tracked as a failed upload, and finally
                                // still removes the cache copy.
                                _uploadResult.postValue(Event(UploadEvent.FAILED))
                            }
                        }

                    } catch (e: Exception) {
                        // An exception from encoding or the repository call lands here, is tracked
                        // as a failed upload and posts FAILED, so it does not reach
                        // uploadResumeHandler.
                        Timber.d("Uploading has failed " + e.message)
                        trackResumeUpload(false)
                        _uploadResult.postValue(Event(UploadEvent.FAILED))
                    } finally {
                        runCatching { openResult.data.delete() }
                    }
                }
                else -> {
                    _uploadResult.postValue(Event(UploadEvent.FAILED))
                }
            }
        }
    }

    private suspend fun uploadEncryptedResume(
        fileName: String,
        encryptedStringFile: String
    ) {
        // On success the stored profile, the profile stream and the identify call all use the
        // profile the repository returned.
        when (val result = profileRepository.uploadResume(fileName, encryptedStringFile)) {
            is Success -> {
                profile = result.data
                Timber.d("Uploading has succeed")
                trackResumeUpload(true)
                _uploadResult.postValue(Event(UploadEvent.SUCCESS))
                _profileLiveData.postValue(result.data)
                profile?.let {
                    tracking.identify(
                        it.userId,
                        ResumeUploaded(it.hasResume()),
                    )
                }
            }
            else -> {
                // A non-Success repository result is tracked and posted the same way as an
                // exception caught in uploadResume.
                trackResumeUpload(false)
                _uploadResult.postValue(Event(UploadEvent.FAILED))
            }
        }
    }

    /**
     * Copies the content behind fileUri into a decoded file in the activity's cache directory.
     * runCatching turns any throw from parsing, opening or decoding into Result.Error carrying the
     * throwable; a Result that getDecodedFile returns itself, Success or Error, passes through
     * fold unchanged.
     */
    private suspend fun openLocalFile(
        previewDocument: PreviewDocument.File,
        fragmentActivity: FragmentActivity
    ): Result<File> =
        runCatching {
            val cacheDirectory = fragmentActivity.cacheDir
            return@runCatching fileManager.getDecodedFile(
                cacheDirectory,
                previewDocument.fileName,
                previewDocument.fileType,
                fragmentActivity.contentResolver.openInputStream(Uri.parse(previewDocument.fileUri)),
            )
        }.fold(
            onSuccess = { it },
            onFailure = { Result.Error(null, null, it) }
        )

    /**
     * Reads the current LiveData value, which is null before the first fetch lands and after a
     * failed one, so isShortlistable is also called on null.
     */
    fun isProfileComplete(): Boolean = _profileLiveData.value.isShortlistable

    fun cancelUpload() {
        // jobs[uploadJob] is null when no upload was launched, and a finished job is left alone
        // because isActive is false.
        val coroutine = jobs[uploadJob]
        coroutine?.run {
            if (isActive) {
                Timber.w("Upload coroutine has been canceled during execution")
                cancel()
            }
        }
    }

    fun deleteResume() {
        launch(
            jobTitle = deleteResumeJob,
            handler = deleteResumeHandler,
        ) {
            // result.data may be null on success, and profile is then set to null.
            when (val result = profileRepository.deleteResume()) {
                is Success -> {
                    profile = result.data
                    Timber.d("Deleting has succeed")
                    // A deletion reports SUCCESS on the same stream as uploads, so hasBeenUpdated
                    // also returns true after it.
                    _uploadResult.postValue(Event(UploadEvent.SUCCESS))
                    _profileLiveData.postValue(result.data)
                    result.data?.let {
                        tracking.identify(
                            it.userId,
                            ResumeUploaded(it.hasResume()),
                        )
                    }
                }
                else -> {
                    Timber.d("Deleting has failed")
                    // Unlike a thrown exception, which deleteResumeHandler handles, a failed
                    // result leaves the profile stream as it was.
                    _uploadResult.postValue(Event(UploadEvent.FAILED))
                }
            }
        }
    }

    fun getUploadLink(profile: Profile): String {
        // Falls back to www when the organization domain is empty or equals public in any letter
        // case: "Public" gives www, while "campus" gives campus.
        val subdomain = profile.school.organizationDomain.takeIf { it.notPublicOrEmpty() }
            ?: "www"
        // locale and userId are inserted as they are, without URL encoding.
        return "https://$subdomain.careers-portal.example/$locale/profiles/${profile.userId}?action=upload_resume&utm_campaign=CV+Link&utm_medium=referral&utm_source=app"
    }

    private fun String.notPublicOrEmpty() = isNotEmpty() && !equals("public", true)

    /**
     * trackHelp uses the empty-resume screen name, and only the legacy analytics client receives
     * these three events.
     */
    fun trackHelp() = analytics.track(CrossActionEvents.Help(SCREEN_NAME_EMPTY))
    fun trackEmptyResumeView() = analytics.track(LifecycleEvents.ScreenViewed(SCREEN_NAME_EMPTY))
    fun trackBottomSheetUploadChoiceViewed() = analytics.track(LifecycleEvents.ScreenViewed(BOTTOM_SHEET_UPLOAD_CHOICE))

    /**
     * The current-resume view goes to both clients, and the tracking client's screen call is
     * tagged as profile content.
     */
    fun trackCurrentResumeView() {
        analytics.track(
            LifecycleEvents.ScreenViewed(
                screenName = SCREEN_NAME_NOT_EMPTY,
            )
        )
        tracking.screen(
            screenName = SCREEN_NAME_NOT_EMPTY,
            contentInfo = com.zenterel.analytics.events.TrackContentInfo(
                contentType = ContentType.Profiles,
            ),
        )
    }

    /**
     * Sends the same outcome to the legacy analytics client and the tracking client.
     */
    private fun trackResumeUpload(isSuccess: Boolean) {
        analytics.track(
            ProfileActionEvents.ResumeUploaded(
                isSuccess
            )
        )
        tracking.track(TrackingEvent.resumeUploaded(isSuccess = isSuccess, eventScreen = SCREEN_NAME_NOT_EMPTY))
    }

    /**
     * Each upload choice click is sent to both clients, like the upload outcome.
     */
    fun trackUploadButtonChoicePhoneClicked() {
        analytics.track(
            ProfileActionEvents.UploadResumePhoneClicked
        )
        tracking.track(TrackingEvent.uploadResumePhoneClicked(eventScreen = SCREEN_NAME_NOT_EMPTY))
    }

    fun trackUploadButtonChoiceMailClicked() {
        analytics.track(
            ProfileActionEvents.UploadResumeEmailClicked
        )
        tracking.track(TrackingEvent.uploadResumeEmailClicked(eventScreen = SCREEN_NAME_NOT_EMPTY))
    }

    fun checkFileValidity(previewDocument: PreviewDocument.File) {
        // FileManager checks size and type; a null result is posted as is, so fileValidity
        // observers can receive null.
        _fileValidity.postValue(fileManager.checkFileValidity(previewDocument.fileSize, previewDocument.fileType)?.asEvent(previewDocument))
    }

    /**
     * Compares the latest upload result with a new SUCCESS Event using Event's equality; LOADING,
     * FAILED or no result yet gives false.
     */
    fun hasBeenUpdated() = _uploadResult.value == Event(UploadEvent.SUCCESS)
}
