/*
 * A surface-coloured row with a title, a subtitle, an optional image and an arrow. Init reads all
 * of these from XML attributes. Callers can change the texts and image later through public
 * setters that take resource ids. The String overloads are private and used only when applying
 * attributes.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewTopicRedirectionBinding
import com.zenterel.uicommon.utils.getThemeColor

class TopicRedirectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: ViewTopicRedirectionBinding? = null
    private val binding: ViewTopicRedirectionBinding
        get() = _binding!!

    init {
        // The attributes are obtained before inflation but read after it, because the setup calls
        // below write into the binding.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TopicRedirectionView, defStyleAttr, 0)
        _binding = ViewTopicRedirectionBinding.inflate(LayoutInflater.from(context), this)
        try {
            // A missing title or subtitle attribute returns null, so that text view keeps what the
            // layout gives it.
            typedArray.getString(R.styleable.TopicRedirectionView_title)?.let {
                setupTitle(it)
            }
            typedArray.getString(R.styleable.TopicRedirectionView_subtitle)?.let {
                setupSubTitle(it)
            }

            // getResourceId returns the -1 default when no image attribute is set, so the image
            // view is left untouched.
            val image = typedArray.getResourceId(R.styleable.TopicRedirectionView_image, -1)
            if (image != -1) {
                setupImage(image)
            }

            binding.viewTopicRedirectionIvArrow.run {
                // The arrow is hidden unless the enabled attribute is explicitly true.
                visibility = if (typedArray.getBoolean(R.styleable.TopicRedirectionView_enabled, false)) {
                    VISIBLE
                } else {
                    GONE
                }
            }

            setBackgroundColor(context.getThemeColor(R.attr.colorSurface))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * The title is resolved from a string resource id. getString throws
     * Resources.NotFoundException for an unknown id.
     */
    fun setupTitle(title: Int) {
        binding.viewTopicRedirectionTvTitle.text = resources.getString(title)
    }

    private fun setupTitle(title: String) {
        binding.viewTopicRedirectionTvTitle.text = title
    }

    fun setupSubTitle(subTitle: Int) {
        binding.viewTopicRedirectionTvSubtitle.text = resources.getString(subTitle)
    }

    private fun setupSubTitle(subTitle: String) {
        binding.viewTopicRedirectionTvSubtitle.text = subTitle
    }

    /**
     * The image is a drawable resource id, resolved through ContextCompat so the current theme
     * applies.
     */
    fun setupImage(image: Int) {
        binding.viewTopicRedirectionIvImage.setImageDrawable(ContextCompat.getDrawable(context, image))
    }

    /**
     * title and subTitle hold plain strings, while image is a drawable resource id of the kind
     * setupImage takes.
     */
    data class ViewData(
        val title: String,
        val subTitle: String,
        val image: Int,
        val onClick: () -> Unit
    )
}
