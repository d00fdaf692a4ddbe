/*
 * Runs LocationViewModel and LanguageViewModel under Robolectric against dynamic-proxy fakes of
 * ProfileRepository and PlaceUseCase, to check which choices they refuse before anything is sent.
 * The repository fake serves the mutable profile field and records each SearchCriteria and each
 * language list it is given. For criteria it also replaces the profile, so later reads see the
 * update. The place fake records each id it is asked for and answers from the places map.
 * Coroutines run on Dispatchers.Unconfined and the main looper is drained with idle() after each
 * action, so LiveData already holds the outcome when a test reads it.
 */
package com.zenterel.profile

import android.app.Application
import android.os.Looper
import com.zenterel.analytics.entities.IdentifyProperty
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.legacy.NoAnalytics
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.entities.profile.ContractDuration
import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.LanguageLevel
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.Resume
import com.zenterel.core.entities.profile.SearchCriteria
import com.zenterel.core.entities.selfTaughtSchool
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.network.usecase.PlaceUseCase
import com.zenterel.profile.criteria.location.LocationViewModel
import com.zenterel.profile.criteria.location.LocationViewModel.PlacesApiEvent
import com.zenterel.profile.languages.LanguageViewModel
import com.zenterel.profile.languages.LanguageViewModel.UpdateLanguageEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import utils.ICoroutineContextProvider

/**
 * The checks of the criteria wizard's location step and of the language form, against a profile
 * repository that records what would be sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileFormRulesTest {

    /**
     * Already in the starting profile, so choosing its place id should be answered without asking
     * PlaceUseCase.
     */
    private val lyon = Location("Lyon", "France", null, null, "place-lyon")
    /**
     * place-sea has neither city nor country, the case the location step refuses; place-paris is a
     * complete new city. Any other id gets a Result.Error.
     */
    private val places = mapOf(
        "place-paris" to Location("Paris", "France", null, null, "place-paris"),
        "place-sea" to Location(null, null, null, null, "place-sea")
    )
    /**
     * A var because the setSearchCriteria fake replaces it; JUnit builds a new test instance per
     * test method, so the change never carries over to another test.
     */
    private var profile = profile(locations = listOf(lyon), languages = listOf(Language("fr", LanguageLevel.NATIVE)))
    private val sentCriteria = mutableListOf<SearchCriteria>()
    private val sentLanguages = mutableListOf<List<Language>>()
    private val askedPlaces = mutableListOf<String>()

    /**
     * Dispatches on the method name only: getProfile, setSearchCriteria and setLanguages answer,
     * and any other repository method gets a Result.Error with "not expected".
     */
    private val profileRepository = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ProfileRepository::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getProfile" -> Result.Success(profile)
            "setSearchCriteria" -> {
                // The sent criteria are recorded and also stored in profile, so a later getProfile
                // returns the updated locations.
                sentCriteria += args!![0] as SearchCriteria
                profile = profile.copy(searchCriteria = args[0] as SearchCriteria)
                Result.Success(profile)
            }
            "setLanguages" -> {
                // setLanguages only records the list; profile keeps its original languages.
                @Suppress("UNCHECKED_CAST")
                sentLanguages += args!![0] as List<Language>
                Result.Success(profile)
            }
            else -> Result.Error(message = "not expected")
        }
    } as ProfileRepository

    /**
     * The fake ignores which method was called and takes the first argument as the place id.
     */
    private val placeUseCase = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PlaceUseCase::class.java)
    ) { _, _, args ->
        val placeId = args!![0] as String
        askedPlaces += placeId
        // Known ids come back as Result.Success with their Location, unknown ones as Result.Error.
        places[placeId]?.let { Result.Success(it) } ?: Result.Error(message = "unknown place")
    } as PlaceUseCase

    /**
     * Swallows every tracking call, so the view models run without an analytics client.
     */
    private val noTracking = object : RudderstackClientType {
        override fun identify(uid: String?, vararg properties: IdentifyProperty) {}
        override fun track(event: TrackingEvent) {}
        override fun screen(screenName: String, referrer: String?, contentInfo: TrackContentInfo?, propertyValue: String?) {}
    }

    /**
     * Unconfined starts each coroutine in the calling thread, so with fakes that return at once
     * the work is done before the launching call returns.
     */
    private val immediate = object : ICoroutineContextProvider {
        override val main = Dispatchers.Unconfined
        override val IO = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    /**
     * Runs the tasks queued on the main looper, such as LiveData posts, so their values can be
     * read right after.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The idle() after construction lets the model's initial profile load finish before a test
     * acts.
     */
    private fun locationStep() = LocationViewModel(profileRepository, placeUseCase, NoAnalytics(), noTracking, immediate)
        .also { idle() }

    /**
     * Asks for a place's details and returns the event without marking it handled; peekContent
     * reads it even if an observer already took it.
     */
    private fun LocationViewModel.placeResult(placeId: String): PlacesApiEvent? {
        getPlaceDetails(placeId)
        idle()
        return placeApiLiveData.value?.peekContent()
    }

    @Test
    fun aPlaceAlreadyChosenIsNotAskedForAgain() {
        val step = locationStep()
        // place-lyon is already in the profile, so SUCCESS comes back with no PlaceUseCase call
        // and no criteria sent.
        assertEquals(PlacesApiEvent.SUCCESS, step.placeResult("place-lyon"))
        assertTrue(askedPlaces.isEmpty())
        assertTrue(sentCriteria.isEmpty())
    }

    @Test
    fun aPlaceWithoutCountryIsRefusedAndANewCityIsAdded() {
        val step = locationStep()
        // The country-less place yields FAILED_NO_COUNTRY and sends nothing, even though
        // PlaceUseCase answered it.
        assertEquals(PlacesApiEvent.FAILED_NO_COUNTRY, step.placeResult("place-sea"))
        assertTrue(sentCriteria.isEmpty())

        assertEquals(PlacesApiEvent.SUCCESS, step.placeResult("place-paris"))
        // The new place is appended after the existing one, and single() shows that only one
        // criteria update went out across both attempts.
        assertEquals(listOf("place-lyon", "place-paris"), sentCriteria.single().locations.map { it.googlePlaceId })
    }

    @Test
    fun aLanguageAlreadyInTheProfileIsRefused() {
        val form = LanguageViewModel(profileRepository, NoAnalytics(), noTracking, immediate)
        idle()
        // fr is already in the profile at NATIVE, and picking it again at another level is still
        // refused.
        form.updateLanguageSelected("fr", "French")
        form.updateLevelSelected(LanguageLevel.PROFESSIONAL)
        idle()
        form.saveLanguage()
        idle()
        assertEquals(UpdateLanguageEvent.FAILED_ALREADY_EXIST, form.uploadLanguageLiveData.value?.peekContent())
        assertTrue(sentLanguages.isEmpty())

        // Only the language changes; the second save runs with the level the form already holds
        // from the first attempt.
        form.updateLanguageSelected("de", "German")
        idle()
        form.saveLanguage()
        idle()
        assertEquals(UpdateLanguageEvent.SUCCESS, form.uploadLanguageLiveData.value?.peekContent())
        // The list sent is the whole new set, the existing fr followed by de.
        assertEquals(listOf("fr", "de"), sentLanguages.single().map { it.code })
    }

    /**
     * Builds a complete Profile in which only locations and languages vary; every other field is a
     * fixed placeholder.
     */
    private fun profile(locations: List<Location>, languages: List<Language>) = Profile(
        isAccessible = true,
        firstName = "Ada",
        fullName = "Ada Lovelace",
        languages = languages,
        lastName = "Lovelace",
        pictureUri = null,
        presentation = null,
        resume = Resume(fileName = "", url = ""),
        experiences = emptyList(),
        searchCriteria = SearchCriteria(
            abroadOnly = false,
            startDate = null,
            companyCategories = emptyList(),
            contractDuration = ContractDuration(max = 0, min = 0),
            contractTypes = emptyList(),
            experienceLevels = emptyList(),
            locations = locations,
            positionCategories = emptyList()
        ),
        studentId = "student-1",
        yearOfGraduation = 2026,
        isShortlist = false,
        userId = "user-1",
        courses = emptyList(),
        email = "ada@example.org",
        isFullySignedUp = true,
        school = selfTaughtSchool,
        isSubscribedJobNewsletter = false
    )
}
