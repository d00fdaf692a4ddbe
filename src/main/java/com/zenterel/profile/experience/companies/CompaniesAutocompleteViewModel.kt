/*
 * Turns typed text into company suggestions that are exposed through LiveData. fetchAutoComplete
 * posts Loading, queries the repository in a coroutine started by the base class, and then posts a
 * Success list. The typed text stays selectable: after an error it is the only entry, and after a
 * success it is put first unless a returned name already matches it, ignoring case. An empty query
 * cancels the running lookup and posts an empty Success.
 */
package com.zenterel.profile.experience.companies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.companies.CompaniesRepository

import timber.log.Timber

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class CompaniesAutocompleteViewModel(
    val companiesRepository: CompaniesRepository,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    private val _companiesDetailsLD = MutableLiveData<Result<List<CompanyDetail>>>()
    val companiesDetailsLD: LiveData<Result<List<CompanyDetail>>> by lazy { _companiesDetailsLD }

    fun fetchAutoComplete(companyQuery: String) {
        // Prevent useless call
        if (companyQuery.isEmpty()) {
            // An empty query emits an empty Success rather than Loading, so any previous
            // suggestions disappear; a lookup still running is cancelled so it cannot refill them.
            cancelRequest()
            clearList()
            return
        }

        // Loading is posted before the coroutine starts, so observers can show progress at once.
        _companiesDetailsLD.postValue(Result.Loading)
        launch {
            when (val result = companiesRepository.getCompanies(companyQuery)) {
                is Result.Error -> {
                    Timber.w(result.throwable)
                    // A failed lookup still lets the user pick exactly what they typed, as a
                    // detail built from the query alone.
                    _companiesDetailsLD.postValue(Result.Success(listOf(CompanyDetail(companyQuery, ""))))
                }
                is Result.Success -> {
                    // For example, the query "acme" with results ["ACME", "Beta"] posts the list
                    // unchanged, while the results ["Beta"] become ["acme", "Beta"] with the typed
                    // entry at index 0.
                    val resultWithSearchedItem = if (result.data.any { it.name.equals(companyQuery, true) }) {
                        result
                    } else {
                        val origin = result.data.toMutableList()
                        origin.add(0, CompanyDetail(companyQuery, ""))
                        result.copy(data = origin)
                    }
                    _companiesDetailsLD.postValue(resultWithSearchedItem)
                }
                else -> {
                    // nothing to do
                }
            }
        }
    }

    private fun clearList() {
        _companiesDetailsLD.postValue(Result.Success(emptyList()))
    }
}
