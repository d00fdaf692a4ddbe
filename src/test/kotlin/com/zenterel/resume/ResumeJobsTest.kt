package com.zenterel.resume

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ImageView
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import com.zenterel.resume.preview.PreviewDocumentFragment
import com.zenterel.resume.preview.PreviewDocumentFragmentArgs
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.robolectric.fakes.RoboMenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.zenterel.analytics.entities.IdentifyProperty
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.NoAnalytics
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.core.utils.file.PDFFileManager
import com.zenterel.core.utils.pdf.PdfPreviewRenderer
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.network.client.networkClientAPIGWModule
import com.zenterel.network.client.networkClientConnectModule
import com.zenterel.network.client.networkClientSessionModule
import com.zenterel.network.repository.login.signin.SignInRepository
import com.zenterel.network.repository.login.signin.apiModuleSignIn
import com.zenterel.network.repository.login.signin.repositoryModuleSignIn
import com.zenterel.network.repository.profile.apiModuleProfile
import com.zenterel.network.repository.profile.repositoryModuleProfile
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository
import com.zenterel.network.repository.tokentosession.apiModuleTokenToSession
import com.zenterel.network.repository.tokentosession.repositoryModuleTokenToSession
import com.zenterel.resume.preview.PreviewDocumentViewModel
import com.zenterel.stubs.backend.BackendReplacement
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Host of the résumé screens: the app theme (with its action bar) and an empty content frame. */
class ResumeTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

/**
 * The résumé jobs through the area's view models and screens, built by its Koin module, on the
 * app's repositories against the backend replacement. The PDFs are made here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResumeJobsTest {
    private val backend = BackendReplacement()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val profiles get() = get<ProfileRepository>(ProfileRepository::class.java)

    private val noTracking = object : RudderstackClientType {
        override fun identify(uid: String?, vararg properties: IdentifyProperty) {}
        override fun track(event: TrackingEvent) {}
        override fun screen(screenName: String, referrer: String?, contentInfo: TrackContentInfo?, propertyValue: String?) {}
    }

    @Before
    fun setUp() {
        System.setProperty(LocalBackend.PROPERTY, backend.start())
        startKoin {
            androidContext(context)
            modules(
                module {
                    single(named("SharedPrefs")) { context.getSharedPreferences("test", Context.MODE_PRIVATE) }
                    single { UserAuthenticator(context) }
                    single<AnalyticsType>(named("analytics")) { NoAnalytics() }
                    single<RudderstackClientType>(named("tracking")) { noTracking }
                },
                networkClientAPIGWModule, networkClientConnectModule, networkClientSessionModule,
                apiModuleSignIn, repositoryModuleSignIn, apiModuleTokenToSession, repositoryModuleTokenToSession,
                apiModuleProfile, repositoryModuleProfile, resumeModule,
            )
        }
    }

    @After
    fun tearDown() {
        profiles.resetProfile()
        stopKoin()
        backend.stop()
        System.clearProperty(LocalBackend.PROPERTY)
    }

    private fun signIn(email: String, password: String) = runBlocking {
        val connect = get<SignInRepository>(SignInRepository::class.java).performSignIn(email, password)
        val token = (connect as Result.Success).data.accessToken
        assertTrue(get<TokenToSessionRepository>(TokenToSessionRepository::class.java).tokenToSession(token) is Result.Success)
    }

    /** Waits for the view model's background work to post a value that [done] accepts. */
    private fun <T> LiveData<T>.await(done: (T) -> Boolean = { true }): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.takeIf(done)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing posted")
    }

    private fun until(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("screen did not change")
    }

    private fun pdf(name: String, pages: Int = 1, kb: Int = 0): PreviewDocument.File {
        val body = StringBuilder("%PDF-1.4\n")
        repeat(pages) { body.append("${it + 3} 0 obj << /Type /Page >> endobj\n") }
        body.append(" ".repeat(kb * 1024)).append("%%EOF\n")
        val file = File(context.cacheDir, "picked-$name").apply { writeText(body.toString()) }
        return PreviewDocument.File(
            Uri.fromFile(file).toString(), "application/pdf", file.length() / 1024, name,
            PreviewDocument.DocumentType.Resume("CV")
        )
    }

    private fun resumeViewModel() = get<ResumeViewModel>(ResumeViewModel::class.java)

    @Test
    fun addResumePickedPdfIsCheckedUploadedAndShownOnTheProfile() {
        signIn("alice.martin@mail.example", "Sunflower2024")
        runBlocking { profiles.deleteResume() }
        val vm = resumeViewModel()
        val picked = pdf("alice-martin-2027.pdf")

        vm.checkFileValidity(picked)
        assertEquals(FileManagerEvent.FileIsValid(picked), vm.fileValidity.await().peekContent())

        val activity = Robolectric.buildActivity(ResumeTestActivity::class.java).setup().get()
        vm.uploadResume(picked, activity)
        assertEquals(ResumeViewModel.UploadEvent.SUCCESS, vm.uploadResult.await { it.peekContent() != ResumeViewModel.UploadEvent.LOADING }.peekContent())
        val profile = runBlocking { (profiles.getProfile() as Result.Success).data }
        assertEquals("alice-martin-2027.pdf", profile.resume?.fileName)
    }

    @Test
    fun currentResumeScreenShowsTheFileOffersHelpByMailAndDeletesIt() {
        signIn("alice.martin@mail.example", "Sunflower2024")
        val activity = Robolectric.buildActivity(ResumeTestActivity::class.java).setup().get()
        val fragment = CurrentResumeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val name = view.findViewById<TextView>(R.id.view_card_current_cv_item_name)
        until { name.text.toString() == "alice-martin-cv.pdf" }

        shadowOf(activity).clickMenuItem(R.id.action_need_help)
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)

        view.findViewById<View>(R.id.fg_current_cv_delete_cv_bt).performClick()
        until { view.findViewById<View>(R.id.fg_current_cv_item_layout).visibility == View.GONE }
        assertFalse(runBlocking { (profiles.getProfile() as Result.Success).data }.hasResume())
    }

    @Test
    fun uploadMethodScreenOpensTheFilePickerAndTheMailLinkLeadsToTheProfile() {
        signIn("alice.martin@mail.example", "Sunflower2024")
        val activity = Robolectric.buildActivity(ResumeTestActivity::class.java).setup().get()
        val fragment = ResumeSelectMethodFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        fragment.requireView().findViewById<View>(R.id.fg_bs_resume_upload_bt).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        val pick = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("application/pdf", pick.type)

        val profile = resumeViewModel().profileLiveData.await { it != null }!!
        val link = resumeViewModel().getUploadLink(profile)
        assertTrue(link, link.endsWith("/profiles/u-1001?action=upload_resume&utm_campaign=CV+Link&utm_medium=referral&utm_source=app"))
    }

    @Test
    fun previewDownloadsTheCurrentResumeOrEndsInAnError() {
        signIn("alice.martin@mail.example", "Sunflower2024")
        val activity = Robolectric.buildActivity(ResumeTestActivity::class.java).setup().get()
        val url = resumeViewModel().profileLiveData.await { it != null }!!.resume!!.url
        val current = PreviewDocumentViewModel(profiles, PreviewDocument.Online(url, PreviewDocument.DocumentType.Resume("CV")), PageCounter(), PDFFileManager())
        current.displayDocument(activity)
        assertEquals(1, (current.previewPage.await { it !is Result.Loading } as Result.Success).data.peekContent().pageCount)

        val broken = PreviewDocument.Online("http://127.0.0.1:1/missing.pdf", PreviewDocument.DocumentType.Resume("CV"))
        val vm = get<PreviewDocumentViewModel>(PreviewDocumentViewModel::class.java, null) { parametersOf(broken) }
        vm.displayDocument(activity)
        assertTrue(vm.previewPage.await { it !is Result.Loading } is Result.Error)
    }

    /**
     * Stands in for the platform PDF renderer, which does not run under Robolectric: one bitmap per page
     * object of the file, or the failure a password-protected file gives.
     */
    private class PageCounter(private val locked: Boolean = false) : PdfPreviewRenderer {
        override suspend fun loadPDF(previewFile: File, mode: Int, screenWidthHeight: Pair<Int, Int>?): Result<List<Bitmap>> =
            if (locked) Result.Error(throwable = SecurityException("password required"))
            else Result.Success(Regex("/Type /Page(?!s)").findAll(previewFile.readText()).map { Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888) }.toList())
    }

    @Test
    fun previewShowsLocalPdfPagesAndRefusesLockedTooBigOrNonPdfFiles() {
        val activity = Robolectric.buildActivity(ResumeTestActivity::class.java).setup().get()
        val vm = PreviewDocumentViewModel(profiles, pdf("three-pages.pdf", pages = 3), PageCounter(), PDFFileManager())
        vm.displayDocument(activity)
        fun page() = (vm.previewPage.await { it !is Result.Loading } as Result.Success).data.peekContent()
        assertEquals(0 to 3, page().let { it.index to it.pageCount })
        repeat(3) { vm.previewButtonTriggered(true) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, page().index)

        val locked = PreviewDocumentViewModel(profiles, pdf("locked.pdf"), PageCounter(locked = true), PDFFileManager())
        locked.displayDocument(activity)
        assertTrue((locked.previewPage.await { it !is Result.Loading } as Result.Error).throwable is SecurityException)

        val checks = resumeViewModel()
        checks.checkFileValidity(pdf("huge.pdf", kb = 1600))
        assertEquals(FileManagerEvent.PreviewErrorTooBig, checks.fileValidity.await().getContentIfNotHandled())
        checks.checkFileValidity(pdf("notes.txt").copy(fileType = "text/plain"))
        assertEquals(FileManagerEvent.PreviewErrorWrongFormat, checks.fileValidity.await { !it.hasBeenHandled }.peekContent())
    }

    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Navigator.Name("dialog")
    private class Dialogs : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun previewConfirmHandsTheCoverLetterBackToTheApplyingScreen() {
        signIn("alice.martin@mail.example", "Sunflower2024")
        loadKoinModules(module(override = true) {
            viewModel { (document: PreviewDocument) -> PreviewDocumentViewModel(get(), document, PageCounter(), PDFFileManager()) }
        })
        val activity = Robolectric.buildActivity(ResumeTestActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(Screens())
            addNavigator(Dialogs())
        }
        val inflater = NavInflater(activity, provider)
        val graph = inflater.inflate(R.xml.job_detail_nav_graph).apply { addDestination(inflater.inflate(R.xml.resume_preview_only_graph)) }
        val nav = NavHostController(activity).apply {
            navigatorProvider = provider
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            setGraph(graph, null)
        }
        val letter = pdf("letter.pdf").copy(documentType = PreviewDocument.DocumentType.Motivation("Cover letter"))
        val args = PreviewDocumentFragmentArgs(true, letter).toBundle()
        nav.navigate(R.id.resume_preview_only_graph, args)
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), nav)
        val fragment = PreviewDocumentFragment().apply { arguments = args }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        until { fragment.requireView().findViewById<ImageView>(R.id.fg_cv_preview_iv).drawable != null }

        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_confirm))
        assertEquals(R.id.detailedAdItemFragment, nav.currentDestination?.id)
        assertEquals(letter, nav.currentBackStackEntry!!.savedStateHandle.get<PreviewDocument>(PreviewDocumentFragment.REQUEST_PREVIEW_DOCUMENT_APPLY))
    }
}
