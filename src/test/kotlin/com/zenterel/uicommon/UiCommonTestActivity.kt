package com.zenterel.uicommon

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.zenterel.core.utils.file.ActivityFilePickerResultHandler

/**
 * Host for the uicommon tests: the app theme, a plain content frame, and a file picker that
 * records what it is asked to open.
 */
class UiCommonTestActivity : AppCompatActivity(), ActivityFilePickerResultHandler {

    var launchedPicker: Intent? = null
    var pickerResultListener: ((ActivityResult) -> Unit)? = null
    lateinit var content: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        content = FrameLayout(this)
        setContentView(content)
    }

    override fun launchPicker(intent: Intent) {
        launchedPicker = intent
    }

    override fun setResultListener(listener: (ActivityResult) -> Unit) {
        pickerResultListener = listener
    }

    override fun deleteResultListener() {
        pickerResultListener = null
    }
}
