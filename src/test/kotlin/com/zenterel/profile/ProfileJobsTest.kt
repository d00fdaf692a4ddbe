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
import com.zenterel.zenterel.R
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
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
import java.nio.file.Files

/** The profile tab's jobs and the profile links, from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileJobsTest {
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    private fun start(link: String? = "zenterel://profile", data: File = File("stubs/backend/data")): AppLauncher =
        AppLauncher(data).also { launcher = it }.apply {
            // The notifications prompt would stand in front of the home tab otherwise.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            signIn(ALICE)
            launch(link)
        }

    private val AppLauncher.fragment: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The Koin view model the current screen made (Koin keeps it under the class's default key). */
    private inline fun <reified V : ViewModel> AppLauncher.screenModel(): V = ViewModelProvider(fragment)[V::class.java]

    private fun AppLauncher.click(id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
    }

    /** Waits until the current screen's view [id] is enabled, then clicks it. */
    private fun AppLauncher.clickWhenEnabled(id: Int) {
        waitUntil { fragment.view?.findViewById<View>(id)?.isEnabled == true }
        click(id)
    }

    private fun profile(): Profile =
        (runBlocking { get<ProfileRepository>(ProfileRepository::class.java).getProfileFromNetwork() } as Result.Success).data

    /** The profile screen's cards once its header is shown. */
    private fun AppLauncher.profileItems(): List<ProfileListItem> {
        waitForDestination(R.id.profileFragment)
        var items: List<ProfileListItem> = emptyList()
        waitUntil {
            val list = (fragment as? ProfileFragment)?.view?.findViewById<RecyclerView>(R.id.rv)
            items = (list?.adapter as? ProfileListAdapter)?.currentList.orEmpty()
            items.any { it is Header }
        }
        return items
    }

    private fun AppLauncher.openSettings() {
        profileItems()
        navController.navigate(ProfileFragmentDirections.actionProfileFragmentToParametersFragment())
        waitForDestination(R.id.parametersFragment)
    }

    @Test
    fun theProfileTabShowsHeaderResumeCriteriaLanguagesAndExperiences() {
        // With a start date her criteria count as set (SearchCriteria.areEmpty).
        val app = start(link = null, data = aliceWith { u ->
            JsonObject(u + ("search_criteria" to JsonObject(u["search_criteria"]!!.jsonObject + ("start_at" to JsonPrimitive("2026-09-01")))))
        })
        app.waitForDestination(R.id.homeFragment)
        app.activity.findViewById<View>(R.id.profile_nav_graph).performClick()
        val items = app.profileItems()
        listOf(Header::class, ResumeCard::class, JobCriteriasCard::class, LanguagesCard::class, ExperiencesCard::class)
            .forEach { kind -> assertTrue("$kind in $items", items.any { kind.isInstance(it) }) }
    }

    @Test
    fun theFreyaCardOpensItsResultsWithTheUserToken() {
        val app = start()
        val freya = app.profileItems().filterIsInstance<TestInnoCarrousel>().single().tests
            .filterIsInstance<FreyaCompletedTestItem>().single()
        (app.fragment as ProfileFragment).onTestClicked(freya)
        app.waitForDestination(R.id.freyaWebviewFragment)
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
        app.waitUntil { switch = app.fragment.view?.findViewById(R.id.fg_switch_subscription); switch?.isChecked == true }
        switch!!.performClick()
        app.waitUntil { profile().isSubscribedJobNewsletter == false }
    }

    @Test
    fun deleteAccountAfterConfirmationLandsOnLanding() {
        val app = start()
        app.openSettings()
        app.click(R.id.fg_settings_bt_delete_account)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitForDestination(R.id.landingFragment)
    }

    /** A copy of the seed data where Alice's record is changed by [edit]. */
    private fun aliceWith(edit: (JsonObject) -> JsonObject): File {
        val dir = Files.createTempDirectory("backend-data").toFile()
        File("stubs/backend/data").copyRecursively(dir)
        val users = File(dir, "users.json")
        val list = Json.parseToJsonElement(users.readText()).jsonArray.map { it.jsonObject }
        users.writeText(JsonArray(listOf(edit(list.first())) + list.drop(1)).toString())
        return dir
    }

    @Test
    fun theCriteriaLinkRunsTheWizardUpToTheJobAlert() {
        val app = start(link = "zenterel://criteria", data = aliceWith { JsonObject(it + ("is_subscribed_job_newsletter" to JsonPrimitive(false))) })
        app.waitForDestination(R.id.contractCriteriaFragment)
        app.clickWhenEnabled(R.id.fg_criteria_contract_btn_confirm)
        app.waitForDestination(R.id.categoriesCriteriaFragment)
        app.clickWhenEnabled(R.id.fg_criteria_categories_btn_confirm)
        app.waitForDestination(R.id.locationCriteriaFragment)
        app.clickWhenEnabled(R.id.fg_criteria_location_btn_confirm)
        app.waitForDestination(R.id.beginningFragment)
        // The month sheet hands its choice back as a fragment result.
        val months = app.screenModel<BeginningCriteriaViewModel>().availableMonthsLD
        app.waitUntil { months.value.orEmpty().size > 1 }
        app.activity.supportFragmentManager.setFragmentResult("ON_VALIDATE_REQUEST", bundleOf("ON_VALIDATE_RESULT" to months.value!![1]))
        app.clickWhenEnabled(R.id.fg_beginning_btn_confirm)
        app.waitForDestination(R.id.JobAlertShortlistSubscriptionFragment)
        assertTrue(profile().searchCriteria.startDate != null)
    }

    /** Opens [language] (or a new one) from the language list and waits until its form has the profile. */
    private fun AppLauncher.openLanguage(language: Language?): LanguageViewModel {
        waitForDestination(R.id.languageListFragment)
        val list = fragment as LanguageListFragment
        if (language == null) click(R.id.fg_language_list_btn_add) else list.onItemClicked(language)
        waitForDestination(R.id.addLanguageFragment)
        return screenModel<LanguageViewModel>().also { vm -> waitUntil { vm.profileLiveData.value != null } }
    }

    private companion object {
        const val ALICE = "alice.martin@mail.example"
    }
}
