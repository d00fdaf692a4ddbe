package com.zenterel.uicommon.customview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewEmptyScreenBinding
import timber.log.Timber

class EmptyScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    private var _binding: ViewEmptyScreenBinding? = null
    /**
     * Throws if read before the inflate in init; nothing shown ever clears _binding.
     */
    private val binding get() = _binding!!

    /**
     * The Button view used as a CTA
     */
    val mainCta: Button

    init {
        // Inflating into this view with attachToRoot true must come first, because mainCta and
        // every setter below read from binding.
        _binding = ViewEmptyScreenBinding.inflate(LayoutInflater.from(context), this, true)
        mainCta = binding.mainCta

        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EmptyScreenView,
            defStyle,
            defStyleRes
        )

        // Any failure while reading or applying attributes is only logged at debug level, so the
        // view keeps its layout defaults. The finally block still recycles the array.
        try {
            val title = typedArray.getString(R.styleable.EmptyScreenView_title_text)
            val subtitle = typedArray.getString(R.styleable.EmptyScreenView_subtitle_text)
            val mainCtaTitle = typedArray.getString(R.styleable.EmptyScreenView_main_cta_title_text)
            // Defaults to true, so the CTA stays enabled unless the attribute sets it to false.
            val mainCtaEmpowered = typedArray.getBoolean(R.styleable.EmptyScreenView_empower_main_cta, true)
            val imageDrawable = typedArray.getDrawable(R.styleable.EmptyScreenView_imageDrawable)

            setText(title, subtitle)
            setMainCta(mainCtaTitle, mainCtaEmpowered)
            setImage(imageDrawable)
        } catch (t: Throwable) {
            Timber.d(t)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Set a image for the view
     *
     * @param image The drawable to display, the image is hidden when null
     */
    private fun setImage(image: Drawable?) {
        binding.image.isVisible = image != null
        binding.image.setImageDrawable(image)
    }

    /**
     * Sets a main cta with a text
     *
     * @param mainCtaText The text inside the CTA
     */
    fun setMainCta(mainCtaText: String?, mainCtaEmpowered: Boolean) {
        binding.mainCta.apply {
            // A null or empty text hides the button, but the enabled state is still applied.
            isVisible = mainCtaText.isNotNullNorEmpty()
            text = mainCtaText
            isEnabled = mainCtaEmpowered
        }
    }

    /**
     * Sets a title and a subtitle to the view
     *
     * @param title An optional title
     * @param subtitle An optional subtitle, this is displayed below the main title
     */
    private fun setText(title: String?, subtitle: String?) {
        // A null or empty value hides the view, while its text is still assigned.
        binding.title.isVisible = title.isNotNullNorEmpty()
        binding.title.text = title

        binding.subtitle.isVisible = subtitle.isNotNullNorEmpty()
        binding.subtitle.text = subtitle
    }

    /**
     * Sets the click listener for the main CTA
     *
     * @param onClickListener The listener where you should put the logic.
     */
    fun setMainCtaClickListener(onClickListener: OnClickListener? = null) {
        // Passing null, the default, clears any listener set before.
        binding.mainCta.setOnClickListener(onClickListener)
    }
}
