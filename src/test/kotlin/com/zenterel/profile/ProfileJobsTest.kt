/*
 * Drives the whole app through AppLauncher under Robolectric, starting from a deep link or the
 * home tab against backend data read from stubs/backend/data. It checks the profile tab's cards,
 * settings, criteria wizard, job-alert step, language forms, profile editing, picture sheet and
 * logout. start grants the notification permission, signs in ALICE and launches the link, keeping
 * the launcher so that tearDown stops it. Helpers read the current screen from the nav host's
 * primary fragment, wait with waitUntil and waitForDestination, and most tests confirm outcomes by
 * reading the profile back from ProfileRepository. Answers from sheets, dialogs, pickers and the
 * identity provider are fed in as fragment results, shadow activity results or direct listener
 * calls.
 */
package com.zenterel.profile

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.LanguageLevel
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.zenterel.core.LogOutActivity
import com.zenterel.core.SharedPrefsCore
import com.zenterel.profile.logout.BottomSheetLogout
import com.zenterel.profile.criteria.location.LocationCriteriaFragment
import android.net.Uri
import com.zenterel.profile.userpicture.BottomSheetUserPictureFragment
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.StringUtils
import com.zenterel.core.entities.School
import com.zenterel.sharedcomponents.schooldialog.DialogSchoolFragment
import com.zenterel.core.utils.pdf.termsAndConditionsURL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.robolectric.fakes.RoboCursor
import android.graphics.Bitmap
import android.provider.OpenableColumns
import com.zenterel.core.utils.pdf.privacyPolicyURL
import com.zenterel.profile.main.listitems.MissingInfo
import com.zenterel.profile.main.listitems.ProfileInfo
import io.didomi.sdk.Didomi
import org.robolectric.annotation.GraphicsMode
import com.zenterel.profile.main.listitems.MarcoUnCompletedTestItem
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.profile.editing.EditProfileViewModel
import com.zenterel.profile.main.ProfileViewModel
import com.zenterel.profile.parameters.SettingsViewModel
import com.zenterel.uicommon.YearPickerViewModel
import com.zenterel.core.utils.Result
import com.zenterel.experience.form.ExperienceFormViewModel
import com.zenterel.experience.list.ExperiencesListFragment
import com.zenterel.innovation.databinding.FragmentFreyaWebviewBinding
import com.zenterel.profile.criteria.beginning.BeginningCriteriaViewModel
import com.zenterel.profile.languages.LanguageListFragment
import com.zenterel.profile.languages.LanguageViewModel
import com.zenterel.profile.main.ProfileFragment
import com.zenterel.profile.main.ProfileFragmentDirections
import com.zenterel.profile.main.ProfileListAdapter
import com.zenterel.profile.main.listitems.ExperiencesCard
import com.zenterel.profile.main.listitems.FreyaCompletedTestItem
import com.zenterel.profile.main.listitems.Header
import com.zenterel.profile.main.listitems.JobCriteriasCard
import com.zenterel.profile.main.listitems.LanguagesCard
import com.zenterel.profile.main.listitems.ProfileListItem
import com.zenterel.profile.main.listitems.ResumeCard
import com.zenterel.profile.main.listitems.TestInnoCarrousel
import com.zenterel.zenterel.App
import com.zenterel.zenterel.AppLauncher
import com.zenterel.zenterel.withCriteria
import com.zenterel.zenterel.R
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The profile tab's jobs and the profile links, from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileJobsTest {
    /**
     * Set by start, so tearDown stops the app even when a test fails partway; it stays null if
     * start never ran.
     */
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    /**
     * By default opens the profile deep link with the stubs/backend/data seed; tests pass link =
     * null to start on the home tab, or other data from AppLauncher.seedData.
     */
    private fun start(link: String? = "zenterel://profile", data: File = File("stubs/backend/data")): AppLauncher =
        AppLauncher(data).also { launcher = it }.apply {
            // The notifications prompt would stand in front of the home tab otherwise.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // The account is signed in before launch, so the app starts with that session.
            signIn(ALICE)
            launch(link)
        }

    /**
     * The fragment currently shown in the nav host; the !! throws if the nav host has no primary
     * fragment yet.
     */
    private val AppLauncher.fragment: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The Koin view model the current screen made (Koin keeps it under the class's default key). */
    private inline fun <reified V : ViewModel> AppLauncher.screenModel(): V = ViewModelProvider(fragment)[V::class.java]

    /**
     * requireView throws if the current screen has no view, so callers first wait for the
     * destination or for the view.
     */
    private fun AppLauncher.click(id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
    }

    /** Waits until the current screen's view [id] is enabled, then clicks it. */
    private fun AppLauncher.clickWhenEnabled(id: Int) {
        waitUntil { fragment.view?.findViewById<View>(id)?.isEnabled == true }
        click(id)
    }

    /**
     * Reads the profile from the backend on each call rather than from what a screen shows; the
     * cast fails the test if the call returned an error.
     */
    private fun profile(): Profile =
        (runBlocking { get<ProfileRepository>(ProfileRepository::class.java).getProfileFromNetwork() } as Result.Success).data

    /** The profile screen's cards once its header is shown. */
    private fun AppLauncher.profileItems(): List<ProfileListItem> {
        // The cards arrive only after the profile loads, so the adapter's list is polled until it
        // holds a Header, and the last list read is returned.
        waitForDestination(R.id.profileFragment)
        var items: List<ProfileListItem> = emptyList()
        waitUntil {
            val list = (fragment as? ProfileFragment)?.view?.findViewById<RecyclerView>(R.id.rv)
            items = (list?.adapter as? ProfileListAdapter)?.currentList.orEmpty()
            items.any { it is Header }
        }
        return items
    }

    /** The bottom sheet of kind [F] the nav host shows. */
    private inline fun <reified F : Fragment> AppLauncher.sheet(): F =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<F>().single()

    /** Alice's seed with a start date, so her criteria count as set (SearchCriteria.areEmpty) and nothing is missing. */
    private fun withStartDate() = AppLauncher.seedData { u ->
        u.withCriteria("start_at" to JsonPrimitive("2026-09-01T00:00:00Z"))
    }

    /**
     * profileItems() first makes sure the profile screen has loaded, and only then is the settings
     * screen opened through its navigation action.
     */
    private fun AppLauncher.openSettings() {
        profileItems()
        navController.navigate(ProfileFragmentDirections.actionProfileFragmentToParametersFragment())
        waitForDestination(R.id.parametersFragment)
    }

    @Test
    fun theProfileTabShowsHeaderResumeCriteriaLanguagesAndExperiences() {
        // link = null starts on the home tab, so the profile tab is reached through its bottom
        // navigation item.
        val app = start(link = null, data = withStartDate())
        app.waitForDestination(R.id.homeFragment)
        app.activity.findViewById<View>(R.id.profile_nav_graph).performClick()
        val items = app.profileItems()
        listOf(Header::class, ResumeCard::class, JobCriteriasCard::class, LanguagesCard::class, ExperiencesCard::class)
            .forEach { kind -> assertTrue("$kind in $items", items.any { kind.isInstance(it) }) }
    }

    @Test
    fun theCriteriaCardShowsTheSeededStartDate() {
        val app = start(data = withStartDate())
        val criteria = app.profileItems().indexOfFirst { it is JobCriteriasCard }
        // RecyclerView only binds rows near the visible range, so the criteria card is scrolled
        // into view before its text is searched.
        val list = app.fragment.requireView().findViewById<RecyclerView>(R.id.rv).apply { scrollToPosition(criteria) }
        val rows = ArrayList<View>()
        // findViewsWithText appends matches into rows, and the wait ends once any view shows the
        // start date subtitle.
        app.waitUntil { list.findViewsWithText(rows, Strings.update_search_criteria_card_start_date_subtitle(app.activity), View.FIND_VIEWS_WITH_TEXT); rows.isNotEmpty() }
    }

    @Test
    fun theFreyaCardOpensItsResultsWithTheUserToken() {
        val app = start()
        // single() requires exactly one carousel and exactly one completed test of this kind in
        // it.
        val freya = app.profileItems().filterIsInstance<TestInnoCarrousel>().single().tests
            .filterIsInstance<FreyaCompletedTestItem>().single()
        (app.fragment as ProfileFragment).onTestClicked(freya)
        app.waitForDestination(R.id.freyaWebviewFragment)
        // The web view's last loaded URL must carry the results redirect and the token as query
        // parameters; the trailing "&" stops a longer token from matching.
        val url = shadowOf(FragmentFreyaWebviewBinding.bind(app.fragment.requireView()).webView).lastLoadedUrl
        assertTrue(url, freya.userToken.isNotEmpty() && url.contains("redirect=/last-results&token=${freya.userToken}&"))
    }

    @Test
    fun theCommunicationsSwitchUnsubscribesFromTheJobAlert() {
        val app = start()
        app.openSettings()
        app.click(R.id.fg_settings_communications_bt)
        app.waitForDestination(R.id.communicationsSettingsFragment)
        var switch: SwitchMaterial? = null
        // The switch is clicked only after it shows as checked, so the click turns the
        // subscription off.
        app.waitUntil { switch = app.fragment.view?.findViewById(R.id.fg_switch_subscription); switch?.isChecked == true }
        switch!!.performClick()
        // Polls the backend until the unsubscription has reached it.
        app.waitUntil { profile().isSubscribedJobNewsletter == false }
    }

    @Test
    fun deleteAccountAfterConfirmationLandsOnLanding() {
        val app = start()
        app.openSettings()
        // The delete button opens a confirmation dialog, and its positive button is the
        // confirmation.
        app.click(R.id.fg_settings_bt_delete_account)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitForDestination(R.id.landingFragment)
    }

    @Test
    fun theCriteriaLinkRunsTheWizardUpToTheJobAlert() {
        // This seed turns the newsletter subscription off and sets a start date on the criteria.
        val app = start(link = "zenterel://criteria", data = AppLauncher.seedData {
            JsonObject(it + ("is_subscribed_job_newsletter" to JsonPrimitive(false))).withCriteria("start_at" to JsonPrimitive("2026-09-01T00:00:00Z"))
        })
        app.waitForDestination(R.id.contractCriteriaFragment)
        // Each step's confirm button is waited on until enabled and then clicked.
        app.clickWhenEnabled(R.id.fg_criteria_contract_btn_confirm)
        app.waitForDestination(R.id.categoriesCriteriaFragment)
        app.clickWhenEnabled(R.id.fg_criteria_categories_btn_confirm)
        app.waitForDestination(R.id.locationCriteriaFragment)
        app.clickWhenEnabled(R.id.fg_criteria_location_btn_confirm)
        app.waitForDestination(R.id.beginningFragment)
        // The month sheet hands its choice back as a fragment result.
        val months = app.screenModel<BeginningCriteriaViewModel>().availableMonthsLD
        // At least two months must be available, since index 1 is the one picked.
        app.waitUntil { months.value.orEmpty().size > 1 }
        // Plays the month sheet's answer as a fragment result on the activity's fragment manager,
        // choosing the second month.
        app.activity.supportFragmentManager.setFragmentResult("ON_VALIDATE_REQUEST", bundleOf("ON_VALIDATE_RESULT" to months.value!![1]))
        app.clickWhenEnabled(R.id.fg_beginning_btn_confirm)
        app.waitForDestination(R.id.JobAlertShortlistSubscriptionFragment)
        // The first month picked replaces the old start date.
        assertEquals(months.value!![1], StringUtils.formatCalendarForDisplaying(profile().searchCriteria.startDate!!, "", "yyyy-MM-dd'T'HH:mm:ss'Z'"))
    }

    @Test
    fun theLocationStepAddsEditsAndDeletesAPlace() {
        // Uses the default seed, whose criteria hold pl-paris.
        val app = start(link = "zenterel://criteria")
        app.waitForDestination(R.id.contractCriteriaFragment)
        app.clickWhenEnabled(R.id.fg_criteria_contract_btn_confirm)
        app.waitForDestination(R.id.categoriesCriteriaFragment)
        app.clickWhenEnabled(R.id.fg_criteria_categories_btn_confirm)
        app.waitForDestination(R.id.locationCriteriaFragment)
        // What the places sheet hands back, on the activity's fragment manager.
        fun choosePlace(id: String) = app.activity.supportFragmentManager.setFragmentResult(
            "com.zenterel.sharedcomponents.places.BottomSheetLocationFragment::requestItemChoice",
            bundleOf("com.zenterel.sharedcomponents.places.BottomSheetLocationFragment::resultItemChoice" to id),
        )
        // Place ids of the profile's criteria in order, read back from the backend.
        fun places() = profile().searchCriteria.locations.map { it.googlePlaceId }
        // A place chosen on the location step is appended, so pl-lyon follows pl-paris.
        choosePlace("pl-lyon")
        app.waitUntil { places() == listOf("pl-paris", "pl-lyon") }
        (app.fragment as LocationCriteriaFragment).onItemClicked(profile().searchCriteria.locations.last())
        app.waitForDestination(R.id.editLocationCriteriaFragment)
        // On the edit screen the chosen place replaces the edited one at its position.
        choosePlace("pl-lille")
        app.waitUntil { places() == listOf("pl-paris", "pl-lille") }
        // After the edit the app is back on the location step.
        app.waitForDestination(R.id.locationCriteriaFragment)
        (app.fragment as LocationCriteriaFragment).onItemClicked(profile().searchCriteria.locations.last())
        app.waitForDestination(R.id.editLocationCriteriaFragment)
        // Deleting from the edit screen leaves only the first place.
        app.clickWhenEnabled(R.id.fg_criteria_edit_location_delete_bt)
        app.waitUntil { places() == listOf("pl-paris") }
    }

    /** Alice, out of the shortlist, on the job-alert step (its link); [startAt] completes her criteria. */
    private fun jobAlertStep(startAt: String?): AppLauncher {
        // is_shortlist_optin false keeps the profile out of the shortlist, and a null startAt
        // leaves the criteria without a start date.
        val app = start(link = "zenterel://job_alert_subscription", data = AppLauncher.seedData { u ->
            JsonObject(u + ("is_shortlist_optin" to JsonPrimitive(false))).withCriteria("start_at" to JsonPrimitive(startAt))
        })
        app.waitForDestination(R.id.JobAlertShortlistSubscriptionFragment)
        // The shortlist row may be hidden at first, so the helper waits until it is visible.
        app.waitUntil { app.fragment.view?.findViewById<View>(R.id.fg_jobalert_shortlist_subscription_switch_shortlisted)?.visibility == View.VISIBLE }
        return app
    }

    /**
     * The switch sits inside the shortlist row's layout, hence the two lookups.
     */
    private val AppLauncher.shortlistSwitch: SwitchMaterial
        get() = fragment.requireView().findViewById<View>(R.id.fg_jobalert_shortlist_subscription_switch_shortlisted)
            .findViewById(R.id.fg_switch_subscription)

    @Test
    fun theShortlistSwitchOptsInAProfileWithNothingMissing() {
        val app = jobAlertStep(startAt = "2026-09-01T00:00:00Z")
        app.shortlistSwitch.performClick()
        // Polls the backend until the opt-in is stored.
        app.waitUntil { profile().isShortlist }
    }

    @Test
    fun confirmingTheShortlistWithInfoMissingOpensTheChecklist() {
        val app = jobAlertStep(startAt = null)
        // With no start date, turning the switch on and confirming must lead to the profile
        // checklist instead of saving.
        app.shortlistSwitch.isChecked = true
        app.click(R.id.fg_job_alert_btn_confirm)
        app.waitForDestination(R.id.completeProfileFragment)
    }

    /** Opens [language] (or a new one) from the language list and waits until its form has the profile. */
    private fun AppLauncher.openLanguage(language: Language?): LanguageViewModel {
        waitForDestination(R.id.languageListFragment)
        val list = fragment as LanguageListFragment
        // A null language goes through the add button to a new form; otherwise the list's item
        // click opens that language for editing.
        if (language == null) click(R.id.fg_language_list_btn_add) else list.onItemClicked(language)
        waitForDestination(R.id.addLanguageFragment)
        // The form is only usable once its profile LiveData is set, so the helper waits for it.
        return screenModel<LanguageViewModel>().also { vm -> waitUntil { vm.profileLiveData.value != null } }
    }

    private fun AppLauncher.openEditProfile(): EditProfileViewModel {
        profileItems()
        // The header's edit button, as the user opens the screen.
        waitUntil { fragment.view?.findViewById<View>(R.id.profile_edit) != null }
        click(R.id.profile_edit)
        waitForDestination(R.id.editProfileFragment)
        // Waits for both the profile and the selected study level, which the form's fields are
        // filled from.
        return screenModel<EditProfileViewModel>().also { vm -> waitUntil { vm.profileLD.value is Result.Success && vm.studyLevelSelectedLD.value != null } }
    }

    @Test
    fun editProfileSavesNameYearAndStudyLevelAndTheProfileShowsThem() {
        val app = start()
        val vm = app.openEditProfile()
        val root = app.fragment.requireView()
        // The screen takes a typed name when the field loses focus.
        root.findViewById<EditText>(R.id.fg_edit_profile_et_firstname).apply { requestFocus(); setText("Alicia"); clearFocus() }
        // The year picker shares its choice through an activity-scoped view model, so updating it
        // there plays the picker's part.
        ViewModelProvider(app.activity)[YearPickerViewModel::class.java].updateYear(2027)
        // The study level sheet's answer, sent as a fragment result on the screen's parent
        // fragment manager.
        app.fragment.parentFragmentManager.setFragmentResult("requestStudyLevel", bundleOf("studyLevelResult" to AvailableStudyLevel("fr-m2", "Master 2")))
        // Confirms only once editProfileMediator reports true.
        app.waitUntil { vm.editProfileMediator.value == true }
        app.clickWhenEnabled(R.id.fg_edit_profile_bt_confirm)
        app.waitUntil { profile().let { it.firstName == "Alicia" && it.yearOfGraduation == 2027 } }
        // Back on the profile tab, the header shows the saved name.
        app.activity.onBackPressedDispatcher.onBackPressed()
        // The header's fullName joins the new first name with the seeded last name.
        app.waitUntil { app.profileItems().filterIsInstance<Header>().single().fullName == "Alicia Martin" }
    }

    @Test
    fun editProfileSavesAnotherSchoolWithoutTheOldSchoolsCourses() {
        val app = start()
        val vm = app.openEditProfile()
        app.click(R.id.fg_edit_profile_et_school)
        // executePendingTransactions makes the school dialog, added under its tag, findable at
        // once.
        app.activity.supportFragmentManager.executePendingTransactions()
        // The school dialog's choice (a school without courses, in another country), then a study level of that country.
        (app.activity.supportFragmentManager.findFragmentByTag("BottomSheetSchoolFragment") as DialogSchoolFragment).onItemClicked(RHEINFELD)
        // Choosing RHEINFELD moves the school country to DE, which the study level below belongs
        // to.
        app.waitUntil { vm.schoolCountrySelectedLD.value == "DE" }
        app.fragment.parentFragmentManager.setFragmentResult("requestStudyLevel", bundleOf("studyLevelResult" to AvailableStudyLevel("de-ba", "Bachelor")))
        app.waitUntil { vm.editProfileMediator.value == true }
        app.clickWhenEnabled(R.id.fg_edit_profile_bt_confirm)
        // Waits until the backend profile holds RHEINFELD's id.
        app.waitUntil { profile().school.id == "303" }
        // RHEINFELD has no courses, so none of the old school's courses may remain.
        assertTrue(profile().courses.isEmpty())
        // Back on the profile tab, the header shows the new school.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.profileItems().filterIsInstance<Header>().single().uniInfo.startsWith("Rheinfeld") }
    }

    @Test
    fun theProfilePictureCanBeDeletedFromItsSheet() {
        // The seed is given a picture URI so the header has a picture to delete.
        val app = start(data = AppLauncher.seedData { JsonObject(it + ("picture_uri" to JsonPrimitive("https://cdn.careers.example/pictures/alice.png"))) })
        val header = app.profileItems().filterIsInstance<Header>().single()
        (app.fragment as ProfileFragment).onProfilePictureClicked(header.profilePictureUrl)
        app.waitForDestination(R.id.bottomSheetUserPictureFragment)
        app.sheet<BottomSheetUserPictureFragment>().requireView().findViewById<View>(R.id.profile_bottom_sheet_delete_button_title).performClick()
        app.waitUntil { app.profileItems().filterIsInstance<Header>().single().profilePictureUrl.isNullOrEmpty() }
        // After deletion the backend holds an empty string, not null.
        assertEquals("", profile().pictureUri)
    }

    @Test
    fun settingsOpenTheTermsAndPrivacyAndWriteToSupport() {
        val app = start()
        app.openSettings()
        app.click(R.id.fg_settings_terms_bt)
        // nextStartedActivity hands out each started intent once, so each button's intent is read
        // right after its click.
        val terms = shadowOf(app.activity).nextStartedActivity
        assertTrue(terms.dataString, terms.action == Intent.ACTION_VIEW && terms.dataString!!.startsWith(termsAndConditionsURL))
        app.click(R.id.fg_settings_confidentiality_bt)
        assertTrue(shadowOf(app.activity).nextStartedActivity.dataString!!.startsWith(privacyPolicyURL))
        app.click(R.id.fg_settings_contact_bt)
        assertEquals("mailto:support@contact.example", shadowOf(app.activity).nextStartedActivity.dataString)
    }

    @Test
    fun logoutFromSettingsLandsOnLandingWithoutAccount() {
        val app = start()
        app.openSettings()
        // Clicks logout only once the settings model holds the SSO logout URL.
        app.waitUntil { app.screenModel<SettingsViewModel>().getURLLogOutSSO() != null }
        app.click(R.id.fg_settings_log_out_bt)
        app.finishIdpLogout()
        // Logout must also remove the account from AccountManager.
        assertTrue(AccountManager.get(app.activity).accounts.isEmpty())
    }

    @Test
    fun theLogoutSheetOfAnOutdatedScopeLogsOutFromTheProfile() {
        val app = start()
        // With the scope flag set, clicking the uncompleted test opens the logout sheet.
        SharedPrefsCore.setShouldUpdateScope(true)
        val marco = app.profileItems().filterIsInstance<TestInnoCarrousel>().single().tests.filterIsInstance<MarcoUnCompletedTestItem>().single()
        (app.fragment as ProfileFragment).onTestClicked(marco)
        app.waitForDestination(R.id.bottomSheetLogout)
        app.sheet<BottomSheetLogout>().requireView().findViewById<View>(R.id.bottom_sheet_logout_button).performClick()
        app.finishIdpLogout()
        assertTrue(AccountManager.get(app.activity).accounts.isEmpty())
    }

    /** The identity provider's part: LogOutActivity comes back once its end-session page redirected; then the landing shows. */
    private fun AppLauncher.finishIdpLogout() {
        var logout: Intent? = null
        // Peeking leaves the intent in place; once one appears, its result is delivered below.
        waitUntil { logout = shadowOf(activity).peekNextStartedActivityForResult()?.intent; logout != null }
        // The started activity must be LogOutActivity.
        assertTrue(logout!!.component?.className == LogOutActivity::class.java.name)
        // RESULT_OK plays the end-session redirect having finished.
        shadowOf(activity).receiveResult(logout, Activity.RESULT_OK, null)
        waitForDestination(R.id.landingFragment)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageDecoder decodes nothing under the legacy graphics
    fun aPhotoPickedFromTheSheetBecomesTheProfilePicture() {
        val app = start()
        (app.fragment as ProfileFragment).onProfilePictureClicked(app.profileItems().filterIsInstance<Header>().single().profilePictureUrl)
        app.waitForDestination(R.id.bottomSheetUserPictureFragment)
        app.sheet<BottomSheetUserPictureFragment>().requireView().findViewById<View>(R.id.profile_bottom_sheet_upload_button_title).performClick()
        // The photo picker's part: it hands back a picture that the resolver names and opens.
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://picker.example/photos/1")
        // The resolver must both open the picture's stream and answer its DISPLAY_NAME, which the
        // stored URL ends with.
        shadowOf(app.activity.contentResolver).apply {
            registerInputStreamSupplier(uri) { png.toByteArray().inputStream() }
            setCursor(uri, RoboCursor().apply { setColumnNames(listOf(OpenableColumns.DISPLAY_NAME)); setResults(arrayOf(arrayOf("photo.png"))) })
        }
        var picker: Intent? = null
        app.waitUntil { picker = shadowOf(app.activity).peekNextStartedActivityForResult()?.intent; picker != null }
        // Delivers the picker's result with the registered uri as its data.
        shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        app.waitUntil { app.profileItems().filterIsInstance<Header>().single().profilePictureUrl.orEmpty().endsWith("/photo.png") }
        assertTrue(profile().pictureUri, profile().pictureUri!!.endsWith("/photo.png"))
    }

    @Test
    fun theMissingCriteriaCardOpensTheCriteriaWizard() {
        val app = start()
        // The default seed lacks only search criteria, so the missing info card lists that one
        // entry.
        assertEquals(setOf(ProfileInfo.SEARCH_CRITERIA), app.profileItems().filterIsInstance<MissingInfo>().single().missingInfoList)
        app.waitUntil { app.fragment.view?.findViewById<View>(R.id.search_criteria_card_empty) != null }
        app.click(R.id.search_criteria_card_empty)
        app.waitForDestination(R.id.contractCriteriaFragment)
    }

    @Test
    fun theProfileShortlistCardOptsOutAndExplainsTheShortlist() {
        val app = start(data = withStartDate())
        app.profileItems()
        var switch: SwitchMaterial? = null
        // With a start date seeded, the shortlist card's switch is clicked only after it shows as
        // checked, so the click opts out.
        app.waitUntil { switch = app.fragment.view?.findViewById(R.id.switch_shortlist); switch?.isChecked == true }
        switch!!.performClick()
        app.waitUntil { !profile().isShortlist }
        app.click(R.id.more_info)
        app.waitForDestination(R.id.OnBoardingShortListMoreInfoFragment)
    }

    @Test
    fun theCookieSettingsOpenTheConsentPreferences() {
        val app = start()
        app.openSettings()
        app.click(R.id.fg_settings_bt_cookie_settings)
        // The consent preferences must be shown over this very activity.
        assertSame(app.activity, Didomi.getInstance().preferencesShownOver)
    }

    @Test
    fun languagesCanBeAddedEditedAndDeleted() {
        val app = start()
        app.profileItems()
        (app.fragment as ProfileFragment).onLanguagesClicked(hasLanguages = true)
        var vm = app.openLanguage(null)
        vm.updateLanguageSelected("de", "German")
        vm.updateLevelSelected(LanguageLevel.PROFESSIONAL)
        // Saving waits until addLanguageMediator is true.
        app.waitUntil { vm.addLanguageMediator.value == true }
        app.clickWhenEnabled(R.id.fg_add_language_btn_next_step)
        app.waitUntil { profile().languages.any { it.code == "de" } }
        vm = app.openLanguage(profile().languages.first { it.code == "de" })
        vm.updateLevelSelected(LanguageLevel.NATIVE)
        app.waitUntil { vm.levelSelectedLiveData.value == LanguageLevel.NATIVE }
        // The edit is saved by calling the model directly, after the new level is confirmed in its
        // LiveData.
        vm.editLanguage()
        app.waitUntil { profile().languages.single { it.code == "de" }.level == LanguageLevel.NATIVE }
        app.openLanguage(profile().languages.first { it.code == "de" })
        // The reopened form's delete button removes the language from the profile.
        app.click(R.id.fg_add_language_btn_delete)
        app.waitUntil { profile().languages.none { it.code == "de" } }
    }

    private companion object {
        /**
         * The account that start signs in.
         */
        const val ALICE = "alice.martin@mail.example"
        /**
         * A school with hasCourses false and country DE, handed to the school dialog as the user's
         * pick.
         */
        val RHEINFELD = School(
            id = "303", name = "Rheinfeld University of Applied Sciences", uuid = "e41a9b3c-8d27-4b6f-9e10-7c5d3a2f1b03", hasCC = false,
            hasCourses = false, logoUrl = "", ccDomainNames = emptyList(), allowMultipleCurriculums = false,
            organizationDomain = "rheinfeld", entityColor = "", mainCareerCenter = null, country = "DE",
        )
    }
}
