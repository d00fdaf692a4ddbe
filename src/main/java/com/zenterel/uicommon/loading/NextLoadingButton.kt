/*
 * A Material button that swaps its end compound drawable between an animated circular progress
 * spinner and an arrow icon. showProgress stops any spinner already in the end slot, installs a
 * new running one and turns clicks off. hideProgress stops the spinner, turns clicks back on and
 * restores the arrow.
 */
package com.zenterel.uicommon.loading

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.google.android.material.button.MaterialButton
import com.zenterel.uicommon.R

class NextLoadingButton: MaterialButton {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun showProgress() {
        (compoundDrawablesRelative[2] as? CircularProgressDrawable)?.stop()
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        val circularProgressDrawable = CircularProgressDrawable(context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(ContextCompat.getColor(context, R.color.white))
            // The square side is twice the outer radius, with the sum truncated before doubling,
            // so any fractional part is lost.
            val size = (centerRadius + strokeWidth).toInt() * 2
            setBounds(0, 0, size, size)
            start()
        }
        // The relative setter keeps the drawable's own bounds, so the setBounds call above is what
        // makes the spinner visible.
        setCompoundDrawablesRelative(null, null, circularProgressDrawable, null)
        isClickable = false
    }

    fun hideProgress() {
        (compoundDrawablesRelative[2] as? CircularProgressDrawable)?.stop()
        isClickable = true
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, R.drawable.ic_arrow_back),
            null
        )
    }
}
