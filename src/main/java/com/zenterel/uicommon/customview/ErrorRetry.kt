/*
 * Inflates a retry layout into this LinearLayout, reads a title and button text from XML
 * attributes, and applies them during init; callers then attach the button's click handling
 * through setMainCtaClickListener.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewErrorRetryBinding

class ErrorRetry @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Declared before init so the binding is already inflated when init applies the attribute
     * values.
     */
    private val binding: ViewErrorRetryBinding =
        ViewErrorRetryBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // use closes the TypedArray once the block finishes, even if a read throws.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ErrorScreenView,
            defStyle,
            defStyleRes
        ).use { typedArray ->
            val title = typedArray.getString(R.styleable.ErrorScreenView_error_title_text)
            val mainCtaTitle = typedArray.getString(R.styleable.ErrorScreenView_error_main_cta_title_text)
            val mainCtaDrawableEnd =
                typedArray.getDrawable(R.styleable.ErrorScreenView_error_main_cta_drawable_end)

            setTitle(titleText = title)
            setMainCTA(mainCtaText = mainCtaTitle, mainCtaDrawableEnd = mainCtaDrawableEnd)
        }
    }

    private fun setTitle(titleText: String?) {
        // A null title leaves the text set in the layout unchanged.
        titleText?.let { binding.title.text = it }
    }

    private fun setMainCTA(mainCtaText: String?, mainCtaDrawableEnd: Drawable?) {
        binding.mainCta.apply {
            // A null text keeps the button's text from the layout.
            mainCtaText?.let { text = it }
        }
    }

    fun setMainCtaClickListener(onClickListener: OnClickListener) {
        binding.mainCta.setOnClickListener(onClickListener)
    }
}
