/*
 * Holds the state of a course picker: a selection seeded from the courses chosen when it opened,
 * and a search pipeline. fetchCourses puts a query into queryChannel. internalSearchResult then
 * waits for 300 ms of quiet, cancels any running lookup when a newer query arrives, and calls the
 * repository on the IO dispatcher. It also marks returned courses already in the selection.
 * searchResult runs that flow only while its LiveData has an active observer.
 */
package com.zenterel.sharedcomponents.coursedialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zenterel.core.entities.Course
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import timber.log.Timber

class CoursesDialogViewModel(
    private val schoolId: String,
    val selectedCoursesWhenOpen: List<Course>,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * This copy is edited by onCourseSelected, which leaves selectedCoursesWhenOpen as it was.
     */
    private val _selectedCourses = selectedCoursesWhenOpen.toMutableList()

    val selectedCourses: List<Course>
        get() = _selectedCourses

    /**
     * The null start value is dropped by filterNotNull. Because StateFlow ignores a value equal to
     * its current one, repeating the same query starts no new lookup.
     */
    val queryChannel = MutableStateFlow<String?>(null)

    internal val internalSearchResult: Flow<Result<List<Course>>> =
        queryChannel
            .debounce(AUTO_COMPLETE_DELAY)
            .filterNotNull()
            .mapLatest { input ->
                return@mapLatest when (val result =
                    withContext(Dispatchers.IO) { userRepository.getCourses(input, schoolId) }) {
                    is Result.Success -> {
                        // Flag the courses the user has already picked
                        val resultWithSelectedState = result.data.map { course ->
                            if (selectedCourses.any { it.id == course.id }) {
                                // The selection is read when the result arrives. Selection changes
                                // made later do not update results already emitted.
                                course.copy(selected = true)
                            } else {
                                course
                            }
                        }
                        Result.Success(resultWithSelectedState)
                    }
                    else -> ErrorTechnical
                }
            }.catch {
                Timber.d(it)
                // An exception from the lookup is logged and turned into ErrorTechnical, the same
                // result given for any non-Success result.
                emit(ErrorTechnical)
            }

    val searchResult: LiveData<Result<List<Course>>> = internalSearchResult.asLiveData()

    fun fetchCourses(query: String) {
        viewModelScope.launch {
            queryChannel.emit(query)
        }
    }

    /**
     * With shouldAdd true, a course is added only when no selected course shares its id. With
     * false, every selected course with that id is removed. For example, if the selection holds
     * ids 1 and 2, adding id 2 changes nothing, and removing id 2 leaves only id 1.
     */
    fun onCourseSelected(course: Course, shouldAdd: Boolean) {
        if (shouldAdd) {
            val previouslySelectedCourse =
                _selectedCourses.firstOrNull { selectedCourse -> selectedCourse.id == course.id }
            if (previouslySelectedCourse == null) {
                _selectedCourses.add(course)
            }
        } else {
            _selectedCourses.removeIf { selectedCourse -> selectedCourse.id == course.id }
        }
    }


    companion object {
        /**
         * Debounce window in milliseconds.
         */
        private const val AUTO_COMPLETE_DELAY = 300L
    }
}
