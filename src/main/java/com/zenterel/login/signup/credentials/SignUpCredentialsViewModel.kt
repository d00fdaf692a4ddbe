/*
 * Backs the sign-up credentials step. The view writes the email and password into two mutable
 * LiveData fields, and a mediator recomputes whether login is allowed when either changes or when
 * the server email check reports back. Email format rules depend on the selected school.
 * completeCheckEmail checks the format locally and, if it passes, launches a coroutine that asks
 * the repository whether the address may be used. The password check also publishes one flag per
 * rule for the view.
 */
package com.zenterel.login.signup.credentials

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
import com.zenterel.core.entities.School
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.CredentialsUtils
import com.zenterel.network.repository.login.signup.SignUpRepository

import kotlinx.coroutines.CoroutineExceptionHandler

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * Dependencies are passed in through the constructor, and the coroutine provider is handed to
 * BaseViewModel for launch.
 */
class SignUpCredentialsViewModel(
    private val signUpRepository: SignUpRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextCoroutine) {

    // region - Members

    var selectedSchool: School? = null
    val usernameLiveData = MutableLiveData<String>()
    val passwordLiveData = MutableLiveData<String>()
    /**
     * Passed as the job title to launch on every email check.
     */
    private val verifyEmailJob: String = "verifyEmail"

    private val _loginMediator = MediatorLiveData<Boolean>()
    /**
     * The lazy delegate only returns the backing mediator, so callers get a read-only view of it.
     */
    val loginMediator: LiveData<Boolean> by lazy { _loginMediator }

    private val _userNameIsValidLiveData = MutableLiveData<Boolean>()
    val userNameIsValidLiveData: LiveData<Boolean> by lazy { _userNameIsValidLiveData }

    private val _userNameIncorrectLiveData = MutableLiveData<Boolean>()
    val userNameIncorrectLiveData: LiveData<Boolean> by lazy { _userNameIncorrectLiveData }

    private val _passwordIncorrectLiveData = MutableLiveData<Boolean>()
    val passwordIncorrectLiveData: LiveData<Boolean> by lazy { _passwordIncorrectLiveData }

    private val _passwordCharacterLengthLiveData = MutableLiveData<Boolean>()
    val passwordCharacterLengthLiveData: LiveData<Boolean> by lazy { _passwordCharacterLengthLiveData }

    private val _passwordCharacterCapitalLiveData = MutableLiveData<Boolean>()
    val passwordCharacterCapitalLiveData: LiveData<Boolean> by lazy { _passwordCharacterCapitalLiveData }

    private val _passwordCharacterLowercaseLiveData = MutableLiveData<Boolean>()
    val passwordCharacterLowercaseLiveData: LiveData<Boolean> by lazy { _passwordCharacterLowercaseLiveData }

    private val _passwordCharacterSpecialLiveData = MutableLiveData<Boolean>()
    val passwordCharacterSpecialLiveData: LiveData<Boolean> by lazy { _passwordCharacterSpecialLiveData }

    // endregion

    // region - Init

    init {
        _loginMediator.addSource(usernameLiveData) { validateLogin() }
        _loginMediator.addSource(passwordLiveData) { validateLogin() }
        // Observing the server result lets the async email check re-run validateLogin when it
        // finishes. Because validateLogin calls isPasswordValid, a change to any source also
        // refreshes every password rule flag.
        _loginMediator.addSource(userNameIsValidLiveData) { validateLogin() }
    }

    // endregion

    // region - Utils

    private fun validateLogin() {
        // Login stays false while the email check has not reported. For example, a valid address
        // and a password such as "Password12345" still give false until userNameIsValidLiveData is
        // true.
        _loginMediator.value = isEmailValidForSchool() && isPasswordValid() && userNameIsValidLiveData.value == true
    }

    fun completeCheckEmail() {
        val validMail = isEmailValidForSchool()
        _userNameIncorrectLiveData.value = !validMail

        if (validMail) {
            verifyEmailDoesNotExistAlready()
        } else {
            // Setting true here makes the mediator re-run, but the failed format check keeps login
            // false.
            _userNameIsValidLiveData.value = true
        }
    }

    private fun isEmailValidForSchool(): Boolean {
        selectedSchool?.let {
            // The domain-restricted check applies only when the school has the CC flag and at
            // least one domain. With no school selected, the general email check is used.
            if (it.hasCC && it.ccDomainNames.isNotEmpty()) {
                return CredentialsUtils.isEmailForCCValid(usernameLiveData.value, it.ccDomainNames)
            }
        }
        return CredentialsUtils.isEmailValid(usernameLiveData.value)
    }

    fun isPasswordValid(): Boolean {
        val validPassword = isPasswordCompleteRequirements(passwordLiveData.value)
        _passwordIncorrectLiveData.value = !validPassword
        return validPassword
    }

    // endregion

    // region - Private

    private fun verifyEmailDoesNotExistAlready() {
        launch(jobTitle = verifyEmailJob, handler = verifyEmailHandler) {
            // With a null username nothing is posted, and the flag keeps its previous value.
            usernameLiveData.value?.let { newEmail ->
                val result = signUpRepository.verifyEmail(newEmail, selectedSchool?.id.orEmpty())
                // Any non-success result counts as valid. Only a successful response with isValid
                // false blocks the email.
                val valid = if (result is Result.Success) result.data.isValid else true
                // postValue delivers the value on the main thread, whichever dispatcher runs the
                // block.
                _userNameIsValidLiveData.postValue(valid)
            }
        }
    }

    /**
     * Exceptions thrown during the check set the flag true, the same outcome as a non-success
     * result.
     */
    private val verifyEmailHandler = CoroutineExceptionHandler { _, _ ->
        _userNameIsValidLiveData.value = true
    }

    // endregion

    // region - View model

    fun trackView() {
        analytics.track(LifecycleEvents.ScreenViewed(SCREEN_NAME))
        tracking.screen(SCREEN_NAME, contentInfo = TrackContentInfo(contentType = ContentType.SignUp))
    }

    fun trackHelp() {
        analytics.track(CrossActionEvents.Help(SCREEN_NAME))
        tracking.track(TrackingEvent.help(SCREEN_NAME))
    }

    // endregion

    // region - At least 12 characters, with a digit, an upper-case and a lower-case letter

    fun isPasswordCompleteRequirements(password: String?): Boolean {
        // Collects one tag per classified character. Characters that are not digits or letters add
        // nothing.
        val requirements = mutableListOf<Int>()

        password?.forEachIndexed { _, char ->
            when {
                // Only the first matching branch runs, so each character adds at most one tag.
                char.isDigit() -> requirements.add(DIGIT)
                char.isUpperCase() -> requirements.add(UPPER_CASE)
                char.isLowerCase() -> requirements.add(LOWER_CASE)
            }
        }

        // A null password counts as length 0.
        val isCharLength = (password?.length ?: 0) >= MIN_PW_CHARACTER

        _passwordCharacterLengthLiveData.value = isCharLength
        // The flag named "special" carries the digit rule.
        _passwordCharacterSpecialLiveData.value = requirements.contains(DIGIT)
        _passwordCharacterCapitalLiveData.value = requirements.contains(UPPER_CASE)
        _passwordCharacterLowercaseLiveData.value = requirements.contains(LOWER_CASE)

        // Only three tag values exist, so more than two distinct tags means a digit, an upper-case
        // letter and a lower-case letter are all present. "password1234" has 12 characters but
        // only two tags, so it fails.
        return requirements.distinct().size > 2 && isCharLength
    }

    // endregion

    companion object {
        /**
         * The same screen name is sent to both analytics clients.
         */
        private const val SCREEN_NAME = "sign_up_step_1"

        private const val MIN_PW_CHARACTER = 12
        /**
         * These tags only need to be distinct from each other.
         */
        private const val DIGIT = 1
        private const val UPPER_CASE = 2
        private const val LOWER_CASE = 3
    }
}
