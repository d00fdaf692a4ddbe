/*
 * Drives the app's login, sign-up and mail-validation screens end to end under Robolectric. Each
 * test starts an AppLauncher on a backend data folder, then clicks, types and navigates through
 * its activity. Small extension helpers wait for a view to be shown, or a button to be empowered,
 * before acting, so each step runs only once its screen is ready. Pages the app opens outside
 * itself are caught as started intents, and the sign-in page's answer is fetched from the
 * backend's /authorize route and fed back as a return link. Tests that need an account whose mail
 * is not validated run on a patched copy of the seed data.
 */
package com.zenterel.login

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zenterel.core.LogOutActivity
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.School
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.sharedcomponents.profile.studylevel.CountryInfo
import com.zenterel.sharedcomponents.schooldialog.DialogSchoolFragment
import com.zenterel.uicommon.YearPickerViewModel
import com.zenterel.uicommon.customview.MainButtonView
import com.zenterel.zenterel.App
import com.zenterel.zenterel.AppLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The login, sign-up and mail-validation jobs from the app's start (landing screen when logged out),
 * against the backend replacement. The Custom Tabs and LogOutActivity are checked by the intents the
 * app starts; the sign-in page's answer comes from the replacement's /authorize route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoginJobsTest {
    /**
     * Kept so tearDown can stop whichever launcher the test started; it stays null if a test fails
     * before start.
     */
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        // The ?. skips stopping when no launcher was ever created.
        launcher?.stop()
    }

    /**
     * Records the new launcher in the field before returning it, which is what lets tearDown stop
     * it; the default is the shared data folder, for tests that need no extra account.
     */
    private fun start(dataDir: File = File("stubs/backend/data")) = AppLauncher(dataDir).also { launcher = it }

    /** A copy of the seed data with an account whose e-mail address is not validated yet. */
    private fun dataWithUnvalidatedUser(): File {
        // Works on a fresh copy from seedData, so the patch below leaves the shared folder used by
        // start() as it is.
        val dir = AppLauncher.seedData()
        val users = File(dir, "users.json")
        // Replacing only the first "[" inserts the new user as the first element of the top-level
        // array, with a trailing comma before the users already there; this relies on the file
        // opening with that array.
        users.writeText(users.readText().replaceFirst("[", """[
  {"user_id": "u-1009", "student_profile_id": "sp-1009", "email": "$UNVALIDATED", "password": "Waiting-Mail-42",
   "validated": false, "has_profile": true, "fully_signed_up": true, "can_access": true,
   "first_name": "Nina", "last_name": "Petit", "school_id": "101", "year_of_graduation": 2027, "course_ids": [], "study_level_id": "fr-l3",
   "presentation": "", "picture_uri": "", "is_shortlist_optin": false, "is_subscribed_job_newsletter": false,
   "languages": [], "experiences": [], "resume": {}, "search_criteria": null, "follows": [], "jobs": {}, "shortlists": {},
   "freya_result": null, "marco_result": null},"""))
        return dir
    }

    /** The sign-in page's answer for [email]: the return link with a fresh code, as /authorize redirects. */
    private fun AppLauncher.signInReturnLink(email: String, password: String): String {
        // Each query value is form-encoded, so the "@" of the e-mail and the colon and slashes of
        // the redirect URI travel as data.
        fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
        val url = "$baseUrl/authorize?email=${enc(email)}&password=${enc(password)}" +
            "&redirect_uri=${enc("zenterel://connect_signin")}&state=jt_android_state"
        val connection = URL(url).openConnection() as HttpURLConnection
        // Redirects must not be followed: the answer wanted is the redirect itself, whose target
        // is an app link that the HTTP client could not open anyway.
        connection.instanceFollowRedirects = false
        // Reading the header sends the request; the Location of the redirect is the return link
        // with its fresh code, and the connection is closed once it is read.
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    private fun AppLauncher.landing() = apply {
        launch()
        // Returns the same launcher once landing is the current destination, so calls chain as
        // start().landing().
        waitForDestination(R.id.landingFragment)
    }

    private fun AppLauncher.view(id: Int): View = activity.findViewById(id)
    private fun AppLauncher.text(id: Int) = (view(id) as TextView).text.toString()

    private fun AppLauncher.click(id: Int) {
        // Waits until the view exists and is shown, since navigation and layout may finish after
        // the previous step returns.
        waitUntil { it.findViewById<View>(id)?.isShown == true }
        view(id).performClick()
    }

    /** Types [text] and leaves the field, which runs the field's checks. */
    private fun AppLauncher.type(id: Int, text: String) {
        waitUntil { it.findViewById<View>(id)?.isShown == true }
        val field = view(id) as EditText
        field.setText(text)
        // setText alone does not run the focus-lost checks, so the listener is called directly
        // with hasFocus false, as leaving the field would.
        field.onFocusChangeListener?.onFocusChange(field, false)
    }

    private fun AppLauncher.clickWhenEmpowered(id: Int) {
        // Being shown is not enough here: the button only acts once the form's checks have
        // empowered it.
        waitUntil { (it.findViewById<View>(id) as? MainButtonView)?.isEmpowered == true }
        view(id).performClick()
    }

    /**
     * The visible screen is the primary navigation fragment inside the app's nav host; fragment
     * results for the pickers go to its parent fragment manager.
     */
    private fun AppLauncher.currentFragment(): Fragment? =
        activity.supportFragmentManager.findFragmentById(com.zenterel.zenterel.R.id.nav_host)
            ?.childFragmentManager?.primaryNavigationFragment

    /** The first activity the app started (a Custom Tab, LogOutActivity) that [match]es, once it has started one. */
    private fun AppLauncher.started(match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        // Drains the shadow's queue of started activities until one matches. Intents queued before
        // the match are consumed and dropped, and later ones stay queued. The sequence ends at the
        // first null, so an empty queue makes this round return false and waitUntil tries again.
        waitUntil { generateSequence { shadowOf(it).nextStartedActivity }.firstOrNull(match)?.also { i -> found = i } != null }
        // found is set inside the wait, which only returns once a match was seen.
        return found!!
    }

    /**
     * A Custom Tab shows up as an ACTION_VIEW intent whose link host is connect.example.
     */
    private fun AppLauncher.customTab() = started { it.action == Intent.ACTION_VIEW && it.data?.host == "connect.example" }
    private fun AppLauncher.logOut() = started { it.component?.className == LogOutActivity::class.java.name }

    /** Home is reached (on its first opening it puts the notification permission screen on top). */
    private fun AppLauncher.waitForHome() = waitUntil {
        // Both destinations count as home, because the notification permission screen may already
        // be on top when the check runs.
        navController.currentDestination?.id in setOf(com.zenterel.zenterel.R.id.homeFragment, com.zenterel.zenterel.R.id.acceptNotificationsFragment)
    }

    /**
     * Resolved from Koin at each use, so it reads the authenticator of the running app.
     */
    private val authenticator get() = get<UserAuthenticator>(UserAuthenticator::class.java)

    @Test
    fun emailSignInOpensTheSignInPageAndItsReturnLinkStoresTheTokensAndOpensHome() {
        val app = start().landing()
        app.click(R.id.fragment_landing_bn_sign_in)
        app.waitForDestination(R.id.signInFragment)
        app.type(R.id.fg_sign_in_et_username, ALICE)
        app.clickWhenEmpowered(R.id.fg_sign_in_btn_login)

        val page = app.customTab()
        // The e-mail typed on the sign-in screen travels to the page as login_hint.
        assertEquals(ALICE, page.data!!.getQueryParameter("login_hint"))
        assertEquals("zenterel://connect_signin", page.data!!.getQueryParameter("redirect_uri"))

        // The page sends the browser back to the app with the return link.
        val link = app.signInReturnLink(ALICE, "Sunflower2024")
        // Delivered to the running activity as a new intent, as a browser returning to the app
        // would deliver it.
        app.controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        app.waitForHome()
        // A stored token shows that the return link's code was exchanged.
        assertNotNull(authenticator.getToken())
    }

    @Test
    fun bypassAccountSignsInWithItsPasswordAndOpensHome() {
        val app = start().landing()
        app.click(R.id.fragment_landing_bn_sign_in)
        // This address takes the password path instead of the Custom Tab: after the first click, a
        // password field is typed into on the same screen.
        app.type(R.id.fg_sign_in_et_username, "demo.recruiting@partner.example")
        app.clickWhenEmpowered(R.id.fg_sign_in_btn_login)

        app.type(R.id.fg_sign_in_et_password, "Partner-Access-99")
        app.click(R.id.fg_sign_in_btn_login)

        app.waitForHome()
        assertNotNull(authenticator.getToken())
    }

    @Test
    fun returnLinkOfAnIdentityWithoutAccountOpensSignUpInfoWithItsNamesAndCompletesTheSignUp() {
        val app = start()
        // Launching straight on the return link skips landing; this identity has no account, so
        // the sign-up info form is expected.
        app.launch(app.signInReturnLink(SAM, "Eastbridge-Sso-1"))
        app.waitForDestination(R.id.signUpInfoFragment)
        // The names come from the identity and fill in asynchronously, so the first name is waited
        // for, and the last name is read once it has arrived.
        app.waitUntil { app.text(R.id.fragment_signupinfo_et_firstname) == "Sam" }
        assertEquals("Okafor", app.text(R.id.fragment_signupinfo_et_lastname))
        // Its school is not known here (no course to choose): a study level, a year and the terms complete it.
        app.currentFragment()!!.parentFragmentManager
            .setFragmentResult("requestStudyLevel", bundleOf("studyLevelResult" to AvailableStudyLevel("fr-m1", "Master 1")))
        // The year is set on the activity-scoped YearPickerViewModel, as the year picker would set
        // it.
        app.activity.getViewModel<YearPickerViewModel>().updateYear(2027)
        app.click(R.id.fragment_signupinfo_cb_cgu)
        app.clickWhenEmpowered(R.id.fragment_signupinfo_bt_signup)
        app.waitForDestination(com.zenterel.zenterel.R.id.contractCriteriaFragment)
    }

    @Test
    fun returnLinkWithAnUnknownCodeLogsOutAndReturnsToSignInWithTheError() {
        val app = start()
        // The code "unknown" was never issued by the backend, so exchanging it fails.
        app.launch("zenterel://connect_signin?code=unknown&state=jt_android_state")

        val logout = app.logOut()
        // LogOutActivity receives a disconnection URL that contains end_session.
        assertTrue(logout.getStringExtra("DISCONNECTION_URL_KEY")!!.contains("end_session"))

        // Robolectric hands the activity a RESULT_OK for the LogOutActivity intent, as if logout
        // had finished; only then is sign-in expected.
        shadowOf(app.activity).receiveResult(logout, Activity.RESULT_OK, null)
        app.waitForDestination(R.id.signInFragment)
        // The credential error is shown on the sign-in screen after that return.
        app.waitUntil { app.view(R.id.fg_sign_in_tv_error_credential).isShown }
    }

    @Test
    fun mailValidationResendsTheMailAndGoesHomeOnceTheAddressIsConfirmed() {
        val app = start(dataWithUnvalidatedUser())
        app.launch(app.signInReturnLink(UNVALIDATED, "Waiting-Mail-42"))
        app.waitForDestination(R.id.mailValidationFragment)

        app.click(R.id.fg_mail_validation_send_bt)
        // The resend reaches the backend as exactly one mail to this address.
        app.waitUntil { app.backend.mails(UNVALIDATED).size == 1 }

        // Still not validated: coming back to the screen keeps the user there.
        app.controller!!.pause().resume()
        // Pausing and resuming makes the screen check validation again; the address is still
        // unconfirmed, so the buttons stay shown and the destination stays put.
        app.waitUntil { app.view(R.id.fg_mail_validation_bt_layout).isShown }
        assertEquals(R.id.mailValidationFragment, app.navController.currentDestination?.id)

        // The user follows the link of the mail, then comes back to the app.
        (URL(app.backend.mails(UNVALIDATED).single()).openConnection() as HttpURLConnection).apply { responseCode; disconnect() }
        // Reading responseCode on the line above is what sends the GET on the mail link; this
        // resume then finds the address confirmed.
        app.controller!!.pause().resume()
        app.waitForHome()
    }

    @Test
    fun wrongMailForgetsTheAccountAndLogsOutToLanding() {
        val app = start(dataWithUnvalidatedUser())
        app.launch(app.signInReturnLink(UNVALIDATED, "Waiting-Mail-42"))
        app.waitForDestination(R.id.mailValidationFragment)

        app.click(R.id.fg_mail_validation_wrong_mail_bt)
        val logout = app.logOut()
        // The account has already been removed from AccountManager by the time LogOutActivity is
        // started.
        assertTrue(AccountManager.get(app.activity).accounts.isEmpty())

        shadowOf(app.activity).receiveResult(logout, Activity.RESULT_OK, null)
        // Once logout returns, this path ends on landing rather than on sign-in.
        app.waitForDestination(R.id.landingFragment)
    }

    @Test
    fun landingWithTheValidationErrorArgumentOpensMailValidation() {
        val app = start().landing()
        // The stored address is what the validation screen shows, so it is set before navigating.
        SharedPrefsLogin.setEmailAddress(ALICE)
        // The landing link with the flag set to true leads on to the mail validation screen.
        app.navController.navigate(Uri.parse("zenterel://landing?errorValidationAccount=true"))
        app.waitForDestination(R.id.mailValidationFragment)
        assertEquals(ALICE, app.text(R.id.fg_mail_validation_et_mail))
    }

    @Test
    fun signUpAsSelfTaughtCreatesTheAccountAndAsksForMailValidation() {
        val app = start().landing()
        app.click(R.id.fragment_landing_bn_sign_up)
        app.waitForDestination(R.id.signupTutoFragment)
        // The tutorial's skip item is clicked through the shadow, since a menu item is not a view
        // that performClick can reach.
        shadowOf(app.activity).clickMenuItem(R.id.action_skip)
        app.click(R.id.fg_school_choice_self_taught_bt)
        app.waitForDestination(R.id.signUpCredentialsFragment)

        // Email lookup: an address that already has an account is refused.
        app.type(R.id.fg_sign_up_et_username, ALICE)
        // ALICE already has an account, so the info message appears and the address is refused.
        app.waitUntil { app.view(R.id.fg_sign_up_tv_message_info).isShown }
        // Password rules: each rule met is ticked.
        app.type(R.id.fg_sign_up_et_password, "weakpass")
        // Worked example for "weakpass": 8 characters fails the 12-character rule, no capital
        // fails, lowercase passes, and no digit fails.
        assertEquals(
            listOf(false, false, true, false),
            listOf(R.id.fg_sign_up_rb_characters, R.id.fg_sign_up_rb_capital, R.id.fg_sign_up_rb_lowercase, R.id.fg_sign_up_rb_number)
                .map { (app.view(it) as RadioButton).isChecked },
        )
        // The rule labels say what is checked: 12 characters and a digit.
        assertEquals(listOf("At least 12 characters", "One digit"), listOf(R.id.fg_sign_up_rb_characters, R.id.fg_sign_up_rb_number).map { app.text(it) })
        // "Password1234" has 12 characters, a capital, lowercase letters and digits, so every rule
        // passes; the new address then lets the next-step button be empowered.
        app.type(R.id.fg_sign_up_et_password, "Password1234")
        app.type(R.id.fg_sign_up_et_username, NEW_STUDENT)
        app.clickWhenEmpowered(R.id.fg_sign_up_btn_next_step)
        app.waitForDestination(R.id.signUpInfoFragment)

        app.type(R.id.fragment_signupinfo_et_firstname, "Lea")
        app.type(R.id.fragment_signupinfo_et_lastname, "Moreau")
        // The pickers' answers.
        val info = app.currentFragment()!!
        // The school-country and study-level pickers are answered as fragment results on the
        // screen's parent fragment manager, under the keys the form listens to.
        info.parentFragmentManager.setFragmentResult("requestSchoolCountry", bundleOf("schoolCountryResult" to CountryInfo("France", "FR")))
        info.parentFragmentManager.setFragmentResult("requestStudyLevel", bundleOf("studyLevelResult" to AvailableStudyLevel("fr-m1", "Master 1")))
        app.activity.getViewModel<YearPickerViewModel>().updateYear(2027)
        app.click(R.id.fragment_signupinfo_cb_cgu)
        app.clickWhenEmpowered(R.id.fragment_signupinfo_bt_signup)

        app.waitForDestination(R.id.mailValidationFragment)
        // Sign-up already stores a token, even though the address still awaits validation.
        assertNotNull(authenticator.getToken())
    }

    @Test
    fun ssoSchoolOpensItsSignUpPageInACustomTab() {
        val app = start().landing()
        app.click(R.id.fragment_landing_bn_sign_up)
        app.waitForDestination(R.id.signupTutoFragment)
        shadowOf(app.activity).clickMenuItem(R.id.action_skip)
        app.click(R.id.fg_school_choice_et_school)

        // The school dialog is a bottom sheet, found by its tag once it has been added; it is kept
        // so that its item click can be called directly.
        var dialog: DialogSchoolFragment? = null
        app.waitUntil {
            (it.supportFragmentManager.findFragmentByTag("BottomSheetSchoolFragment") as? DialogSchoolFragment)
                ?.also { shown -> dialog = shown } != null
        }
        // EASTBRIDGE has hasSSO true and an organizationDomain, which the Custom Tab link below
        // must carry.
        dialog!!.onItemClicked(EASTBRIDGE)
        app.clickWhenEmpowered(R.id.fg_school_choice_bt_next)

        val page = app.customTab()
        assertEquals("/sso", page.data!!.path)
        // The school's organizationDomain travels as organization_domain on the /sso path.
        assertEquals("eastbridge", page.data!!.getQueryParameter("organization_domain"))
    }

    /**
     * UNVALIDATED exists only in the copy made by dataWithUnvalidatedUser; the sign-up tests
     * expect NEW_STUDENT and SAM to have no account yet.
     */
    private companion object {
        const val ALICE = "alice.martin@mail.example"
        const val UNVALIDATED = "nina.petit@mail.example"
        const val NEW_STUDENT = "lea.moreau@mail.example"
        const val SAM = "sam.okafor@eastbridge.example"
        val EASTBRIDGE = School(
            id = "202", name = "Eastbridge Institute of Technology", uuid = "9c2d7e14-6b3a-4f8e-a1c5-2d4e6f8a0b02", hasCC = true,
            hasCourses = true, hasSSO = true, logoUrl = "", ccDomainNames = listOf("eastbridge.example"),
            allowMultipleCurriculums = false, organizationDomain = "eastbridge", entityColor = "", mainCareerCenter = null,
        )
    }
}
