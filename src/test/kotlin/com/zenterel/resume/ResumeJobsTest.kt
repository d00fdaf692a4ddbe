/*
 * Drives résumé journeys end to end through the running app: a deep link, its screens, the file
 * picker and the preview, checked against the profile repository. PickedFileProvider, PageCounter
 * and PickedFiles replace the system picker and the platform PDF renderer: answerPick writes a
 * small PDF into the cache, serves it under a content URI and returns that URI as the picker's
 * result, and stubRenderer makes the preview view model use PageCounter. Each test calls start,
 * which signs in, launches and only then loads the renderer override, and tearDown stops the
 * launcher that start last recorded.
 */
package com.zenterel.resume

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.core.utils.file.PDFFileManager
import com.zenterel.core.utils.pdf.PdfPreviewRenderer
import com.zenterel.profile.main.listitems.ResumeCard
import com.zenterel.resume.preview.PreviewDocumentViewModel
import com.zenterel.zenterel.App
import com.zenterel.profile.main.ProfileFragment
import com.zenterel.zenterel.AppLauncher
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Stands in for the system file picker's answer: a content provider serving PDFs made in the cache, with the name
 * and size columns the picker's providers give.
 */
class PickedFileProvider : ContentProvider() {
    /**
     * Reports the provider as ready; it keeps no state of its own.
     */
    override fun onCreate() = true
    /**
     * Maps a content URI back to the cache file that pdf() wrote: a URI whose last segment is
     * cv.pdf reads picked-cv.pdf in the cache directory.
     */
    private fun file(uri: Uri) = File(context!!.cacheDir, "picked-" + uri.lastPathSegment)
    /**
     * One row holding the display name and the byte size of the file; projection, selection and
     * sort are ignored.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
    override fun getType(uri: Uri) = "application/pdf"
    /**
     * Read-only descriptor on the same cache file, whatever mode is asked for.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/**
 * Stands in for the platform PDF renderer, which does not run under Robolectric: one bitmap per page object of
 * the file, or the failure a password-protected file gives.
 */
class PageCounter(private val locked: Boolean = false) : PdfPreviewRenderer {
    /**
     * With locked set, every call returns an error carrying a SecurityException, whatever the
     * file. Otherwise the page count comes from the file text: each "/Type /Page" not followed by
     * s adds one 10x10 bitmap, so a /Pages tree node is not counted, and a pdf() file made with
     * pages = 3 yields three bitmaps.
     */
    override suspend fun loadPDF(previewFile: File, mode: Int, screenWidthHeight: Pair<Int, Int>?): Result<List<Bitmap>> =
        if (locked) Result.Error(throwable = SecurityException("password required"))
        else Result.Success(Regex("/Type /Page(?!s)").findAll(previewFile.readText()).map { Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888) }.toList())
}

/** The file-picking steps the résumé and cover-letter jobs share. */
object PickedFiles {
    /**
     * Authority the test provider is registered under; every URI answerPick hands out uses it.
     */
    private const val AUTHORITY = "com.zenterel.test.picked"

    /**
     * Writes a minimal PDF-like text file: a header, one /Type /Page object per page numbered from
     * 3, then kb KiB of spaces before the end marker to reach a chosen size. pdf("a.pdf", pages =
     * 2, kb = 1) writes objects 3 and 4 and just over 1024 bytes. The picked- prefix is the one
     * the provider looks up.
     */
    fun pdf(name: String, pages: Int = 1, kb: Int = 0): File {
        val body = StringBuilder("%PDF-1.4\n")
        repeat(pages) { body.append("${it + 3} 0 obj << /Type /Page >> endobj\n") }
        body.append(" ".repeat(kb * 1024)).append("%%EOF\n")
        return File(RuntimeEnvironment.getApplication().cacheDir, "picked-$name").apply { writeText(body.toString()) }
    }

    /** The preview renders with [PageCounter]. */
    fun stubRenderer() = loadKoinModules(module(override = true) {
        // Overrides the preview view model definition in Koin, so view models resolved after this
        // call get PageCounter; instances built earlier keep the renderer they were built with.
        viewModel { (document: PreviewDocument) -> PreviewDocumentViewModel(get(), document, PageCounter(), PDFFileManager()) }
    })

    /** Answers the open file picker with a new PDF named [name]. */
    fun answerPick(app: AppLauncher, name: String) {
        val file = pdf(name)
        val uri = Uri.parse("content://$AUTHORITY/$name")
        // The provider is registered afresh on each call under the same authority; each pick is
        // told apart by its last path segment.
        Robolectric.setupContentProvider(PickedFileProvider::class.java, AUTHORITY)
        // The picker's providers hand their stream to the reader; Robolectric serves it from the file.
        shadowOf(app.activity.contentResolver).registerInputStreamSupplier(uri) { java.io.FileInputStream(file) }
        // The app wraps its GET_CONTENT request in a chooser; waiting for that chooser ensures the
        // pick has started before a result is sent back.
        app.waitUntil { shadowOf(it).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_CHOOSER }
        // Taking the request, not peeking, removes it, so a later wait in the same test does not
        // see this pick again.
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Delivers RESULT_OK with the content URI as data, the way a chosen file comes back.
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** Confirms the preview once its first page shows. */
    fun confirmPreview(app: AppLauncher) {
        // The preview image only gets a drawable once a page bitmap has arrived, so the confirm
        // item is clicked on a loaded preview.
        app.waitUntil { it.findViewById<ImageView>(R.id.fg_cv_preview_iv)?.drawable != null }
        shadowOf(app.activity).clickMenuItem(R.id.action_confirm)
    }
}

/** The résumé jobs from the app's start (App, MainActivity, graphs) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ResumeJobsTest {
    /**
     * Set by start so tearDown can stop the app even when a test fails midway; it stays null if a
     * test never started one.
     */
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    /**
     * Resolved from the global Koin context on each read rather than once when the test is built.
     */
    private val profiles get() = get<ProfileRepository>(ProfileRepository::class.java)

    private fun start(link: String? = null): AppLauncher {
        val app = AppLauncher().also { launcher = it }
        app.allowNotifications()
        app.signIn(ALICE)
        app.launch(link)
        PickedFiles.stubRenderer()
        return app
    }

    /**
     * Fragments held by the nav host's child manager; callers take the last one as the screen now
     * shown.
     */
    private val AppLauncher.fragments: List<Fragment>
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments

    /**
     * Waits until the view is both shown and enabled, then looks it up again under root for the
     * click. root defaults to the window's decor view; a caller passes another root for views that
     * live elsewhere.
     */
    private fun AppLauncher.click(id: Int, root: () -> View? = { activity.window.decorView }) {
        waitUntil { root()?.findViewById<View>(id)?.let { it.isShown && it.isEnabled } == true }
        root()!!.findViewById<View>(id).performClick()
    }

    /**
     * Reads the résumé name from the network profile rather than the screen, so tests check what
     * the backend replacement stores; a result other than Success throws a ClassCastException and
     * fails the test.
     */
    private fun resumeName() = runBlocking { (profiles.getProfileFromNetwork() as Result.Success).data.resume?.fileName }

    /**
     * Collects the text of every TextView in the tree, depth first in child order; other leaf
     * views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The profile tab's résumé card, scrolled into view. */
    private fun AppLauncher.resumeCard(): View {
        // Selects the profile tab through the bottom navigation, then waits until the profile
        // screen is the destination.
        activity.getBottomNavView().selectedItemId = R.id.profile_nav_graph
        waitForDestination(R.id.profileFragment)
        var card: View? = null
        // Looks for the ResumeCard item in the list's current data; an index of -1 skips the
        // scroll, and the wait repeats until a view holder for the card's row exists.
        waitUntil {
            val list = fragments.lastOrNull()?.view?.findViewById<RecyclerView>(R.id.rv)
            val index = (list?.adapter as? ListAdapter<*, *>)?.currentList?.indexOfFirst { it is ResumeCard } ?: -1
            if (index >= 0) list!!.scrollToPosition(index)
            card = list?.findViewHolderForAdapterPosition(index)?.itemView
            card != null
        }
        return card!!
    }

    @Test
    fun theAddResumeLinkPicksPreviewsAndUploadsAPdfThatTheProfileShows() {
        val app = start("zenterel://add_resume")
        app.waitForDestination(R.id.addCVFragment)
        app.click(R.id.fg_add_cv_upload_bt)
        // The upload button sits in the fragment tagged BottomSheetUploadResume, so the search
        // starts from that fragment's view rather than from the activity's decor view.
        app.click(R.id.fg_bs_resume_upload_bt) { app.activity.supportFragmentManager.findFragmentByTag("BottomSheetUploadResume")?.view }
        PickedFiles.answerPick(app, "alice-martin-2027.pdf")
        app.waitForDestination(R.id.previewDocumentFragment)
        PickedFiles.confirmPreview(app)
        // The repository is checked before the profile card, so a failure tells an upload that
        // never happened apart from one the screen does not show.
        app.waitUntil { resumeName() == "alice-martin-2027.pdf" }
        app.waitUntil { app.resumeCard().texts().contains("alice-martin-2027.pdf") }
    }

    @Test
    fun theCurrentResumeLinkShowsTheResumeWhichPreviewsOffersHelpByMailAndDeletes() {
        val app = start("zenterel://current_resume")
        app.waitForDestination(R.id.currentCVFragment)
        // The signed-in account is expected to start with a résumé already on file, whose name the
        // card shows.
        app.waitUntil { it.findViewById<TextView>(R.id.view_card_current_cv_item_name)?.text?.toString() == "alice-martin-cv.pdf" }

        shadowOf(app.activity).clickMenuItem(R.id.action_need_help)
        // The help action is expected to start a chooser wrapping a SENDTO request, the intent
        // used for mail.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        app.click(R.id.view_card_current_cv_item_see_bt)
        app.waitForDestination(R.id.previewDocumentFragment)
        // Only the first page's drawable is awaited before going back, so the preview is left
        // without being confirmed.
        app.waitUntil { it.findViewById<ImageView>(R.id.fg_cv_preview_iv)?.drawable != null }
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitForDestination(R.id.currentCVFragment)

        app.click(R.id.fg_current_cv_delete_cv_bt)
        // Deletion counts as done once the profile reports no résumé name, null or empty.
        app.waitUntil { resumeName().isNullOrEmpty() }
    }

    @Test
    fun theProfileResumeCardOfAProfileWithAResumeOpensTheCurrentResume() {
        val app = start("zenterel://profile")
        app.waitForDestination(R.id.profileFragment)
        // Waits for the fragment's view, then calls its click handler directly instead of
        // scrolling to the card.
        app.waitUntil { app.profileScreen()?.view != null }
        app.profileScreen()!!.onResumeClicked(hasResume = true)
        app.waitForDestination(R.id.currentCVFragment)
    }

    /**
     * Same lookup as fragments, narrowed to the first ProfileFragment, or null while none is
     * attached.
     */
    private fun AppLauncher.profileScreen() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<ProfileFragment>().firstOrNull()

    @Test
    fun theCurrentResumeLinkReplacesTheResumeWithAPickedPdf() {
        val app = start("zenterel://current_resume")
        app.waitForDestination(R.id.currentCVFragment)
        app.click(R.id.fg_current_cv_upload_bt)
        app.waitForDestination(R.id.resumeSelectMethodFragment)
        // Here the choice screen is reached as a navigation destination, and its button is
        // searched from the decor view.
        app.click(R.id.fg_bs_resume_upload_bt)
        PickedFiles.answerPick(app, "alice-2028.pdf")
        app.waitForDestination(R.id.previewDocumentFragment)
        PickedFiles.confirmPreview(app)
        app.waitForDestination(R.id.currentCVFragment)
        app.waitUntil { resumeName() == "alice-2028.pdf" }
        app.waitUntil { it.findViewById<TextView>(R.id.view_card_current_cv_item_name)?.text?.toString() == "alice-2028.pdf" }
    }

    @Test
    fun theUploadByMailChoiceSharesTheProfileUploadLink() {
        val app = start("zenterel://current_resume")
        app.waitForDestination(R.id.currentCVFragment)
        app.click(R.id.fg_current_cv_upload_bt)
        app.waitForDestination(R.id.resumeSelectMethodFragment)
        app.click(R.id.fg_bs_resume_send_link_bt)
        app.waitUntil { shadowOf(it).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // Taking the started activity removes it; the shared link is the EXTRA_TEXT of the intent
        // inside the chooser.
        val link = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the ending is checked, so any host passes; the link itself is the failure message.
        assertTrue(link, link.endsWith("/profiles/u-1001?action=upload_resume&utm_campaign=CV+Link&utm_medium=referral&utm_source=app"))
    }

    @Test
    fun previewShowsLocalPdfPagesAndRefusesLockedTooBigOrNonPdfFiles() {
        val app = start()
        val activity = app.activity
        // Builds a PreviewDocument.File for a cache file; the size is given in whole KiB, rounded
        // down, so kb = 1600 gives at least 1600.
        fun local(name: String, pages: Int = 1, kb: Int = 0) = PickedFiles.pdf(name, pages, kb).let {
            PreviewDocument.File(Uri.fromFile(it).toString(), "application/pdf", it.length() / 1024, name, PreviewDocument.DocumentType.Resume("CV"))
        }
        // Waits until the page LiveData holds something other than Loading, then reads the page
        // without marking the event handled.
        fun PreviewDocumentViewModel.page() =
            (previewPage.let { ld -> app.waitUntil { ld.value != null && ld.value !is Result.Loading }; ld.value } as Result.Success).data.peekContent()

        val vm = PreviewDocumentViewModel(profiles, local("three-pages.pdf", pages = 3), PageCounter(), PDFFileManager())
        vm.displayDocument(activity)
        // Pages are counted from zero: a three-page file opens at index 0 of 3.
        assertEquals(0 to 3, vm.page().let { it.index to it.pageCount })
        // Three forward presses on a three-page file are expected to stop at index 2, the last
        // page; idling the main looper first lets posted updates land.
        repeat(3) { vm.previewButtonTriggered(true) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, vm.page().index)

        val locked = PreviewDocumentViewModel(profiles, local("locked.pdf"), PageCounter(locked = true), PDFFileManager())
        locked.displayDocument(activity)
        app.waitUntil { locked.previewPage.value is Result.Error }
        // The renderer's SecurityException has to reach previewPage unchanged as the error's
        // throwable.
        assertTrue((locked.previewPage.value as Result.Error).throwable is SecurityException)

        val checks = get<ResumeViewModel>(ResumeViewModel::class.java)
        // A 1600 KiB file is expected to be refused as too big. getContentIfNotHandled marks that
        // event handled, which is why the next check waits for an unhandled event rather than for
        // any value.
        checks.checkFileValidity(local("huge.pdf", kb = 1600))
        app.waitUntil { checks.fileValidity.value != null }
        assertEquals(FileManagerEvent.PreviewErrorTooBig, checks.fileValidity.value!!.getContentIfNotHandled())
        // Same kind of file with its type changed to text/plain, expected to fail on format rather
        // than size.
        checks.checkFileValidity(local("notes.txt").copy(fileType = "text/plain"))
        app.waitUntil { checks.fileValidity.value?.hasBeenHandled == false }
        assertEquals(FileManagerEvent.PreviewErrorWrongFormat, checks.fileValidity.value!!.peekContent())
    }

    companion object {
        /**
         * The account every test signs in as.
         */
        const val ALICE = "alice.martin@mail.example"
    }
}
