/*
 * A compound button that swaps its label for a progress indicator while work is running, then puts
 * the label back. The label comes from the loadingSecondaryText attribute or from setText, and is
 * kept in savedBnText. showProgress blanks and disables the inner button, and hideProgress
 * restores the kept label. Click listeners are registered on both the container and the inner
 * button.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewLoadingSecondaryButtonBinding
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.visible

class LoadingSecondaryButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val EMPTY_TEXT = ""
    }

    private var _binding: ViewLoadingSecondaryButtonBinding? = null
    /**
     * Throws IllegalStateException while _binding is null; createView runs first in init, so every
     * later access finds it set.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Only the attribute and setText write this, so blanking the label in showProgress never loses
     * the text hideProgress restores.
     */
    private var savedBnText: CharSequence? = null

    init {
        createView()
        context.obtainStyledAttributes(attrs, R.styleable.LoadingSecondaryButtonView, defStyleAttr, 0).apply {
            try {
                binding.viewLoadingSecondaryButtonBn.apply {
                    // A missing attribute gives an empty label rather than null.
                    this.text = getText(R.styleable.LoadingSecondaryButtonView_loadingSecondaryText) ?: EMPTY_TEXT
                    savedBnText = this.text
                }
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                recycle()
            }
        }
    }

    private fun createView() {
        // The two-argument inflate puts the layout's views straight into this container.
        _binding = ViewLoadingSecondaryButtonBinding.inflate(LayoutInflater.from(context), this)
        // A parent that adds this view with its own layout params replaces these defaults.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun showProgress() {
        binding.viewLoadingSecondaryButtonBn.apply {
            text = EMPTY_TEXT
            isEnabled = false
        }
        binding.viewLoadingButtonSecondaryPb.visible()
    }

    /**
     * Re-enables the button whether or not it was enabled before showProgress.
     */
    fun hideProgress() {
        binding.viewLoadingSecondaryButtonBn.apply {
            isEnabled = true
            text = savedBnText
        }
        binding.viewLoadingButtonSecondaryPb.gone()
    }

    /**
     * Stores the new label as the one to restore; called during progress, the label reappears
     * while the progress bar stays visible.
     */
    fun setText(newText: String) {
        binding.viewLoadingSecondaryButtonBn.apply {
            isEnabled = true
            text = newText
            savedBnText = this.text
        }
    }

    /**
     * The inner button takes its own touches, so it needs the listener too for taps on it to reach
     * the caller.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        binding.viewLoadingSecondaryButtonBn.setOnClickListener(l)
    }
}
