package com.zenterel.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenterel.core.utils.extension.cancelIfActive
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import utils.ICoroutineContextProvider
import kotlin.coroutines.CoroutineContext

open class BaseUseCase(protected val contextProvider: ICoroutineContextProvider): ViewModel() {

    /**
     * Default title, so untitled launches share one slot and replace each other.
     */
    private val UNIQUE = "uniqueJob"
    protected val jobs = mutableMapOf<String, Job>()

    /**
     * Launch a new coroutine
     * @param coroutineContext coroutine will run on this thread
     * @param jobTitle title of running job. A running job with the same title is cancelled first
     * @param handler custom handler for exceptions. If null, coroutineContext is used as is
     * @param job lambda to run
     *
     */
    protected fun launch(
        coroutineContext: CoroutineContext = contextProvider.default,
        jobTitle: String = UNIQUE,
        handler: CoroutineExceptionHandler? = null,
        job: suspend CoroutineScope.() -> Unit
    ) {

        // Cancel before replacing so at most one job per title runs; finished jobs stay in the
        // map.
        jobs[jobTitle]?.cancelIfActive()
        jobs[jobTitle] = viewModelScope.launch((handler?.let { coroutineContext.plus(it) }) ?: coroutineContext) {
            Timber.i("$jobTitle on ${Thread.currentThread().name}")

            job()
        }
    }


    protected fun cancelRequest(jobTitle: String = UNIQUE) {
        jobs[jobTitle]?.cancelIfActive()
    }


    override fun onCleared() {
        // Cancel every tracked job before dropping the references.
        jobs.values.forEach { it.cancelIfActive() }
        jobs.clear()
        super.onCleared()
    }

}
