/*
 * Builds JobDetailViewModel directly, with a HomeAPI proxy that throws IOException on every call
 * and a profile proxy that holds only the walkthrough flag. The rows therefore come from the view
 * data alone. Unconfined dispatchers run the coroutines in place, and the main looper is idled
 * after construction, so the LiveData values are set when read. rows reduces the posted list to
 * class simple names, which are compared with expected orders.
 */
package com.zenterel.jobdetails

import android.app.Application
import android.os.Looper
import com.zenterel.analytics.entities.IdentifyProperty
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.legacy.NoAnalytics
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.entities.job.ApplyFormat
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.entities.job.JobStatus
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.jobdetails.addetailed.JobDetailViewModel
import com.zenterel.network.repository.home.HomeAPI
import com.zenterel.network.repository.home.HomeRemoteDataSource
import com.zenterel.network.repository.home.HomeRepository
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import utils.ICoroutineContextProvider

/**
 * The detail screen's own rules, with a backend that is unreachable (every call fails), so only
 * what the screen works out from the list's view data shows: the apply block, the sticky bar and
 * the walkthrough flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JobDetailViewModelTest {

    /**
     * Backing state for the proxy's walkthrough property, shared by every view model in a test.
     * This is how the second view model in the walkthrough test sees the first one's completion.
     */
    private var seenWalkthrough = false

    /**
     * The proxy answers by method name. The Kotlin property maps to the
     * get/setHasSeenJobDetailedWalkthrough accessors, getProfile returns an error, and any other
     * method returns null.
     */
    private val profileRepository = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ProfileRepository::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getHasSeenJobDetailedWalkthrough" -> seenWalkthrough
            "setHasSeenJobDetailedWalkthrough" -> { seenWalkthrough = args!![0] as Boolean; null }
            "getProfile" -> Result.Error(message = "offline")
            else -> null
        }
    } as ProfileRepository

    /**
     * Every HomeAPI method throws IOException, as an unreachable network would. Every expected
     * list then holds DescriptionError where the description would be.
     */
    private val homeApi = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(HomeAPI::class.java)
    ) { _, _, _ -> throw IOException("offline") } as HomeAPI

    /**
     * Unconfined runs each coroutine on the calling thread until its first suspension, so work
     * started in the constructor has run by the time it returns.
     */
    private val immediate = object : ICoroutineContextProvider {
        override val main = Dispatchers.Unconfined
        override val IO = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    private val noTracking = object : RudderstackClientType {
        override fun identify(uid: String?, vararg properties: IdentifyProperty) {}
        override fun track(event: TrackingEvent) {}
        override fun screen(screenName: String, referrer: String?, contentInfo: TrackContentInfo?, propertyValue: String?) {}
    }

    /**
     * Idling the main looper runs work posted to it, such as LiveData postValue, before the test
     * reads any value.
     */
    private fun viewModel(data: DetailedAdViewData) = JobDetailViewModel(
        data, "home", HomeRepository(HomeRemoteDataSource(homeApi)), profileRepository, NoAnalytics(), noTracking, immediate
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    private fun rows(data: DetailedAdViewData) =
        viewModel(data).jobDetailItemsLD.value!!.map { it::class.simpleName }

    /**
     * By default the offer is public, not archived and of unspecified status; only the apply type
     * and these three flags vary.
     */
    private fun job(
        applyType: ApplyType,
        status: JobStatus = JobStatus.STATUS_UNSPECIFIED,
        archived: Boolean = false,
        privateOffer: Boolean = false
    ) = DetailedAdViewData.DetailedJobViewData(
        companyId = null, companyName = "Acme", contractType = "Internship", remoteType = null,
        firstActivatedAt = "2024-01-01T00:00:00Z", locationInfo = "Paris", startDate = "ASAP", title = "Data intern",
        id = "job-1", positionCategory = "Data", companyUrl = "https://acme.example", companyBusinessType = "",
        companyLogo = "", workExperience = "", status = status, statusUpdateTime = null,
        offerUrl = "https://acme.example/jobs/1", jtOfferPage = null, privateOffer = privateOffer,
        isEarlyApplicant = false, matchedCriteria = listOf(), applyType = applyType,
        applyFormat = ApplyFormat.TEXT, isArchived = archived, isPartner = false
    )

    private fun shortlist(status: JobStatus) = DetailedAdViewData.DetailedShortlistViewData(
        companyId = null, companyName = "Acme", contractType = "Internship", remoteType = null,
        firstActivatedAt = "2024-01-01T00:00:00Z", locationInfo = "Paris", startDate = "ASAP", title = "Data intern",
        id = "shortlist-1", positionCategory = "Data", companyUrl = "https://acme.example", companyBusinessType = "",
        companyLogo = "", workExperience = "", status = status, statusUpdateTime = null,
        applicationDeadline = "2030-01-01T00:00:00Z"
    )

    @Test
    fun applyBlockAndStickyBarFollowTheOffer() {
        // Archiving wins over the apply type: a fast-apply offer that is archived shows ExpiredJob
        // and no sticky bar.
        val expired = rows(job(ApplyType.FAST_APPLY, archived = true))
        assertEquals(listOf("Header", "ExpiredJob", "DescriptionError"), expired)

        // An applied offer shows JobApplied and no sticky bar, even when it is external.
        val applied = rows(job(ApplyType.EXTERNAL, status = JobStatus.STATUS_APPLIED))
        assertEquals(listOf("Header", "JobApplied", "DescriptionError"), applied)

        val fast = rows(job(ApplyType.FAST_APPLY))
        // Open offers put the apply block of their type after the header and add the matching
        // sticky bar after the description.
        assertEquals(listOf("Header", "FastApply", "DescriptionError", "FastStickyApply"), fast)

        val twoClick = rows(job(ApplyType.TWO_CLICK_APPLY))
        assertEquals(listOf("Header", "TwoClickApply", "DescriptionError", "TwoClickStickyApply"), twoClick)

        val external = rows(job(ApplyType.EXTERNAL, privateOffer = true))
        assertEquals(listOf("Header", "ExternalJobApply", "DescriptionError", "ExternalStickyApply"), external)
    }

    @Test
    fun answeredShortlistHasNoAnswerBar() {
        // An unanswered shortlist puts its sticky bar before the description. Applied shows
        // JobApplied, and dismissed keeps only header and description.
        assertEquals(
            listOf("Header", "ShortlistStickyApply", "DescriptionError"),
            rows(shortlist(JobStatus.STATUS_UNSPECIFIED))
        )
        assertEquals(listOf("Header", "JobApplied", "DescriptionError"), rows(shortlist(JobStatus.STATUS_APPLIED)))
        assertEquals(listOf("Header", "DescriptionError"), rows(shortlist(JobStatus.STATUS_DISMISSED)))
    }

    @Test
    fun theSharedLinkKeepsTheOfferLinkAsItIsAndAddsTheCampaign() {
        // The % and + in the query stay as written. Because a query already exists, the campaign
        // parameters are appended after &.
        val link = job(ApplyType.EXTERNAL).copy(offerUrl = "https://acme.example/jobs/1?ref=50%off&q=c++")
        assertEquals(
            "https://acme.example/jobs/1?ref=50%off&q=c++&utm_campaign=job+shared&utm_medium=referral&utm_source=app",
            link.jobOfferFormattedLink
        )
    }

    @Test
    fun walkthroughIsShownOnceOnPublicExternalOffers() {
        val first = viewModel(job(ApplyType.EXTERNAL))
        // The flag starts false and is read with peekContent. walkthroughCompleted then sets it
        // through the proxy, so the next view model reads true.
        assertEquals(false, first.walkthroughLD.value!!.peekContent())
        first.walkthroughCompleted()

        val second = viewModel(job(ApplyType.EXTERNAL))
        assertEquals(true, second.walkthroughLD.value!!.peekContent())
    }
}
