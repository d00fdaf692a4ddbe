/*
 * Loads the user's profile on a coroutine and publishes it as LiveData for the experiences list
 * screen, and also reports a screen view to analytics. A successful result posts the profile. An
 * error result, or an exception caught by profileHandler, posts null, so observers must handle a
 * null profile. isShortlistable reads whichever value was posted last.
 */
package com.zenterel.experience.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.isShortlistable
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class ExperiencesListViewModel(
  private val profileRepository: ProfileRepository,
  private val tracking: RudderstackClientType,
  contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

  private var getProfileJob = "getProfile"

  // Profile
  private val _profileLiveData = MediatorLiveData<Profile>()
  val profileLiveData: LiveData<Profile> by lazy { _profileLiveData }

  val isShortlistable: Boolean
    get() = _profileLiveData.value.isShortlistable

  fun getProfile() {
    launch(jobTitle = getProfileJob, handler = profileHandler) {
      // A Loading result posts nothing, so observers keep the previous value.
      when (val result = profileRepository.getProfile()) {
        is Result.Success -> _profileLiveData.postValue(result.data)
        is Result.Error -> _profileLiveData.postValue(null)
        is Result.Loading -> Unit
      }
    }
  }
  /**
   * This handler is declared after getProfile but is only read when getProfile runs. By then
   * construction has finished and the property has been initialized.
   */
  private val profileHandler = CoroutineExceptionHandler { _, _ ->
    _profileLiveData.postValue(null)
  }

  fun trackView() {
    tracking.screen(EXPERIENCE_LIST, contentInfo = TrackContentInfo(contentType = ContentType.Profiles))
  }

  companion object {
    private const val EXPERIENCE_LIST = "experience_list"
  }
}
