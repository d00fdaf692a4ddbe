/*
 * Drives a two-step email sign-in from two-way-bound username and password fields. The first
 * checkEmail call, with the password field hidden, asks the repository for connect info. It then
 * either posts that info or, on a bypass-provider error, stores the organization domain and shows
 * the password field. A later checkEmail call, with the password field shown, signs in with email
 * and password and posts the returned token pair. The shared _shouldDisplayPasswordLD flag picks
 * the branch, so the email step must run before the password step.
 */
package com.zenterel.login.signin

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.help
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.authentication.URLHelper
import com.zenterel.core.entities.ConnectInfo
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.CredentialsUtils
import com.zenterel.login.SharedPrefsLogin
import com.zenterel.network.repository.login.ErrorByPassProvider
import com.zenterel.network.repository.login.ErrorLoginCredentials
import com.zenterel.network.repository.login.signin.SignInRepository
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class SignInViewModel(
    private val signInRepository: SignInRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextCoroutine) {

    companion object {
        private const val SCREEN_NAME = "sign_in"
        private const val BYPASS_SCREEN_NAME = "sso_bypass"
        private const val INVALID_PASSWORD = "invalid_password"
    }

    val usernameLiveData = MutableLiveData<String>()
    val passwordLiveData = MutableLiveData<String>()

    /**
     * Only the username is a source, so the emitted Boolean is re-evaluated on each username
     * change and password edits never change it.
     */
    private val _loginMediator = MediatorLiveData<Boolean>().apply {
        addSource(usernameLiveData) { validateLogin() }
    }

    val orgaDomain: String?
        get() = organizationDomain

    val loginMediator: LiveData<Boolean> by lazy { _loginMediator }

    private val _userNameValidationLiveData = MutableLiveData<Boolean>()
    val userNameValidationLiveData: LiveData<Boolean> by lazy { _userNameValidationLiveData }

    private val _checkEmailLD = MutableLiveData<Event<Result<ConnectInfo>>>()
    val checkEmail: LiveData<Event<Result<ConnectInfo>>> by lazy { _checkEmailLD }

    private val _shouldRedirectToResetPassword = MutableLiveData<Boolean>()
    val shouldRedirectToResetPassword: LiveData<Boolean> by lazy { _shouldRedirectToResetPassword }

    /**
     * Starts as null; after a successful bypass sign-in it holds the access token first and the
     * refresh token second.
     */
    private val _byPassWebView = MutableLiveData<Pair<String, String>>(null)

    /**
     * Name of the coroutine that checkEmail launches through BaseViewModel.launch.
     */
    private val checkEmailJob = "checkEmail"

    private val _shouldDisplayPasswordLD = MutableLiveData(false)
    val shouldDisplayPasswordLD: LiveData<Boolean> get() = _shouldDisplayPasswordLD

    var callApiRunning: Boolean = false
        private set

    /**
     * Stays null until getConnectInfo answers with ErrorByPassProvider, and is then passed to
     * performByPassSignIn.
     */
    private var organizationDomain: String? = null

    private fun validateLogin() {
        _loginMediator.value = CredentialsUtils.isEmailValid(usernameLiveData.value)
    }

    fun checkIfEmailFormatIsValid() {
        _userNameValidationLiveData.value = CredentialsUtils.isEmailValid(usernameLiveData.value)
    }

    fun computeWebViewUrl(connectInfo: ConnectInfo): Uri? {
        // The one-element list makes this a plain "username is neither null nor empty" test, so
        // values[0] is always the username; for "" or null the result is null.
        return if (listOf(usernameLiveData.value).all { !it.isNullOrEmpty() }) {
            val values = listOf(usernameLiveData.value).filterNotNull()
            URLHelper.computeSignInWebViewUrl(
                username = values[0],
                connectInfo = connectInfo
            )
        } else {
            null
        }
    }

    fun checkEmail() {
        launch(jobTitle = checkEmailJob) {
            // The flag is read before anything is posted; Loading then reaches observers even when
            // the function returns early on a null or blank email.
            val passWordIsDisplayed = _shouldDisplayPasswordLD.value ?: false
            _checkEmailLD.postValue(Event(Result.Loading))
            val emailValue = usernameLiveData.value ?: return@launch
            if (emailValue.isBlank()) return@launch
            // While the password field is hidden, only the connect-info lookup runs, and its
            // result decides whether the password field appears.
            if (!passWordIsDisplayed) {
                checkMailProcess(emailValue)
                return@launch
            }
            // Password field is shown: sign in through the bypass provider
            val passwordValue = passwordLiveData.value ?: return@launch
            if (passwordValue.isBlank()) return@launch
            val response =
                signInRepository.performByPassSignIn(emailValue, passwordValue, organizationDomain)
            // A success posts only the token pair to byPassWebViewLD, not to checkEmail.
            if (response is Result.Success) {
                _byPassWebView.postValue(
                    Pair(
                        response.data.accessToken,
                        response.data.refreshToken
                    )
                )
            }

            if (response is Result.Error) {
                val error =
                    if (response.messageError.orEmpty().contains(INVALID_PASSWORD)) {
                        ErrorLoginCredentials
                    } else {
                        response
                    }
                _checkEmailLD.postValue(Event(error))
            }
        }
    }

    /**
     * The email is saved to SharedPrefsLogin before the lookup, so it is stored whatever the
     * response is.
     */
    private suspend fun checkMailProcess(email: String): Result<ConnectInfo> {
        SharedPrefsLogin.setEmailAddress(email)
        val response = signInRepository.getConnectInfo(email)
        if (response is Result.Success) {
            // Hiding the password field here keeps a later checkEmail call on the lookup branch.
            _shouldDisplayPasswordLD.postValue(false)
            _checkEmailLD.postValue(Event(response))
            SharedPrefsLogin.setSchoolOrgDomain(response.data.organizationDomain)
        }

        if (response is Result.Error) {
            // A bypass-provider error is not posted to checkEmail; instead the password field is
            // shown, so the next checkEmail call takes the password branch with the stored domain.
            if (response is ErrorByPassProvider) {
                organizationDomain = response.organizationDomain
                _shouldDisplayPasswordLD.postValue(true)
            } else {
                _checkEmailLD.postValue(Event(response))
            }
        }
        return response
    }

    val byPassWebViewLD: LiveData<Pair<String, String>>
        get() = _byPassWebView


    /**
     * Reports the screen to both the legacy analytics and the Rudderstack client, whereas
     * trackByPassView reports only to Rudderstack.
     */
    fun trackView() {
        analytics.track(LifecycleEvents.ScreenViewed(SCREEN_NAME))
        tracking.screen(SCREEN_NAME, contentInfo = TrackContentInfo(contentType = ContentType.SignIn))
    }

    fun trackByPassView() {
        tracking.screen(BYPASS_SCREEN_NAME)
    }

    fun trackHelp() {
        analytics.track(CrossActionEvents.Help(SCREEN_NAME))
        tracking.track(TrackingEvent.help(SCREEN_NAME))
    }

    override fun onCleared() {
        // Detaches the username source that was added when _loginMediator was created.
        _loginMediator.removeSource(usernameLiveData)
    }
}
