/*
 * A list row that shows a title above a content text. setupView fills both text views. When
 * collapsing is requested, it adds a click listener to the content view. Each tap then switches
 * the content between its full text and a two-line preview that ends in an ellipsis.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenterel.uicommon.databinding.ViewRecapInfoListItemBinding

class RecapInfoListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewRecapInfoListItemBinding =
        ViewRecapInfoListItemBinding.inflate(LayoutInflater.from(context), this)

    fun setupView(data: ViewData) {
        setupTitle(data.title)
        setupSubTitle(data.content, data.withCollapsingText)
    }

    private fun setupTitle(title: String) {
        binding.viewRecapInfoListItemTvTitle.text = title
    }

    private fun setupSubTitle(content: String, withCollapsingText: Boolean) {
        binding.viewRecapInfoListItemTvContent.apply {
            text = content

            if (withCollapsingText) {
                // Tapping toggles between the full text and a two-line ellipsized preview
                setOnClickListener {
                    // The current state is read from the ellipsize property, so no separate flag
                    // is kept. What the first tap does depends on the ellipsize value the layout
                    // starts with.
                    if (this.ellipsize == TextUtils.TruncateAt.END) {
                        this.ellipsize = null
                        this.maxLines = Integer.MAX_VALUE
                    } else {
                        // maxLines is set before ellipsize so the END truncation applies at the
                        // two-line limit.
                        this.maxLines = 2
                        this.ellipsize = TextUtils.TruncateAt.END
                    }
                }
            }
        }
    }

    /**
     * withCollapsingText defaults to false, so a row only becomes tappable when a caller asks for
     * it.
     */
    data class ViewData(
        val title: String,
        val content: String,
        val withCollapsingText: Boolean = false
    )
}
