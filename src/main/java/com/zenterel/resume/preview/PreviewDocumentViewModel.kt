/*
 * Loads a previewable document from either a content URI or a web URL into a decoded cache file,
 * renders it as PDF page bitmaps and exposes one page at a time through LiveData. displayDocument
 * runs on the IO context, posts Loading, picks the source by the PreviewDocument variant, then
 * hands the file to displayPages. displayPages renders all pages into memory, posts the first one,
 * sets currentPage and deletes the temporary file. previewButtonTriggered then moves that cursor
 * through the stored bitmaps and does nothing until a first page exists. The profile is fetched
 * once at construction, separately from the preview flow.
 */
package com.zenterel.resume.preview

import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.asInternalResult
import com.zenterel.core.utils.file.FileManager
import com.zenterel.core.utils.pdf.PdfPreviewRenderer
import java.io.File
import java.io.InputStream
import java.net.URL
import timber.log.Timber
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class PreviewDocumentViewModel(
    private val profileRepository: ProfileRepository,
    private val previewDocument: PreviewDocument,
    private val pdfPreviewRendered: PdfPreviewRenderer,
    private val fileManager: FileManager,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    private val getProfileJob = "getProfileJob"

    /**
     * Stays null until the profile fetch started in init succeeds; a failed fetch leaves it null.
     */
    var profile: Profile? = null

    /**
     * Holds every rendered bitmap and is replaced on each successful render; page navigation
     * indexes into this list.
     */
    private var pages: List<Bitmap> = emptyList()

    data class Page(
        val bitmap: Bitmap,
        val index: Int,
        val pageCount: Int
    )

    /**
     * Written with postValue because updates come from background coroutines.
     */
    private val _previewPage: MediatorLiveData<Result<Event<Page>>> = MediatorLiveData()
    val previewPage: LiveData<Result<Event<Page>>> by lazy { _previewPage }

    /**
     * Navigation cursor, null until a rendered document yields at least one page.
     */
    private var currentPage: Page? = null

    init {
        launch(jobTitle = getProfileJob) {
            val result = profileRepository.getProfile()
            if (result is Result.Success) profile = result.data
        }
    }

    fun displayDocument(
        fragmentActivity: FragmentActivity,
        screenWidthHeight: Pair<Int, Int>? = null
    ) {
        launch(CoroutineContextProvider.IO) {
            _previewPage.postValue(Result.Loading)
            val cacheDir = fragmentActivity.cacheDir
            val result = when (previewDocument) {
                is PreviewDocument.File -> openLocalFile(previewDocument, fragmentActivity)
                is PreviewDocument.Online -> openOnlineFile(previewDocument, cacheDir)
            }
            displayPages(result, screenWidthHeight)
        }
    }

    private suspend fun openLocalFile(
        previewDocument: PreviewDocument.File,
        fragmentActivity: FragmentActivity
    ): Result<File> {
        // Exceptions from opening the URI or decoding become Result.Error; a Result returned by
        // getDecodedFile passes through unchanged.
        return runCatching {
            fileManager.getDecodedFile(
                fragmentActivity.cacheDir,
                previewDocument.fileName,
                previewDocument.fileType,
                fragmentActivity.contentResolver.openInputStream(Uri.parse(previewDocument.fileUri))
            )
        }.getOrElse { Result.Error(throwable = it) }
    }

    private suspend fun openOnlineFile(
        onlineDoc: PreviewDocument.Online,
        cacheDir: File
    ): Result<File> {
        // getInputStream never returns Loading, so only its Error and Success branches occur here.
        return when (val inputStream = getInputStream(onlineDoc.url)) {
            is Result.Error -> {
                Timber.w("Impossible to preview server document due to ${inputStream.throwable}")
                inputStream
            }
            is Result.Loading -> inputStream
            is Result.Success -> fileManager.getDecodedFile(
                cacheDir,
                "CurrentResume",
                fileManager.acceptedFormat,
                inputStream.data
            )
        }
    }

    /**
     * openStream reads from the network on the calling thread, which is the IO context set in
     * displayDocument; a malformed URL or connection failure becomes Error, and a Loading result
     * becomes an Error without a throwable.
     */
    private fun getInputStream(url: String): Result<InputStream> =
        when (val result = runCatching<InputStream> { URL(url).openStream() }.asInternalResult()) {
            is Result.Error -> Result.Error(throwable = result.throwable)
            is Result.Loading -> Result.Error()
            is Result.Success -> Result.Success(result.data)
        }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun displayPages(
        result: Result<File>,
        screenWidthHeight: Pair<Int, Int>?
    ) {
        // Null means no state could be built: empty page list, an unexpected render result or a
        // non-Success, non-Error file result.
        val viewState: Result<Event<Page>>? =
            when (result) {
                is Result.Success -> {
                    val tmpFile = result.data
                    when (
                        val pdfResult = pdfPreviewRendered.loadPDF(
                            tmpFile,
                            ParcelFileDescriptor.MODE_READ_ONLY,
                            screenWidthHeight
                        )
                    ) {
                        is Result.Success -> {
                            // For a three-page PDF, pages has size 3 and Page(first bitmap, 0, 3)
                            // is posted.
                            pages = pdfResult.data

                            // No page to show leaves the state empty, reported as an error below
                            pages.getOrNull(0)?.let { bitmap ->
                                val firstPage = Page(bitmap, 0, pages.size)
                                currentPage = firstPage
                                Result.Success(Event(firstPage))
                            }
                        }
                        is Result.Error -> Result.Error(throwable = pdfResult.throwable)
                        else -> null
                    }
                        .also {
                            // The temporary file is deleted whatever the render outcome, since the
                            // bitmaps are already in memory; a failing delete is swallowed.
                            runCatching {
                                tmpFile.delete()
                            }
                        }
                }
                is Result.Error -> Result.Error(throwable = result.throwable)
                else -> null
            }

        // Any missing state is reported as a plain Error without a throwable.
        _previewPage.postValue(viewState ?: Result.Error())
    }

    fun previewButtonTriggered(isNext: Boolean) {
        currentPage?.let {
            // An out-of-range step keeps the current index: with 3 pages, next from index 2 gives
            // 3, which fails the check, so the index stays 2; previous from 0 stays 0. The page is
            // still re-posted.
            val index = if (isNext) {
                (it.index + 1).takeIf { next -> next <= pages.size - 1 }
            } else {
                (it.index - 1).takeIf { previous -> previous >= 0 }
            } ?: it.index

            val page = Page(pages[index], index, pages.size)
            currentPage = page
            _previewPage.postValue(Result.Success(Event(page)))
        }
    }
}
