/*
 * Handles exceptions escaping the resume upload job by posting FAILED to the upload result and
 * clearing the profile, the same two posts the delete handler makes.
 */
package com.zenterel.resume

import com.zenterel.core.utils.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class UploadResumeExceptionHandler(
    private val viewModel: ResumeViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel._uploadResult.postValue(Event(ResumeViewModel.UploadEvent.FAILED))
        viewModel._profileLiveData.postValue(null)
    }
}
