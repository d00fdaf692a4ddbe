/*
 * ViewModel for a form that creates or edits one work experience. The form edits a draft
 * ExperienceData, replaced field by field by the update methods, each of which reposts whether the
 * draft is complete so the confirm button can be enabled. An existing Experience given through
 * setCurrentExperience is only copied into the draft once contract types load successfully, so it
 * must be set before getAvailableContractType is called. Results reach observers as Result values
 * on LiveData, with Loading posted before each repository call.
 */
package com.zenterel.experience.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.entities.profile.Experience
import com.zenterel.core.entities.profile.ExperienceData
import com.zenterel.core.entities.profile.isComplete
import com.zenterel.core.entities.profile.toExperienceData
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.hasCountry
import com.zenterel.core.entities.profile.Organization
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.network.usecase.PlaceUseCase

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class ExperienceFormViewModel(
    private val placeUseCase: PlaceUseCase,
    private val profileRepository: ProfileRepository,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    /**
     * The experience being edited, or null when creating one; it chooses the tracked screen name,
     * the push path and whether the draft gets prefilled.
     */
    private var currentExperience: Experience? = null

    private var contractTypes: List<ContractType> = listOf()
    private val _contractAvailableLiveData = MutableLiveData<Result<List<ContractType>>>()
    val contractAvailableLiveData: LiveData<Result<List<ContractType>>> by lazy { _contractAvailableLiveData }

    private val _pushExperienceLD = MutableLiveData<Result<Profile>>()
    val pushExperienceLD: LiveData<Result<Profile>> by lazy { _pushExperienceLD }

    private val _deleteExperienceLD = MutableLiveData<Result<Profile>>()
    val deleteExperienceLD: LiveData<Result<Profile>> by lazy { _deleteExperienceLD }

    private val _confirmButtonLD = MutableLiveData<Boolean>()
    val confirmButtonLD: LiveData<Boolean> by lazy { _confirmButtonLD }

    /**
     * Receives null both when the place has no country and when the lookup fails, so observers
     * cannot tell these cases apart.
     */
    val placeApiLiveData = MutableLiveData<Location?>()

    private val _currentDataLD = MutableLiveData<ExperienceData?>()
    val currentDataLD: LiveData<ExperienceData?> by lazy { _currentDataLD }

    /**
     * Labels passed as jobTitle to launch, one per kind of request.
     */
    private var placeJob = "placeJob"
    private val getAvailableContractJob = "getAvailableContract"
    private val pushExperienceJob = "pushExperience"
    private val deleteExperienceJob = "deleteExperience"

    /**
     * Blank starting draft: empty title and start time and an organization with an empty name, so
     * it is not complete until the user fills it in.
     */
    private var _xp = ExperienceData(
        id = null,
        title = "",
        organization = Organization(null, "", null),
        location = null,
        startTime = "",
        endTime = null,
        contractType = null,
        currentExperience = false
    )
    val xp
        get() = _xp

    fun getPlaceDetails(placeId: String) {
        launch(jobTitle = placeJob) {
            val placesCall = placeUseCase.getPlaceDetails(placeId)
            // Only Success and Error are handled; any other Result variant posts nothing.
            if (placesCall is Result.Success) {
                val location = placesCall.data
                if (location.hasCountry().not()) {
                    placeApiLiveData.postValue(null)
                } else {
                    placeApiLiveData.postValue(location)
                }
            }

            if (placesCall is Result.Error) {
                placeApiLiveData.postValue(null)
            }
        }
    }

    fun getAvailableContractType() {
        _contractAvailableLiveData.postValue(Result.Loading)
        launch(jobTitle = getAvailableContractJob) {
            val availability = profileRepository.getAvailableSearchCriteria()
            if (availability is Result.Success) {
                // The prefill happens only on this success path, so if the criteria request fails,
                // an edit form keeps the blank draft.
                setXP()
                contractTypes = availability.data.contractTypes
                _contractAvailableLiveData.postValue(Result.Success(availability.data.contractTypes))
            }
            if (availability is Result.Error) {
                _contractAvailableLiveData.postValue(availability)
            }
        }
    }

    private fun setXP() {
        currentExperience?.let { xp ->
            _xp = xp.toExperienceData()
            _currentDataLD.postValue(_xp)
        }
    }

    fun deleteExperience() {
        // A draft without an id (a new experience) returns without posting anything, so observers
        // see no Loading.
        val id = xp.id ?: return
        _deleteExperienceLD.postValue(Result.Loading)
        launch(jobTitle = deleteExperienceJob) {
            val profileResult = profileRepository.deleteExperience(id)
            _deleteExperienceLD.postValue(profileResult)
        }
    }

    /**
     * push experience to api
     *
     */
    fun pushExperience() {
        _pushExperienceLD.postValue(Result.Loading)
        launch(jobTitle = pushExperienceJob) {
            val result: Result<Profile>
            // When an existing experience is unchanged, nothing is written and the profile is just
            // fetched again, so observers still receive a Profile; a new experience or any edit
            // goes through upsert.
            if (currentExperience != null && !experienceHasBeenEdited()) {
                result = profileRepository.getProfile()
            } else {
                result = profileRepository.upsertExperience(xp)
            }
            _pushExperienceLD.postValue(result)
        }
    }

    private fun experienceHasBeenEdited(): Boolean {
        // Converts the original and compares it with the draft by equality; with no original it
        // reports false. Example: changing only the title makes the two unequal, so this returns
        // true.
        return currentExperience?.toExperienceData()?.let { it != xp } ?: false
    }

    fun updateExperienceTitle(title: String?) {
        // A null title is stored as an empty string, which isComplete then judges.
        _xp = _xp.copy(title = title.orEmpty())
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateCompanyExperience(company: CompanyDetail) {
        // Only the company name and logo are kept; the first Organization argument is always null
        // here.
        _xp = _xp.copy(organization = Organization(null, company.name, company.logo))
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateEndDateExperience(date: String?) {
        // Unlike the start date, a null end date stays null rather than becoming empty.
        _xp = _xp.copy(endTime = date)
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateStartDateExperience(date: String?) {
        _xp = _xp.copy(startTime = date.orEmpty())
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateCurrentExperience(isCurrentExperience: Boolean) {
        _xp = _xp.copy(currentExperience = isCurrentExperience)
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateLocationExperience(location: Location) {
        _xp = _xp.copy(location = location)
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateContractExperience(contract: ContractType) {
        _xp = _xp.copy(contractType = contract)
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    /**
     * Only stores the value; it takes effect in later calls to getAvailableContractType,
     * pushExperience and trackScreen.
     */
    fun setCurrentExperience(data: Experience?) {
        currentExperience = data
    }

    fun trackScreen() {
        // The screen name depends only on whether an existing experience was set, not on the
        // draft's contents.
        if (currentExperience == null) {
            tracking.screen(
                EXPERIENCE_FORM_EMPTY,
                contentInfo = TrackContentInfo(
                    contentType = ContentType.Profiles
                )
            )
        } else {
            tracking.screen(
                EXPERIENCE_FORM_NOT_EMPTY,
                contentInfo = TrackContentInfo(
                    contentType = ContentType.Profiles
                )
            )
        }
    }

    companion object {
        private const val EXPERIENCE_FORM_EMPTY = "experience_form_empty"
        private const val EXPERIENCE_FORM_NOT_EMPTY = "experience_form_not_empty"
    }
}
