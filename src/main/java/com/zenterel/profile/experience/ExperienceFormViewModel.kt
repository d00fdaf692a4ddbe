/*
 * Holds the draft of one work experience being created or edited, and sends it to the profile
 * repository. Call setCurrentExperience with an existing experience before
 * getAvailableContractType. When the contract types load, that experience replaces the blank draft
 * and is posted on currentDataLD. Each update method swaps in a copy of the draft and posts
 * whether it is complete, for the confirm button. Requests post Loading first and then their
 * Result on LiveData.
 */
package com.zenterel.profile.experience

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.libraries.places.api.net.PlacesClient
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.entities.profile.Experience
import com.zenterel.core.entities.profile.ExperienceData
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.Organization
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasCountry
import com.zenterel.core.entities.profile.isComplete
import com.zenterel.core.entities.profile.toExperienceData
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.network.usecase.PlaceUseCase

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class ExperienceFormViewModel(
    private val placeUseCase: PlaceUseCase,
    private val profileRepository: ProfileRepository,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {
    /**
     * Null means a new experience. It is read into the draft only when the contract types load
     * successfully.
     */
    private var currentExperience: Experience? = null

    private var contractTypes = emptyList<ContractType>()

    private val _contractAvailableLiveData = MutableLiveData<Result<List<ContractType>>>()
    val contractAvailableLiveData: LiveData<Result<List<ContractType>>>
        get() = _contractAvailableLiveData

    private val _pushExperienceLD = MutableLiveData<Result<Profile>>()
    val pushExperienceLD: LiveData<Result<Profile>> get() = _pushExperienceLD

    private val _deleteExperienceLD = MutableLiveData<Result<Profile>>()
    val deleteExperienceLD: LiveData<Result<Profile>> get() = _deleteExperienceLD

    private val _confirmButtonLD = MutableLiveData<Boolean>()
    val confirmButtonLD: LiveData<Boolean> get() = _confirmButtonLD

    val placesClient: PlacesClient
        get() = placeUseCase.client

    val placeApiLiveData = MutableLiveData<Location?>()

    private val _currentDataLD = MutableLiveData<ExperienceData>()
    val currentDataLD: LiveData<ExperienceData> get() = _currentDataLD

    private var placeJob = "placeJob"
    private val getAvailableContractJob = "getAvailableContract"
    private val pushExperienceJob = "pushExperience"
    private val deleteExperienceJob = "deleteExperience"

    /**
     * Blank draft for a new experience. Its null id makes deleteExperience do nothing until an
     * existing experience is loaded.
     */
    private var _xp = ExperienceData(
        id = null,
        title = "",
        organization = Organization(null, "", null),
        location = null,
        startDate = "",
        endDate = null,
        contract = null,
        isCurrent = false
    )
    val xp: ExperienceData
        get() = _xp

    fun getPlaceDetails(placeId: String) {
        // The detail lookup runs inside the use case's callback. A place with no country posts
        // null, the same as an error, so observers see one unusable case. Other results, such as
        // Loading, post nothing.
        placeUseCase.getPlaceDetails(placeId) {
            launch(job = placeJob) {
                when (val result = placeUseCase.onPlaceDetailsComplete(placeId)) {
                    is Result.Success -> {
                        if (!result.data.hasCountry()) {
                            placeApiLiveData.postValue(null)
                        } else {
                            placeApiLiveData.postValue(result.data)
                        }
                    }
                    is Result.Error -> placeApiLiveData.postValue(null)
                    else -> {}
                }
            }
        }
    }

    fun getAvailableContractType() {
        _contractAvailableLiveData.postValue(Result.Loading)
        launch(job = getAvailableContractJob) {
            when (val availableCriteria = profileRepository.getAvailableSearchCriteria()) {
                is Result.Success -> {
                    // The draft is loaded only on success. A failed load leaves the blank draft in
                    // place even when an existing experience was set.
                    setXP()
                    contractTypes = availableCriteria.data.contractTypes
                    _contractAvailableLiveData.postValue(Result.Success(availableCriteria.data.contractTypes))
                }
                is Result.Error -> _contractAvailableLiveData.postValue(availableCriteria)
                else -> {}
            }
        }
    }

    private fun setXP() {
        // If no experience is set, or it cannot be converted, the draft and currentDataLD stay
        // unchanged.
        currentExperience?.toExperienceData()?.let {
            _xp = it
            _currentDataLD.postValue(xp)
        }
    }

    fun deleteExperience() {
        // A draft with no id posts nothing at all, not even Loading.
        xp.id?.let {
            _deleteExperienceLD.postValue(Result.Loading)
            launch(job = deleteExperienceJob) {
                val deleteResponse = profileRepository.deleteExperience(it)
                _deleteExperienceLD.postValue(deleteResponse)
            }
        }
    }

    fun pushExperience() {
        _pushExperienceLD.postValue(Result.Loading)
        launch(job = pushExperienceJob) {
            val response =
                if (currentExperience == null || experienceHasBeenEdited()) {
                    profileRepository.upsertExperience(xp)
                } else {
                    profileRepository.getProfile()
                }
            _pushExperienceLD.postValue(response)
        }
    }

    /**
     * Compares the converted stored experience with the draft using !=. With nothing stored it
     * returns false, but pushExperience checks for null before calling this.
     */
    private fun experienceHasBeenEdited(): Boolean =
        currentExperience?.toExperienceData()?.let { it != xp } ?: false

    fun updateExperienceTitle(title: String?) {
        // A null title is stored as an empty string, so isComplete sees a blank field. The end
        // date, by contrast, keeps null.
        _xp = _xp.copy(title = title.orEmpty())
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateCompanyExperience(company: CompanyDetail) {
        // The organization is rebuilt from the company's name and logo, and its first field is
        // always null.
        _xp = _xp.copy(organization = Organization(null, company.name, company.logo))
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateEndDateExperience(date: String?) {
        _xp = _xp.copy(endDate = date)
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateStartDateExperience(date: String?) {
        _xp = _xp.copy(startDate = date.orEmpty())
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateCurrentExperience(isCurrentExperience: Boolean) {
        _xp = _xp.copy(isCurrent = isCurrentExperience)
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateLocationExperience(location: Location) {
        _xp = _xp.copy(location = location)
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    fun updateContractExperience(contract: ContractType) {
        _xp = _xp.copy(contract = contract)
        _confirmButtonLD.postValue(_xp.isComplete())
    }

    /**
     * This only stores the experience. The draft takes it on the next successful
     * getAvailableContractType, so calling this later has no effect on the form until contract
     * types are loaded again.
     */
    fun setCurrentExperience(currentExperience: Experience?) {
        this.currentExperience = currentExperience
    }
}
