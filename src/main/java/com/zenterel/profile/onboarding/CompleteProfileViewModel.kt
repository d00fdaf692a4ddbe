/*
 * Loads the user's profile and turns it into three completion items (CV, criteria, languages),
 * published through missingInfoLD with unfilled items first. It also changes the shortlist opt-in
 * status through the repository and reports the outcome on subscriptionShortListStateLD.
 * getProfile must run before optInShortlist, because opt-in reads the cached currentProfile and
 * the profileCompleted flag that getProfile sets. A successful opt-in change replaces the cached
 * profile and is reported to both analytics clients.
 */
package com.zenterel.profile.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.entities.ShortlistOptin
import com.zenterel.analytics.entities.ShortlistOptinView
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.shortlistOptin
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.TalentStatus
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasLanguage
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.entities.profile.hasSearchCriteria
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.profile.onboarding.CompleteProfileAdapter.CompleteProfileItem
import com.zenterel.profile.onboarding.CompleteProfileAdapter.CompleteProfileItem.CompleteProfileItemType.CRITERIAS
import com.zenterel.profile.onboarding.CompleteProfileAdapter.CompleteProfileItem.CompleteProfileItemType.CV
import com.zenterel.profile.onboarding.CompleteProfileAdapter.CompleteProfileItem.CompleteProfileItemType.LANGUAGES
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class CompleteProfileViewModel(
  private val profileRepository: ProfileRepository,
  private val analytics: AnalyticsType,
  private val tracking: RudderstackClientType,
  contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {
  companion object {
    const val SCREEN_VIEWED_NAME = "onboarding_shortlist"
  }

  private var currentProfile: Profile? = null
  /**
   * This is true only when all three items are filled. computeMissingInfoList sets it, and
   * optInShortlist reads it to decide whether to re-post an unchanged state.
   */
  var profileCompleted = false
    private set

  private var getProfileJob = "getProfile"

  private val _subscriptionShortListStateLD = MutableLiveData<Result<Boolean>>()
  private var subscribeShortlistJob = "subscribeShortlist"

  val subscriptionShortListStateLD: LiveData<Result<Boolean>>
    get() = _subscriptionShortListStateLD

  private val _missingInfoLD =
      MutableLiveData<Result<MutableList<CompleteProfileItem>>>()
  val missingInfoLD: LiveData<Result<MutableList<CompleteProfileItem>>>
    get() = _missingInfoLD

  fun getProfile() {
    launch(jobTitle = getProfileJob) {
      // A Success caches the profile and rebuilds the list, while an Error posts ErrorTechnical.
      // Any other result is ignored, so missingInfoLD keeps its previous value.
      when (val profileDataResult = profileRepository.getProfile()) {
        is Result.Success -> {
          currentProfile = profileDataResult.data
          computeMissingInfoList(currentProfile!!)
        }
        is Result.Error -> _missingInfoLD.postValue(ErrorTechnical)
        else -> Unit
      }
    }
  }

  private fun computeMissingInfoList(profile: Profile) {
    val missingInfoList = mutableListOf<CompleteProfileItem>().apply {
      add(CompleteProfileItem(CV, profile.hasResume()))
      add(CompleteProfileItem(CRITERIAS, profile.hasSearchCriteria()))
      add(CompleteProfileItem(LANGUAGES, profile.hasLanguage()))
    }

    // sortBy is stable and false sorts before true, so missing items move to the front and keep
    // CV, CRITERIAS, LANGUAGES order within each group. For example, CV filled, criteria missing
    // and languages filled gives CRITERIAS, CV, LANGUAGES.
    if (missingInfoList.size > 1) missingInfoList.sortBy { it.filled }

    // With a resume and criteria but no language, one item is unfilled, so this becomes false.
    profileCompleted = missingInfoList.filter { !it.filled }.isEmpty()

    _missingInfoLD.postValue(Result.Success(missingInfoList))
  }

  fun optInShortlist(optIn: Boolean) {
    launch(jobTitle = subscribeShortlistJob) {

      val profile = currentProfile
      // No repository call is made when no profile is cached or the requested value equals the
      // stored one. The stored value is re-posted only when the profile is complete, so otherwise
      // observers receive nothing.
      if (profile == null || optIn == profile.isShortlist) {
        // nothing has changed
        if (profileCompleted) {
          _subscriptionShortListStateLD.postValue(Result.Success(
              currentProfile?.isShortlist ?: false
          ))
        }
        return@launch
      }

      // Loading is posted before the network call so observers can show progress until Success or
      // Error arrives.
      _subscriptionShortListStateLD.postValue(Result.Loading)

      when (val profileResult = with(profile) {
        profileRepository.setTalentStatus(TalentStatus(this.studentId, optIn))
      }) {
        is Result.Success -> {
          currentProfile = profileResult.data
          // The value returned by the repository, not the requested optIn, is what gets tracked
          // and posted, so the UI reflects what was actually stored.
          val shortListOptin = profileResult.data.isShortlist
          tracking.identify(
              profileResult.data.userId,
              ShortlistOptin(shortListOptin)
          )
          trackShortlistOptin(shortListOptin)
          _subscriptionShortListStateLD.postValue(Result.Success(shortListOptin))
        }
        is Result.Error -> _subscriptionShortListStateLD.postValue(profileResult)
        else -> Unit
      }
    }
  }

  /**
   * Records the same screen view in the legacy analytics and in Rudderstack, tagged with the
   * caller's context and the Profiles content type.
   */
  fun onScreenViewed(context: String) {
    analytics.track(LifecycleEvents.ScreenViewed(SCREEN_VIEWED_NAME, context))
    tracking.screen(
        SCREEN_VIEWED_NAME,
        context,
        TrackContentInfo(
            contentType = ContentType.Profiles
        )
    )
  }

  /**
   * Fires one legacy click event with the SEARCH_CRITERIA view and one Rudderstack event tied to
   * the onboarding_shortlist screen name.
   */
  private fun trackShortlistOptin(optin: Boolean) {
    analytics.track(CrossActionEvents.ShortlistOptinClick(optin, ShortlistOptinView.SEARCH_CRITERIA))
    tracking.track(TrackingEvent.shortlistOptin(optin, SCREEN_VIEWED_NAME))
  }
}
