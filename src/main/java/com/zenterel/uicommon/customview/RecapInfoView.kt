/*
 * A surface-coloured card that lists recap rows under an optional title, with an edit action. Init
 * inflates the layout, applies the shadow colours and background, and shows the title only if the
 * withTitle attribute is true. setupView then sets the title, rebuilds the list from either plain
 * info rows or experience rows, and sends edit clicks to the data's redirection lambda. It hides
 * the edit view when the data is not editable.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewRecapInfoBinding
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.gone

class RecapInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The binding getter throws until createView has filled this field, so createView must run
     * first in init.
     */
    private var _binding: ViewRecapInfoBinding? = null
    private val binding: ViewRecapInfoBinding
        get() = _binding!!

    init {
        createView()
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RecapInfoView, defStyleAttr, 0)
        // The try/finally releases the TypedArray even if reading an attribute throws.
        try {
            binding.viewRecapInfoTvTitle.apply {
                visibility =
                    if (typedArray.getBoolean(R.styleable.RecapInfoView_withTitle, false)) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }
        } finally {
            typedArray.recycle()
        }
    }

    private fun createView() {
        _binding = ViewRecapInfoBinding.inflate(LayoutInflater.from(context), this, true)
        // The outline shadow colour setters exist only from API 28 (Android P), so older devices
        // keep the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.card_view_shadow)
            this.outlineSpotShadowColor = ContextCompat.getColor(context, R.color.card_view_shadow)
        }
        // This sets the width to MATCH_PARENT and the height to WRAP_CONTENT. A parent that adds
        // this view with its own params replaces these.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = params
        setBackgroundColor(context.getThemeColor(R.attr.colorSurface))
    }

    fun setupView(data: ViewData) {
        // A null or blank title leaves the title view as init left it, shown or hidden by
        // withTitle. A usable title always makes it visible.
        data.title?.let {
            if (it.isNotBlank() && it.isNotEmpty()) {
                setupTitle(it)
            }
        }
        // ViewData is sealed, so this when covers every subtype, and each one fills the same
        // container with a different row type.
        when (data) {
            is ViewData.ExperienceViewData -> {
                setupExperienceView(data.info)
            }
            is ViewData.TextViewData -> {
                setupInfo(data.info)
            }
        }
        // The lambda calls data.redirection when the edit view is tapped, not during setup.
        setupEditOnClickListener { data.redirection() }
        // This only ever hides the edit view. Nothing here shows it again for later editable data.
        if (!data.editable) {
            binding.viewRecapInfoTvEdit.gone()
        }
    }

    private fun setupExperienceView(info: MutableList<RecapExperienceListItemView.ViewData>) {
        binding.viewTopicRedirectionLlListInfo.run {
            // Existing rows are cleared first, so calling setupView again replaces the list
            // instead of adding to it.
            removeAllViews()
            info.forEach {
                val recapInfoListItem = RecapExperienceListItemView(context)
                recapInfoListItem.setupView(it)
                addView(recapInfoListItem)
            }
        }
    }

    private fun setupTitle(title: String) {
        binding.viewRecapInfoTvTitle.apply {
            visibility = VISIBLE
            text = title
        }
    }

    private fun setupInfo(info: MutableList<RecapInfoListItemView.ViewData>) {
        binding.viewTopicRedirectionLlListInfo.run {
            // This clears the list the same way as setupExperienceView, so a repeated setup does
            // not duplicate rows.
            removeAllViews()
            info.forEach {
                val recapInfoListItem = RecapInfoListItemView(context)
                recapInfoListItem.setupView(it)
                addView(recapInfoListItem)
            }
        }
    }

    private fun setupEditOnClickListener(redirection: () -> Unit) {
        binding.viewRecapInfoTvEdit.setOnClickListener {
            redirection()
        }
    }

    /**
     * editable is a var that defaults to true. A caller can set it to false after constructing the
     * data and before passing it to setupView.
     */
    sealed class ViewData(
        val title: String?,
        val redirection: () -> Unit,
        var editable: Boolean = true
    ) {
        class TextViewData(
            title: String,
            val info: MutableList<RecapInfoListItemView.ViewData>,
            redirection: () -> Unit
        ) : ViewData(title, redirection)

        class ExperienceViewData(
            title: String,
            val info: MutableList<RecapExperienceListItemView.ViewData>,
            redirection: () -> Unit
        ) : ViewData(title, redirection, true)
    }

    companion object {
        const val NO_TITLE = ""
    }
}
