/*
 * Drives the screen that asks a new user to validate their email address. getProfile exchanges the
 * stored token for a session and fetches the profile from the network. It then records the user's
 * identifiers for analytics and A/B testing, and posts the profile only after a rollout request
 * succeeds. sendConfirmationMail resends the validation mail with the same token and reports on
 * its own LiveData. Each result is wrapped in Event and posted with postValue, since the work runs
 * off the main thread. The tracking methods report each action to both the legacy analytics client
 * and the Rudderstack client under SCREEN_ID.
 */
package com.zenterel.login.mail_validation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenterel.abtesting.ABTestContext
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.entities.ResumeUploaded
import com.zenterel.analytics.entities.SchoolId
import com.zenterel.analytics.entities.ShortlistOptin
import com.zenterel.analytics.entities.Subdomain
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.resendValidationMail
import com.zenterel.analytics.events.openEmailApp
import com.zenterel.analytics.legacy.AnalyticsTraits
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.SignUpActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.authentication.URLHelper
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasOptInShortlist
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.login.SharedPrefsLogin
import com.zenterel.network.repository.login.ErrorAccountNotValidated
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.login.signin.SignInRepository
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class MailValidationViewModel(
    private val profileRepository: ProfileRepository,
    private val signInRepository: SignInRepository,
    private val userAuthenticator: UserAuthenticator,
    private val tokenToSessionRepo: TokenToSessionRepository,
    private val analytics: AnalyticsType,
    private val abTesting: ABTestingType,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    /**
     * Observers first get Result.Loading, then either an error value (ErrorTechnical,
     * ErrorAccountNotValidated or the repository's Result.Error) or the successful profile result.
     */
    private val _validateMailResult: MutableLiveData<Event<Result<Profile>>?> = MutableLiveData()
    val validateMailResult: LiveData<Event<Result<Profile>>?> by lazy {
        _validateMailResult
    }

    private val _sendMailResult: MutableLiveData<Event<Result<EmptyJson>>> = MutableLiveData()
    val sendMailResult: LiveData<Event<Result<EmptyJson>>> by lazy {
        _sendMailResult
    }

    /**
     * Turns an uncaught exception in getProfile's coroutine into a Result.Error on the validation
     * LiveData, carrying only the exception message.
     */
    private val handler =
        CoroutineExceptionHandler { _, exception ->
            _validateMailResult.postValue(Event(Result.Error(null, exception.message)))
        }

    /**
     * Does the same for sendConfirmationMail, but posts to the send-mail LiveData, so a failed
     * resend never shows up as a validation failure.
     */
    private val sendMailHandler =
        CoroutineExceptionHandler { _, exception ->
            _sendMailResult.postValue(Event(Result.Error(null, exception.message)))
        }

    /**
     * Passed as jobTitle to BaseViewModel.launch for the nested rollout request.
     */
    private var rolloutJob = "rolloutJob"
    fun trackView() {
        analytics.track(LifecycleEvents.ScreenViewed(SCREEN_ID))
        tracking.screen(SCREEN_ID, contentInfo = TrackContentInfo(contentType = ContentType.SignUp))
    }

    fun flushLoginInfos() {
        userAuthenticator.removeAccount()
        SharedPrefsLogin.clearSharedPrefs()
    }

    fun getProfile() {
        // Runs on the default dispatcher from contextProvider, with handler attached so that
        // exceptions reach observers as errors.
        launch(contextProvider.default + handler) {
            _validateMailResult.postValue(Event(Result.Loading))
            // A null or empty token posts ErrorTechnical and ends the coroutine before any network
            // call is made.
            val token =
                userAuthenticator.getToken().takeIf { it.isNotNullNorEmpty() } ?: run {
                    _validateMailResult.postValue(Event(ErrorTechnical))
                    return@launch
                }

            val result = tokenToSessionRepo.tokenToSession(token)

            // Only ErrorAccountNotValidated is passed on as itself, so the UI can tell an
            // unvalidated account apart. Every other non-success outcome is reduced to
            // ErrorTechnical.
            if (result !is Result.Success) {
                if (result is ErrorAccountNotValidated) {
                    _validateMailResult.postValue(Event(ErrorAccountNotValidated))
                } else {
                    _validateMailResult.postValue(Event(ErrorTechnical))
                }
                return@launch
            }

            val getProfileResult = profileRepository.getProfileFromNetwork()

            // The analytics identifiers are saved as soon as the profile loads, even if the
            // rollout request later fails. In that case observers get ErrorTechnical instead of
            // the profile.
            if (getProfileResult is Result.Success) {
                saveAnalyticsIds(getProfileResult.data)
                // The profile is only published once the rollouts have been fetched
                launch(jobTitle = rolloutJob) {
                    val rolloutResult = profileRepository.requestRollouts()
                    if (rolloutResult is Result.Success) {
                        _validateMailResult.postValue(Event(getProfileResult))
                    } else {
                        _validateMailResult.postValue(Event(ErrorTechnical))
                    }
                }
            }

            // A profile fetch error is forwarded unchanged. A result that is neither Success nor
            // Error posts nothing after Loading.
            if (getProfileResult is Result.Error) {
                _validateMailResult.postValue(Event(getProfileResult))
            }
        }
    }

    /**
     * Sets the user and school IDs as legacy analytics traits and A/B testing context. It then
     * identifies the user on Rudderstack with the school, its organization domain, the shortlist
     * opt-in flag and the resume flag.
     */
    private fun saveAnalyticsIds(profile: Profile) {
        analytics.update(AnalyticsTraits.USER_ID, profile.userId)
        analytics.update(AnalyticsTraits.SCHOOL_ID, profile.school.uuid)
        abTesting.updateContext(ABTestContext.USER_ID, profile.userId)
        abTesting.updateContext(ABTestContext.SCHOOL_ID, profile.school.uuid)
        tracking.identify(
            uid = profile.userId,
            SchoolId(profile.school.uuid),
            Subdomain(profile.school.organizationDomain),
            ShortlistOptin(profile.hasOptInShortlist()),
            ResumeUploaded(profile.hasResume())
        )
    }

    /**
     * Records the resend action on both clients. The send itself is done separately by
     * sendConfirmationMail.
     */
    fun trackSendMail() {
        analytics.track(SignUpActionEvents.ResendValidationMail)
        tracking.track(TrackingEvent.resendValidationMail(SCREEN_ID))
    }

    fun trackOpenMailApp() {
        analytics.track(SignUpActionEvents.OpenEmailApp)
        tracking.track(TrackingEvent.openEmailApp(SCREEN_ID))
    }

    /**
     * Launches directly in viewModelScope and returns the Job. The token is read before Loading is
     * posted, and a null or empty token posts ErrorTechnical.
     */
    fun sendConfirmationMail() = viewModelScope.launch(sendMailHandler) {
        val token = userAuthenticator.getToken()
        _sendMailResult.postValue(Event(Result.Loading))
        token.takeIf { it.isNotNullNorEmpty() } ?: run {
            _sendMailResult.postValue(Event(ErrorTechnical))
            return@launch
        }

        // The non-null assertion holds because the check above returns early when the token is
        // null or empty.
        val result = signInRepository.sendConfirmationEmail(token!!)
        // A success is replaced by a fresh EmptyJson result, while an error is forwarded as it is.
        if (result is Result.Success) {
            _sendMailResult.postValue(Event(Result.Success(EmptyJson())))
        }
        if (result is Result.Error) {
            _sendMailResult.postValue(Event(result))
        }
    }

    /**
     * Returns null when no token is stored. Otherwise URLHelper builds the disconnect URI from the
     * token.
     */
    fun computeDisconnectUrl(): Uri? =
        userAuthenticator.getToken()?.let { token ->
            URLHelper.computeDisconnectUrl(token)
        }

    companion object {
        /**
         * The same identifier tags the screen view and both action events.
         */
        const val SCREEN_ID = "email_validation_needed"
    }
}
