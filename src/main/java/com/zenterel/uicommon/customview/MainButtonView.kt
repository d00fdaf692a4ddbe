/*
 * A full-width compound button with an "empowered" state that controls whether it can be clicked
 * and which theme colour fills it. The text and initial state come from the text and empower
 * attributes. Later changes go through empower(). Like the secondary loading button, showProgress
 * blanks and disables the inner button, and hideProgress restores the label kept in savedBnText.
 * setOnClickListener forwards the listener to the inner button and reapplies clickability from
 * isEmpowered.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewMainButtonBinding
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.visible
import com.zenterel.uicommon.utils.gone

class MainButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val EMPTY_TEXT = ""
    }

    private var _binding: ViewMainButtonBinding? = null
    private val binding get() = checkNotNull(_binding)
    /**
     * Written only during init, so the label restored by hideProgress is always the one from the
     * attribute.
     */
    private var savedBnText: CharSequence? = null
    /**
     * setOnClickListener reads this to set the container's clickability. Assigning it directly
     * changes neither colour nor enabled state; empower does both.
     */
    var isEmpowered: Boolean = false

    init {
        createView()
        val typed = context.obtainStyledAttributes(attrs, R.styleable.MainButtonView, defStyleAttr, 0)
        try {
            binding.viewMainButtonBn.apply {
                isAllCaps = false
                text = typed.getText(R.styleable.MainButtonView_text) ?: EMPTY_TEXT
                savedBnText = this.text
                // The attribute defaults to false, so a button declared without it starts disabled
                // and inactive-coloured. When it is true, the inner button keeps the background
                // set in its layout.
                if (typed.getBoolean(R.styleable.MainButtonView_empower, false)) {
                    isEmpowered = true
                } else {
                    isEmpowered = false
                    isEnabled = false
                    setBackgroundColor(getThemeColor(context, R.attr.stateColorInactive))
                }
            }
        } finally {
            typed.recycle()
        }
    }

    private fun createView() {
        _binding = ViewMainButtonBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // This drawable goes on the container. The inner button's own background colour is set
        // separately by init and empower.
        background = ResourcesCompat.getDrawable(resources, R.drawable.bg_with_stroke_bottom_top, null)
    }

    /**
     * Updates all three pieces of state together. For example, empower(false) makes the container
     * unclickable, disables the inner button and paints it with stateColorInactive, and
     * empower(true) reverses this and uses colorPrimary.
     */
    fun empower(empower: Boolean) {
        isEmpowered = empower
        // View.setOnClickListener makes a view clickable, so setOnClickListener below
        // resets the container's clickability from isEmpowered.
        isClickable = empower
        binding.viewMainButtonBn.apply {
            isEnabled = empower
            val color = getThemeColor(
                context,
                if (empower) {
                    R.attr.colorPrimary
                } else {
                    R.attr.stateColorInactive
                }
            )
            setBackgroundColor(color)
            invalidate()
        }
    }

    fun showProgress() {
        binding.viewMainButtonBn.apply {
            text = EMPTY_TEXT
            isEnabled = false
        }
        binding.viewMainButtonPb.visible()
    }

    /**
     * Enables the inner button without consulting isEmpowered.
     */
    fun hideProgress() {
        binding.viewMainButtonBn.apply {
            isEnabled = true
            text = savedBnText
        }
        binding.viewMainButtonPb.gone()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        isClickable = isEmpowered
        // The inner button gets the same listener, so its own taps are handled.
        binding.viewMainButtonBn.setOnClickListener(l)
    }
}
