package com.zenterel.resume

import androidx.annotation.StringRes

sealed class UploadResumeState {

    /**
     * Mutable and shared: changing title or subtitle on an object state affects every use of it.
     */
    @StringRes
    var title: Int = R.string.cv_field_title

    @StringRes
    var subtitle: Int = R.string.update_resume_view_title

    object NoResume : UploadResumeState()

    object ResumeUploading : UploadResumeState()

    object ErrorResumeUpload : UploadResumeState()

    data class SuccessResumeUpload(val fileName: String) : UploadResumeState()
}
