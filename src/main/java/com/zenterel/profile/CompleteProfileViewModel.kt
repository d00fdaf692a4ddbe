/*
 * Loads the user's profile once, when the view model is created, and reports which of three
 * profile sections are filled: resume, search criteria and languages. The repository result
 * becomes one of two values on a single LiveData that the screen observes: a Success carrying the
 * sorted item list, or the ErrorTechnical value. The view model also sends a screen-view analytics
 * event when the screen asks for it.
 */
package com.zenterel.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.AnalyticsType
import com.zenterel.analytics.events.LifecycleEvents.ScreenViewed
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasLanguage
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.entities.profile.hasSearchCriteria
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.Result.Error
import com.zenterel.core.utils.Result.Success
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.profile.CompleteProfileAdapter.CompleteProfileItem
import com.zenterel.profile.CompleteProfileAdapter.CompleteProfileItem.CompleteProfileItemType.CRITERIAS
import com.zenterel.profile.CompleteProfileAdapter.CompleteProfileItem.CompleteProfileItemType.CV
import com.zenterel.profile.CompleteProfileAdapter.CompleteProfileItem.CompleteProfileItemType.LANGUAGES
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class CompleteProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider

) : BaseViewModel(contextProvider) {

    private val _missingInfoLD = MutableLiveData<Result<List<CompleteProfileItem>>>()
    val missingInfoLD: LiveData<Result<List<CompleteProfileItem>>>
        get() = _missingInfoLD

    private var currentProfile: Profile? = null
    private var getProfileJob: String = "getProfile"

    init {
        getProfile()
    }

    /**
     * Runs inside the base class launch under the getProfile key. Only Success and Error are
     * handled, so any other Result leaves the LiveData unchanged.
     */
    private fun getProfile() = launch(
        storageKey = getProfileJob
    ) {
        val result = profileRepository.getProfile()
        when (result) {
            is Success -> {
                currentProfile = result.data
                computeMissingInfoList(result.data)
            }
        }
        when (result) {
            is Error -> _missingInfoLD.postValue(ErrorTechnical)
        }
    }

    private fun computeMissingInfoList(profile: Profile) {
        val list = arrayListOf<CompleteProfileItem>()
        list.add(CompleteProfileItem(CV, profile.hasResume()))
        list.add(CompleteProfileItem(CRITERIAS, profile.hasSearchCriteria()))
        list.add(CompleteProfileItem(LANGUAGES, profile.hasLanguage()))
        // sortBy is stable and false sorts before true, so missing sections come first. With only
        // the resume filled, the order becomes CRITERIAS, LANGUAGES, CV.
        list.sortBy { it.filled }
        // postValue is used because this runs from the coroutine, which may not be on the main
        // thread.
        _missingInfoLD.postValue(Success(list))
    }

    fun onScreenViewed(context: String) = analytics.track(
        ScreenViewed(
            screen = SCREEN_VIEWED_NAME,
            context = context
        )
    )

    companion object {

        const val SCREEN_VIEWED_NAME: String = "onboarding_shortlist"
    }
}
