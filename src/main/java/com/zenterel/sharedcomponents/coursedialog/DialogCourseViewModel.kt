/*
 * Runs course searches for one school from typed queries and publishes each outcome as LiveData.
 * fetchCourses pushes a query into a shared flow, which is debounced, looked up on the IO
 * dispatcher and reduced to either a success or ErrorTechnical. searchResult collects that flow
 * only while it has active observers.
 */
package com.zenterel.sharedcomponents.coursedialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.zenterel.core.entities.Course
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import timber.log.Timber

class DialogCourseViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * The lookup reads this, so it must be assigned before the first query gets through the
     * debounce.
     */
    lateinit var schoolId: String

    /**
     * With a replay of one, a new collector gets the latest query again, and DROP_OLDEST lets
     * tryEmit always succeed.
     */
    @ExperimentalCoroutinesApi
    val queryChannel = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    @FlowPreview
    @ExperimentalCoroutinesApi
    internal val internalSearchResult: Flow<Result<List<Course>>> = queryChannel
            .debounce(AUTO_COMPLETE_DELAY)
            .mapLatest {
                val result = withContext(Dispatchers.IO) {
                    userRepository.getCourses(it, schoolId)
                }
                // Any non-success result is reported as a technical error
                if (result is Result.Success) {
                    result
                } else {
                    ErrorTechnical
                }
            }
            .catch {
                // An exception ends the upstream flow, so this error is the last value it emits.
                Timber.d(it)
                emit(ErrorTechnical)
            }

    @FlowPreview
    @ExperimentalCoroutinesApi
    val searchResult: LiveData<Result<List<Course>>> = internalSearchResult.asLiveData()

    @ExperimentalCoroutinesApi
    @FlowPreview
    fun fetchCourses(query: String) {
        // This never suspends, because a full buffer drops its oldest query instead.
        queryChannel.tryEmit(query)
    }

    companion object {
        private const val AUTO_COMPLETE_DELAY = 300L
    }
}
