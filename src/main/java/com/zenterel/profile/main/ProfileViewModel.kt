/*
 * Loads the signed-in user's profile, turns it into an ordered list of screen cards and publishes
 * that list, one-shot events and a loader flag through LiveData. currentProfile and currentList
 * are the shared working state: the initial load replaces both, and the shortlist and picture
 * flows patch currentList (copy, replace, insert or remove cards) and republish it. The shortlist
 * toggle goes through onShortlistSwitched, then setShortlist, then the two Result extensions that
 * rebuild the switch and requirement cards in that order. Picture uploads and deletions swap only
 * the Header card and surface failures as an Error card. Events are wrapped in Event so that
 * checkForNextEvent can tell whether the last one was consumed before it emits another.
 */
package com.zenterel.profile.main

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.abtesting.ABTestingType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.CompletedInfo
import com.zenterel.core.entities.SchoolConf
import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.SearchCriteria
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
import com.zenterel.core.entities.profile.areEmpty
import com.zenterel.core.entities.profile.areNotEmpty
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.extension.replaceFirstMatch
import com.zenterel.core.utils.file.ImageToBase64
import com.zenterel.core.utils.getDataOrNull
import com.zenterel.core.utils.toIntBinaryValue
import com.zenterel.network.repository.innotest.InnoTestRepository
import com.zenterel.network.repository.login.ShortlistLocked
import com.zenterel.profile.logout.LogoutUseCase
import com.zenterel.profile.main.listitems.ExperiencesCard
import com.zenterel.profile.main.listitems.Error
import com.zenterel.profile.main.listitems.Header
import com.zenterel.profile.main.listitems.JobCriteriasCard
import com.zenterel.profile.main.listitems.LanguagesCard
import com.zenterel.profile.main.listitems.MissingInfo
import com.zenterel.profile.main.listitems.ProfileCardColor
import com.zenterel.profile.main.listitems.ProfileErrorType
import com.zenterel.profile.main.listitems.ProfileInfo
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

import kotlinx.coroutines.withContext

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * Logout calls and tracking calls are delegated to the injected LogoutUseCase and ProfileTracking.
 * The three nullable constructor flags are one-shot inputs: testToOpen is cleared after the first
 * load, and the congrats flags are cleared once the congrats event is emitted.
 */
class ProfileViewModel(
    private val profileRepository: ProfileRepository,
    internal val innoTestRepository: InnoTestRepository,
    private val userAuthenticator: UserAuthenticator,
    private var shouldDisplayCongratsPopup: Boolean? = null,
    private var becameShortlistable: Boolean? = null,
    private var testToOpen: String? = null,
    private val profileTracking: ProfileTracking,
    internal val imageToBase64: ImageToBase64,
    abTesting: ABTestingType,
    logoutUseCase: LogoutUseCase,
    contextProvider: ICoroutineContextProvider
) : BaseViewModel(contextProvider), LogoutUseCase by logoutUseCase, ProfileTracking by profileTracking {

    /**
     * Null until a load succeeds; replaced again by a successful shortlist update or picture
     * change.
     */
    private var currentProfile: Profile? = null
    /**
     * Holds the last carousel built by createInnoTestsSection; it is not cleared when a reload
     * finds no tests.
     */
    private var currentTests: TestInnoCarrousel? = null
    /**
     * Set by shouldReloadProfile and consumed by checkIfShouldReload, so a reload runs at most
     * once per request.
     */
    private var shouldReload = false

    private var userToken: String? = null

    /**
     * Job titles passed to launch for the shortlist call and for both picture operations.
     */
    private val enableShortListJob: String = "enableShortList"
    private val editPicJob: String = "editProfilePicture"

    /**
     * Mirror of the last list sent to the UI; every partial update starts from it, so it must be
     * reassigned before posting.
     */
    private var currentList: List<ProfileListItem> = listOf()

    /**
     * Chooses between two layouts: true gives the completion-gauge cards (MissingInfo, switch card
     * only when complete), false gives the requirement-banner cards.
     */
    private val isJaugeEnable: Boolean = true

    private val _loaderLD = MutableLiveData<Boolean>()
    val loaderLD: LiveData<Boolean>
        get() = _loaderLD

    private val _profileListItemsLD = MutableLiveData<List<ProfileListItem>>()
    val profileListItemsLD: LiveData<List<ProfileListItem>>
        get() = _profileListItemsLD

    /**
     * Each event is wrapped in Event so that a consumer can mark it handled; checkForNextEvent
     * relies on that flag.
     */
    private val _profileEventsLD = MutableLiveData<Event<ProfileEvents>>()

    val profileEventsLD: LiveData<Event<ProfileEvents>>
        get() = _profileEventsLD

    /**
     * Starts loading as soon as the view model is created, so observers get a list without calling
     * anything.
     */
    init {
        getProfileList()
    }

    fun getSchool() = currentProfile?.school

    /**
     * Runs on main but does the fetch on IO. When the profile cannot be read, the previous
     * currentList (empty on the first call) is reposted and no test is opened. The open-test event
     * is posted only after the list, so the UI has the carousel when it reacts.
     */
    fun getProfileList() {
        launch(coroutineContext = contextProvider.main) {
            val (profileListItems, inotestToOpen) = withContext(contextProvider.IO) {
                val profile = profileRepository.getProfile().getDataOrNull()
                currentProfile = profile
                if (profile == null) {
                    Pair(currentList, null)
                } else {
                    val token = userAuthenticator.getToken()
                    userToken = token
                    val schoolConf = profileRepository.getSchoolConf()
                    val freya = getFreyaResult(profile, schoolConf, token)
                    val marco = getMarcoResult(profile, schoolConf, token)
                    // The test to open is matched by name ("freya" or "marco") among the loaded
                    // results. Any other name opens nothing.
                    val testItemToOpen = when (testToOpen) {
                        "freya" -> freya
                        "marco" -> marco
                        else -> null
                    }
                    // Cleared so that a later reload through checkIfShouldReload does not open the
                    // same test again.
                    testToOpen = null
                    Pair(toList(profile, freya, marco), testItemToOpen)
                }
            }
            currentList = profileListItems

            _profileListItemsLD.postValue(currentList)

            inotestToOpen?.let { testToOpen ->
                _profileEventsLD.postValue(Event(ProfileEvents.OpenInoTest(testToOpen)))
            }
        }
    }

    /**
     * Builds the Marco test card on the IO dispatcher; the token may be null if the authenticator
     * has none.
     */
    private suspend fun getMarcoResult(profile: Profile, schoolConf: SchoolConf, token: String?): TestInnoItem? =
        withContext(contextProvider.IO) { buildMarcoTestItem(schoolConf, token, profile) }

    private suspend fun getFreyaResult(profile: Profile, schoolConf: SchoolConf, token: String?): TestInnoItem? =
        withContext(contextProvider.IO) { buildFreyaTestItem(schoolConf, token, profile) }

    /**
     * The argument order is the on-screen order of the cards. listOfNotNull drops every builder
     * that returned null; for example, with both tests null the carousel is omitted rather than
     * shown empty.
     */
    private fun toList(profile: Profile, freya: TestInnoItem?, marco: TestInnoItem?): List<ProfileListItem> {
        return listOfNotNull(
            createHeader(profile),
            createShortListRequirement(profile),
            createShortListSwitch(profile),
            createMissingInfoCard(profile),
            createResumeCard(profile),
            createLanguagesCard(profile),
            createJobCriteriasCard(profile),
            createExperiencesCard(profile),
            createInnoTestsSection(listOfNotNull(freya, marco))
        )
    }

    /**
     * An empty test list yields no carousel; a non-empty one is also cached in currentTests.
     */
    private fun createInnoTestsSection(tests: List<TestInnoItem>): TestInnoCarrousel? {
        return tests.takeIf { it.isNotEmpty() }?.let {
            TestInnoCarrousel(it).also { carrousel -> currentTests = carrousel }
        }
    }

    /**
     * The experiences card is always added. xps is null when the profile has no professional
     * experience, otherwise one row per professional experience. A missing contract type, end
     * date, location or logo becomes an empty string.
     */
    private fun createExperiencesCard(profile: Profile): ExperiencesCard {

        val xps = profile.experiences.takeIf {
            it.containProfessionalXPs()
        }?.getProfessionalXPs()?.map {
            RecapExperienceListItemView.ViewData(
                title = it.title,
                company = it.organization.name,
                position = it.contractType?.name ?: "",
                startDate = it.startTime,
                endDate = it.endTime ?: "",
                location = it.location?.let { location -> location.cityNameFormatted() } ?: "",
                logoUrl = it.organization.logoUrl ?: ""
            )
        }
        return ExperiencesCard(xps)
    }

    /**
     * With isJaugeEnable true the card exists only when a resume is present. When it is built for
     * an empty resume, the content is null and the second argument marks it as required.
     */
    private fun createResumeCard(profile: Profile): ResumeCard? {
        val resume = profile.resume.takeIf { it.isNotEmpty() || !isJaugeEnable }
        return resume?.let {
            ResumeCard(
                it.takeIf { resume.isNotEmpty() }?.let { resume ->
                    CompletedInfo.Resume(resume)
                },
                resume.isEmpty()
            )
        }
    }

    /**
     * Same pattern as the resume card: the criteria summary is null and isRequiredForShortlist is
     * true only when the criteria are empty.
     */
    private fun createJobCriteriasCard(profile: Profile): JobCriteriasCard? {
        val searchCriteria = profile.searchCriteria.takeIf { it.areNotEmpty() || !isJaugeEnable }
        return searchCriteria?.let {
            JobCriteriasCard(
                criterias = it.takeIf { sc -> sc.areNotEmpty() }?.let { criteria ->
                    getCriterias(criteria)
                },
                isRequiredForShortlist = it.areEmpty()
            )
        }
    }

    /**
     * Flattens each criteria list into a single display string; startDate is passed through
     * unchanged.
     */
    private fun getCriterias(searchCriteria: SearchCriteria): JobCriteriasCard.Criterias {
        return JobCriteriasCard.Criterias(
            contractType = formatContractTypes(searchCriteria),
            positionCategories = formatPositionCategories(searchCriteria),
            locations = formatLocations(searchCriteria),
            startDate = searchCriteria.startDate
        )
    }

    /**
     * Joins the names with " | "; for example, two types named A and B give "A | B", and an empty
     * list gives "".
     */
    private fun formatContractTypes(searchCriteria: SearchCriteria): String {
        return searchCriteria.contractTypes.joinTo(
            buffer = StringBuilder(""),
            separator = CRITERIA_SEPARATOR
        ) { it.name }.toString()
    }

    private fun formatPositionCategories(searchCriteria: SearchCriteria): String {
        return searchCriteria.positionCategories.map { it.name }.joinTo(
            buffer = StringBuilder(""),
            separator = CRITERIA_SEPARATOR
        ).toString()
    }

    /**
     * Each location is named through getCorrectName before being joined with the same separator.
     */
    private fun formatLocations(searchCriteria: SearchCriteria): String {
        return searchCriteria.locations.map { location ->
            location.getCorrectName()
        }.joinTo(
            buffer = StringBuilder(""),
            separator = CRITERIA_SEPARATOR
        ).toString()
    }

    private fun createLanguagesCard(profile: Profile): LanguagesCard? {
        val languages = profile.languages.takeIf { it.isNotEmpty() || !isJaugeEnable }
        return languages?.let {
            LanguagesCard(
                it.toViewData(),
                languages.isEmpty()
            )
        }
    }

    /**
     * An empty list returns null, not an empty list. Each code is shown as its language name in
     * the device locale, with the first letter title-cased because some locales give lowercase
     * names, e.g. "français" becomes "Français". The level is shown through its toString.
     */
    private fun List<Language>.toViewData(): List<RecapInfoListItemView.ViewData>? {
        return takeIf { it.isNotEmpty() }?.map {
            val languageName = with(Locale(it.code).displayLanguage) {
                replaceFirstChar { c ->
                    if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString()
                }
            }
            RecapInfoListItemView.ViewData(
                languageName,
                it.level.toString()
            )
        }
    }

    /**
     * Only the nullness of show matters. The flag on with a complete profile gives a card; the
     * flag off always gives a card; the flag on with missing info gives no card, because the
     * MissingInfo card takes its place.
     */
    private fun createShortListSwitch(profile: Profile): ShortlistOptCard? {

        val show = if (isJaugeEnable && !profile.isMissingInfo) {
            true
        } else if (!isJaugeEnable) {
            false
        } else {
            null
        }
        return show?.let {
            ShortlistOptCard(
                isVariant = isJaugeEnable,
                isShortlisted = profile.isShortlist,
                profileIsMissingInfo = profile.isMissingInfo,
                isRequiredForShortlist = !profile.isShortlist
            )
        }
    }

    /**
     * Each missing piece adds 1, so the count ranges from 0 to 3; for example, no resume and no
     * languages gives 2. The banner is used only in the non-gauge layout.
     */
    private fun createShortListRequirement(profile: Profile): ShortlistRequirementBanner? {

        val countRemaining = (profile.hasNotResume().toIntBinaryValue()) +
                (profile.hasNotLanguages().toIntBinaryValue()) +
                profile.hasNotSearchCriteria().toIntBinaryValue()

        return if (countRemaining > 0 && !isJaugeEnable) {
            ShortlistRequirementBanner(countRemaining)
        } else null
    }

    /**
     * Lists which of resume, languages and search criteria are missing; the card appears only in
     * gauge mode and only when at least one is missing.
     */
    private fun createMissingInfoCard(profile: Profile): MissingInfo? {
        val profileInfoList = setOfNotNull(
            ProfileInfo.RESUME.takeIf { profile.hasNotResume() },
            ProfileInfo.LANGUAGES.takeIf { profile.hasNotLanguages() },
            ProfileInfo.SEARCH_CRITERIA.takeIf { profile.hasNotSearchCriteria() }
        )
        return if (profileInfoList.isNotEmpty() && isJaugeEnable) {
            MissingInfo(profileInfoList)
        } else null
    }

    /**
     * The subtitle is the school name, followed by " · " and the graduation year when that year is
     * above 0; otherwise it is the school name alone.
     */
    private fun createHeader(profile: Profile): Header {
        val title = profile.fullName
        val content = StringBuilder().run {
            append(profile.school.name)
            if (profile.yearOfGraduation > 0) {
                append(" · ")
                append(profile.yearOfGraduation)
            }
            toString()
        }
        return Header(title, content, profile.pictureUri)
    }

    /**
     * Tracking runs before any check, so every toggle is recorded even when nothing changes. A
     * complete profile goes straight to setShortlist. Turning the switch on with missing info
     * instead sends the user to complete the profile. Turning it off with missing info only
     * tracks.
     */
    fun onShortlistSwitched(isChecked: Boolean) {
        // Tracking
        trackShortlistOptin(isChecked)

        currentProfile?.let { currentProfile ->
            val isMissingInfo = currentProfile.isMissingInfo
            //check if profile is complete, if not we open modal
            if (!isMissingInfo) {
                setShortlist(isChecked)
            } else if (isMissingInfo && isChecked) {
                _profileEventsLD.postValue(Event(ProfileEvents.NavigateToCompleteProfile))

                // In the non-gauge layout the switch card is rebuilt as unchecked, so the toggle
                // does not stay on while the profile is incomplete.
                if (!isJaugeEnable) {
                    currentList.replaceFirstMatch(
                        newItem = ShortlistOptCard(
                            isVariant = false,
                            isShortlisted = false,
                            profileIsMissingInfo = true,
                            isRequiredForShortlist = true
                        )
                    ) { item ->
                        item is ShortlistOptCard
                    }.also {
                        currentList = it
                        _profileListItemsLD.postValue(it)
                    }
                }
            }
        }
    }

    /**
     * Runs on main with the IO call isolated in withContext, so the final LiveData write can use
     * value directly instead of postValue.
     */
    private fun setShortlist(optIn: Boolean) {
        launch(
            coroutineContext = CoroutineContextProvider.main,
            jobTitle = enableShortListJob
        ) {
            val profile = currentProfile
            // if shortlist already has this state, do nothing
            if (profile == null || profile.isShortlist == optIn) return@launch

            // call the shortlist use case
            val shortlistRequestResult = withContext(CoroutineContextProvider.IO) {
                profileRepository.setShortlist(profile, optIn)
            }

            // The order matters because each step reads currentList. Old errors are cleared first,
            // then updateShortlistCard may add a new error and, on success, replace
            // currentProfile, and only then is the requirement card rebuilt from the updated list.
            currentList = currentList.removeError()
            currentList = shortlistRequestResult.updateShortlistCard()
            currentList = shortlistRequestResult.updateRequirementCard()
            _profileListItemsLD.value = currentList
        }
    }

    /**
     * Emits only when no event is pending (none yet, or the last one handled). Checks run in
     * priority order: the complete-profile view with missing info asks to complete it; the same
     * view with a now-complete profile clears the preference and opts in; otherwise congrats is
     * shown once if a constructor flag asked for it and the preference allows.
     */
    fun checkForNextEvent() {
        if (profileEventsLD.value == null || profileEventsLD.value?.hasBeenHandled == true) {
            val shouldDisplayCongrats = shouldDisplayCongratsPopup == true || becameShortlistable == true
            val shouldOpenShortlistView = SharedPrefsSharedComponents.shouldDisplayCompleteProfileView()
            val eventToNotify = when {
                shouldOpenShortlistView && currentProfile != null && currentProfile?.isMissingInfo == true -> {
                    ProfileEvents.CompleteProfile
                }
                shouldOpenShortlistView && currentProfile != null && currentProfile?.isMissingInfo == false -> {
                    SharedPrefsSharedComponents.setDisplayCompleteProfileView(false)
                    // if we complete the profile info and switch to the shortlist view because we were missing some
                    // info, we set the shortlist
                    setShortlist(true)
                    null
                }
                shouldDisplayCongrats && SharedPrefsSharedComponents.shouldDisplayShortlistableView() -> {
                    // Both flags are nulled so that congrats cannot be shown twice.
                    shouldDisplayCongratsPopup = null
                    becameShortlistable = null
                    ProfileEvents.ShortlistCongrats(currentProfile?.hasExperiences() ?: false)
                }
                else -> null
            }
            eventToNotify?.let { _profileEventsLD.postValue(Event(it)) }
        }
    }

    /**
     * If the update failed, currentList is returned untouched. On success, the old MissingInfo and
     * banner cards are removed. A fresh MissingInfo card is inserted only while the user is not
     * shortlisted: after the switch card in gauge mode, before it otherwise.
     */
    private fun Result<Profile>.updateRequirementCard(): List<ProfileListItem> {
        val profileUpdated = getDataOrNull()
        return profileUpdated?.let { profile ->
            val mutableList = currentList.toMutableList()
            mutableList.removeAll {
                it is MissingInfo || it is ShortlistRequirementBanner
            }

            if (!profile.isShortlist) {
                val missingInfoCard = createMissingInfoCard(profile)
                missingInfoCard?.let { item ->
                    if (isJaugeEnable) {
                        mutableList.addItemAfterSpecificItem(item, ShortlistOptCard::class.java)
                    } else {
                        mutableList.addItemBeforeSpecificItem(item, ShortlistOptCard::class.java)
                    }
                }
            }
            mutableList
        } ?: currentList
    }

    /**
     * Rebuilds the switch card from the request result. On an error the card is rebuilt from the
     * unchanged currentProfile, so the toggle flips back. ShortlistLocked gives a
     * ShortlistDisabled event and no error card; any other error inserts an Error card above the
     * switch.
     */
    private fun Result<Profile>.updateShortlistCard(): List<ProfileListItem> = when (this) {
        is Result.Error -> {
            var item: List<ProfileListItem> = currentList
            when (this) {
                is ShortlistLocked -> {
                    _profileEventsLD.postValue(Event(ProfileEvents.ShortlistDisabled))
                }
                else -> {
                    item = item.insertError()
                }
            }
            item.replaceFirstMatch(
                newItem = ShortlistOptCard(
                    isVariant = isJaugeEnable,
                    isShortlisted = currentProfile?.isShortlist ?: false,
                    profileIsMissingInfo = currentProfile?.isMissingInfo ?: true,
                    isRequiredForShortlist = !(currentProfile?.isShortlist ?: true)
                )
            ) { it is ShortlistOptCard }
        }
        is Result.Loading -> {
            currentList
        }
        is Result.Success -> {
            val profileUpdated = data

            if (profileUpdated.isShortlist) {
                _profileEventsLD.postValue(Event(ProfileEvents.ShortlistCongrats(profileUpdated.experiences.isNotEmpty())))
            }

            currentProfile = data

            currentList.replaceFirstMatch(
                newItem = ShortlistOptCard(
                    isVariant = isJaugeEnable,
                    isShortlisted = profileUpdated.isShortlist,
                    profileIsMissingInfo = profileUpdated.isMissingInfo,
                    isRequiredForShortlist = !profileUpdated.isShortlist
                )
            ) { it is ShortlistOptCard }
        }
    }

    /**
     * Works on a copy, so the receiver list is not modified.
     */
    private fun List<ProfileListItem>.insertError(): MutableList<ProfileListItem> {
        return toMutableList().also { list ->
            list.addItemBeforeSpecificItem(
                item = Error(),
                typeClass = ShortlistOptCard::class.java
            )
        }
    }

    private fun List<ProfileListItem>.removeError(): MutableList<ProfileListItem> {
        return toMutableList().also { list -> list.removeAll { it is Error } }
    }

    /**
     * Matches on the exact runtime class, so subclasses of typeClass do not count. When no match
     * exists the item is appended. For example, [Header, ShortlistOptCard] with X before
     * ShortlistOptCard gives [Header, X, ShortlistOptCard].
     */
    private fun MutableList<ProfileListItem>.addItemBeforeSpecificItem(
        item: ProfileListItem,
        typeClass: Class<*>
    ) {
        val index = this.indexOfFirst { it::class.java == typeClass }
        if (index != -1) {
            add(index, item)
        } else {
            add(item)
        }
    }

    /**
     * Same matching as addItemBeforeSpecificItem but inserts at index + 1; for example, [Header,
     * ShortlistOptCard] gives [Header, ShortlistOptCard, X].
     */
    private fun MutableList<ProfileListItem>.addItemAfterSpecificItem(
        item: ProfileListItem,
        typeClass: Class<*>
    ) {
        val index = this.indexOfFirst { it::class.java == typeClass }
        if (index != -1) {
            add(index + 1, item)
        } else {
            add(item)
        }
    }

    /**
     * Both SSO calls use the school of the last loaded profile, which is null before any
     * successful load.
     */
    fun disconnect() = logOutFromSSO(getSchool())

    fun getURLLogOutSSO(): String? = getURLLogOutSSO(getSchool())

    /**
     * Pairs with shouldReloadProfile; the flag is reset before reloading, so repeated calls
     * trigger only one reload.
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

    // File Upload to API

    fun deleteUserPicture() {
        // The loader is shown before the job starts. A success hides it together with the new
        // list, an error hides it in the second when, and a Loading result leaves it visible.
        _loaderLD.postValue(true)
        trackUserPictureModification(action = ProfilePictureAction.DELETE.getActionName())
        launch(
            contextProvider.IO,
            jobTitle = editPicJob
        ) {
            val deletePictureRequest = profileRepository.deleteProfilePicture()
            when (deletePictureRequest) {
                is Result.Error -> {
                }
                is Result.Loading -> {
                    // do nothing
                }
                is Result.Success -> {

                    // update the header
                    val newHeader = createHeader(deletePictureRequest.data)
                    // Only the Header is rebuilt from the returned profile, and any Error card
                    // (such as a previous picture error) is dropped.
                    currentProfile = deletePictureRequest.data
                    currentList = currentList.replaceFirstMatch(
                        newItem = newHeader
                    ) { it is Header }.removeError()
                    withContext(contextProvider.main) {
                        _loaderLD.postValue(false)
                        _profileListItemsLD.postValue(currentList)
                    }
                }
            }

            when (deletePictureRequest) {
                is Result.Error -> {
                    withContext(contextProvider.main) {
                        _loaderLD.postValue(false)
                    }
                }
                else -> {
                    // Do Nothing
                }
            }
        }
    }

    /**
     * The action is tracked as EDIT when the profile already has a picture URI and as ADD
     * otherwise, before the upload starts.
     */
    fun uploadUserPicture(uri: Uri, fileName: String) {
        _loaderLD.postValue(true)

        val editOrAdd = if (currentProfile?.pictureUri.isNotNullNorEmpty()) {
            ProfilePictureAction.EDIT
        } else ProfilePictureAction.ADD

        trackUserPictureModification(action = editOrAdd.getActionName())
        launch(
            coroutineContext = contextProvider.main,
            jobTitle = editPicJob
        ) {
            val encodedPicturePair = withContext(contextProvider.IO) {
                encodeUserPicture(uri)
            }
            // Any failure to encode the picture is reported as a file-too-large error.
            if (encodedPicturePair.isFailure) {
                displayProfilePictureError(errorType = ProfileErrorType.PROFILE_PICTURE_FILE_SIZE_TOO_LARGE)
            } else {
                uploadEncodedPicture(encodedPicturePair.getOrThrow(), fileName)
            }
        }
    }

    /**
     * An upload error shows an Error card at the top. A success swaps in a Header rebuilt from the
     * returned profile and clears old errors.
     */
    private suspend fun uploadEncodedPicture(encodedPicture: String, fileName: String) {
        withContext(contextProvider.IO) {
            val upsertResult = profileRepository.upsertProfilePicture(
                fileContent = encodedPicture,
                fileName = fileName
            )
            when (upsertResult) {
                is Result.Error -> {
                    displayProfilePictureError(ProfileErrorType.PROFILE_PICTURE_UPLOAD_ERROR)
                }
                is Result.Loading -> {
                    // do nothing
                }
                is Result.Success -> {
                    // update the header
                    val newHeader = createHeader(upsertResult.data)
                    currentProfile = upsertResult.data
                    currentList = currentList.replaceFirstMatch(
                        newItem = newHeader
                    ) { it is Header }.removeError()

                    withContext(contextProvider.main) {
                        _loaderLD.postValue(false)
                        _profileListItemsLD.postValue(currentList)
                    }
                }
            }
        }
    }

    /**
     * Existing Error cards are removed first, so at most one is shown. The new one goes just
     * before the Header, which puts it at the top of the screen; without a Header it is appended.
     * The loader is then hidden.
     */
    private suspend fun displayProfilePictureError(errorType: ProfileErrorType) {
        currentList = currentList
            .toMutableList()
            .removeError()
            .also {
                it.addItemBeforeSpecificItem(
                    item = Error(
                        errorType = errorType,
                        backgroundColor = ProfileCardColor.WHITE
                    ),
                    typeClass = Header::class.java
                )
            }

        withContext(contextProvider.main) {
            _loaderLD.postValue(false)
            _profileListItemsLD.postValue(currentList)
        }
    }

    companion object {
        /**
         * Separator between joined criteria names in the job criteria card.
         */
        private const val CRITERIA_SEPARATOR = " | "
        private const val PROFILE_AB_BUCKET = "shortlist_in_profile"
        private const val PROFILE_GAUGE_VARIANT = "completion_gauge"

        /**
         * Picture actions sent to tracking.
         */
        private enum class ProfilePictureAction {
            ADD,
            EDIT,
            DELETE;

            /**
             * Gives the lowercase constant name, e.g. DELETE becomes "delete".
             */
            fun getActionName() = toString().lowercase()
        }
    }
}
