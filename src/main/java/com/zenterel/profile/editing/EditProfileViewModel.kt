/*
 * Loads the user's profile, fills one LiveData per form field and recomputes a single "can save"
 * flag whenever any field or validity flag changes. getProfile fetches the profile while the
 * splash config (for a geo-IP country) and the stored study level are fetched in parallel, then
 * seeds the fields through setupFiledLD and publishes a UserInfo. The update, check and setup
 * methods change single fields as the user edits. updateProfile sends the profile update and the
 * study-level update at the same time, merges their results and posts them to profileUpdatedLD.
 * currentUserInfo is the shared baseline that edits are compared against, so updateProfile does
 * nothing until a profile has loaded.
 */
package com.zenterel.profile.editing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.profileEdited
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.Course
import com.zenterel.core.entities.School
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.UpdateProfileData
import com.zenterel.core.entities.profile.asAvailableStudyLevel
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.UserFormUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.getDataOrNull
import com.zenterel.core.utils.map
import com.zenterel.network.repository.splash.SplashRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class EditProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val splashRepository: SplashRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider,
) : BaseViewModel(contextProvider) {

    /**
     * Baseline of the last loaded or saved data; null until a non-null profile arrives, and while
     * null every "is edited" check returns false.
     */
    private var currentUserInfo: UserInfo? = null

    /**
     * A null profile leaves the baseline unchanged. An existing baseline keeps its country and
     * study level and only swaps the profile; the first call derives isCC from school.hasCC.
     */
    private fun setCurrentProfile(value: Profile?) {
        value?.let {
            currentUserInfo = currentUserInfo?.copy(profile = it)
                ?: UserInfo(
                    profile = it,
                    geoIpCountryCode = null,
                    studyLevel = null,
                    isCC = it.school.hasCC
                )
        }
    }

    private fun getCurrentProfile(): Profile? = currentUserInfo?.profile

    data class UserInfo(
        val profile: Profile,
        val geoIpCountryCode: String?,
        val studyLevel: AvailableStudyLevel?,
        val isCC: Boolean,
    )

    private val _firstNameValidityLD = MutableLiveData<Boolean>()
    /**
     * The lazy getters expose the same MutableLiveData instances as read-only types.
     */
    val firstNameValidityLD: LiveData<Boolean> by lazy { _firstNameValidityLD }
    private val _lastNameValidityLD = MutableLiveData<Boolean>()
    val lastNameValidityLD: LiveData<Boolean> by lazy { _lastNameValidityLD }
    private val _schoolSelectedLiveData = MutableLiveData<School?>()
    val schoolSelectedLiveData: LiveData<School?> by lazy { _schoolSelectedLiveData }
    private val _yearSelectedLiveData = MutableLiveData<Int?>()
    val yearSelectedLiveData: LiveData<Int?> by lazy { _yearSelectedLiveData }
    /**
     * Holds true only when every field is valid and something differs from the baseline; it is
     * recomputed by validateEditing.
     */
    private val _editProfileMediator = MediatorLiveData<Boolean>()
    val editProfileMediator: LiveData<Boolean> by lazy { _editProfileMediator }
    private val _profileUpdatedLD = MutableLiveData<Result<Any>>()
    val profileUpdatedLD: LiveData<Result<Any>> by lazy { _profileUpdatedLD }
    private val _studyLevelSelectedLD = MutableLiveData<AvailableStudyLevel?>()
    val studyLevelSelectedLD get(): LiveData<AvailableStudyLevel?> = _studyLevelSelectedLD
    private val _courseSelectedLD = MutableLiveData<List<Course>?>()
    private val _schoolCountrySelectedLD = MutableLiveData<String?>()
    val courseSelectedLD get(): LiveData<List<Course>?> = _courseSelectedLD
    val schoolCountrySelectedLD get(): LiveData<String?> = _schoolCountrySelectedLD

    private val _firstNameLD = MutableLiveData<String?>()
    val firstNameLD: LiveData<String?> by lazy { _firstNameLD }
    private val _profileLD = MutableLiveData<Result<UserInfo>>()
    val profileLD: LiveData<Result<UserInfo>> by lazy { _profileLD }
    private val _lastNameLD = MutableLiveData<String?>()
    val lastNameLD: LiveData<String?> by lazy { _lastNameLD }
    private val getProfileJob = "getProfile"

    /**
     * Every field and validity LiveData is a source, so any change reruns validateEditing; as with
     * any MediatorLiveData, sources are only observed while the mediator has an active observer.
     */
    init {
        _editProfileMediator.addSource(firstNameLD) { validateEditing() }
        _editProfileMediator.addSource(lastNameLD) { validateEditing() }
        _editProfileMediator.addSource(schoolSelectedLiveData) { validateEditing() }
        _editProfileMediator.addSource(yearSelectedLiveData) { validateEditing() }
        _editProfileMediator.addSource(firstNameValidityLD) { validateEditing() }
        _editProfileMediator.addSource(lastNameValidityLD) { validateEditing() }
        _editProfileMediator.addSource(schoolCountrySelectedLD) { validateEditing() }
        _editProfileMediator.addSource(studyLevelSelectedLD) { validateEditing() }
        _editProfileMediator.addSource(courseSelectedLD) { validateEditing() }
    }

    /**
     * The screen view goes to both the legacy analytics client and the Rudderstack client.
     */
    fun trackScreen() {
        analytics.track(LifecycleEvents.ScreenViewed(SCREEN_NAME))
        tracking.screen(
            SCREEN_NAME,
            contentInfo = TrackContentInfo(contentType = ContentType.Profiles)
        )
    }

    /**
     * Warm up the geoIp API before the GET profile request. The asynchronous result will be used later
     */
    fun getProfile(versionName: String) {
        launch(contextProvider.io, getProfileJob) {
            // Both lookups start before the profile request so they run alongside it; on a failed
            // profile neither is awaited.
            val warmUpGeoIpData = async { splashRepository.getSplashConfig(versionName) }
            val warmUpUserStudyLevel = async { profileRepository.getUserStudyLevel() }
            val profile = profileRepository.getProfile()
            if (profile is Result.Success) {
                /*
                * Fallback to GeoIp for country, and userStudyLevel for studyLevel
                * */
                val userProfile = profile.data
                // The school's own country wins when it is non-empty, so a school with country ""
                // falls back to the geo-IP code.
                val geoIpCountryCode = userProfile.school.country.takeIf { it.isNotNullNorEmpty() }
                    ?: warmUpGeoIpData.await().getDataOrNull()?.geoIpCountryCode
                val studyLevel = warmUpUserStudyLevel.await().getDataOrNull()?.asAvailableStudyLevel()
                withContext(contextProvider.main) {
                    // A country or study level the user has already picked overrides the fetched
                    // value, so a reload keeps those choices; names, school, year and courses are
                    // always reset from the profile.
                    setupFiledLD(
                        userProfile,
                        _schoolCountrySelectedLD.value ?: geoIpCountryCode,
                        _studyLevelSelectedLD.value ?: studyLevel
                    )
                    currentUserInfo?.let {
                        _profileLD.postValue(Result.Success(it))
                    }
                }
            }
            if (profile is Result.Error) {
                withContext(contextProvider.main) {
                    _profileLD.postValue(profile)
                }
            }
        }
    }

    /**
     * setCurrentProfile runs first so the copy calls below have a baseline to update. A null
     * country or study level leaves both the baseline and that field untouched. The validity flags
     * are set to true because stored names are taken as valid.
     */
    private fun setupFiledLD(
        profile: Profile,
        countryCode: String?,
        studyLevel: AvailableStudyLevel?
    ) {
        setCurrentProfile(profile)
        _firstNameLD.postValue(profile.firstName)
        _lastNameLD.postValue(profile.lastName)
        _schoolSelectedLiveData.postValue(profile.school)
        _yearSelectedLiveData.postValue(profile.yearOfGraduation)
        countryCode?.let {
            currentUserInfo = currentUserInfo?.copy(geoIpCountryCode = it)
            _schoolCountrySelectedLD.postValue(it)
        }
        studyLevel?.let {
            currentUserInfo = currentUserInfo?.copy(studyLevel = it)
            _studyLevelSelectedLD.postValue(it)
        }
        _courseSelectedLD.postValue(profile.courses)
        _firstNameValidityLD.postValue(true)
        _lastNameValidityLD.postValue(true)
    }

    /**
     * A graduation year of 0 counts as unset, the same as null.
     */
    private fun validateEditing() {
        _editProfileMediator.postValue(
            firstNameLD.value.isNotNullNorEmpty()
                    && lastNameLD.value.isNotNullNorEmpty()
                    && schoolSelectedLiveData.value != null
                    && yearSelectedLiveData.value != null
                    && yearSelectedLiveData.value != 0
                    && firstNameValidityLD.value == true
                    && lastNameValidityLD.value == true
                    && validateStudyLevel()
                    && validateCourse()
                    && userHasEdited()
        )
    }

    /**
     * hasCC is read from the profile published in profileLD and is false when nothing has loaded
     * or loading failed. Schools with hasCC need only a study level; all other schools also need a
     * non-empty country.
     */
    private fun validateStudyLevel(): Boolean =
        when (
            (_profileLD.value as? Result.Success)?.data?.profile?.school?.hasCC ?: false
        ) {
            true -> studyLevelSelectedLD.value != null
            false -> schoolCountrySelectedLD.value.isNotNullNorEmpty()
                    && studyLevelSelectedLD.value != null
        }

    /**
     * Courses are required only when the school has hasCC and hasCourses is exactly true. For
     * example, with hasCC true, hasCourses true and an empty list, the result is false; if
     * hasCourses is null, the result is true.
     */
    private fun validateCourse(): Boolean {
        val hasCourses = courseSelectedLD.value.isNotNullNorEmpty()
        val school = (_profileLD.value as? Result.Success)?.data?.profile?.school
        val hasCourse = school?.hasCourses
        val isCC = school?.hasCC ?: false
        return !isCC || hasCourse != true || hasCourses
    }

    private fun userHasEdited(): Boolean = profileIsEdited() || studyLevelIsEdited()

    /**
     * The school is compared by uuid and courses by list equality, so a reordered course list
     * counts as an edit.
     */
    private fun profileIsEdited(): Boolean =
        getCurrentProfile()?.let { profile ->
            (_firstNameLD.value != profile.firstName
                    || _lastNameLD.value != profile.lastName
                    || _schoolSelectedLiveData.value?.uuid != profile.school.uuid
                    || _yearSelectedLiveData.value != profile.yearOfGraduation
                    || courseSelectedLD.value != profile.courses)
        } ?: false

    /**
     * Compares the selected country and study level with the baseline values.
     */
    private fun studyLevelIsEdited(): Boolean = currentUserInfo?.let {
        _schoolCountrySelectedLD.value != it.geoIpCountryCode
                || _studyLevelSelectedLD.value != it.studyLevel
    } ?: false

    /**
     * Runs on main; the event is tracked and Loading is posted before either request, and the
     * study-level update runs concurrently with the profile update.
     */
    fun updateProfile() {
        launch(contextProvider.main) {
            val currentUserInfo = currentUserInfo ?: return@launch
            val userProfile = currentUserInfo.profile
            trackProfileEdited()
            _profileUpdatedLD.postValue(Result.Loading)
            val userStudyLevelResult = async {
                updateUserStudyLevel(currentUserInfo.studyLevel)
            }
            // Null when no profile field was edited, since nothing is sent in that case.
            var result = updateUserInfo(currentUserInfo)
            // A null study-level result, meaning no level was selected or stored, leaves the
            // profile result unchanged.
            userStudyLevelResult.await()?.let {
                when (it) {
                    is Result.Success -> {
                        // The profile returned by updateSchoolCountry becomes the baseline, and
                        // the saved level is then written into the fields. A null profile result
                        // becomes Success, so saving only a study-level change still reports
                        // success, while an earlier profile Error is kept.
                        val countryCode =
                            _schoolCountrySelectedLD.value ?: currentUserInfo.geoIpCountryCode
                        countryCode?.let {
                            setCurrentProfile(profileRepository.updateSchoolCountry(it))
                        }
                        setupFiledLD(
                            profile = getCurrentProfile() ?: userProfile,
                            countryCode = countryCode,
                            studyLevel = it.data,
                        )
                        result = result ?: Result.Success(Any())
                    }
                    is Result.Error -> {
                        // A study-level failure replaces whatever the profile update returned, and
                        // the fields are reseeded from the baseline without country or level.
                        setupFiledLD(
                            profile = getCurrentProfile() ?: userProfile,
                            countryCode = null,
                            studyLevel = null,
                        )
                        result = it
                    }
                    else -> Unit
                }
            }
            // Nothing is posted when both steps return null, so the last posted value stays
            // Loading.
            result?.let {
                _profileUpdatedLD.postValue(it)
            }
        }
    }

    /**
     * Uses the selected level, or else the baseline level. It calls the repository only when the
     * country or level changed and a level exists, mapping success back to that level. Otherwise
     * it returns Success(level) without a request, or null when there is no level.
     */
    private suspend fun updateUserStudyLevel(
        currentStudyLevel: AvailableStudyLevel?,
    ): Result<AvailableStudyLevel>? = withContext(contextProvider.io) {
        val studyLevelToUpdate = _studyLevelSelectedLD.value ?: currentStudyLevel
        if (studyLevelIsEdited() && studyLevelToUpdate != null) {
            profileRepository.editUserStudyLevel(studyLevelToUpdate.id).map {
                studyLevelToUpdate
            }
        } else {
            studyLevelToUpdate?.let { Result.Success(it) }
        }
    }

    private suspend fun updateUserInfo(
        userInfo: UserInfo
    ): Result<Any>? = withContext(contextProvider.io) {
        val userProfile = userInfo.profile
        // The selected school wins; the stored school is used when none is selected.
        val schoolId = _schoolSelectedLiveData.value?.uuid ?: userProfile.school.uuid
        // Only edited profiles are sent. Each unset field falls back to the stored value; unset
        // courses fall back to the stored ones only for the stored school.
        val result = when (profileIsEdited()) {
            // For example, after switching school without picking courses, schoolId differs from
            // the stored school and an empty course list is sent.
            true -> profileRepository.updateProfile(
                UpdateProfileData(
                    firstName = (_firstNameLD.value ?: userProfile.firstName),
                    lastName = (_lastNameLD.value ?: userProfile.lastName),
                    schoolId = schoolId,
                    yearOfGraduation = (_yearSelectedLiveData.value
                        ?: userProfile.yearOfGraduation),
                    courseIds = (_courseSelectedLD.value
                        ?: userProfile.courses.takeIf { schoolId == userProfile.school.uuid }.orEmpty()).map { it.id }
                )
            )
            false -> null
        }
        // On success the returned profile becomes the new baseline, but callers receive only
        // Success(Any()). On failure the fields are reset to the baseline profile, discarding
        // unsaved edits. A null result passes through.
        when (result) {
            is Result.Success -> {
                setupFiledLD(result.data, null, null)
                userHasEdited().let {
                    Result.Success(Any())
                }
            }
            is Result.Error -> {
                setupFiledLD(userProfile, null, null)
                result
            }
            else -> result
        }
    }

    fun updateSchoolSelected(school: School) {
        // Courses belong to a school: another school clears them, even in the same country.
        if (school.uuid != _schoolSelectedLiveData.value?.uuid) _courseSelectedLD.postValue(null)
        _schoolSelectedLiveData.postValue(school)
        // A school with a null country passes "", which counts as a country change whenever a
        // country was selected before.
        updateSchoolCountry(school.country.orEmpty())
    }

    /**
     * Choosing the same country does nothing; a different country clears the study level and
     * courses, because both depend on the country. The comparison reads .value, which does not yet
     * reflect values posted but not delivered.
     */
    fun updateSchoolCountry(countryCode: String) {
        if (countryCode != schoolCountrySelectedLD.value) {
            _studyLevelSelectedLD.postValue(null)
            _courseSelectedLD.postValue(null)
            _schoolCountrySelectedLD.postValue(countryCode)
        }
    }

    fun updateStudyLevel(studyLevel: AvailableStudyLevel) {
        _studyLevelSelectedLD.postValue(studyLevel)
    }

    fun updateGraduationSelected(year: Int) {
        _yearSelectedLiveData.postValue(year)
    }

    /**
     * Only the validity flag is updated; the text itself must be stored separately through
     * setupLastName.
     */
    fun checkLastName(text: String) {
        _lastNameValidityLD.postValue(UserFormUtils.isValidField(text) && text.isNotNullNorEmpty())
    }

    fun checkFirstName(text: String) {
        _firstNameValidityLD.postValue(UserFormUtils.isValidField(text) && text.isNotNullNorEmpty())
    }

    /**
     * Stores the text without validating it; checkFirstName sets the matching validity flag.
     */
    fun setupFirstName(firstName: String) {
        _firstNameLD.postValue(firstName)
    }

    fun setupLastName(lastName: String) {
        _lastNameLD.postValue(lastName)
    }

    /**
     * Called before either request in updateProfile, so the edit is tracked even when saving
     * fails.
     */
    private fun trackProfileEdited() {
        analytics.track(ProfileActionEvents.ProfileEdited)
        tracking.track(TrackingEvent.profileEdited(SCREEN_NAME))
    }

    /**
     * An empty list fails validateCourse for schools that require courses. It still differs from
     * the stored courses unless they are empty too.
     */
    fun updateCourseSelected(courses: List<Course>) {
        _courseSelectedLD.postValue(courses)
    }

    companion object {
        private const val SCREEN_NAME = "edit_profile"
    }
}
