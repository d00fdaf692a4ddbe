/*
 * Builds the profile screen as an ordered list of UI items and exposes it through one LiveData,
 * with one-shot navigation and popup events exposed through a second. On creation it loads the
 * profile off the main thread, fetches two optional test results concurrently, assembles the list
 * and remembers it in currentList. Shortlist toggles are saved through the repository, and the
 * stored list is then patched in place: the error item, the switch card and the requirement banner
 * are updated without a full reload. checkForNextEvent queues a new event only after the previous
 * one has been handled, and a reload flag lets the screen request one refresh later.
 */
package com.zenterel.profile.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.core.BaseViewModel
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.CompletedInfo
import com.zenterel.core.entities.School
import com.zenterel.core.entities.SchoolConf
import com.zenterel.core.entities.TalentStatus
import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.SearchCriteria
import com.zenterel.core.entities.profile.areEmpty
import com.zenterel.core.entities.profile.areNotEmpty
import com.zenterel.core.entities.profile.cityNameFormatted
import com.zenterel.core.entities.profile.containProfessionalXPs
import com.zenterel.core.entities.profile.getCorrectName
import com.zenterel.core.entities.profile.getProfessionalXPs
import com.zenterel.core.entities.profile.hasExperiences
import com.zenterel.core.entities.profile.hasNotLanguages
import com.zenterel.core.entities.profile.hasNotResume
import com.zenterel.core.entities.profile.hasNotSearchCriteria
import com.zenterel.core.entities.profile.isEmpty
import com.zenterel.core.entities.profile.isMissingInfo
import com.zenterel.core.entities.profile.isNotEmpty
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.getDataOrNull
import com.zenterel.core.utils.toIntBinaryValue
import com.zenterel.core.utils.extension.replaceFirstMatch
import com.zenterel.network.repository.innotest.InnoTestRepository
import com.zenterel.network.repository.login.ShortlistLocked
import com.zenterel.profile.logout.LogoutUseCase
import com.zenterel.profile.main.listitems.Error
import com.zenterel.profile.main.listitems.ErrorFullScreen
import com.zenterel.profile.main.listitems.ExperiencesCard
import com.zenterel.profile.main.listitems.FreyaCompletedTestItem
import com.zenterel.profile.main.listitems.FreyaUnCompletedTestItem
import com.zenterel.profile.main.listitems.Header
import com.zenterel.profile.main.listitems.JobCriteriasCard
import com.zenterel.profile.main.listitems.LanguagesCard
import com.zenterel.profile.main.listitems.MarcoCompletedTestItem
import com.zenterel.profile.main.listitems.MarcoUnCompletedTestItem
import com.zenterel.profile.main.listitems.ProfileListItem
import com.zenterel.profile.main.listitems.ResumeCard
import com.zenterel.profile.main.listitems.ShortlistOptCard
import com.zenterel.profile.main.listitems.ShortlistRequirementBanner
import com.zenterel.profile.main.listitems.TestInnoCarrousel
import com.zenterel.profile.main.listitems.TestInnoItem
import com.zenterel.profile.main.tracking.ProfileTracking
import com.zenterel.sharedcomponents.SharedPrefsSharedComponents
import com.zenterel.uicommon.customview.RecapExperienceListItemView
import com.zenterel.uicommon.customview.RecapInfoListItemView
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * Tracking calls such as trackShortlistOptin and the SSO logout calls are delegated to the
 * injected use case and tracker. The two popup flags are consumed once by checkForNextEvent, and
 * testToOpen is consumed once by getProfileList.
 */
class NewProfileViewModel(
    internal val profileRepository: ProfileRepository,
    internal val innoTestRepository: InnoTestRepository,
    internal val userAuthenticator: UserAuthenticator,
    private var shouldDisplayCongratsPopup: Boolean? = null,
    private var becameShortlistable: Boolean? = null,
    internal var testToOpen: String? = null,
    private val profileTracking: ProfileTracking,
    private val logoutUseCase: LogoutUseCase,
    contextProvider: ICoroutineContextProvider,
) : BaseViewModel(contextProvider), LogoutUseCase by logoutUseCase, ProfileTracking by profileTracking {

    /**
     * Set by every load, and set to null when the load fails. A successful shortlist update
     * replaces it with the returned profile.
     */
    internal var currentProfile: Profile? = null

    val school: School? get() = currentProfile?.school

    /**
     * Holds the last non-empty carousel; a rebuild with no tests leaves the previous value in
     * place.
     */
    private var currentTests: TestInnoCarrousel? = null
    /**
     * Set by shouldReloadProfile and cleared by checkIfShouldReload, so each request causes at
     * most one reload.
     */
    private var shouldReload = false

    /**
     * Caches the first non-null authenticator token, so later loads skip the authenticator.
     */
    internal var userToken: String? = null

    /**
     * Name passed to launch for the shortlist update coroutine.
     */
    private val enableShortListJob = "enableShortList"

    /**
     * Last list published to the UI; shortlist updates rebuild from this copy instead of reloading
     * the profile.
     */
    private var currentList = listOf<ProfileListItem>()

    private val _profileListItemsLD = MutableLiveData<List<ProfileListItem>>()
    val profileListItemsLD: LiveData<List<ProfileListItem>> = _profileListItemsLD
    private val _profileEventsLD = MutableLiveData<Event<ProfileEvents>>()
    val profileEventsLD: LiveData<Event<ProfileEvents>> = _profileEventsLD

    /**
     * Loading starts as soon as the view model is built, before any observer is attached.
     */
    init {
        getProfileList()
    }

    fun getProfileList() {
        launch(contextProvider.main) {
            // The second element of the pair is the test item to open automatically, if one was
            // requested.
            val result: Pair<List<ProfileListItem>, TestInnoItem?> = withContext(contextProvider.io) {
                val profile = profileRepository.getProfile().getDataOrNull()
                currentProfile = profile
                if (profile == null) {
                    // A failed load shows only the full-screen error, with no test event, and
                    // leaves currentProfile null.
                    return@withContext listOf(ErrorFullScreen) to null
                }
                // If neither the cache nor the authenticator has a token, both test helpers return
                // null and the carousel is dropped.
                val token = userToken ?: userAuthenticator.token?.also { userToken = it }
                val schoolConf = profile.school.schoolConf
                // Both test lookups start before either is awaited, so they run concurrently.
                val freya = async { getFreyaResult(profile, schoolConf, token) }
                val marco = async { getMarcoResult(profile, schoolConf, token) }
                val freyaInnoItem = freya.await()
                val marcoInnoItem = marco.await()
                val event = when (testToOpen) {
                    "freya" -> freyaInnoItem
                    "marco" -> marcoInnoItem
                    else -> null
                }
                // Cleared after one use so that later reloads do not reopen the same test.
                testToOpen = null
                return@withContext profile.toList(freyaInnoItem, marcoInnoItem) to event
            }
            // Runs back on the main context, so currentList is written only after the list is
            // fully built.
            currentList = result.first
            _profileListItemsLD.postValue(currentList)
            // The open-test event is posted after the list, and only when the requested test
            // exists for this school and token.
            result.second?.let {
                _profileEventsLD.postValue(Event(ProfileEvents.OpenInoTest(it)))
            }
        }
    }

    private suspend fun getMarcoResult(profile: Profile, schoolConf: SchoolConf, token: String?): TestInnoItem? =
        withContext(contextProvider.io) {
            // Returns null when the school does not accept this test or there is no token, so the
            // test is left out of the carousel.
            if (!(schoolConf.innoSchoolConf.isMarcoAccepted && token != null)) return@withContext null
            // A result already stored on the profile is used first, which avoids a repository
            // call.
            profile.innoTestResults.marcoResult?.let {
                return@withContext MarcoCompletedTestItem(token, it.createTime, it.resultUri, it.name, it.description)
            }
            // Any result that is not Success, including Loading, yields the uncompleted item,
            // which still carries the token.
            return@withContext innoTestRepository.getMarcoResult().run {
                if (this is Result.Success) {
                    return@run MarcoCompletedTestItem(
                        token,
                        data.createTime,
                        data.resultUri,
                        data.name,
                        data.description
                    )
                }
                return@run MarcoUnCompletedTestItem(token)
            }
        }

    /**
     * Mirrors getMarcoResult. Professional values become a name-to-value map; with duplicate
     * names, the last value wins under associate.
     */
    private suspend fun getFreyaResult(profile: Profile, schoolConf: SchoolConf, token: String?): TestInnoItem? =
        withContext(contextProvider.io) {
            if (!(schoolConf.innoSchoolConf.isFreyaAccepted && token != null)) return@withContext null
            profile.innoTestResults.freyaResult?.let {
                return@withContext FreyaCompletedTestItem(
                    token,
                    it.createTime,
                    it.resultUri,
                    it.professionalValues.associate { it.name to it.value }
                )
            }
            return@withContext innoTestRepository.getFreyaResult().run {
                if (this is Result.Success) {
                    return@run FreyaCompletedTestItem(
                        token,
                        data.createTime,
                        data.resultUri,
                        data.professionalValues.associate { it.name to it.value }
                    )
                }
                return@run FreyaUnCompletedTestItem(token)
            }
        }

    /**
     * The order of the arguments here is the on-screen order. Only the banner and the carousel can
     * be null, and listOfNotNull drops them.
     */
    private fun Profile.toList(freya:TestInnoItem?, marco:TestInnoItem?) =
        listOfNotNull(
            createHeader(),
            createShortListRequirement(),
            createShortListSwitch(),
            createResumeCard(),
            createLanguagesCard(),
            createJobCriteriasCard(),
            createExperiencesCard(),
            createInnoTestsSection(listOfNotNull(freya,marco))
        )

    /**
     * Returns null when neither test is available.
     */
    private fun createInnoTestsSection(tests: List<TestInnoItem>): TestInnoCarrousel? {
        return (if (tests.isNotEmpty()) TestInnoCarrousel(tests) else null)
            .also { if(it != null) currentTests = it }
    }

    /**
     * The card gets null when there are no professional experiences; missing optional fields
     * become empty strings.
     */
    private fun Profile.createExperiencesCard(): ExperiencesCard = with(experiences) {
        this.takeIf { it.containProfessionalXPs() }
            ?.getProfessionalXPs()
            ?.map { xp ->
                RecapExperienceListItemView.ViewData(
                    jobTitle = xp.title,
                    companyName = xp.organization.name,
                    contractType = xp.contractType?.name ?: "",
                    start = xp.startTime,
                    end = xp.endTime ?: "",
                    city = xp.location?.cityNameFormatted() ?: "",
                    organizationLogoUrl = xp.organization.logoUrl ?: ""
                )
            }
    }.let { ExperiencesCard(it) }

    /**
     * Completed info is present only for a non-empty resume, and the second argument flags the
     * empty case.
     */
    private fun Profile.createResumeCard(): ResumeCard = ResumeCard(
        this.resume?.takeIf { it.isNotEmpty() }?.let { CompletedInfo.Resume(it) },
        this.resume.isEmpty()
    )

    /**
     * Criteria are built only when the search criteria are not empty; otherwise the card receives
     * null plus the empty flag.
     */
    private fun Profile.createJobCriteriasCard(): JobCriteriasCard = JobCriteriasCard(
        this.searchCriteria?.takeIf { it.areNotEmpty() }?.let { getCriterias(it) },
        this.searchCriteria.areEmpty()
    )

    /**
     * Each list is joined with CRITERIA_SEPARATOR, so contract types A and B appear as "A | B".
     */
    private fun getCriterias(searchCriteria: SearchCriteria) =
        JobCriteriasCard.Criterias(
            formatContractTypes(searchCriteria),
            formatPositionCategories(searchCriteria),
            formatLocations(searchCriteria),
            searchCriteria.startDate
        )

    private fun formatContractTypes(searchCriteria: SearchCriteria) =
        searchCriteria.contractTypes.map { it.name }.joinToString(CRITERIA_SEPARATOR)

    private fun formatPositionCategories(searchCriteria: SearchCriteria) =
        searchCriteria.positionCategories.map { it.name }.joinToString(CRITERIA_SEPARATOR)

    private fun formatLocations(searchCriteria: SearchCriteria) =
        searchCriteria.locations.map { it.getCorrectName() }.joinToString(CRITERIA_SEPARATOR)

    private fun Profile.createLanguagesCard(): LanguagesCard = LanguagesCard(
        toViewData(this.languages), this.languages.isEmpty()
    )

    /**
     * The title is the language name from Locale in the default locale, with its first character
     * title-cased. For example, "english" becomes "English", and an empty name is kept as is. An
     * empty input list returns null.
     */
    private fun toViewData(languages: List<Language>): List<RecapInfoListItemView.ViewData>? =
        languages.map { language ->
            RecapInfoListItemView.ViewData(
                title = Locale(language.code).displayLanguage.run {
                    takeIf { it.isNotEmpty() }
                        ?.let { languageString ->
                            languageString[0]
                                .let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                                .plus(languageString.substring(1))
                        } ?: this
                },
                value = language.level.toString()
            )
        }.takeIf { it.isNotEmpty() }

    /**
     * Built from isShortlist, isMissingInfo() and the negation of isShortlist, so the first and
     * third arguments are always opposite.
     */
    private fun Profile.createShortListSwitch(): ShortlistOptCard =
        ShortlistOptCard(isShortlist, isMissingInfo(), !isShortlist)

    /**
     * Adds up the binary values of the three missing-section checks. A sum of zero gives no
     * banner, and any positive sum is passed into the banner.
     */
    private fun Profile.createShortListRequirement(): ShortlistRequirementBanner? =
        (hasNotResume().toIntBinaryValue() +
            hasNotLanguages().toIntBinaryValue() +
            hasNotSearchCriteria().toIntBinaryValue())
            .takeIf { it > 0 }
            ?.let(::ShortlistRequirementBanner)

    /**
     * The subtitle is the school name, followed by a separator and the year only when
     * yearOfGraduation is positive.
     */
    private fun Profile.createHeader(): Header =
        Header(fullName, "${school.name}${
            yearOfGraduation
                .takeIf { it > 0 }
                ?.let { " \u00B7 $it" }
                ?: ""
        }")

    /**
     * Tracking happens first in every case. Without a loaded profile, nothing else happens.
     */
    fun onShortlistSwitched(isChecked: Boolean) {
        trackShortlistOptin(isChecked)
        currentProfile?.let {
            if (it.isMissingInfo) {
                // With missing info, opting in sends the user to complete the profile and forces
                // the switch card back to unchecked; opting out does nothing more.
                if (isChecked) {
                    _profileEventsLD.postValue(Event(ProfileEvents.NavigateToCompleteProfile))
                    currentList = currentList.replaceFirstMatch(ShortlistOptCard(false, true, true)) { it is ShortlistOptCard }
                    _profileListItemsLD.postValue(currentList)
                }
            } else setShortlist(isChecked)
        }
    }

    private fun setShortlist(optIn: Boolean) {
        launch(CoroutineContextProvider.main, enableShortListJob) {
            val profile = currentProfile
            // Does nothing when the profile is not loaded or is already in the requested state, so
            // there is no redundant repository call.
            if (profile == null || profile.isShortlist == optIn) return@launch
            val result = withContext(CoroutineContextProvider.io) {
                profileRepository.setTalentStatus(
                    TalentStatus(studentId = profile.studentId, shortlist = optIn)
                )
            }
            // The old error is removed first, so the error that updateShortlistCard may insert is
            // the only one in the list. updateShortlistCard runs before updateRequirementCard
            // because it also refreshes currentProfile.
            currentList = currentList.removeError()
            currentList = currentList.updateShortlistCard(result)
            currentList = currentList.updateRequirementCard(result)
            // Assigned directly because this runs on the main context.
            _profileListItemsLD.value = currentList
        }
    }

    fun checkForNextEvent() {
        // A new event is chosen only when none exists or the last one was handled, so an unseen
        // event is never overwritten.
        if (profileEventsLD.value == null || profileEventsLD.value?.hasBeenHandled == true) {
            var profileEvents: ProfileEvents? = null
            // Either constructor flag is enough to make the congratulations popup a candidate.
            val shouldDisplayCongrats = shouldDisplayCongratsPopup == true || becameShortlistable == true
            val shouldDisplayCompleteProfile = SharedPrefsSharedComponents.shouldDisplayCompleteProfileView()
            val profile = currentProfile
            // The first matching branch wins: the complete-profile prompt, then the automatic
            // opt-in, then the congratulations popup.
            when {
                (shouldDisplayCompleteProfile && profile?.isMissingInfo == true) -> {
                    profileEvents = ProfileEvents.CompleteProfile
                }
                (shouldDisplayCompleteProfile && profile != null && profile.isMissingInfo.not()) -> {
                    // The preference is cleared before opting in, so the automatic opt-in happens
                    // only once. This branch posts no event itself; a successful update can post
                    // congratulations from updateShortlistCard.
                    SharedPrefsSharedComponents.setDisplayCompleteProfileView(false)
                    setShortlist(true)
                }
                (shouldDisplayCongrats && SharedPrefsSharedComponents.shouldDisplayShortlistableView()) -> {
                    // Both flags are reset here, so the popup is shown only once per view model.
                    shouldDisplayCongratsPopup = null
                    becameShortlistable = null
                    val hasXP = profile?.hasExperiences() ?: false
                    profileEvents = ProfileEvents.ShortlistCongrats(hasXP)
                }
            }

            profileEvents?.let {
                _profileEventsLD.postValue(Event(it))
            }
        }
    }

    /**
     * A result without data leaves the list unchanged. With data, the banner is always removed and
     * is re-added before the switch card only while the profile is not shortlisted.
     */
    private fun List<ProfileListItem>.updateRequirementCard(result: Result<Profile>): List<ProfileListItem> {
        return result.getDataOrNull()?.let { profile ->
            toMutableList()
                .apply {
                    // Remove current item.
                    removeIf { it is ShortlistRequirementBanner }
                    if (profile.isShortlist.not()) {
                        // Add item updated.
                        profile.createShortListRequirement()?.let { //It contains a null check
                            addItemBeforeSpecificItem(this, it, ShortlistOptCard::class.java)
                        }
                    }
                }
        } ?: this
    }

    /**
     * Loading leaves the list as it is. Success posts congratulations when the profile is now
     * shortlisted, stores the new profile and rebuilds the switch card.
     */
    private fun List<ProfileListItem>.updateShortlistCard(result: Result<Profile>): List<ProfileListItem> {
        var profileList = this
        when (result) {
            is Result.Loading -> {}
            is Result.Success -> {
                with(result.data) {
                    if (isShortlist)
                        _profileEventsLD.postValue(Event(ProfileEvents.ShortlistCongrats(experiences.isNotEmpty())))
                    currentProfile = this
                    profileList = profileList.replaceFirstMatch(
                        ShortlistOptCard(
                            this.isShortlist,
                            isMissingInfo(),
                            !this.isShortlist
                        )
                    ) {
                        it is ShortlistOptCard
                    }
                }
            }
            is Result.Error -> {
                if (result is ShortlistLocked) _profileEventsLD.postValue(Event(ProfileEvents.ShortlistDisabled))
                else profileList = profileList.insertError()
                val shortlist = currentProfile?.isShortlist ?: false
                profileList = profileList.replaceFirstMatch(
                    ShortlistOptCard(
                        shortlist,
                        currentProfile?.isMissingInfo ?: true,
                        !(currentProfile?.isShortlist ?: true)
                    )
                ) { it is ShortlistOptCard }
            }
        }
        return profileList
    }

    private fun List<ProfileListItem>.insertError() =
        toMutableList().apply { addItemBeforeSpecificItem(this, Error(), ShortlistOptCard::class.java) }

    private fun List<ProfileListItem>.removeError() =
        toMutableList().apply { removeIf { it is Error } }

    /**
     * Matches only the exact runtime class, not subclasses. When no item matches, the new item is
     * appended at the end.
     */
    private fun <T : ProfileListItem> addItemBeforeSpecificItem(
        items: MutableList<ProfileListItem>,
        itemToInsert: T,
        typeClass: Class<*>
    ) {
        val position = items.indexOfFirst { it.javaClass == typeClass }
        if (position == -1) items.add(itemToInsert) else items.add(position, itemToInsert)
    }

    /**
     * school is null until a profile has loaded, and the delegate receives that null as is.
     */
    fun disconnect() {
        logOutFromSSO(school)
    }

    fun getURLLogOutSSO(): String = getURLLogOutSSO(school)

    /**
     * Call this when the screen becomes visible; it reloads only if a reload was requested since
     * the last check.
     */
    fun checkIfShouldReload() {
        if (shouldReload) {
            shouldReload = false
            getProfileList()
        }
    }

    fun shouldReloadProfile() {
        shouldReload = true
    }

    companion object {
        private const val CRITERIA_SEPARATOR = " | "
    }

}
