/*
 * Drives the experience list and form through the running app: each test signs in through
 * AppLauncher, opens the profile link, reaches the experience list from the profile screen, then
 * works the form by typing, clicking and delivering the fragment results its pickers would send.
 * Outcomes are read back from the ProfileRepository that Koin provides, after the app returns to
 * the list or profile. tearDown stops the launcher after every test.
 */
package com.zenterel.experience

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.zenterel.core.entities.profile.Experience
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.experience.datedialog.YearMonthPickerDialogFragment.SelectedDateField
import com.zenterel.experience.form.ExperienceFormFragment
import com.zenterel.experience.form.ExperienceFormViewModel
import com.zenterel.experience.form.companies.BottomSheetCompaniesFragment
import com.zenterel.experience.form.companies.CompaniesAutocompleteViewModel
import com.zenterel.experience.list.ExperiencesListFragment
import com.zenterel.profile.main.ProfileFragment
import com.zenterel.zenterel.App
import com.zenterel.zenterel.AppLauncher
import com.zenterel.zenterel.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate

/** The experiences reached from the profile tab, from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExperienceJobsTest {
    /**
     * Set as soon as a launcher exists, so tearDown can stop it even when a test fails midway;
     * null if none was made.
     */
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    /** Alice, signed in, on her experience list opened from the profile's experiences card. */
    private fun openExperiences(): AppLauncher = AppLauncher().also { launcher = it }.apply {
        // Granted before launch; in the home tests, lacking it sends the app to the notification
        // request screen instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signIn("alice.martin@mail.example")
        launch("zenterel://profile")
        // Waits for the view as well, so onExperiencesClicked acts on a created screen.
        waitUntil { fragment is ProfileFragment && fragment.view != null }
        (fragment as ProfileFragment).onExperiencesClicked(true)
        waitForDestination(R.id.experiencesListFragment)
    }

    /**
     * fragment is the nav host's current destination; its !! throws while none is set, so callers
     * first wait for a destination.
     */
    private val AppLauncher.host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
    private val AppLauncher.fragment: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    /**
     * Blocks on a network read of the profile; any result but Success fails the cast and with it
     * the test.
     */
    private fun profile(): Profile =
        (runBlocking { get<ProfileRepository>(ProfileRepository::class.java).getProfileFromNetwork() } as Result.Success).data

    /** The form once its contract types have loaded (and an edited experience has filled it). */
    private fun AppLauncher.form(): ExperienceFormViewModel {
        waitForDestination(R.id.experienceFormFragment)
        // Taken from the fragment's own ViewModelProvider, so this is the instance the screen
        // uses; waiting for the contract types keeps the later first() from failing on an unloaded
        // list.
        val vm = ViewModelProvider(fragment)[ExperienceFormViewModel::class.java]
        waitUntil { vm.contractAvailableLiveData.value is Result.Success }
        return vm
    }

    @Test
    fun anExperienceAddedWithTheFormShowsInTheList() {
        val app = openExperiences()
        app.fragment.requireView().findViewById<View>(R.id.fg_experience_list_btn_add).performClick()
        val vm = app.form()
        val form = app.fragment
        form.requireView().findViewById<EditText>(R.id.position_ed).setText("Energy analyst")
        // Company: the autocomplete sheet, typed into, hands back the suggestion picked.
        form.requireView().findViewById<View>(R.id.company_ed).performClick()
        // The sheet is added to the nav host's child fragment manager; waiting for its view lets
        // the text field below be found.
        app.waitUntil { app.host.childFragmentManager.fragments.any { it is BottomSheetCompaniesFragment && it.view != null } }
        val sheet = app.host.childFragmentManager.fragments.filterIsInstance<BottomSheetCompaniesFragment>().single()
        sheet.requireView().findViewById<EditText>(R.id.companies_et).setText("Nordlicht")
        val suggestions = ViewModelProvider(sheet)[CompaniesAutocompleteViewModel::class.java].companiesDetailsLD
        // Suggestions arrive asynchronously after typing; the wait ends once one has the expected
        // name.
        app.waitUntil { (suggestions.value as? Result.Success)?.data.orEmpty().any { it.name == "Nordlicht Energy" } }
        sheet.onItemSelected((suggestions.value as Result.Success).data.first { it.name == "Nordlicht Energy" })
        // Contract, start month and place: what their sheets hand back.
        val contract = (vm.contractAvailableLiveData.value as Result.Success).data.first()
        // Fragment results are keyed: the request and bundle keys must match what the form listens
        // for, or the form never sees the value.
        form.parentFragmentManager.setFragmentResult("request_single_contract_type", bundleOf("single_contract_type_selected" to contract))
        // A start month with no second value; no end date is given, the current switch below
        // covers it.
        form.parentFragmentManager.setFragmentResult("request_date", bundleOf("selected_date" to SelectedDateField.StartDate(LocalDate.of(2025, 9, 1), null)))
        form.requireView().findViewById<View>(R.id.current_position_switch).performClick()
        // The place result goes to the activity's fragment manager, not the form's parent, and
        // carries only a place id; the saved city checked below is expected to come from that id.
        app.activity.supportFragmentManager.setFragmentResult(
            "com.zenterel.sharedcomponents.places.BottomSheetLocationFragment::requestItemChoice",
            bundleOf("com.zenterel.sharedcomponents.places.BottomSheetLocationFragment::resultItemChoice" to "pl-lyon"),
        )
        // Confirm becomes possible only once every value above has been applied.
        app.waitUntil { vm.confirmButtonLD.value == true }
        form.requireView().findViewById<View>(R.id.confirm_button).performClick()
        app.waitForDestination(R.id.experiencesListFragment)
        val saved = profile().experiences.single { it.title == "Energy analyst" }
        assertEquals(listOf("Nordlicht Energy", "Lyon", contract.name), listOf(saved.organization.name, saved.location?.city, saved.contractType?.name))
    }

    @Test
    fun anExperienceCanBeEditedThenDeleted() {
        val app = openExperiences()
        // The seeded profile holds exactly one experience; single fails otherwise.
        val seeded: Experience = profile().experiences.single()
        (app.fragment as ExperiencesListFragment).onItemClicked(seeded)
        app.form()
        // Waits for the loaded experience to fill the title, so the edit below is not overwritten
        // by it.
        app.waitUntil { app.fragment.view?.findViewById<EditText>(R.id.position_ed)?.text.toString() == seeded.title }
        app.fragment.requireView().findViewById<EditText>(R.id.position_ed).setText("Summer analyst, markets")
        (app.fragment as ExperienceFormFragment).onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        app.waitForDestination(R.id.experiencesListFragment)
        assertEquals("Summer analyst, markets", profile().experiences.single().title)
        (app.fragment as ExperiencesListFragment).onItemClicked(profile().experiences.single())
        app.form()
        // Delete asks for confirmation in an AlertDialog, whose positive button the next step
        // presses.
        app.fragment.requireView().findViewById<View>(R.id.delete_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil { profile().experiences.isEmpty() }
        // After a delete the app returns to the profile screen, not the list.
        app.waitForDestination(R.id.profileFragment)
    }
}
