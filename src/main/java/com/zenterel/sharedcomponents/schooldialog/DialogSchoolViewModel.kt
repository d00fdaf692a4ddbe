/*
 * Turns typed search text into a live list of matching schools. fetchSchools pushes each query
 * into a state flow, and the search flow debounces it, drops the initial null and maps it to a
 * repository lookup on the IO dispatcher. Any non-success result or thrown error becomes
 * ErrorTechnical. searchResult exposes the outcome as LiveData, which starts the lookups once it
 * is observed.
 */
package com.zenterel.sharedcomponents.schooldialog

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zenterel.core.entities.School
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DialogSchoolViewModel (private val userRepository: UserRepository): ViewModel() {

    var onItemSelected: ((School) -> Unit)? = null
    /**
     * Read when each lookup runs, so a change affects only queries handled afterwards; true
     * selects getWWWSchools.
     */
    var wwwOnly = true

    /**
     * Starts as null so nothing is fetched before the first query; as a state flow, repeating the
     * current query triggers no new lookup.
     */
    @VisibleForTesting
    val queryChannel = MutableStateFlow<String?>(null)

    fun fetchSchools(query: String) {
        viewModelScope.launch {
            queryChannel.emit(query)
        }
    }

    /**
     * mapLatest cancels a lookup that is still running when a newer query gets past the debounce.
     */
    @VisibleForTesting
    @OptIn(ExperimentalCoroutinesApi::class, ExperimentalStdlibApi::class)
    internal val internalSearchResult: Flow<Result<List<School>>> = queryChannel
        .debounce(AUTO_COMPLETE_DELAY)
        .filterNotNull()
        .mapLatest { query ->
            try {
                val result = withContext(Dispatchers.IO) {
                    if (wwwOnly) {
                        userRepository.getWWWSchools(query)
                    } else {
                        userRepository.getSchools(query)
                    }
                }
                if (result is com.zenterel.core.utils.Result.Success) {
                    result
                } else {
                    ErrorTechnical
                }
            } catch (t: Throwable) {
                Timber.i(t)
                ErrorTechnical
            }
        }
        .catch {
            emit(ErrorTechnical)
        }

    val searchResult: LiveData<Result<List<School>>> = internalSearchResult.asLiveData()

    companion object {
        // With 300 ms, typing "ab" then "abc" within that window fetches only "abc".
        private const val AUTO_COMPLETE_DELAY = 300L

        private const val TRIGGER_AUTO_COMPLETE = 100
    }
}
