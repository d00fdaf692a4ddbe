/*
 * A MaterialButton that can show a spinning CircularProgressDrawable in its end compound-drawable
 * slot and be made unclickable. showProgress stops any spinner already there, installs a fresh one
 * and blocks clicks. hideProgress stops the spinner, restores clicks, and puts back either the
 * arrow icon or nothing, depending on the showIcon attribute.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import com.zenterel.uicommon.R

class NextLoadingButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialButton(context, attributeSet, defStyle) {
    /**
     * Read once from showIcon in init (default true); decides only what hideProgress puts in the
     * end slot.
     */
    private var displayIcon: Boolean = true

    init {
        val typed = context.obtainStyledAttributes(attributeSet, R.styleable.NextLoadingButton, defStyle, 0)
        displayIcon = typed.getBoolean(R.styleable.NextLoadingButton_showIcon, true)
        typed.recycle()
    }

    /**
     * Index 2 of compoundDrawablesRelative is the end slot. Stopping an earlier spinner there
     * keeps repeated calls from leaving its animation running.
     */
    fun showProgress() {
        (compoundDrawablesRelative[2] as? CircularProgressDrawable)?.stop()
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(ContextCompat.getColor(context, R.color.white))
            // The side is the sum truncated, then doubled. For example, strokeWidth 3f and
            // centerRadius 7.5f give 10.5, then 10, then a 20×20 box.
            val barWidth = strokeWidth + centerRadius
            val static = barWidth.toInt() * 2
            // setCompoundDrawablesRelative uses the drawable's existing bounds, so without this
            // the spinner would have zero size.
            setBounds(0, 0, static, static)
            start()
        }
        setCompoundDrawablesRelative(null, null, circularProgressDrawable, null)
        // A later setOnClickListener call makes the view clickable again, even while the spinner
        // is showing.
        isClickable = false
    }

    fun hideProgress() {
        (compoundDrawablesRelative[2] as? CircularProgressDrawable)?.stop()
        isClickable = true
        if (displayIcon) {
            // The WithIntrinsicBounds variant sizes the icon from its own intrinsic dimensions.
            // The left/right form puts it on the physical right even in right-to-left layouts.
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_after),
                null
            )
        } else {
            setCompoundDrawables(null, null, null, null)
        }
    }
}
