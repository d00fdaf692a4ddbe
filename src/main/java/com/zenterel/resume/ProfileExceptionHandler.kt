/*
 * Handles exceptions escaping the profile fetch job by posting a null profile, the same value a
 * failed fetch result posts.
 */
package com.zenterel.resume

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ProfileExceptionHandler (
    private val viewModel: ResumeViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel._profileLiveData.postValue(null)
    }
}
