/*
 * Loads the study levels offered in one country and shows them as a list of UI items through
 * LiveData. Building the view model starts the first load. Each load first posts a single loading
 * item, calls the repository on the IO context, and then replaces the list with one item per level
 * or a single full-screen error item.
 */
package com.zenterel.profile.editing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.core.BaseViewModel
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result

import kotlinx.coroutines.withContext

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class StudyLevelPickerViewModel(
  private val countryCode: String,
  private val profileRepository: ProfileRepository,
  contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

  private val _availableStudyLevelListLD = MutableLiveData<List<AvailableStudyLevelListItem>>()

  val availableStudyLevelListLD: LiveData<List<AvailableStudyLevelListItem>>
    get() = _availableStudyLevelListLD

  init {
    getAvailableStudyLevel()
  }

  /**
   * Each call restarts the cycle, so the list goes back to the loading item until the new result
   * arrives.
   */
  fun getAvailableStudyLevel() {
    launch(contextProvider.Main) {
      _availableStudyLevelListLD.postValue(listOf(AvailableStudyLevelListItem.LoadingScreen))
      val availableStudyLevelResult = withContext(contextProvider.IO) {
        profileRepository.listAvailableStudyLevels(countryCode)
      }
      // Only Success and Error post a list, so any other result leaves the loading item in place.
      if (availableStudyLevelResult is Result.Success) {
        val availableStudyLevel = availableStudyLevelResult.data.map {
          AvailableStudyLevelListItem.AvailableStudyLevelItem(it)
        }
        _availableStudyLevelListLD.postValue(availableStudyLevel)
      }
      if (availableStudyLevelResult is Result.Error) {
        _availableStudyLevelListLD.postValue(listOf(AvailableStudyLevelListItem.FullScreenError))
      }
    }
  }
}
