package com.zenterel.sharedcomponents

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.NoAnalytics
import com.zenterel.analytics.entities.IdentifyProperty
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.SharedPrefsCore
import com.zenterel.network.client.networkClientAPIGWModule
import com.zenterel.network.repository.googleplace.apiModuleGooglePlace
import com.zenterel.network.repository.googleplace.repositoryModuleGooglePlace
import com.zenterel.network.repository.profile.apiModuleProfile
import com.zenterel.network.repository.profile.repositoryModuleProfile
import com.zenterel.network.repository.user.apiModuleUser
import com.zenterel.network.repository.user.repositoryModuleUser
import com.zenterel.stubs.backend.BackendReplacement
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Host for the sharedcomponents tests: the app theme and an empty content frame. */
class SharedComponentsTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.zenterel.uicommon.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

/** Keeps the screen names and events the dialogs send to the tracking client. */
class RecordingTracking : RudderstackClientType {
    val screens = mutableListOf<String>()
    val events = mutableListOf<TrackingEvent>()
    override fun identify(uid: String?, vararg properties: IdentifyProperty) {}
    override fun track(event: TrackingEvent) { events += event }
    override fun screen(screenName: String, referrer: String?, contentInfo: TrackContentInfo?, propertyValue: String?) {
        screens += screenName
    }
}

val tracking = RecordingTracking()

/**
 * Starts Koin as the app joins the shared components: prefs, the two analytics clients, the APIGW
 * client with the user, place and profile repositories, and the module(s) of the class under test.
 * With a backend, every host points at the replacement.
 */
fun startSharedKoin(vararg modules: Module, backend: Boolean = false) {
    if (backend) System.setProperty("zenterel.backend", BackendReplacement().start())
    val context = ApplicationProvider.getApplicationContext<Context>()
    val prefs = context.getSharedPreferences("sharedcomponents-test", Context.MODE_PRIVATE)
    startKoin {
        androidContext(context)
        modules(
            listOf(
                module {
                    single<SharedPreferences>(named("SharedPrefs")) { prefs }
                    single<AnalyticsType>(named("analytics")) { NoAnalytics() }
                    single<RudderstackClientType>(named("tracking")) { tracking }
                },
                networkClientAPIGWModule, apiModuleUser, repositoryModuleUser, apiModuleGooglePlace,
                repositoryModuleGooglePlace, apiModuleProfile, repositoryModuleProfile,
            ) + sharedComponentModules + modules
        )
    }
    // The prefs objects keep the instance they resolved first (in an earlier test too): empty it.
    listOf(SharedPrefsCore, SharedPrefsSharedComponents).forEach { holder ->
        val field = holder::class.java.getDeclaredField("prefs\$delegate").apply { isAccessible = true }
        (field.get(holder) as Lazy<*>).let { if (it.isInitialized()) (it.value as SharedPreferences).edit().clear().commit() }
    }
    prefs.edit().clear().commit()
}

fun hostActivity(): SharedComponentsTestActivity =
    Robolectric.buildActivity(SharedComponentsTestActivity::class.java).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper (debounces included) until [condition] holds, while IO threads answer. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

fun <F : DialogFragment> AppCompatActivity.showDialog(fragment: F, arguments: Bundle? = null): F {
    arguments?.let { fragment.arguments = it }
    fragment.show(supportFragmentManager, "under-test")
    idle()
    return fragment
}






/** Lays the list out (dialogs are not measured under Robolectric) and returns the row at [position]. */
fun androidx.recyclerview.widget.RecyclerView.rowAt(position: Int): android.view.View {
    measure(
        android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.AT_MOST)
    )
    layout(0, 0, 1080, measuredHeight)
    return checkNotNull(findViewHolderForAdapterPosition(position)) { "no row $position" }.itemView
}
