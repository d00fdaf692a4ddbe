/*
 * Loads the study levels available for a country, optionally narrowed to a school, and exposes
 * them as a list of screen items through LiveData. The first load starts from init. Each load
 * first posts a single loading item and fetches from the repository on the IO context. It then
 * replaces that list with one item per level, or with a single full-screen error item.
 */
package com.zenterel.sharedcomponents.profile.studylevel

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
  private val schoolId: String? = null,
  private val profileRepository: ProfileRepository,
  contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

  private val _availableStudyLevelListLD =
    MutableLiveData<List<AvailableStudyLevelListItem>>()
  val availableStudyLevelListLD: LiveData<List<AvailableStudyLevelListItem>>
    get() = _availableStudyLevelListLD

  init {
    getAvailableStudyLevel()
  }

  /**
   * Can be called again after construction; each call shows the loading item before the new result
   * arrives.
   */
  fun getAvailableStudyLevel() {
    launch(contextProvider.main) {
      _availableStudyLevelListLD.postValue(listOf(AvailableStudyLevelListItem.LoadingScreen))
      // Only the repository call runs on the IO context; the result is posted from the main
      // context.
      val result = withContext(contextProvider.IO) {
        profileRepository.listAvailableStudyLevels(countryCode, schoolId)
      }
      when (result) {
        is Result.Success -> _availableStudyLevelListLD.postValue(
          result.data.map {
            AvailableStudyLevelListItem.AvailableStudyLevelItem(it)
          }
        )
        is Result.Error -> {
          _availableStudyLevelListLD.postValue(listOf(AvailableStudyLevelListItem.FullScreenError))
        }
        else -> Unit
      }
    }
  }
}
