/*
 * Turns a typed query into place suggestions, exposed through LiveData for an adapter to draw. A
 * query that fails the emptiness check gives an empty list and never reaches the repository.
 * Otherwise the lookup runs on the IO context. A success posts its data, while an error posts a
 * one-item list holding the Error marker, so the list can show its retry row.
 */
package com.zenterel.sharedcomponents.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.core.BaseViewModel
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.network.repository.googleplace.AutocompletePredictionResult
import com.zenterel.network.repository.googleplace.GooglePlaceRepository

import kotlinx.coroutines.withContext

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class LocationDialogViewModel(private val googlePlaceRepository: GooglePlaceRepository,
                              contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider)
    : BaseViewModel(contextCoroutine) {

    private val _autocompleteListLD = MutableLiveData<List<AutocompletePredictionResult>>()
    val autocompleteListLD: LiveData<List<AutocompletePredictionResult>> by lazy { _autocompleteListLD }

    fun fetchAutoComplete(constraint: String) {
        launch(contextProvider.main) {
            // When the constraint fails isNotNullNorEmpty, the repository is skipped and the list
            // is cleared.
            val result = if (!constraint.isNotNullNorEmpty()) {
                Result.Success(emptyList())
            } else {
                withContext(contextProvider.IO) {
                    googlePlaceRepository.getLocationAutocomplete(constraint)
                }
            }
            when (result) {
                is Result.Success -> _autocompleteListLD.postValue(result.data)
                else -> Unit
            }
            when (result) {
                is Result.Error -> _autocompleteListLD.postValue(listOf(AutocompletePredictionResult.Error))
                else -> Unit
            }
        }
    }
}
