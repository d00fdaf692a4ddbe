/*
 * Coroutine exception handler that turns any uncaught exception, whatever its type, into a
 * technical error posted on the search items LiveData; the exception object itself is not used.
 */
package com.zenterel.search

import com.zenterel.network.repository.login.ErrorTechnical
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SearchExceptionHandler(private val viewModel: SearchViewModel) :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel._searchItemsLD.postValue(ErrorTechnical)
    }
}
