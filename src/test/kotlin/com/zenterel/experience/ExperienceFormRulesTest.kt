/*
 * Checks when ExperienceFormViewModel enables its confirm button and which ExperienceData it sends
 * to the profile repository. The repository and the place use case are dynamic proxies that answer
 * every call with Result.Error("offline"), the upsert first recording its argument, so a push can
 * be inspected and always fails. Each test fills the form through its update methods and idles the
 * main looper before reading LiveData.
 */
package com.zenterel.experience

import android.app.Application
import android.os.Looper
import com.zenterel.analytics.entities.IdentifyProperty
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.entities.profile.ExperienceData
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.experience.form.ExperienceFormViewModel
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.network.usecase.PlaceUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import utils.ICoroutineContextProvider

/**
 * The experience form's rules: when it may be confirmed, and what it sends to the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExperienceFormRulesTest {

    /**
     * Each ExperienceData passed to upsertExperience, in call order; the push test expects exactly
     * one entry.
     */
    private val sent = mutableListOf<ExperienceData>()

    /**
     * A suspend method called through a proxy gets its continuation as the last argument, so
     * args[0] is the experience; returning a value rather than suspending ends the call at once.
     */
    private val profileRepository = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ProfileRepository::class.java)
    ) { _, method, args ->
        when (method.name) {
            "upsertExperience" -> { sent += args!![0] as ExperienceData; Result.Error(message = "offline") }
            else -> Result.Error(message = "offline")
        }
    } as ProfileRepository

    /**
     * No place lookup ever succeeds, so the location is set directly in filledForm rather than
     * searched.
     */
    private val placeUseCase = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PlaceUseCase::class.java)
    ) { _, _, _ -> Result.Error(message = "offline") } as PlaceUseCase

    private val noTracking = object : RudderstackClientType {
        override fun identify(uid: String?, vararg properties: IdentifyProperty) {}
        override fun track(event: TrackingEvent) {}
        override fun screen(screenName: String, referrer: String?, contentInfo: TrackContentInfo?, propertyValue: String?) {}
    }

    /**
     * With Unconfined for all three contexts and proxies that never suspend, a coroutine started
     * on them can run to its end before the starting call returns.
     */
    private val immediate = object : ICoroutineContextProvider {
        override val main = Dispatchers.Unconfined
        override val IO = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    /**
     * Sets title, company, location, start month and contract, but neither an end date nor the
     * current flag, which the first test shows keeps confirmation off.
     */
    private fun filledForm() = ExperienceFormViewModel(placeUseCase, profileRepository, noTracking, immediate).apply {
        updateExperienceTitle("Data analyst")
        updateCompanyExperience(CompanyDetail(name = "Acme", logo = ""))
        updateLocationExperience(Location("Lyon", "France", null, null, "place-lyon"))
        updateStartDateExperience("Sep 2023")
        updateContractExperience(ContractType("INTERNSHIP", "Internship", "internship"))
    }

    private fun ExperienceFormViewModel.canConfirm(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return confirmButtonLD.value == true
    }

    @Test
    fun aPastExperienceNeedsAnEndDateUnlessItIsCurrent() {
        val form = filledForm()
        assertFalse(form.canConfirm())

        // Marking the experience as current replaces the missing end date.
        form.updateCurrentExperience(true)
        assertTrue(form.canConfirm())

        // With current unset again, an end date alone makes the form confirmable.
        form.updateCurrentExperience(false)
        form.updateEndDateExperience("Mar 2024")
        assertTrue(form.canConfirm())
    }

    @Test
    fun aMissingContractTypeKeepsTheFormClosed() {
        // Every other field is set and current is on, so the end date cannot be what blocks; only
        // the contract is missing.
        val form = ExperienceFormViewModel(placeUseCase, profileRepository, noTracking, immediate).apply {
            updateExperienceTitle("Data analyst")
            updateCompanyExperience(CompanyDetail(name = "Acme", logo = ""))
            updateLocationExperience(Location("Lyon", "France", null, null, "place-lyon"))
            updateStartDateExperience("Sep 2023")
            updateCurrentExperience(true)
        }
        assertFalse(form.canConfirm())
    }

    @Test
    fun aNewExperienceIsSentWithItsDatesAndContract() {
        val form = filledForm().apply {
            updateEndDateExperience("Mar 2024")
            pushExperience()
        }
        shadowOf(Looper.getMainLooper()).idle()

        // single fails when upsertExperience was called zero times or more than once.
        val data = sent.single()
        assertEquals("Sep 2023", data.startTime)
        assertEquals("Mar 2024", data.endTime)
        assertEquals("INTERNSHIP", data.contractType?.key)
        assertFalse(data.currentExperience)
        // The proxy's offline error reaches the screen as the push result.
        assertTrue(form.pushExperienceLD.value is Result.Error)
    }
}
