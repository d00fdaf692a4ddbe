/*
 * Builds a country list once from the platform's ISO country codes, with the preselected country
 * moved to the front, and exposes filtered views of it through LiveData. Each search call stores
 * the query on the main context, filters on the IO context by a case-insensitive substring match
 * on the display name, and posts the result. The init block calls search once, so observers first
 * receive the whole list.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.core.BaseViewModel
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import kotlinx.coroutines.withContext
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider
import java.util.Locale

class CountryPickerViewModel(
    private val selectedCountryCode: String?,

    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {
    private val _filteredListLD = MutableLiveData<List<CountryInfo>>()
    val filteredListLD : LiveData<List<CountryInfo>> get() = _filteredListLD

    private var query: String? = null

    fun search(
        newQuery: String? = null
    ) {
        launch(contextProvider.main) {
            query = newQuery
            val filteredList = withContext(contextProvider.IO) {
                // A query that fails isNotNullNorEmpty yields the whole list; otherwise the query
                // "fra" keeps "France", because contains is called with ignoreCase set to true.
                query.takeIf { it.isNotNullNorEmpty() }?.let { query->
                    countryList.filter {
                        it.displayName.contains(query,true)
                    }
                } ?: countryList
            }

            _filteredListLD.postValue(filteredList)
        }
    }

    // Max number of elements is < 500 so it's ok to display them all for now
    private val countryList: List<CountryInfo>

    init {
        val countryList = mutableListOf<CountryInfo>()
        val preSelectedItem = selectedCountryCode?.let {
            CountryInfo.getCountryInfo(it,true)
        }

        Locale.getISOCountries().mapNotNullTo(countryList) { countryCode ->
            return@mapNotNullTo when (countryCode) {
                // This is an exact string match, so only an identical code is skipped here, which
                // avoids a duplicate of the entry that is inserted at index 0.
                selectedCountryCode -> null
                else -> CountryInfo.getCountryInfo(countryCode,false)
            }
        }

        // We put the current selected country as first element of the list
        preSelectedItem?.let { countryList.add(0,it) }
        this.countryList = countryList

        // Publishes the initial, unfiltered list
        search()
    }
}
