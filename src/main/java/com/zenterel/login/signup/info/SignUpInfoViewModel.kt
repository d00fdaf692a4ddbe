/*
 * Backs a sign-up form screen: it keeps names, courses, graduation year, study level, country and
 * two consent flags in LiveData and merges them through a mediator into one "can submit" flag. On
 * confirm, a regular user goes through account creation, token-to-session exchange, token storage
 * in the account manager, a profile fetch and a rollouts request. An SSO user either opens a
 * session from a token or sends confirmed user data. Every outcome, including Loading and typed
 * errors, is posted to one result LiveData. The init block wires the validation sources and starts
 * loading the default country; updateCredentials must run before confirm for non-SSO users.
 */
package com.zenterel.login.signup.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.abtesting.ABTestContext
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.entities.ResumeUploaded
import com.zenterel.analytics.entities.SchoolId
import com.zenterel.analytics.entities.ShortlistOptin
import com.zenterel.analytics.entities.Subdomain
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.help
import com.zenterel.analytics.legacy.AnalyticsTraits
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.authentication.ResultSaveToAccountManager
import com.zenterel.core.authentication.Success
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.ConfirmUserData
import com.zenterel.core.entities.Course
import com.zenterel.core.entities.EMPTY_COURSE_ID
import com.zenterel.core.entities.School
import com.zenterel.core.entities.SignUpData
import com.zenterel.core.entities.SignUpResponse
import com.zenterel.core.entities.SplashConfig
import com.zenterel.core.entities.isNotSelfTaught
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasOptInShortlist
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.UserFormUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.getDataOrNull
import com.zenterel.login.SharedPrefsLogin
import com.zenterel.network.repository.login.ErrorAccountNotValidated
import com.zenterel.network.repository.login.ErrorGettingSessionFromToken
import com.zenterel.network.repository.login.ErrorNullOrEmptySignUpData
import com.zenterel.network.repository.login.ErrorSavingTokens
import com.zenterel.network.repository.login.ErrorSavingTokensAndSignUpService
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.login.signup.SignUpRepository
import com.zenterel.network.repository.splash.SplashRepository
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext

import timber.log.Timber

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * `_school` is a var because getProfileInfo replaces it with the school from the loaded profile;
 * school-dependent rules such as validateStudyLevel and shouldDisplaySchoolCGU then use that
 * school.
 */
class SignUpInfoViewModel(
    internal var _school: School,
    private val versionName: String,
    private val signUpRepository: SignUpRepository,
    private val userAuthenticator: UserAuthenticator,
    private val profileRepository: ProfileRepository,
    private val tokenToSessionRepository: TokenToSessionRepository,
    internal val splashRepository: SplashRepository,
    private val analytics: AnalyticsType,
    private val abTesting: ABTestingType,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    /**
     * Set from outside; confirm uses it to choose between the SSO path and the regular sign-up
     * path, and it also affects shouldDisplaySchoolCGU.
     */
    var isUserFromSSO = false
    /**
     * Assigned only when getProfileInfo loads a profile successfully; while it is still null,
     * proceedConfirmUser opens a session from the token instead of calling confirmUser.
     */
    internal var profile: Profile? = null
    /**
     * Any exception thrown in the sign-up or confirm coroutines is turned into ErrorTechnical, so
     * the screen gets a final result instead of staying on Loading.
     */
    private val signUpHandler = CoroutineExceptionHandler { _, _ ->
        _signUpResult.postValue(ErrorTechnical)
    }

    val firstNameLiveData = MutableLiveData<String>()
    val lastNameLiveData = MutableLiveData<String>()
    /**
     * This consent flag and CGUSchoolsLD must both be true before the mediator allows submission.
     */
    val CGULiveData = MutableLiveData<Boolean>()
    val CGUSchoolsLD = MutableLiveData<Boolean>()
    private val _courseSelectedLiveData = MutableLiveData<List<Course>>()
    val courseSelectedLiveData by lazy { _courseSelectedLiveData as LiveData<List<Course>> }

    internal val _yearSelectedLiveData = MutableLiveData<Int>()
    val yearSelectedLiveData by lazy { _yearSelectedLiveData as LiveData<Int> }

    /**
     * True when the form can be submitted; it is recomputed from the current value of every source
     * whenever any one of them changes.
     */
    private val _signUpMediator = MediatorLiveData<Boolean>()
    val signUpMediator by lazy { _signUpMediator as LiveData<Boolean> }

    /**
     * Receives Loading, the final profile on success, or a typed error from both confirm paths and
     * from the exception handler.
     */
    internal val _signUpResult = MutableLiveData<Result<Profile>>()
    val signUpResult by lazy { _signUpResult as LiveData<Result<Profile>> }

    private val _nameValidityLD = MutableLiveData<Boolean>()
    val nameValidityLD by lazy { _nameValidityLD as LiveData<Boolean> }

    private val _surnameValidityLD = MutableLiveData<Boolean>()
    val surnameValidityLD by lazy { _surnameValidityLD as LiveData<Boolean> }

    /**
     * Result of the profile load in getProfileInfo; a Success here satisfies the name,
     * name-validity and study-level checks in validateSignUp.
     */
    private val _profileSSO = MutableLiveData<Result<Profile>>()
    val profileSSO by lazy { _profileSSO as LiveData<Result<Profile>> }

    private val _studyLevelSelectedLD = MutableLiveData<AvailableStudyLevel?>()
    val studyLevelSelectedLD: LiveData<AvailableStudyLevel?>
        get() = _studyLevelSelectedLD

    private val _schoolCountrySelectedLD = MutableLiveData<String?>()
    val schoolCountrySelectedLD: LiveData<String?>
        get() = _schoolCountrySelectedLD

    /**
     * Filled by updateCredentials; these are plain fields, so changing them does not re-run
     * validation, and signUp fails when either is still empty.
     */
    private var signUpEmail = ""
    private var signUpPassword = ""
    /**
     * Job titles passed to BaseViewModel.launch for the profile load, the confirm flow and the
     * rollouts request.
     */
    private var getProfileJob: String = "getProfile"
    private var confirmJob: String = "confirm"
    private var rolloutJob = "rolloutJob"

    init {
        // validateSignUp reads every value itself, so it makes no difference which source fires or
        // in what order updates arrive.
        _signUpMediator.addSource(firstNameLiveData) { validateSignUp() }
        _signUpMediator.addSource(lastNameLiveData) { validateSignUp() }
        _signUpMediator.addSource(courseSelectedLiveData) { validateSignUp() }
        _signUpMediator.addSource(yearSelectedLiveData) { validateSignUp() }
        _signUpMediator.addSource(CGULiveData) { validateSignUp() }
        _signUpMediator.addSource(CGUSchoolsLD) { validateSignUp() }
        _signUpMediator.addSource(surnameValidityLD) { validateSignUp() }
        _signUpMediator.addSource(nameValidityLD) { validateSignUp() }
        _signUpMediator.addSource(_schoolCountrySelectedLD) { validateSignUp() }
        _signUpMediator.addSource(studyLevelSelectedLD) { validateSignUp() }

        // Runs once per ViewModel so the country field can be pre-filled before the user picks
        // one.
        getConfig()
    }

    val school: School get() = _school


    /**
     * The school's own country wins; the geo-IP code from the splash config is used only when the
     * school has none, and null is posted when both are missing. The config is fetched on the IO
     * dispatcher in every case, even when the school country makes it unused.
     */
    private fun getConfig() {
        launch {
            val config = withContext(contextProvider.IO) {
                splashRepository.getSplashConfig(versionName = versionName)
            }
            val countryCode = _school.country
                ?: config.getDataOrNull<SplashConfig?>()?.geoIpCountryCode
            _schoolCountrySelectedLD.postValue(countryCode)
        }
    }

    /**
     * `&&` binds tighter than `||`, so this is (names filled and valid and study level ok) OR
     * profile loaded, AND both consents, a year and a course list. Example: once the SSO profile
     * has loaded, empty names still pass if both consents, a year and a course list are set.
     */
    private fun validateSignUp() {
        _signUpMediator.postValue((firstNameLiveData.value.isNotNullNorEmpty() &&
            lastNameLiveData.value.isNotNullNorEmpty() &&
            nameValidityLD.value == true &&
            surnameValidityLD.value == true && validateStudyLevel() ||
            profileSSO.value is Result.Success)
            && (CGULiveData.value == true) && (CGUSchoolsLD.value == true) &&
            yearSelectedLiveData.value != null &&
            courseSelectedLiveData.value != null)
    }

    /**
     * Schools with hasCC need only a study level; any other school also needs a non-empty country.
     * Example: hasCC false, country "FR", no level gives false.
     */
    private fun validateStudyLevel(): Boolean {
        val isCountrySelected = _schoolCountrySelectedLD.value.isNotNullNorEmpty()
        val isStudyLevelSelected = _studyLevelSelectedLD.value != null

        return if (_school.hasCC) {
            isStudyLevelSelected
        } else {
            isCountrySelected && isStudyLevelSelected
        }
    }

    /**
     * An empty list is still non-null, so it passes the course check in validateSignUp.
     */
    fun updateCourseSelected(course: List<Course>) {
        _courseSelectedLiveData.postValue(course)
    }

    fun updateGraduationSelected(year: Int) {
        _yearSelectedLiveData.postValue(year)
    }

    fun updateCredentials(email: String, password: String) {
        signUpEmail = email
        signUpPassword = password
    }

    fun updateStudyLevel(studyLevel: AvailableStudyLevel) {
        _studyLevelSelectedLD.postValue(studyLevel)
    }

    /**
     * Only a real change clears the chosen study level, so a level picked for the old country
     * cannot count as valid for the new one. Example: "FR" to "DE" posts null and then "DE", while
     * "FR" to "FR" does nothing.
     */
    fun updateSchoolCountry(countryCode: String) {
        if (countryCode != _schoolCountrySelectedLD.value) {
            // remove study level if the country changes
            _studyLevelSelectedLD.postValue(null)
            _schoolCountrySelectedLD.postValue(countryCode)
        }
    }

    fun confirm(token: String?) {
        if (isUserFromSSO) {
            proceedConfirmUser(token)
        } else {
            proceedSignUp()
        }
    }

    /**
     * Runs on the default dispatcher. The profile is fetched even when the token exchange failed,
     * because handleSignupError uses that profile result to pick the error. A Loading result from
     * either step posts nothing.
     */
    private fun proceedSignUp() {
        launch(contextProvider.default + signUpHandler, confirmJob) {
            val signUpResponse = signUp()
            if (signUpResponse is Result.Success) {
                val canGetProfile = retrieveCookieFromToken(signUpResponse)
                val result = profileRepository.getProfile()
                when (canGetProfile) {
                    is Result.Success -> handleSignupSuccess(result)
                    is Result.Error -> {
                        val errorResult = handleSignupError(canGetProfile, result)
                        _signUpResult.postValue(errorResult)
                    }
                    else -> Unit
                }
            }
            // Passes the error from signUp through unchanged, ErrorNullOrEmptySignUpData included.
            if (signUpResponse is Result.Error) _signUpResult.postValue(signUpResponse)
        }
    }

    /**
     * A successful profile is posted only after the rollouts request also succeeds, while tracking
     * identity is updated at once. The sign-up email is saved to the login preferences whether the
     * profile load succeeded or failed.
     */
    private fun handleSignupSuccess(profileResult: Result<Profile>) {
        if (profileResult is Result.Success) {
            launch(jobTitle = rolloutJob) {
                val rollouts = profileRepository.requestRollouts()
                if (rollouts is Result.Success) {
                    _signUpResult.postValue(profileResult)
                }
            }
            trackingManagement(profileResult)
        }
        if (profileResult is Result.Error) _signUpResult.postValue(profileResult)
        SharedPrefsLogin.setEmailAddress(signUpEmail)
    }

    /**
     * Checks in order: account not validated, token save failure, profile failure, then anything
     * else. Example: the exchange fails with ErrorGettingSessionFromToken; if the profile then
     * fails the result is ErrorSavingTokensAndSignUpService, otherwise ErrorTechnical.
     */
    private fun handleSignupError(
        canGetProfile: Result.Error,
        profileResult: Result<Profile>
    ): Result.Error {
        return when {
            canGetProfile is ErrorAccountNotValidated -> {
                Timber.d("$TAG : ${canGetProfile.messageError}")
                // The tokens were already saved in retrieveCookieFromToken, so the email is kept
                // as well for this account.
                SharedPrefsLogin.setEmailAddress(signUpEmail)
                ErrorAccountNotValidated
            }

            canGetProfile is ErrorSavingTokens -> {
                Timber.w("$TAG : ${canGetProfile.messageError}")

                ErrorSavingTokens
            }

            // handle error on getting the profile
            profileResult is Result.Error -> {
                Timber.w("$TAG : ${ErrorSavingTokensAndSignUpService.messageError}")

                ErrorSavingTokensAndSignUpService
            }

            else -> {
                Timber.w("$TAG : ${ErrorTechnical.messageError}")

                ErrorTechnical
            }
        }
    }

    /**
     * Only reached when isUserFromSSO is true, so the branch below depends only on whether a
     * profile was loaded. When either name is missing it posts nothing at all. Year, courses and
     * study level are dereferenced with `!!`; if one is missing, the exception goes to
     * signUpHandler and becomes ErrorTechnical.
     */
    private fun proceedConfirmUser(tokenForSession: String?) {
        launch(contextProvider.IO + signUpHandler, confirmJob) {
            val (firstName, lastName) = listOf(
                firstNameLiveData.value,
                lastNameLiveData.value
            )
            if (listOf(firstName, lastName).all { it.isNotNullNorEmpty() }) {
                // Both entries are already known to be non-null, so index 0 is the first name and
                // index 1 is the last name.
                val nameTogether = listOf(firstName, lastName).filterNotNull()
                _signUpResult.postValue(Result.Loading)

                val data = ConfirmUserData(
                    firstName = nameTogether[0],
                    lastName = nameTogether[1],
                    yearOfGraduation = yearSelectedLiveData.value!!,
                    courses = courseSelectedLiveData.value!!,
                    studyLevelId = studyLevelSelectedLD.value!!.id
                )

                val result = if (isUserFromSSO && profile == null) {
                    getSessionForSSO(
                        token = tokenForSession,
                        firstName = nameTogether[0],
                        lastName = nameTogether[1]
                    )
                } else {
                    signUpRepository.confirmUser(data = data)
                }

                when (result) {
                    is Result.Success -> _signUpResult.postValue(result)
                    is Result.Error -> _signUpResult.postValue(result)
                    else -> Unit
                }
            }
        }
    }

    /**
     * A missing or empty token returns a generic error without any network call. Unlike
     * ConfirmUserData, year and study level may be null here. A Loading session result is treated
     * as a failure, and a successful session is followed by a profile fetch whose result is
     * returned.
     */
    private suspend fun getSessionForSSO(
        token: String?,
        firstName: String,
        lastName: String
    ): Result<Profile> {
        if (token.isNotNullNorEmpty().not()) {
            Timber.e("sso users has no token for session")
            return Result.Error()
        }
        val sessionResult = tokenToSessionRepository.session(
            token!!,
            yearOfGraduation = yearSelectedLiveData.value,
            firstName = firstName,
            lastName = lastName,
            // The "No course" placeholder is not a course: it is left out, as sign-up does.
            coursesIds = courseSelectedLiveData.value?.map { it.id }?.minus(EMPTY_COURSE_ID) ?: emptyList(),
            studyLevelId = studyLevelSelectedLD.value?.id,
        )

        return when (sessionResult) {
            Result.Loading -> {
                Result.Error()
            }
            is Result.Success -> {
                profileRepository.getProfile()
            }
            is Result.Error -> sessionResult
        }
    }

    /**
     * Sends the same user id and school uuid to legacy analytics, the A/B testing context and the
     * Rudderstack identify call.
     */
    private fun trackingManagement(profileResult: Result.Success<Profile>) {
        analytics.update(AnalyticsTraits.USER_ID, profileResult.data.userId)
        analytics.update(AnalyticsTraits.SCHOOL_ID, profileResult.data.school.uuid)
        abTesting.updateContext(
            ABTestContext.USER_ID,
            profileResult.data.userId
        )
        abTesting.updateContext(
            ABTestContext.SCHOOL_ID,
            profileResult.data.school.uuid
        )
        tracking.identify(
            profileResult.data.userId,
            SchoolId(profileResult.data.school.uuid),
            Subdomain(profileResult.data.school.organizationDomain),
            ShortlistOptin(profileResult.data.hasOptInShortlist()),
            ResumeUploaded(profileResult.data.hasResume())
        )
    }

    /**
     * All four fields must be non-null and non-empty, so filterNotNull keeps their order: indices
     * 0 to 3 are first name, last name, email and password. Loading is posted just before the
     * network call, so an empty field returns ErrorNullOrEmptySignUpData without ever showing
     * Loading.
     */
    suspend fun signUp(): Result<SignUpResponse> {
        val fields = listOf(
            firstNameLiveData.value,
            lastNameLiveData.value,
            signUpEmail,
            signUpPassword
        )
        if (fields.all { it.isNotNullNorEmpty() }) {
            val nameTogether = fields.filterNotNull()
            val data = SignUpData(
                nameTogether[0],
                nameTogether[1],
                nameTogether[2],
                nameTogether[3],
                _school.id,
                yearSelectedLiveData.value!!,
                courseSelectedLiveData.value!!,
                studyLevelSelectedLD.value!!.id
            )
            _signUpResult.postValue(Result.Loading)
            return signUpRepository.signUp(data = data)
        }

        return ErrorNullOrEmptySignUpData
    }

    /**
     * Exchanges the new access token for a session. On success the result of storing the tokens is
     * returned. ErrorAccountNotValidated still stores the tokens, ignores the result of that store
     * and returns ErrorAccountNotValidated. Any other error becomes ErrorGettingSessionFromToken,
     * and Loading falls through to ErrorTechnical.
     */
    private suspend fun retrieveCookieFromToken(signUpResponse: Result.Success<SignUpResponse>): Result<SignUpResponse> {
        val response = tokenToSessionRepository.tokenToSession(signUpResponse.data.access_token)
        when (response) {
            is Result.Success -> return saveTokens(signUpResponse)

            is Result.Error -> {
                return when (response) {
                    is ErrorAccountNotValidated -> {
                        saveTokens(signUpResponse)
                        ErrorAccountNotValidated
                    }
                    else -> ErrorGettingSessionFromToken
                }
            }
            else -> Unit
        }
        return ErrorTechnical
    }

    /**
     * Returns the original sign-up success when the account manager reports Success; any other
     * outcome becomes ErrorSavingTokens.
     */
    private fun saveTokens(signUpResponse: Result.Success<SignUpResponse>): Result<SignUpResponse> {
        return if (saveTokensInAccountManager(
                signUpResponse.data.access_token,
                signUpResponse.data.refresh_token
            ) is Success
        ) {
            signUpResponse
        } else {
            ErrorSavingTokens
        }
    }

    private fun saveTokensInAccountManager(
        accessToken: String,
        refreshToken: String
    ): ResultSaveToAccountManager {
        return userAuthenticator.addAccountExplicitly(
            accessToken,
            refreshToken
        )
    }

    /**
     * The validity result feeds the mediator, which re-runs validateSignUp.
     */
    fun checkSurname(text: String) {
        val checkContent = UserFormUtils.isValidField(text)
        _surnameValidityLD.postValue(checkContent)
    }

    fun checkName(text: String) {
        val checkContent = UserFormUtils.isValidField(text)
        _nameValidityLD.postValue(checkContent)
    }

    /**
     * Uses the given names when both are present,
     * otherwise loads the names, school and graduation year from the profile.
     */
    fun getProfileInfo(firstName: String? = null, lastName: String? = null) {
        // This branch uses setValue, so it must be called on the main thread, and the mediator
        // sees the new values at once.
        if (firstName.isNotNullNorEmpty() && lastName.isNotNullNorEmpty()) {
            firstNameLiveData.value = firstName!!
            _nameValidityLD.value = UserFormUtils.isValidField(firstName)

            lastNameLiveData.value = lastName!!
            _surnameValidityLD.value = UserFormUtils.isValidField(lastName)
        } else {
            // Also replaces `_school`, which changes which country and consent rules apply
            // afterwards. The year is set only when positive, so a profile with year 0 leaves the
            // year unselected.
            launch(jobTitle = getProfileJob) {
                val result = profileRepository.getProfile()
                if (result is Result.Success) {
                    withContext(contextProvider.main) {
                        profile = result.data
                        _school = result.data.school

                        firstNameLiveData.postValue(result.data.firstName)
                        lastNameLiveData.postValue(result.data.lastName)
                        if (result.data.yearOfGraduation > 0) {
                            _yearSelectedLiveData.postValue(result.data.yearOfGraduation)
                        }
                    }
                }
                // Posted whether the load succeeded or failed; only a Success counts in
                // validateSignUp.
                _profileSSO.postValue(result)
            }
        }
    }

    /**
     * School consent is shown for hasCC schools or SSO users, but never for a self-taught school.
     */
    fun shouldDisplaySchoolCGU(): Boolean {
        return (_school.hasCC || isUserFromSSO) && _school.isNotSelfTaught
    }

    /**
     * Reports the same screen view to both the legacy analytics client and Rudderstack.
     */
    fun trackView() {
        analytics.track(LifecycleEvents.ScreenViewed(SCREEN_NAME))
        tracking.screen(
            SCREEN_NAME,
            contentInfo = TrackContentInfo(contentType = ContentType.SignUp)
        )
    }

    fun trackHelp() {
        analytics.track(CrossActionEvents.Help(SCREEN_NAME))
        tracking.track(TrackingEvent.help(SCREEN_NAME))
    }

    companion object {
        /**
         * Used as the screen identifier in both the screen-view and help events.
         */
        const val SCREEN_NAME = "sign_up_step_2"
        private const val TAG = "SignUpInfoViewModel"
    }
}
