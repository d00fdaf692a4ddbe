/*
 * Turns a typed company name into a suggestion list exposed as LiveData. A non-empty query posts
 * Loading, then fetches from CompanyRepository in a coroutine launched through BaseViewModel. When
 * no result matches the query, the typed text is added as its own entry, and a failed fetch still
 * yields that single entry. Values are set with postValue, so calls may come from any thread.
 */
package com.zenterel.experience.form.companies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.companies.CompanyRepository
import timber.log.Timber
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class CompaniesAutocompleteViewModel(
    val companiesRepository: CompanyRepository,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    private val _companiesDetailsLD: MutableLiveData<Result<List<CompanyDetail>>> = MutableLiveData()
    /**
     * The same instance as the mutable field, exposed under the read-only type.
     */
    val companiesDetailsLD: LiveData<Result<List<CompanyDetail>>> by lazy { _companiesDetailsLD }

    fun fetchAutoComplete(companyQuery: String) {
        // An empty query never reaches the repository. It cancels a running lookup, which could
        // refill the list, and clears the list.
        if (companyQuery.isEmpty()) {
            cancelRequest()
            clearList()
        } else {
            _companiesDetailsLD.postValue(Result.Loading)
            launch {
                val companyResult = companiesRepository.getCompanies(companyQuery)

                if (companyResult is Result.Success) {
                    // The match ignores case. For example, query "acme" with results [Acme Corp]
                    // finds no match and posts [acme, Acme Corp], while results [ACME] are posted
                    // unchanged.
                    val companiesResult = companyResult.data.any { it.name.equals(companyQuery, true) }.let { isFound ->
                        if (isFound.not()) {
                            val companyList = companyResult.data.toMutableList().apply {
                                // Index 0 puts the typed text first; it is built from the query
                                // and an empty second argument.
                                add(0, CompanyDetail(companyQuery, ""))
                            }
                            companyResult.copy(companyList)
                        } else {
                            companyResult
                        }
                    }
                    _companiesDetailsLD.postValue(companiesResult)
                }

                if (companyResult is Result.Error) {
                    Timber.w(companyResult.throwable)
                    // Errors are logged and not passed on, so the user still gets the typed text
                    // as the only choice.
                    val companyResultFetchError = Result.Success(listOf(CompanyDetail(companyQuery, "")))
                    _companiesDetailsLD.postValue(companyResultFetchError)
                }
            }
        }
    }

    /**
     * Posts an empty Success rather than a separate state, so the fragment's Success-only observer
     * empties the list.
     */
    private fun clearList() {
        _companiesDetailsLD.postValue(Result.Success(emptyList<CompanyDetail>()))
    }
}
