package com.zenterel.jobdetails

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.zenterel.analytics.entities.IdentifyProperty
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.NoAnalytics
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.entities.job.DetailedAdViewData.Companion.toDetailedModel
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.ShareProvider
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.jobdetails.addetailed.CompanyDetails
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment.AdItemClosedEvent
import com.zenterel.jobdetails.addetailed.ExpiredJobFragment
import com.zenterel.jobdetails.addetailed.JobApplied
import com.zenterel.jobdetails.addetailed.JobDetailItem
import com.zenterel.jobdetails.addetailed.JobDetailViewModel
import com.zenterel.jobdetails.addetailed.JobDetailViewModel.SaveState
import com.zenterel.jobdetails.addetailed.ShortlistAnswer
import com.zenterel.jobdetails.addetailed.ShortlistStickyApply
import com.zenterel.jobdetails.addetailed.jobDetailModule
import com.zenterel.jobdetails.addetailed.twoca.resume.JobApplicationResumeUploadViewModel
import com.zenterel.jobdetails.addetailed.twoca.simplifiedapply.SimplifiedApplicationViewModel
import com.zenterel.network.client.networkClientAPIGWModule
import com.zenterel.network.client.networkClientConnectModule
import com.zenterel.network.client.networkClientSessionModule
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.home.apiModuleHome
import com.zenterel.network.repository.home.repositoryModuleShortlist
import com.zenterel.network.repository.login.signin.SignInRepository
import com.zenterel.network.repository.login.signin.apiModuleSignIn
import com.zenterel.network.repository.login.signin.repositoryModuleSignIn
import com.zenterel.network.repository.profile.apiModuleProfile
import com.zenterel.network.repository.profile.repositoryModuleProfile
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository
import com.zenterel.network.repository.tokentosession.apiModuleTokenToSession
import com.zenterel.network.repository.tokentosession.repositoryModuleTokenToSession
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

/**
 * The detail's jobs through the area's view models (built by jobDetailModule) on the app's
 * repositories against the backend replacement, signed in as the seeded student.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JobDetailJobsTest {
    private val backend = BackendReplacement()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val home get() = get<HomeRepository>(HomeRepository::class.java)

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
                apiModuleProfile, repositoryModuleProfile, apiModuleHome, repositoryModuleShortlist, jobDetailModule,
            )
        }
        runBlocking {
            val connect = get<SignInRepository>(SignInRepository::class.java).performSignIn("alice.martin@mail.example", "Sunflower2024")
            get<TokenToSessionRepository>(TokenToSessionRepository::class.java).tokenToSession((connect as Result.Success).data.accessToken)
        }
    }

    @After
    fun tearDown() {
        get<ProfileRepository>(ProfileRepository::class.java).resetProfile()
        stopKoin()
        backend.stop()
        System.clearProperty(LocalBackend.PROPERTY)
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

    private fun <T> ok(result: Result<T>) = (result as Result.Success).data

    private fun job(n: Int) = "0b6e2f1a-1c3d-4e5f-8a9b-0000000000%02d".format(n)

    private fun detail(data: DetailedAdViewData) =
        get<JobDetailViewModel>(JobDetailViewModel::class.java, null) { parametersOf(data, "home") }

    private fun List<JobDetailItem>.loaded() = none { it::class.simpleName in setOf("Loading", "FullScreenLoading") } &&
        any { it::class.simpleName == "Description" }

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun jobDetailLoadsThenSavesUnsavesSharesAndFollowsTheCompany() {
        val vm = detail(runBlocking { ok(home.getJobAd(job(1))) }.toDetailedModel())
        val company = vm.jobDetailItemsLD.await { it.loaded() && it.any { i -> i is CompanyDetails } }
            .filterIsInstance<CompanyDetails>().single()

        vm.onSavedClicked()
        vm.savedJobState.await { it == SaveState.Saved }
        assertTrue(ok(runBlocking { home.getSavedJobListAd() }).jobList.any { it.id == job(1) })
        vm.onSavedClicked()
        vm.savedJobState.await { it == SaveState.NotSaved }
        assertFalse(ok(runBlocking { home.getSavedJobListAd() }).jobList.any { it.id == job(1) })
        assertEquals(AdItemClosedEvent.UnSavedFromDetails, vm.getCloseResult()?.event)

        vm.onFollowCompany(company.companyId!!, true)
        vm.jobDetailItemsLD.await { it.filterIsInstance<CompanyDetails>().single().isFollowed }
        assertTrue(ok(runBlocking { home.getCompanyDetails(company.companyId!!) }).followed)

        val (link, title) = vm.getShareInfo()!!
        val host = activity()
        ShareProvider(R.drawable.squircle, host, host.lifecycleScope).share(link, title)
        shadowOf(Looper.getMainLooper()).idle()
        val shared = shadowOf(host).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(link, shared.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(link, link.contains("utm_campaign=job+shared"))
    }

    @Test
    fun acceptedShortlistOfferShowsAppliedAndClosesWithItsAnswer() {
        val vm = detail(runBlocking { ok(home.getShortlistAd("sl-1")) }.toDetailedModel())
        val bar = vm.jobDetailItemsLD.await { it.loaded() }.filterIsInstance<ShortlistStickyApply>().single()

        vm.acceptShortlist(bar)
        assertEquals(ShortlistAnswer.Accepted, vm.shortlistAnswerState.await().peekContent())
        val rows = vm.jobDetailItemsLD.await { it.loaded() && it.any { i -> i is JobApplied } }
        assertTrue(rows.none { it is ShortlistStickyApply })
        assertEquals(AdItemClosedEvent.ShortlistAnsweredAccepted, vm.getCloseResult()?.event)
    }

    @Test
    fun twoClickApplySendsTheProfileResume() {
        val vm = get<JobApplicationResumeUploadViewModel>(JobApplicationResumeUploadViewModel::class.java, null) { parametersOf(job(8)) }
        vm.applyJob()
        assertTrue(vm.applyJobLD.await { it !is Result.Loading } is Result.Success)
        assertTrue(ok(runBlocking { home.appliedPosts(null) }).jobAds.any { it.id == job(8) })
    }

    @Test
    fun fastApplyNeedsACoverLetterOrAMessage() {
        val host = activity()
        val letter = File(context.cacheDir, "letter.pdf").apply { writeText("%PDF-1.4\n% cover letter\n%%EOF\n") }
        val withLetter = get<SimplifiedApplicationViewModel>(SimplifiedApplicationViewModel::class.java, null) { parametersOf(job(6)) }
        withLetter.hasResume = true
        assertFalse(withLetter.btnValidity.await())
        withLetter.updateDocument(
            PreviewDocument.File(Uri.fromFile(letter).toString(), "application/pdf", 0, "letter.pdf", PreviewDocument.DocumentType.Motivation("Cover letter"))
        )
        withLetter.documentLiveData.await()
        withLetter.applyJob(true, host)
        assertTrue(withLetter.applyJobLD.await { it !is Result.Loading } is Result.Success)

        val withMessage = get<SimplifiedApplicationViewModel>(SimplifiedApplicationViewModel::class.java, null) { parametersOf(job(4)) }
        withMessage.hasResume = true
        withMessage.messageToRecruiter = "I would love to join the team."
        assertTrue(withMessage.btnValidity.await())
        withMessage.applyJob(false, host)
        assertTrue(withMessage.applyJobLD.await { it !is Result.Loading } is Result.Success)
        assertTrue(ok(runBlocking { home.appliedPosts(null) }).jobAds.map { it.id }.containsAll(listOf(job(6), job(4))))
    }

    @Test
    fun expiredScreenTellsTheOfferIsOver() {
        val host = activity()
        val fragment = ExpiredJobFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val texts = fragment.requireView().let { v ->
            listOf(R.id.fg_expired_job_title, R.id.fg_expired_job_desc).map { v.findViewById<TextView>(it).text.toString() }
        }
        assertEquals(listOf(context.getString(R.string.expired_job_title), context.getString(R.string.expired_job_description)), texts)
    }
}
