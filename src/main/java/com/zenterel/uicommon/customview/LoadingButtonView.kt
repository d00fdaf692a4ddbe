/*
 * Wraps an inflated button and progress bar in a full-width layout. The insets, label, colours,
 * caps and starting enabled state are read from XML attributes once in init. empower switches the
 * button between its stored colours and the inactive theme colour. showProgress blanks and
 * disables the button while the bar shows, and hideProgress restores the label kept in
 * savedBnText. Click listeners go to both the layout and the inner button.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewLoadingButtonBinding
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.visible
import kotlin.properties.Delegates

class LoadingButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: ViewLoadingButtonBinding? = null
    /**
     * Throws if read before createView runs; init calls createView first, so every later access
     * finds the binding set.
     */
    private val binding: ViewLoadingButtonBinding get() = _binding!!

    /**
     * Kept from the attributes so empower(true) can apply them again; notNull makes a read before
     * init assigns them throw.
     */
    private var textColorInt by Delegates.notNull<Int>()
    private var backgroundColorInt by Delegates.notNull<Int>()
    /**
     * The last real label, put back by hideProgress after showProgress blanks the text; init and
     * setText update it.
     */
    private var savedBnText: CharSequence? = null

    /**
     * Follows the last state chosen by init or empower; showProgress and hideProgress leave it
     * unchanged.
     */
    var isEmpowered = false

    init {
        createView()
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LoadingButtonView, defStyleAttr, 0)
        try {
            binding.viewLoadingButtonBn.apply {
                // -1 marks an inset attribute that was not set
                typedArray.getDimension(R.styleable.LoadingButtonView_bottomInset, -1f)
                    .apply {
                        if (this > -1) {
                            setInsetBottom(toInt())
                        }
                    }
                typedArray.getDimension(R.styleable.LoadingButtonView_topInset, -1f)
                    .apply {
                        if (this > -1) {
                            setInsetTop(toInt())
                        }
                    }
                text = typedArray.getText(R.styleable.LoadingButtonView_loadingText) ?: EMPTY_TEXT
                textColorInt =
                    typedArray.getColor(
                        R.styleable.LoadingButtonView_textColor,
                        context.getColor(R.color.white)
                    )
                isAllCaps = typedArray.getBoolean(R.styleable.LoadingButtonView_isAllCaps, true)
                backgroundColorInt = typedArray.getColor(
                    R.styleable.LoadingButtonView_backgroundColor,
                    context.getThemeColor(R.attr.colorPrimary)
                )
                // Captured after the label is assigned, so hideProgress can show the attribute
                // label again.
                savedBnText = text
                // When loadingEmpower is absent or false, the button starts disabled with the
                // inactive background; the text colour read above is applied only later, by
                // empower(true).
                if (typedArray.getBoolean(R.styleable.LoadingButtonView_loadingEmpower, false)) {
                    isEmpowered = true
                } else {
                    isEnabled = false
                    isEmpowered = false
                    setBackgroundColor(context.getThemeColor(R.attr.stateColorInactive))
                }
            }
        } finally {
            // Done in finally so the typed array is released even if reading an attribute throws.
            typedArray.recycle()
        }
    }

    private fun createView() {
        // Passing this as the parent attaches the inflated views directly to this layout.
        _binding = ViewLoadingButtonBinding.inflate(LayoutInflater.from(context), this)
        // Sets default params of full parent width and content height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Both background and text change together, so a disabled button shows one inactive colour;
     * invalidate forces a redraw.
     */
    fun empower(enabled: Boolean) {
        isEmpowered = enabled
        binding.viewLoadingButtonBn.apply {
            isEnabled = enabled
            if (enabled) {
                setBackgroundColor(backgroundColorInt)
                setTextColor(textColorInt)
            } else {
                setBackgroundColor(context.getThemeColor(R.attr.stateColorInactive))
                setTextColor(context.getThemeColor(R.attr.stateColorInactive))

            }
            invalidate()
        }
    }

    /**
     * The label is cleared to make room for the bar; savedBnText is not touched, so hideProgress
     * can restore it.
     */
    fun showProgress() {
        binding.viewLoadingButtonBn.apply {
            text = ""
            isEnabled = false
        }
        binding.viewLoadingButtonPb.visible()
    }

    fun hideProgress() {
        binding.viewLoadingButtonBn.apply {
            isEnabled = true
            text = savedBnText
        }
        binding.viewLoadingButtonPb.gone()
    }

    /**
     * Enables the button and stores the new label, so a later hideProgress shows it rather than
     * the old one.
     */
    fun setText(newText: String) {
        binding.viewLoadingButtonBn.apply {
            isEnabled = true
            text = newText
            savedBnText = text
        }
    }

    /**
     * The inner button handles its own clicks, so it gets the same listener for taps on it to
     * reach l.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        binding.viewLoadingButtonBn.setOnClickListener(l)
    }

    companion object {
        private const val EMPTY_TEXT = ""
    }
}
