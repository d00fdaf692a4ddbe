/*
 * A full-area overlay holding a progress indicator and a text line, meant to be placed over a
 * ConstraintLayout screen and toggled by visibility. addToConstraintLayout must run before show or
 * hide have any visible effect. It gives the view an id, pins all four edges to the root, adds it,
 * and leaves it hidden. The setText overloads take either a string resource or literal text.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.zenterel.uicommon.databinding.ProgressDialogBinding

class ProgressDialog @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyle, defStyleRes) {

    private var _binding: ProgressDialogBinding? = null
    private val binding get() = checkNotNull(_binding)

    init {
        // With attachToParent true, the inflated layout becomes a child of this LinearLayout.
        _binding = ProgressDialogBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    fun addToConstraintLayout(rootLayout: ConstraintLayout) {
        // ConstraintSet keys constraints by view id, so the view needs a fresh unique id before it
        // is connected.
        id = View.generateViewId()
        val constraintSet = ConstraintSet()
        // Cloning records the current children's constraints, so applyTo reapplies them unchanged
        // alongside the new ones.
        constraintSet.clone(rootLayout)
        constraintSet.connect(this.id, TOP, rootLayout.id, TOP, 0)
        constraintSet.connect(this.id, BOTTOM, rootLayout.id, BOTTOM, 0)
        constraintSet.connect(this.id, LEFT, rootLayout.id, LEFT, 0)
        constraintSet.connect(this.id, RIGHT, rootLayout.id, RIGHT, 0)
        // The view must be in the root before applyTo, which updates only children that are
        // present.
        rootLayout.addView(this)
        constraintSet.applyTo(rootLayout)
        // Starts hidden, so adding it does not cover the screen until show() is called.
        visibility = View.GONE
    }

    fun setText(@StringRes textRes: Int) {
        binding.progressBarTv.setText(textRes)
    }

    fun setText(text: CharSequence) {
        binding.progressBarTv.text = text
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
