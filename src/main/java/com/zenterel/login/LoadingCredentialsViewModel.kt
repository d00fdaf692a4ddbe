/*
 * Drives sign-in for the login screen and reports each stage through loginResult. A web-view
 * authorization code, or a token pair given directly, leads to saving the tokens with
 * UserAuthenticator, exchanging the access token for a session, then loading the profile. The
 * profile feeds analytics, A/B context and tracking identity; then rollouts are requested and
 * consent values are upserted before a ProfileInfo success is posted. Where sign-up data is
 * missing, the flow falls back to fetching connect user info and posts ConnectInfo instead. Both
 * public login entries post Loading first, and thrown exceptions surface as a generic Error.
 */
package com.zenterel.login

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.abtesting.ABTestContext
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.entities.ResumeUploaded
import com.zenterel.analytics.entities.SchoolId
import com.zenterel.analytics.entities.ShortlistOptin
import com.zenterel.analytics.entities.Subdomain
import com.zenterel.analytics.legacy.AnalyticsTraits
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.consent.ConsentManager
import com.zenterel.core.BaseViewModel
import com.zenterel.core.authentication.ResultSaveToAccountManager
import com.zenterel.core.authentication.Success
import com.zenterel.core.authentication.URLHelper
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.ConnectData
import com.zenterel.core.entities.ConnectUserInfo
import com.zenterel.core.entities.consent.ConsentEvent
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasOptInShortlist
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.entities.profile.isShortlistable
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.consent.ConsentRepository
import com.zenterel.network.repository.login.ErrorAccountLocked
import com.zenterel.network.repository.login.ErrorAccountNotFound
import com.zenterel.network.repository.login.ErrorAccountNotValidated
import com.zenterel.network.repository.login.ErrorGettingSessionFromToken
import com.zenterel.network.repository.login.ErrorLoginCredentials
import com.zenterel.network.repository.login.ErrorNullOrEmptySignUpData
import com.zenterel.network.repository.login.ErrorSavingTokens
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.login.signin.SignInRepository
import com.zenterel.network.repository.login.signup.SignUpRepository
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * The context provider defaults to CoroutineContextProvider and is passed to BaseViewModel, whose
 * launch runs both login flows here.
 */
class LoadingCredentialsViewModel(
    private val signUpRepository: SignUpRepository,
    private val signInRepository: SignInRepository,
    private val profileRepository: ProfileRepository,
    private val userAuthenticator: UserAuthenticator,
    private val tokenToSessionRepository: TokenToSessionRepository,
    private val analytics: AnalyticsType,
    private val abTesting: ABTestingType,
    private val tracking: RudderstackClientType,
    private val consentRepository: ConsentRepository,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    /**
     * Single stream for the whole login flow; each value is wrapped in Event and set with
     * postValue, so it can be updated from the coroutines started by launch.
     */
    private val _loginResult: MutableLiveData<Event<Result<UserInfo>>> = MutableLiveData()
    val loginResult: LiveData<Event<Result<UserInfo>>> by lazy { _loginResult }

    /**
     * Turns any exception thrown inside the launched login coroutines into a Result.Error with a
     * null first argument and the throwable's message, so the observer still receives an outcome.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        _loginResult.postValue(Event(Result.Error(null, throwable.message)))
    }

    private var rolloutJob = "rolloutJob"

    /**
     * Reads through to SignUpRepository on every access rather than keeping a copy here.
     */
    val selectedSchool
        get() = signUpRepository.selectedSchool

    /**
     * Exchanges the web-view code for tokens, then hands the result to dealWithLoginResult, which
     * picks the next step.
     */
    fun performLoginFromWebView(code: String) {
        launch(handler = handler) {
            _loginResult.postValue(Event(Result.Loading))
            val result = signInRepository.performSignIn(code)
            dealWithLoginResult(result)
        }
    }

    fun computeDisconnectUrl(token: String): Uri {
        return URLHelper.computeDisconnectUrl(token)
    }

    /**
     * Only a Success continues to token saving, and ErrorNullOrEmptySignUpData falls back to
     * connect user info. The named account errors are posted as themselves, and any other result
     * is reported as ErrorTechnical.
     */
    private suspend fun dealWithLoginResult(result: Result<ConnectData>) {
        if (result is Result.Success) {
            retrieveCookieFromToken(result)
        } else if (result is ErrorNullOrEmptySignUpData) {
            getConnectUserInfo("")
        } else if (result is ErrorAccountNotFound) {
            _loginResult.postValue(Event(ErrorAccountNotFound))
        } else if (result is ErrorAccountLocked) {
            _loginResult.postValue(Event(ErrorAccountLocked))
            Timber.d((result as Result.Error).messageError)
        } else if (result is ErrorLoginCredentials) {
            _loginResult.postValue(Event(ErrorLoginCredentials))
            Timber.d((result as Result.Error).messageError)
        } else {
            _loginResult.postValue(Event(ErrorTechnical))
            Timber.d((result as Result.Error).messageError)
        }
    }

    /**
     * A Success posts ConnectInfo and an Error posts ErrorNullOrEmptySignUpData; the repository's
     * own error message is only logged, never posted.
     */
    private suspend fun getConnectUserInfo(token: String) {
        val getConnectUserInfoResult = signInRepository.getConnectUserInfo(token)

        if (getConnectUserInfoResult is Result.Success) {
            _loginResult.postValue(Event(Result.Success(UserInfo.ConnectInfo(getConnectUserInfoResult.data))))
        }

        if (getConnectUserInfoResult is Result.Error) {
            _loginResult.postValue(Event(ErrorNullOrEmptySignUpData))
            Timber.d(getConnectUserInfoResult.messageError)
        }
    }

    /**
     * Tokens given directly skip signInRepository and enter the same save, session and profile
     * chain as a web-view login. lifespan is fixed at 60 * 60 = 3600.
     */
    fun byPassLogin(accessToken: String, refreshToken: String) {
        launch(handler = handler) {
            _loginResult.postValue(Event(Result.Loading))
            retrieveCookieFromToken(
                Result.Success(
                    ConnectData(
                        accessToken = accessToken,
                        lifespan = 60 * 60,
                        refreshToken = refreshToken,
                        tokenType = "Bearer"
                    )
                )
            )
        }
    }

    /**
     * Tokens are stored before any session call. If storing fails, the flow stops with
     * ErrorSavingTokens and no session is requested.
     */
    private suspend fun retrieveCookieFromToken(data: Result.Success<ConnectData>) {
        val tokenResult = saveTokensInAccountManager(data.data.accessToken, data.data.refreshToken)

        if (tokenResult !is Success) {
            _loginResult.postValue(Event(ErrorSavingTokens))
            return
        }
        val resultRetrieveCookieFromToken = tokenToSessionRepository.tokenToSession(data.data.accessToken)
        if (resultRetrieveCookieFromToken is Result.Success) {
            getProfile()
        }
        if (resultRetrieveCookieFromToken is Result.Error) {
            // An unvalidated account is reported directly, and missing sign-up data retries
            // connect user info with the same access token. Every other error becomes
            // ErrorGettingSessionFromToken.
            when (resultRetrieveCookieFromToken) {
                is ErrorAccountNotValidated -> {
                    _loginResult.postValue(Event(ErrorAccountNotValidated))
                }
                is ErrorNullOrEmptySignUpData -> {
                    getConnectUserInfo(data.data.accessToken)
                }
                else -> {
                    _loginResult.postValue(Event(ErrorGettingSessionFromToken))
                }
            }
        }
    }

    private suspend fun getProfile() {
        val resultProfile = profileRepository.getProfile()
        // Any non-success profile result ends the flow as ErrorTechnical, so analytics, rollouts
        // and consent are skipped.
        if (resultProfile !is Result.Success) {
            _loginResult.postValue(Event(ErrorTechnical))
            return
        }
        // Analytics, A/B context and tracking identity are set from the profile before rollouts
        // are requested and consent is sent.
        updateAnalytics(resultProfile.data)
        profileRepository.requestRollouts()

        // A consent upsert failure is only logged, so login still completes with the profile;
        // catching here also keeps the exception from reaching handler.
        try {
            consentRepository.upsertConsent(
                ConsentEvent.ConsentValues(
                    analytics = ConsentManager.analyticsStatus,
                    acquisition = ConsentManager.acquisitionStatus,
                    functionality = ConsentManager.functionalStatus
                )
            )
        } catch (e: Exception) {
            Timber.e("Impossible to upsert consent values due to : ${e.message}")
        }
        _loginResult.postValue(Event(Result.Success(UserInfo.ProfileInfo(resultProfile.data))))
    }

    /**
     * User id and school uuid go to both the analytics traits and the A/B context. Tracking
     * additionally gets the school's organization domain plus shortlist opt-in and resume flags
     * derived from the profile.
     */
    private fun updateAnalytics(profile: Profile) {
        analytics.update(AnalyticsTraits.USER_ID, profile.userId)
        analytics.update(AnalyticsTraits.SCHOOL_ID, profile.school.uuid)

        abTesting.updateContext(ABTestContext.USER_ID, profile.userId)
        abTesting.updateContext(ABTestContext.SCHOOL_ID, profile.school.uuid)

        tracking.identify(
            profile.userId,
            SchoolId(profile.school.uuid),
            Subdomain(profile.school.organizationDomain),
            ShortlistOptin(profile.hasOptInShortlist()),
            ResumeUploaded(profile.hasResume())
        )
    }

    /**
     * True once a school has been chosen on SignUpRepository during sign-up.
     */
    fun isUserFromSignUp() =
        signUpRepository.selectedSchool != null

    /**
     * Delegates to UserAuthenticator; the refresh token may be null, and retrieveCookieFromToken
     * treats any result other than Success as a failure.
     */
    private fun saveTokensInAccountManager(accessToken: String, refreshToken: String?): ResultSaveToAccountManager {
        return userAuthenticator.addAccountExplicitly(accessToken, refreshToken)
    }

    /**
     * Only a profile that is not fully signed up goes to sign-up validation, and every later
     * branch returns REDIRECT_TO_HOME. For example, a fully signed-up, non-shortlistable user not
     * from sign-up reaches else and still goes home.
     */
    fun computeSignInRedirection(profile: Profile): SignInRedirection {
        return when {
            !profile.isFullySignedUp -> SignInRedirection.REDIRECT_TO_VALIDATE_SIGNUP
            isUserFromSignUp() -> SignInRedirection.REDIRECT_TO_HOME
            profile.isShortlistable -> SignInRedirection.REDIRECT_TO_HOME
            else -> SignInRedirection.REDIRECT_TO_HOME
        }
    }

    /*****************************************
     * State objects
     */

    sealed class UserInfo {
        /**
         * Posted once tokens are saved, a session is obtained and the profile is loaded.
         */
        data class ProfileInfo(val profile: Profile) : UserInfo()
        /**
         * Posted when sign-up data is missing and connect user info was fetched instead of a
         * profile.
         */
        data class ConnectInfo(val connectUserInfo: ConnectUserInfo) : UserInfo()
    }

    enum class SignInRedirection {
        REDIRECT_TO_HOME,
        REDIRECT_TO_VALIDATE_SIGNUP
    }
}
