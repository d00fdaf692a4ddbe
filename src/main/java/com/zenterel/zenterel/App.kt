/*
 * Sets up the Android process once at startup: it starts crash reporting, plants a logging tree in
 * release builds, and starts Koin. It also touches shared preferences and sets up consent
 * handling. Koin modules built here define the main view model and named singletons for analytics,
 * tracking and A/B testing, which depend on one another and are created on first lookup. The main
 * view model's tracking object is kept in a field so that later consent callbacks can pass the new
 * consent state to it.
 */
package com.zenterel.zenterel

import android.app.Application
import androidx.fragment.app.FragmentManager
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.jakewharton.threetenabp.AndroidThreeTen
import com.zenterel.abtesting.ABTesting
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.legacy.Analytics
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.internal.ContextBuilder
import com.zenterel.analytics.rudderstack.RudderstackClient
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.consent.ConsentManager
import com.zenterel.consent.OnConsentActionListener
import com.zenterel.core.RedirectionManager
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.bugreport.AppCommonBreadcrumbLogger
import com.zenterel.core.bugreport.BugSnagTree
import com.zenterel.core.bugreport.CommonBreadCrumbLogger
import com.zenterel.core.bugreport.FragmentBreadcrumbLogger
import com.zenterel.core.externalAnalyticsModule
import com.zenterel.core.utils.JTBuildVariant
import com.zenterel.experience.experienceModule
import com.zenterel.home.homeModules
import com.zenterel.jobdetails.addetailed.jobDetailModule
import com.zenterel.zenterel.splash.splashModules
import com.zenterel.login.loginModules
import com.zenterel.network.repository.shortlist.apiModuleShortlist
import com.zenterel.network.repository.shortlist.repositoryModuleShortlist as networkShortlistRepositoryModule
import com.zenterel.profile.profileModules
import com.zenterel.resume.resumeModule
import com.zenterel.sharedcomponents.sharedComponentModules
import com.zenterel.shortlist.shortlistModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import timber.log.Timber
import unnamed.eventModule
import utils.CoroutineContextProvider

class App : Application(), OnConsentActionListener {
    companion object {
        /**
         * Name of the private shared preferences file exposed through the "SharedPrefs" Koin
         * qualifier.
         */
        private const val SHARED_PREF_KEY_MAIN = "SHARED_PREF_KEY_MAIN"
        private const val DIDOMI_ACQUISITION_KEY = "acquisitio-HTC3G8Nt"
        private const val DIDOMI_FUNCTIONAL_KEY = "functional-2c7amHYy"
        private const val DIDOMI_ANALYTICS_KEY = "analytics-2jU84YGe"
    }

    /**
     * Stays null until Koin first builds MainViewModel; until then consent updates are dropped.
     */
    private var trackingVM: MainViewModelTracking? = null
    /**
     * Passed to each MainViewModel when it is built; nothing here sets it to false.
     */
    var isAppOpenCold: Boolean = true

    override fun onCreate() {
        super.onCreate()

        val bugsnagConfig = Configuration("YOUR_BUGSNAG_API_KEY")
        // The release stage is "staging" for every build type.
        bugsnagConfig.setReleaseStage("staging")
        val bugsnagOkHttpPlugin = BugsnagOkHttpPlugin()
        bugsnagConfig.addPlugin(bugsnagOkHttpPlugin)

        // Bugsnag is started before Koin so the same OkHttp plugin instance can be registered as a
        // singleton and reused by network code.
        val bugsnag = Bugsnag.start(this, bugsnagConfig)

        // The Bugsnag Timber tree is planted only in release builds.
        if (BuildConfig.BUILD_TYPE == JTBuildVariant.RELEASE.type) {
            Timber.plant(BugSnagTree(bugsnag))
        }

        // The date-time backport must be initialised before any code reads time zones, so this
        // runs before Koin modules can create objects.
        AndroidThreeTen.init(this)

        // Koin must be started before anything asks it for a view model or a singleton.
        initKoin(bugsnagOkHttpPlugin)

        SharedPrefsCore.clearDeeplink()
        SharedPrefsCore.incrementAppLaunchCount()

        // The App itself is passed in, and it also implements the consent listener below.
        ConsentManager.setupDidomi(this)
    }

    /**
     * Through apply, userId is read from the tracking object, not from the App. A/B testing gets
     * consent only when both flags are true; for example, unleash true and analytics false gives
     * false.
     */
    override fun onUpdateConsentStatus() {
        val acquisitionStatus = ConsentManager.acquisitionStatus
        val functionalStatus = ConsentManager.functionalStatus
        val analyticsStatus = ConsentManager.analyticsStatus
        trackingVM?.apply {
            initWithConsent(
                userId,
                acquisitionStatus,
                functionalStatus,
                analyticsStatus
            )
            updateAbTestConsent(
                ConsentManager.unleashStatus && analyticsStatus
            )
        }
    }


    private fun buildKoinBaseModules(bugsnagOkHttpPlugin: BugsnagOkHttpPlugin?): List<Module> {

        //Bug Report
        val commonBreadCrumbLogger: CommonBreadCrumbLogger = AppCommonBreadcrumbLogger
        val fragmentBreadcrumbLogger: FragmentManager.FragmentLifecycleCallbacks = FragmentBreadcrumbLogger()

        // Read once when the modules are built, and then captured by every MainViewModel.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName

        val appVM = module {

            // Runs each time a MainViewModel is created and replaces trackingVM, so consent
            // reaches the most recently built tracker.
            viewModel {
                // Keep a reference so consent updates reach the tracker
                trackingVM = MainViewModelTracking(
                    analytics = get(named("analytics")),
                    tracking = get(named("tracking")),
                    abTesting = get(named("abTesting")),
                )
                MainViewModel(
                    isAppOpenCold = isAppOpenCold,
                    versionName = versionName,
                    shortlistRepository = get(),
                    profileRepository = get(),
                    splashRepository = get(),
                    userAuthenticator = get(),
                    tokenToSessionRepo = get(),
                    signInRepository = get(),
                    consentRepository = get(),
                    sharedPrefCore = SharedPrefsCore,
                    redirectionManager = RedirectionManager,
                    abTesting = get(named("abTesting")),
                    tracking = trackingVM ?: MainViewModelTracking(
                        analytics = get(named("analytics")),
                        tracking = get(named("tracking")),
                        abTesting = get(named("abTesting")),
                    ),
                    contextProvider = CoroutineContextProvider
                )
            }

            // The plugin is bound only when one is passed in, so with null the module has no
            // plugin definition.
            bugsnagOkHttpPlugin?.let { plugin ->
                single { plugin }
            }

            // Every lookup returns the same logger instance, which was created once above, despite
            // the factory scope.
            factory { fragmentBreadcrumbLogger }
        }

        val sharedPrefModule = module {
            single(named("SharedPrefs")) {
                applicationContext.getSharedPreferences(
                    SHARED_PREF_KEY_MAIN,
                    MODE_PRIVATE
                )
            }
        }
        val analyticsModule = module {
            single(named("analytics")) {
                // Each analytics event is also sent to the breadcrumb logger as a one-entry map
                // under "Event".
                Analytics.create(applicationContext) { event ->
                    commonBreadCrumbLogger.track(
                        hashMapOf(
                            "Event" to event.toString()
                        )
                    )
                } as AnalyticsType
            }
        }

        val authenticatorModule = module {
            single {
                UserAuthenticator(androidContext())
            }
        }

        val abTestingModule = module {
            // Needs the "analytics" and "tracking" singletons. Koin resolves them when this is
            // first requested, so their order in the returned list does not matter.
            single(named("abTesting")) {
                ABTesting.create(
                    get(named("analytics")),
                    ContextBuilder.getDeviceID(applicationContext),
                    get(named("tracking")),
                ) as ABTestingType
            }
        }

        val trackingModule = module {
            single(named("tracking")) {
                // Uses the same device ID as A/B testing, so both services identify the device the
                // same way.
                RudderstackClient.create(applicationContext, ContextBuilder.getDeviceID(applicationContext)) as RudderstackClientType
            }
        }

        return listOf(appVM, sharedPrefModule, analyticsModule, authenticatorModule, abTestingModule, trackingModule)
    }

    private fun initKoin(bugsnagOkHttpPlugin: BugsnagOkHttpPlugin?) {
        startKoin {
            androidLogger()
            androidContext(this@App)
            // The feature module lists are flattened into one list, and the single modules are
            // then appended. Everything is loaded in one call.
            koin.loadModules(
                listOf(
                    homeModules,
                    buildKoinBaseModules(bugsnagOkHttpPlugin),
                    splashModules,
                    loginModules,
                    profileModules,
                    sharedComponentModules,
                    shortlistModules
                ).flatten() + resumeModule + jobDetailModule + experienceModule + eventModule +
                    externalAnalyticsModule + apiModuleShortlist + networkShortlistRepositoryModule
            )
        }
    }
}
