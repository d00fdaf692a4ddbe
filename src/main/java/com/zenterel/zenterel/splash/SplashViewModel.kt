/*
 * Gathers the data the splash screen needs before the app can continue: the version status from
 * the splash config and, when a stored token exists, the user's profile. On creation the view
 * model identifies the user with default consents. A launched block then waits for the config,
 * then the profile, and posts both together as one AppInitMandatoryData. After posting, it marks
 * the cold open as done, records an install event and, if the config has a geo-IP country,
 * identifies it. Only a successfully loaded profile pushes user and school ids into analytics, A/B
 * testing and tracking.
 */
package com.zenterel.zenterel.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenterel.abtesting.ABTestContext
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.entities.ConsentAcquisition
import com.zenterel.analytics.entities.ConsentAnalytics
import com.zenterel.analytics.entities.ConsentFunctionality
import com.zenterel.analytics.entities.ConsentTechnical
import com.zenterel.analytics.entities.Country
import com.zenterel.analytics.entities.SchoolId
import com.zenterel.analytics.entities.ShortlistOptin
import com.zenterel.analytics.entities.Subdomain
import com.zenterel.analytics.legacy.AnalyticsTraits
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.RedirectionManager
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.SplashConfig
import com.zenterel.core.entities.VersionStatus
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasOptInShortlist
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.MobileApiError
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.zenterel.BuildConfig
import com.zenterel.zenterel.SharedPrefsMain
import com.zenterel.network.repository.login.ErrorAccountNotValidated
import com.zenterel.network.repository.login.signin.SignInRepository
import com.zenterel.network.repository.splash.SplashRepository
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import timber.log.Timber
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class SplashViewModel(
    private val profileRepository: ProfileRepository,
    private val splashRepository: SplashRepository,
    private val userAuthenticator: UserAuthenticator,
    private val tokenToSessionRepo: TokenToSessionRepository,
    private val signInRepository: SignInRepository,
    private val analytics: AnalyticsType,
    private val abTesting: ABTestingType,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {
    private val _appInitMandatoryDataLD = MutableLiveData<AppInitMandatoryData>()
    /**
     * Read-only view of the mutable holder; lazy only returns that same instance, so observers and
     * the poster share one holder.
     */
    val appInitMandatoryDataLD: LiveData<AppInitMandatoryData> by lazy {
        _appInitMandatoryDataLD
    }

    init {
        // Runs before any profile is known, so the user id is null and all four consents are set
        // to true; saveAnalyticsIds later identifies again with the real user id.
        tracking.identify(
            null,
            ConsentAcquisition(true),
            ConsentTechnical(true),
            ConsentFunctionality(true),
            ConsentAnalytics(true)
        )
        launch {

            // Each call is awaited right after it is made, so the profile request only starts once
            // the config request has finished; the two do not run in parallel.
            val splashConfig = checkAppStatusAsync().await()
            val profileRequest = getProfileAsync().await()

            // A failed config request yields null here, and startup then proceeds as if the
            // version were UP_TO_DATE.
            val versionStatus = splashConfig?.versionStatus ?: VersionStatus.UP_TO_DATE
            val mandatoryData = AppInitMandatoryData(
                status = versionStatus,
                profile = profileRequest
            )
            // postValue can be called from any thread; observers get the combined data only after
            // both requests have finished.
            _appInitMandatoryDataLD.postValue(mandatoryData)
            SharedPrefsMain.setAppOpenCold(false)
            // A failure in install tracking is logged and swallowed, so the country identify below
            // still runs.
            try {
                trackInstallation()
            } catch (cause: Exception) {
                Timber.e("Tracking Install failed due to : $cause")
            }
            splashConfig?.geoIpCountryCode?.let { countryCode ->
                tracking.identify(null, Country(countryCode))
            }
        }
    }


    /**
     * Reduces the repository result to the config on Result.Success; a MobileApiError or any other
     * result is logged and becomes null.
     */
    private suspend fun checkAppStatusAsync(): Deferred<SplashConfig?> = viewModelScope.async {
        val result = splashRepository.getSplashConfig(BuildConfig.VERSION_NAME)
        when {
            (result is Result.Success) -> result.data
            (result is MobileApiError) -> {
                Timber.e("getSplashConfig return an invalid_argument error due to OS")
                null
            }
            else -> {
                Timber.e("getSplashConfig return an internal error")
                null
            }
        }
    }

    /**
     * Yields null when there is no token or the session exchange fails with anything but
     * ErrorAccountNotValidated. That error is passed on unchanged. Otherwise it yields the profile
     * result, whether that result is a success or a failure.
     */
    private suspend fun getProfileAsync(): Deferred<Result<Profile>?> = viewModelScope.async {
        val token = userAuthenticator.getToken()
        if (token.isNotNullNorEmpty()) {
            val tokenToSessionQuery =
                tokenToSessionRepo.tokenToSession(token!!)
            when (tokenToSessionQuery) {
                is Result.Success -> {
                    // Runs only after the token has been turned into a session, and before the
                    // profile is fetched.
                    signInRepository.shouldUpdateScope(token)
                    val result = profileRepository.getProfile()
                    if (result is Result.Success) {
                        // Rollouts and analytics ids are only set once the profile is loaded
                        profileRepository.requestRollouts()
                        saveAnalyticsIds(result.data)
                    }
                    result
                }
                is ErrorAccountNotValidated -> ErrorAccountNotValidated
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Sends the same user id and school uuid to analytics, A/B testing and tracking, so all three
     * see the same identity.
     */
    private fun saveAnalyticsIds(profile: Profile) {
        analytics.update(AnalyticsTraits.USER_ID, profile.userId)
        analytics.update(AnalyticsTraits.SCHOOL_ID, profile.school.uuid)
        abTesting.updateContext(ABTestContext.USER_ID, profile.userId)
        abTesting.updateContext(ABTestContext.SCHOOL_ID, profile.school.uuid)
        tracking.identify(
            profile.userId,
            // Identification properties
            SchoolId(profile.school.uuid),
            Subdomain(profile.school.organizationDomain),
            ShortlistOptin(profile.hasOptInShortlist())
        )
    }

    private fun trackInstallation() {
        analytics.trackInstallation()
    }

    /**
     * Two steps: the payload and resume flag choose a key, and the key is then mapped to the Int
     * the caller acts on.
     */
    fun provideDeepLinkRedirection(payload: String?, userHasResume: Boolean): Int {
        val redirectionKey = RedirectionManager.provideRedirection(payload, userHasResume)
        return RedirectionManager.getRedirectionFromKey(redirectionKey)
    }

    /**
     * status is always set. A null profile means no token was stored or the session could not be
     * opened.
     */
    data class AppInitMandatoryData(
        val status: VersionStatus,
        val profile: Result<Profile>?
    )
}
