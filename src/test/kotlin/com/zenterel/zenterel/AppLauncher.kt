package com.zenterel.zenterel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.utils.Result
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.network.cache.LocalCache
import com.zenterel.userjobs.saved.SavedAppliedTabsFragment
import com.zenterel.network.repository.login.signin.SignInRepository
import com.zenterel.stubs.backend.BackendReplacement
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Starts the app the way the OS does, for the app tests, the other areas' job tests and the start command.
 * Robolectric has already created App from the manifest (run with `@Config(application = App::class)`), so
 * its Koin modules are loaded; this starts the backend replacement and points `zenterel.backend` at it,
 * optionally stores a signed-in account as login does, and launches MainActivity with an optional link as
 * the intent's data. Call [stop] after each test: App starts Koin anew in every test.
 */
class AppLauncher(val dataDir: File = File("stubs/backend/data")) {
    val backend = BackendReplacement(dataDir)
    val baseUrl: String = backend.start().also { System.setProperty(LocalBackend.PROPERTY, it) }

    init {
        // The SharedPrefs objects keep the preferences they resolved in an earlier test of this JVM (a kept link,
        // counters, once-only flags); a new process's objects read this test's.
        val prefs = get<SharedPreferences>(SharedPreferences::class.java, named("SharedPrefs"))
        listOf("core.SharedPrefsCore", "home.SharedPrefsHome", "login.SharedPrefsLogin", "profile.SharedPrefsProfile",
            "sharedcomponents.SharedPrefsSharedComponents", "shortlist.SharedPrefsShortlist", "zenterel.SharedPrefsMain").forEach {
            val lazy = Class.forName("com.zenterel.$it").getDeclaredField("prefs\$delegate").apply { isAccessible = true }.get(null)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, prefs)
        }
    }
    var controller: ActivityController<MainActivity>? = null
        private set

    val activity: MainActivity get() = controller!!.get()

    val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** Signs [email] in with its seeded password (users.json) and stores the tokens in the account, as login does. */
    fun signIn(email: String) {
        val password = Json.parseToJsonElement(File(dataDir, "users.json").readText()).jsonArray
            .map { it.jsonObject }.first { it["email"]?.jsonPrimitive?.content == email }["password"]!!.jsonPrimitive.content
        val tokens = runBlocking { get<SignInRepository>(SignInRepository::class.java).performSignIn(email, password) }
        check(tokens is Result.Success) { "sign-in of $email failed: $tokens" }
        get<UserAuthenticator>(UserAuthenticator::class.java).addAccountExplicitly(tokens.data.accessToken, tokens.data.refreshToken)
    }

    /** The user already allowed notifications, so the home feed does not ask for the permission. */
    fun allowNotifications() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Launches MainActivity (with [uri] as the intent's data, if any) and runs it until its splash screen is released;
     * [beforeStart] runs once the activity is created, before it starts.
     */
    fun launch(uri: String? = null, beforeStart: () -> Unit = {}): MainActivity {
        freshProcess()
        val app = RuntimeEnvironment.getApplication()
        // The host's part on a device: FirebaseInitProvider initialises Firebase from the google-services values.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local")
                    .setGcmSenderId("1").build(),
            )
        }
        val intent = Intent(app, MainActivity::class.java).apply {
            if (uri != null) {
                action = Intent.ACTION_VIEW
                data = Uri.parse(uri)
            } else {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
        }
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        beforeStart()
        controller!!.start().postCreate(null).resume().visible().topActivityResumed(true)
        waitUntil { !it.isSplashHeld() }
        return activity
    }

    /** Runs the main looper (and the backend's answers) until [condition] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 20_000, condition: (MainActivity) -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition(activity)) return
            check(System.currentTimeMillis() < end) { "timed out; destination ${navController.currentDestination}" }
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until the current destination is [destinationId]. */
    fun waitForDestination(destinationId: Int, timeoutMs: Long = 20_000) =
        waitUntil(timeoutMs) { navController.currentDestination?.id == destinationId }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(file: File, target: Activity = activity) {
        val view = target.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_ARGB)
        image.setRGB(0, 0, bitmap.width, bitmap.height, pixels, 0, bitmap.width)
        file.absoluteFile.parentFile?.mkdirs()
        ImageIO.write(image, "png", file)
    }

    fun stop() {
        controller?.pause()?.stop()?.destroy()
        stopKoin()
        backend.stop()
        System.clearProperty(LocalBackend.PROPERTY)
    }

    /**
     * What a new process starts without: the objects' state from an earlier test in this JVM (LocalCache's profile,
     * saved ids, school logo and criteria; the saved tab last shown).
     */
    private fun freshProcess() {
        LocalCache.currentProfile = null
        LocalCache.savedJobAdsList = null
        LocalCache.ccLogo = null
        LocalCache.availableSearchCriteria = null
        SavedAppliedTabsFragment::class.java.getDeclaredField("currentTabIndex").apply { isAccessible = true }.setInt(null, 0)
    }

    private fun MainActivity.isSplashHeld(): Boolean =
        (getKoinViewModel()).keepSplashScreen

    private fun MainActivity.getKoinViewModel(): MainViewModel =
        androidx.lifecycle.ViewModelProvider(this)[MainViewModel::class.java]

    companion object {
        /** A copy of the seed data (stubs/backend/data) in a temporary folder, where [editAlice] changes the first user. */
        fun seedData(editAlice: (JsonObject) -> JsonObject = { it }): File {
            val dir = Files.createTempDirectory("backend-data").toFile()
            File("stubs/backend/data").copyRecursively(dir)
            val users = File(dir, "users.json")
            val list = Json.parseToJsonElement(users.readText()).jsonArray.map { it.jsonObject }
            users.writeText(JsonArray(listOf(editAlice(list.first())) + list.drop(1)).toString())
            return dir
        }
    }
}

/** This user (a users.json record) with [entries] added to her search criteria, e.g. a start date, without which they count as empty (SearchCriteria.areEmpty). */
fun JsonObject.withCriteria(vararg entries: Pair<String, JsonElement>) =
    JsonObject(this + ("search_criteria" to JsonObject(this["search_criteria"]!!.jsonObject + entries)))
