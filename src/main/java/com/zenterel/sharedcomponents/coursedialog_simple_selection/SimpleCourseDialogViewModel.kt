/*
 * Turns typed course queries into debounced lookups for one school and publishes the outcome as
 * LiveData. fetchCourses pushes each query into a shared state flow. The pipeline waits out typing
 * pauses, queries the repository on the IO dispatcher and maps any failure to ErrorTechnical.
 */
package com.zenterel.sharedcomponents.coursedialog_simple_selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.zenterel.core.entities.Course
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.user.UserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

import timber.log.Timber

class SimpleCourseDialogViewModel(
    private val schoolId: String,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * Starts as null so nothing is searched until a query arrives; as a StateFlow it drops a query
     * equal to the current one, so repeating the same text does not search again.
     */
    val queryChannel = MutableStateFlow<String?>(null)

    @FlowPreview
    @ExperimentalCoroutinesApi
    internal val internalSearchResult: Flow<Result<List<Course>>> = queryChannel.debounce(AUTO_COMPLETE_DELAY)
        .filterNotNull()
        .mapLatest { originAddress ->
            val searchResult = withContext(Dispatchers.IO) {
                userRepository.getCourses(
                    query = originAddress,
                    schoolId = schoolId
                )
            }
            // Any non-success result is reported as a technical error
            return@mapLatest if (searchResult is Result.Success) {
                searchResult
            } else {
                ErrorTechnical
            }
        }
        .catch {
            // An exception thrown upstream is logged and emitted as ErrorTechnical instead of
            // reaching the LiveData collector.
            Timber.d(it)
            emit(ErrorTechnical)
        }

    @FlowPreview
    @ExperimentalCoroutinesApi
    val searchResult: LiveData<Result<List<Course>>> = internalSearchResult.asLiveData()

    fun fetchCourses( query: String ) {
        viewModelScope.launch {
            queryChannel.emit(query)
        }
    }

    companion object {
        /**
         * In milliseconds: a query replaced within 300 ms, such as a quick second keystroke, never
         * reaches the repository.
         */
        private const val AUTO_COMPLETE_DELAY = 300L
    }
}
