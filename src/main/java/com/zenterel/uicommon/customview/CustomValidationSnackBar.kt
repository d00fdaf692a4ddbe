package com.zenterel.uicommon.customview

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * The shortlist screens' confirmation bar: a message with an icon on a coloured bar, shown above
 * the bottom navigation. make returns null when no bar can be built from the view.
 */
class CustomValidationSnackBar private constructor(private val snackbar: Snackbar) {

    fun show() = snackbar.show()

    companion object {
        fun make(
            view: View,
            message: String,
            duration: Int,
            @ColorRes backgroundColor: Int,
            @DrawableRes icon: Int,
            anchorView: View? = null
        ): CustomValidationSnackBar? = runCatching {
            Snackbar.make(view, message, duration).apply {
                setBackgroundTint(ContextCompat.getColor(view.context, backgroundColor))
                anchorView?.let { setAnchorView(it) }
                getView().findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            }
        }.getOrNull()?.let { CustomValidationSnackBar(it) }
    }
}
