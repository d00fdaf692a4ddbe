package com.zenterel.core.utils.file

import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * A class to help retrieve a file.
 */
interface ActivityFilePickerResultHandler {
    /**
     * Starts the picker; its outcome is delivered to the listener set with setResultListener.
     */
    fun launchPicker(intent: Intent)

    fun setResultListener(listener: (ActivityResult) -> Unit)

    fun deleteResultListener()
}
