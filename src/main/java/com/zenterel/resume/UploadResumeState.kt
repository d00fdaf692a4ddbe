/*
 * Resume card states, each starting with the same title and subtitle resources; on the object
 * states these vars are singletons, so a change affects every use.
 */
package com.zenterel.resume

import androidx.annotation.StringRes

sealed class UploadResumeState {

    @StringRes
    var title: Int = R.string.cv_field_title

    @StringRes
    var subtitle: Int = R.string.update_resume_view_title

    class NoResume : UploadResumeState()

    object ResumeUploading : UploadResumeState()

    object ErrorResumeUpload : UploadResumeState()

    data class SuccessResumeUpload(val fileName: String) : UploadResumeState()
}
