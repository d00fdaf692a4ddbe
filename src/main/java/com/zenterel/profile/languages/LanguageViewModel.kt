/*
 * Backs a screen that adds, edits and deletes the languages on the user's profile. Creating it
 * loads the profile, and a mediator turns the chosen language entry and level into a flag that
 * says whether both are set. Save, edit and delete each build a new language list from the loaded
 * profile and reject a duplicate language code. They then send the list to the repository and post
 * LOADING, then SUCCESS or FAILED, along with the returned profile. Call isEditing before
 * editLanguage or deleteLanguage, so the entry to replace or remove is recorded.
 */
package com.zenterel.profile.languages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.languageAdded
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.LanguageLevel
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasLanguage
import com.zenterel.core.entities.profile.isShortlistable
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import java.util.AbstractMap
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LanguageViewModel(private val profileRepository: ProfileRepository,
                        private val analytics: AnalyticsType,
                        private val tracking: RudderstackClientType,
                        contextProvider: ICoroutineContextProvider = CoroutineContextProvider) : BaseViewModel(contextProvider) {

    /**
     * Set only by isEditing. editLanguage and deleteLanguage look for it in the profile's list by
     * equality and post FAILED if it was never set or matches no entry.
     */
    private var editingLanguage: Language? = null

    private val _languageSelectedLiveData = MutableLiveData<Map.Entry<String, String>>()
    val languageSelectedLiveData by lazy { _languageSelectedLiveData as LiveData<Map.Entry<String, String>> }

    private val _levelSelectedLiveData = MutableLiveData<LanguageLevel>()
    val levelSelectedLiveData by lazy { _levelSelectedLiveData as LiveData<LanguageLevel> }

    private val _addLanguageMediator = MediatorLiveData<Boolean>()
    val addLanguageMediator by lazy { _addLanguageMediator as LiveData<Boolean> }

    private val _profileLiveData = MediatorLiveData<Profile>()
    val profileLiveData by lazy { _profileLiveData as LiveData<Profile> }

    private val _uploadLanguageLiveData = MutableLiveData<Event<UpdateLanguageEvent>>()
    val uploadLanguageLiveData by lazy { _uploadLanguageLiveData as LiveData<Event<UpdateLanguageEvent>> }

    /**
     * If the profile load throws, posts a null profile, so observers see the same result as a
     * non-success response.
     */
    private val profileHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            _profileLiveData.postValue(null)
        }

    }

    /**
     * Drops upload exceptions without posting an event, so observers get nothing after LOADING in
     * that case.
     */
    private val handler = CoroutineExceptionHandler { _, _ -> }

    private var getProfileJob = "getProfile"
    private val uploadLanguageJob = "uploadLanguage"

    init {
        getProfile()
        // Both sources call validateLanguage on every change, so the flag is recomputed whenever
        // either selection is posted.
        _addLanguageMediator.addSource(languageSelectedLiveData) { validateLanguage() }
        _addLanguageMediator.addSource(levelSelectedLiveData) { validateLanguage() }
    }

    fun isShortlistable() = _profileLiveData.value.isShortlistable

    fun getProfile() {
        launch(jobTitle = getProfileJob, handler = profileHandler) {
            when (val response = profileRepository.getProfile()) {
                is Result.Success -> _profileLiveData.postValue(response.data)
                else -> _profileLiveData.postValue(null)
            }
        }
    }

    fun trackLanguageView() {
        analytics.track(LifecycleEvents.ScreenViewed(SCREEN_NAME))
        tracking.screen(SCREEN_NAME, contentInfo = TrackContentInfo(contentType = ContentType.Profiles))
    }

    private fun trackAddingNewLanguageSuccess() {
        analytics.track(ProfileActionEvents.LanguageAdded)
        tracking.track(TrackingEvent.languageAdded(SCREEN_NAME))
    }

    /**
     * For a non-null code such as "fr", fills in the selection with its display name and the given
     * level, records the entry being edited and returns true. A null code changes nothing and
     * returns false.
     */
    fun isEditing(isoCode: String?, editLevel: LanguageLevel): Boolean {
        isoCode?.let {
            updateLanguageSelected(isoCode, getLanguageFromCode(isoCode))
            updateLevelSelected(editLevel)
            editingLanguage = Language(isoCode, editLevel)
            return true
        }
        return false
    }

    private fun validateLanguage() {
        // Neither selection is ever posted as null here, so once this becomes true it stays true.
        _addLanguageMediator.postValue(languageSelectedLiveData.value != null && levelSelectedLiveData.value != null)
    }

    /**
     * The name is shown in the device's default locale, for example "de" gives "German" under an
     * English default.
     */
    private fun getLanguageFromCode(isoCode: String): String { return Locale(isoCode).displayLanguage }

    fun getLanguageList(): Map<String, String> {
        val languages = Locale.getISOLanguages()
        // Keeps only two-letter codes and maps each one to its display name, so the map's keys are
        // the codes saved into Language.
        return languages.filter { it.length == ISO_LANGUAGE_LENGTH }.map { it to Locale(it).displayLanguage }.toMap()
    }

    fun updateLanguageSelected(isoCode: String, language: String) {
        // The entry's key is the ISO code that save and edit read. The value is only the display
        // name.
        _languageSelectedLiveData.postValue(AbstractMap.SimpleEntry(isoCode, language))
    }

    fun updateLevelSelected(level: LanguageLevel) {
        _levelSelectedLiveData.postValue(level)
    }

    fun saveLanguage() {
        withSafeData {
            // withSafeData has just checked these values are non-null.
            val newLanguage = Language(languageSelectedLiveData.value!!.key, _levelSelectedLiveData.value!!)
            // Duplicates are matched by code only, so adding "fr" again at a different level is
            // rejected.
            if (_profileLiveData.value!!.languages.any { it.code == newLanguage.code }) {
                _uploadLanguageLiveData.postValue(Event(UpdateLanguageEvent.FAILED_ALREADY_EXIST))
                return@withSafeData
            }
            val newList = _profileLiveData.value!!.languages.toMutableList()
            newList.add(newLanguage)
            uploadLanguages(newList, true)
        }
    }

    /**
     * isAddNewLanguage only decides whether the add is tracked. On success, the returned profile
     * replaces the loaded one, so later duplicate checks use the saved list.
     */
    private fun uploadLanguages(updatedList: MutableList<Language>, isAddNewLanguage: Boolean) {
        launch(jobTitle = uploadLanguageJob, handler = handler) {
            _uploadLanguageLiveData.postValue(Event(UpdateLanguageEvent.LOADING))
            when (val result = profileRepository.setLanguages(updatedList)) {
                is Result.Success -> {
                    _uploadLanguageLiveData.postValue(Event(UpdateLanguageEvent.SUCCESS))
                    _profileLiveData.postValue(result.data)
                    if (isAddNewLanguage) trackAddingNewLanguageSuccess()
                }
                else -> _uploadLanguageLiveData.postValue(Event(UpdateLanguageEvent.FAILED))
            }
        }
    }

    fun editLanguage() {
        withSafeData {
            val list = _profileLiveData.value!!.languages
            // The old entry is removed before the code check. So editing fr/B1 to fr/C1 in [fr/B1,
            // de/A2] passes, while changing it to de fails with FAILED_ALREADY_EXIST.
            if (list.contains(editingLanguage)) {
                val newList = list.toMutableList()
                newList.remove(editingLanguage)
                val newLanguage = Language(languageSelectedLiveData.value!!.key, _levelSelectedLiveData.value!!)
                if (newList.any { it.code == newLanguage.code }) {
                    _uploadLanguageLiveData.postValue(Event(UpdateLanguageEvent.FAILED_ALREADY_EXIST))
                    return@withSafeData
                }
                // Appended, so an edited language moves to the end of the list.
                newList.add(newLanguage)
                uploadLanguages(newList, false)
            } else _uploadLanguageLiveData.postValue(Event(UpdateLanguageEvent.FAILED))
        }
    }

    /**
     * Still needs a language and a level to be selected, because it goes through withSafeData.
     * isEditing sets both.
     */
    fun deleteLanguage() {
        withSafeData {
            val list = _profileLiveData.value!!.languages
            if (list.contains(editingLanguage)) {
                val newList = list.toMutableList()
                newList.remove(editingLanguage)
                uploadLanguages(newList, false)
            } else _uploadLanguageLiveData.postValue(Event(UpdateLanguageEvent.FAILED))
        }
    }

    fun isProfileComplete() = _profileLiveData.value.isShortlistable

    /**
     * If the profile or either selection is missing, the action is skipped and no event is posted.
     */
    private fun withSafeData(lambda: () -> Unit) {
        if (_profileLiveData.value != null && languageSelectedLiveData.value != null && levelSelectedLiveData.value != null)
            lambda()
    }

    fun shouldNavigateBack() = _profileLiveData.value.hasLanguage()

    /**
     * Uploads post LOADING first, then SUCCESS or FAILED. FAILED_ALREADY_EXIST and the
     * missing-entry FAILED are posted without LOADING.
     */
    enum class UpdateLanguageEvent {
        LOADING,
        SUCCESS,
        FAILED_ALREADY_EXIST,
        FAILED
    }

    companion object {
        const val ISO_LANGUAGE_LENGTH = 2

        /**
         * Used as the screen name for both analytics clients.
         */
        private const val SCREEN_NAME = "add_new_language"
    }

}
