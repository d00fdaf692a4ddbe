/*
 * Decides which app-wide event the UI should act on at start and whenever a link arrives. On a
 * cold start, initApp fetches the version status and the profile in parallel and posts them as
 * AppInitMandatoryData. setDeeplinkRedirection turns a click action or link payload into a
 * Deeplink event. globalEventLD combines both sources, and getGlobalEvent picks one result:
 * maintenance first, then a sign-in link, a required update, and finally the logged or logged-out
 * state. A link that arrives while logged out is encoded into shared preferences and replayed by
 * getUserLoggedEvent once a profile with data is present, which updateProfile can bring about
 * after login.
 */
package com.zenterel.zenterel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.entities.Country
import com.zenterel.consent.ConsentManager
import com.zenterel.core.BaseViewModel
import com.zenterel.core.RedirectionManager
import com.zenterel.core.RedirectionManager.RedirectionKey
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.UriData
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.SplashConfig
import com.zenterel.core.entities.VersionStatus
import com.zenterel.core.entities.appevent.GlobalEvent
import com.zenterel.core.entities.appevent.UTMs
import com.zenterel.core.entities.consent.ConsentEvent
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasLanguage
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.entities.profile.hasSearchCriteria
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.getDataOrNull
import com.zenterel.core.utils.extension.combineWith
import com.zenterel.zenterel.splash.AppInitMandatoryData
import com.zenterel.network.repository.consent.ConsentRepository
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.login.signin.SignInRepository
import com.zenterel.network.repository.splash.SplashRepository
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import timber.log.Timber
import utils.ICoroutineContextProvider

/**
 * Members of MainVMTracking are forwarded to the tracking object passed in, and isAppOpenCold
 * decides whether start-up loading runs at all.
 */
class MainViewModel(
    isAppOpenCold: Boolean,
    internal val versionName: String,
    internal val shortlistRepository: HomeRepository,
    private val profileRepository: ProfileRepository,
    internal val splashRepository: SplashRepository,
    internal val userAuthenticator: UserAuthenticator,
    private val tokenToSessionRepo: TokenToSessionRepository,
    private val signInRepository: SignInRepository,
    private val consentRepository: ConsentRepository,
    private val sharedPrefCore: SharedPrefsCore,
    private val redirectionManager: RedirectionManager,
    private val abTesting: ABTestingType,
    tracking: MainVMTracking,
    contextProvider: ICoroutineContextProvider,
) : BaseViewModel(contextProvider),
    MainVMTracking by tracking {
    /**
     * Holds the last profile with data. It is set when a logged event is computed or when
     * updateProfile succeeds, and it is read by isShortlistable and as the fallback profile when
     * maintenance starts before any start-up data exists.
     */
    private var currentProfile: Profile? = null
    /**
     * Stays true until hasShownAvailableUpdate is called. After that, UPDATE_AVAILABLE no longer
     * asks for the update prompt in any later event.
     */
    private var hasNotWarnedAboutUpdate = true

    /**
     * On a cold start this stays true until initApp posts its data or maintenance is reported. A
     * warm start clears it in init.
     */
    var keepSplashScreen = true

    /**
     * saveDeeplink and toGlobalEvent share this instance, so a stored deeplink is decoded with the
     * same array-polymorphism setting it was written with.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json { useArrayPolymorphism = true }

    /**
     * These are the job titles given to launch. getProfileJob is also the handle that the
     * maintenance handler cancels.
     */
    private val getJobAdId = "getJobAdId"
    private var getProfileJob = "getProfile"
    private var savePushTokenJob = "savePushToken"
    private var trackConsentJob = "trackConsentJob"
    private var updateProfileForEvent = "updateProfile for event"

    /**
     * Start-up result, posted from initApp and the maintenance handler and set directly on the
     * main thread by updateProfileMain.
     */
    internal val mandatoryDataLD = MutableLiveData<AppInitMandatoryData>()
    private val deepLinkDataLD = MutableLiveData<Event<GlobalEvent.Deeplink>>()

    /**
     * Built from the latest start-up data and deeplink through combineWith. A null from
     * getGlobalEvent, as before any start-up data exists, is passed on unwrapped.
     */
    val globalEventLD: LiveData<Event<GlobalEvent>?> =
        mandatoryDataLD.combineWith(deepLinkDataLD) { data, event ->
            getGlobalEvent(data, event)?.let { Event(it) }
        }

    init {
        if (isAppOpenCold) {
            initApp()

            onTogglesUpdated {
                // Maintenance overrides any pending profile loading
                if (isPlatformInMaintenance()) {
                    // Cancelling the start-up job keeps initApp from later posting data that lacks
                    // the maintenance flag.
                    cancelRequest(getProfileJob)
                    // If start-up data already exists, its status and profile are kept. Otherwise
                    // the version is taken as up to date and any known profile is wrapped as a
                    // success.
                    mandatoryDataLD.postValue(
                        mandatoryDataLD.value?.copy(isInMaintenance = true)
                            ?: AppInitMandatoryData(
                                status = VersionStatus.UP_TO_DATE,
                                profile = currentProfile?.let {
                                    Result.Success(it)
                                },
                                isInMaintenance = true,
                            )
                    )
                    keepSplashScreen = false
                }

                // This runs on every toggle update, so the legacy-analytics choice is applied
                // again even when maintenance is off.
                tracking.disableLegacyAnalytics(abTesting.isEnabled(LEGACY_TRACKING_TOGGLE))
            }
        } else {
            keepSplashScreen = false
        }
    }

    /**
     * Returns false when no profile is known. Otherwise language, resume and search criteria are
     * all required.
     */
    fun isShortlistable(): Boolean = currentProfile?.let {
        it.hasLanguage() && it.hasResume() && it.hasSearchCriteria()
    } ?: false

    fun getHasUnseenJobs() = profileRepository.hasNewJobSavedAndUnseen

    /**
     * Returns null until start-up data exists, and otherwise exactly one event chosen by the
     * priority of the when branches.
     */
    private fun getGlobalEvent(
        mandatoryRes: AppInitMandatoryData?,
        deeplinkEvent: Event<GlobalEvent.Deeplink>?,
    ): GlobalEvent? {
        mandatoryRes?.run {
            val profile: Result<Profile>? = mandatoryRes.profile
            // For example, UPDATE_AVAILABLE before hasShownAvailableUpdate gives true, and that
            // flag travels on Logged, LoginError or UserNotLogged.
            val shouldDisplayUpdatePrompt =
                status == VersionStatus.UPDATE_AVAILABLE && hasNotWarnedAboutUpdate
            return when {
                isInMaintenance -> GlobalEvent.Maintenance
                // A sign-in link beats a required update and the login state, so it is returned
                // even when no profile has loaded. It is only taken while not yet handled.
                deeplinkEvent?.peekContent() is GlobalEvent.Deeplink.Signin && !deeplinkEvent.hasBeenHandled ->
                    deeplinkEvent.contentIfNotHandled
                status == VersionStatus.UPDATE_REQUIRED -> GlobalEvent.UpdateRequired
                else -> {
                    // Loading, which profileRes returns when no token is stored, ends up in the
                    // last branch as not logged.
                    if (profile != null && profile.getDataOrNull() != null) {
                        getUserLoggedEvent(profile, deeplinkEvent, shouldDisplayUpdatePrompt)
                    } else if (profile is Result.Error) {
                        // Keep the deeplink so it can be opened once the user is logged in
                        deeplinkEvent?.contentIfNotHandled?.let {
                            saveDeeplink(it)
                        }
                        GlobalEvent.LoginError(
                            error = profile,
                            isUpdateAvailable = shouldDisplayUpdatePrompt,
                        )
                    } else {
                        deeplinkEvent?.contentIfNotHandled?.let {
                            saveDeeplink(it)
                        }
                        GlobalEvent.UserNotLogged(shouldDisplayUpdatePrompt)
                    }
                }
            }
        }
        return null
    }

    /**
     * A deeplink saved while logged out takes precedence over a new one and is cleared once
     * decoded. A new Link is reported to tracking before it is returned. With no deeplink, plain
     * Logged is returned.
     */
    private fun getUserLoggedEvent(
        result: Result<Profile>,
        deeplinkEvent: Event<GlobalEvent.Deeplink>?,
        isUpdateAvailable: Boolean,
    ): GlobalEvent {
        // Records the profile for isShortlistable and for the maintenance fallback.
        currentProfile = result.getDataOrNull()

        val savedDeeplink = sharedPrefCore.savedDeeplink?.let {
            toGlobalEvent(it)
        }
        if (savedDeeplink != null) {
            sharedPrefCore.clearDeeplink()
            return savedDeeplink
        }
        deeplinkEvent?.contentIfNotHandled?.let {
            return if (it is GlobalEvent.Deeplink.Link) {
                // The Link payload is the link text itself, which manageDeeplinkTracking parses
                // for a job ad id or a token.
                val title: String = it.payload ?: ""
                val key: RedirectionKey = it.key
                val utm = it.utms

                manageDeeplinkTracking(title, key, utm)
                it
            } else {
                it
            }
        }

        return GlobalEvent.Logged(isUpdateAvailable)
    }

    /**
     * Returns null when decoding fails, so getUserLoggedEvent moves on to the incoming deeplink.
     */
    private fun toGlobalEvent(deeplink: String) =
        try {
            val globalEvent = json.decodeFromString(GlobalEvent.Deeplink.serializer(), deeplink)
            globalEvent
        } catch (t: Throwable) {
            Timber.e(t, "error decoding saved deeplink object")
            null
        }

    /**
     * Encoding errors are logged and swallowed, and in that case the link is not replayed after
     * login.
     */
    private fun saveDeeplink(deeplink: GlobalEvent.Deeplink) = try {
        val encodedDeeplink = json.encodeToString(GlobalEvent.Deeplink.serializer(), deeplink)
        sharedPrefCore.saveDeepLink(encodedDeeplink)
    } catch (t: Throwable) {
        Timber.e(t, "error encoding deeplink event")
    }

    /**
     * The profile request runs in parallel with the config request, and both must finish before
     * the single AppInitMandatoryData is posted.
     */
    private fun initApp() {
        launch(
            coroutineContext = contextProvider.main,
            jobTitle = getProfileJob,
        ) {
            val profile: Deferred<Result<Profile>> = async { profileRes() }
            val splashInfo: Result<SplashConfig> = withContext(contextProvider.io) {
                status()
            }
            val data: SplashConfig? = splashInfo.getDataOrNull()
            // Installation is tracked whether or not the config request succeeded. Identify is
            // tracked only when the config carries a country code.
            trackInstallation()
            data?.geoIpCountryCode?.let {
                trackIdentify(Country(it))
            }
            // The flag client reports only changes, so a flag fetched before onTogglesUpdated
            // was registered is read here.
            val mandatoryData = AppInitMandatoryData(
                data?.versionStatus ?: VersionStatus.UP_TO_DATE,
                profile.await(),
                isPlatformInMaintenance(),
            )
            mandatoryDataLD.postValue(mandatoryData)

            // Cleared after the post, so it turns false only once start-up data has been sent.
            keepSplashScreen = false
        }
    }

    /**
     * The Config answer for this app version: up to date, update available or update required.
     */
    private suspend fun status(): Result<SplashConfig> = splashRepository.getSplashConfig(versionName)

    /**
     * The profile of the stored account; Loading when no token is stored (the user is not logged).
     */
    private suspend fun profileRes(): Result<Profile> =
        userAuthenticator.getToken()?.takeIf { it.isNotEmpty() }?.let { getProfile(it) } ?: Result.Loading

    /**
     * onResult runs inside the coroutine launched by getJobAdId, once parseUrl returns.
     */
    private suspend fun jobAdIdFor(url: String, onResult: (String) -> Unit) {
        // Like a shortlist link without a token, a link that does not parse gives an empty id.
        onResult(shortlistRepository.parseUrl(url).getDataOrNull()?.jobAdId ?: "")
    }

    /**
     * This must run on the main thread because it reads and sets mandatoryDataLD.value directly.
     * When no start-up data exists yet, only currentProfile changes.
     */
    private fun updateProfileMain(result: Result<Profile>) {
        result.getDataOrNull()?.let { currentProfile = it }
        // The first profile after a login turns the start data logged, which replays a link kept while logged out.
        mandatoryDataLD.value?.takeIf { result is Result.Success && it.profile?.getDataOrNull() == null }
            ?.let { mandatoryDataLD.value = it.copy(profile = result) }
    }

    /**
     * The token is exchanged for a session first, and a failed exchange is returned as is with no
     * profile fetch. Rollouts and analytics ids are handled only after a successful profile fetch.
     */
    internal suspend fun getProfile(token: String): Result<Profile> =
        withContext(contextProvider.io) {
            when (val tokenToSession = tokenToSessionRepo.tokenToSession(token)) {
                is Result.Success -> {
                    signInRepository.shouldUpdateScope(token)

                    when (
                        val result = profileRepository.getProfileFromNetwork()
                    ) {
                        is Result.Success -> {
                            profileRepository.requestRollouts()
                            saveAnalyticsIds(result.data)
                            result
                        }

                        else -> result
                    }
                }

                is Result.Error -> tokenToSession
                is Result.Loading -> tokenToSession
            }
        }

    /**
     * The id reaches onResult asynchronously, so callers do not get it by the time this returns.
     */
    fun getJobAdId(
        url: String,
        onResult: (String) -> Unit,
    ) {
        launch(
            jobTitle = getJobAdId,
        ) {
            jobAdIdFor(url, onResult)
        }
    }

    /**
     * For example, a url whose query has token=abc yields abc, and a url with no token parameter
     * yields an empty string, synchronously.
     */
    private fun getShortlistId(
        url: String,
        onResult: (String) -> Unit,
    ) {
        onResult(Uri.parse(url).getQueryParameter("token") ?: "")
    }

    /**
     * Sends the token together with the app version name. The result is not inspected.
     */
    fun savePushToken(token: String) {
        launch(
            jobTitle = savePushTokenJob,
        ) {
            profileRepository.savePushToken(versionName, token)
        }
    }

    /**
     * The callback is handed to profileRepository, which decides when it fires.
     */
    fun registerToUnseenJobs(onChange: (Boolean) -> Unit) {
        profileRepository.registerToUnseenJobs(onChange)
    }

    fun unregisterToUnseenJobs() {
        profileRepository.unregisterToUnseenJobs()
    }

    fun registerToShortlistableProfile(onChange: (Boolean) -> Unit) {
        profileRepository.registerToShortlistableProfile(onChange)
    }

    fun unregisterToShortlistableProfile() {
        profileRepository.unregisterToShortlistableProfile()
    }

    /**
     * A non-empty click action beats any payload. With no click action, a payload with the
     * connect_signin prefix gives Signin, any other app-scheme payload gives a ClickAction holding
     * the whole payload, and other payloads become a Link whose key and nav id come from
     * redirectionManager.
     */
    fun setDeeplinkRedirection(clickAction: String?, data: UriData?) {
        val deeplink = when {
            !clickAction.emptyToNull().isNullOrEmpty() ->
                getClickAction(clickAction!!)

            !data?.payload?.emptyToNull().isNullOrEmpty() -> {
                val payload = data!!.payload!!
                when {
                    payload.startsWith("zenterel://") || payload.startsWith("app://") ->
                        if (payload.startsWith("zenterel://connect_signin")) {
                            GlobalEvent.Deeplink.Signin(payload)
                        } else {
                            getClickAction(payload)
                        }

                    else -> {
                        val redirectionKey = redirectionManager.provideRedirection(payload)

                        GlobalEvent.Deeplink.Link(
                            key = redirectionKey,
                            navId = redirectionManager.getRedirectionFromKey(
                                redirectionKey,
                                abTesting.isEnabled(ALGOLIA_TOGGLE),
                            ),
                            utms = data.utms,
                            payload = payload,
                        )
                    }
                }
            }

            else -> null
        }

        // Nothing is posted when neither input has content, so the previous deeplink event stays
        // in place.
        deeplink?.let {
            deepLinkDataLD.postValue(Event(it))
        }
    }

    /**
     * Returns null only for an empty action. Callers in this class already pass non-empty text.
     */
    private fun getClickAction(action: String): GlobalEvent.Deeplink? =
        action.emptyToNull()?.let { GlobalEvent.Deeplink.ClickAction(it) }

    /**
     * JOB ids arrive later through a launched job, SHORTLIST ids are read at once from the token
     * parameter, and other keys are tracked with a null id.
     */
    fun manageDeeplinkTracking(
        payload: String,
        key: RedirectionKey,
        utms: UTMs,
    ) {
        when (key) {
            RedirectionKey.JOB -> getJobAdId(payload) {
                trackUniversalLinkOpened(key, utms, it)
            }

            RedirectionKey.SHORTLIST -> getShortlistId(payload) {
                trackUniversalLinkOpened(key, utms, it)
            }

            else -> {
                trackUniversalLinkOpened(key, utms, null)
            }
        }
    }

    /**
     * Fetches on io, then switches to main because updateProfileMain touches the LiveData value
     * directly.
     */
    fun updateProfile() {
        launch(
            coroutineContext = contextProvider.io,
            jobTitle = updateProfileForEvent,
        ) {
            val result = profileRepository.getProfile()
            withContext(contextProvider.main) {
                this@MainViewModel.updateProfileMain(result)
            }
        }
    }

    /**
     * Any exception from the upsert is logged and dropped, and the upsert is not retried here.
     */
    fun trackConsent() {
        launch(
            jobTitle = trackConsentJob,
        ) {
            try {
                consentRepository.upsertConsent(
                    ConsentEvent.ConsentValues(
                        analytics = ConsentManager.analyticsStatus,
                        acquisition = ConsentManager.acquisitionStatus,
                        functionality = ConsentManager.functionalStatus,
                    ),
                )
            } catch (exception: Exception) {
                Timber.e("Impossible to upsert consent values due to : ${exception.message}")
            }
        }
    }

    /**
     * Affects only events computed afterwards. An event that was already emitted keeps its prompt
     * flag.
     */
    fun hasShownAvailableUpdate() {
        hasNotWarnedAboutUpdate = false
    }

    /**
     * Turns both null and empty strings into null.
     */
    private fun String?.emptyToNull() = if (isNullOrEmpty()) null else this

    /**
     * Toggle keys read through abTesting: the search toggle is read when resolving links, and the
     * legacy tracking toggle on every toggle update.
     */
    companion object {
        private const val ALGOLIA_TOGGLE = "algolia_search"
        private const val LEGACY_TRACKING_TOGGLE = "tracking_legacy"
    }
}
