/*
 * Binds one filter item into a checkable card row of a RecyclerView. onBind builds the title from
 * the display name and result count. It derives the checked state, stroke color and stroke width
 * together from item.isSelected, sends card clicks to the caller's callback with the bound item,
 * and sets an accessibility description that matches the selection. A null filterResult is shown
 * as "0" in both the title and the description.
 */
package com.zenterel.search.filter.simplelist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R
import com.zenterel.search.databinding.ViewCardSimpleCheckItemBinding
import com.zenterel.uicommon.utils.getThemeColor

class SimpleListFilterViewHolder(
    val binding: ViewCardSimpleCheckItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Stroke widths passed directly to the card's strokeWidth, so a selected card gets the
         * thicker border.
         */
        const val CELL_STROKE_SELECTED = 4
        const val CELL_STROKE_UNSELECTED = 2
    }

    fun onBind(item: SimpleFilterListItem, onItemClicked: (item: SimpleFilterListItem) -> Unit) {
        with(binding) {
            // Data Binding
            viewCardSimpleItemTitle.text = Strings.filter_category_title_with_result(
                root.context,
                filter_categorie_title = item.displayName,
                category_result_number = item.filterResult?.toString() ?: "0"
            )

            // Destructured from one branch, so the checkbox, border color and border width always
            // follow the same isSelected value.
            val (isSelected, strokeColor, strokeWidth) = if (item.isSelected) {
                Triple(
                    true,
                    root.context.getThemeColor(R.attr.colorPrimary),
                    CELL_STROKE_SELECTED
                )
            } else {
                Triple(
                    false,
                    root.context.getColor(R.color.cloudy),
                    CELL_STROKE_UNSELECTED
                )
            }
            viewCardSimpleItemCb.isChecked = isSelected
            viewCardSimpleItemLayout.strokeColor = strokeColor
            viewCardSimpleItemLayout.strokeWidth = strokeWidth

            // Listener
            viewCardSimpleItemLayout.setOnClickListener { onItemClicked(item) }

            // Set on the container rather than the card, with enabled or disabled wording chosen
            // by the same isSelected value as the checkbox.
            viewCardSimpleCheckItemContainer.contentDescription =
                getContentDescription(isSelected, root.context, item)
        }
    }

    private fun getContentDescription(
        isSelected: Boolean,
        context: Context,
        item: SimpleFilterListItem
    ): String {
        return if (isSelected) {
            Strings.accessibility_filter_name_list_item_enabled(
                context,
                item.displayName,
                item.filterResult?.toString() ?: "0"
            )
        } else {
            Strings.accessibility_filter_name_list_item_disabled(
                context,
                item.displayName,
                item.filterResult?.toString() ?: "0"
            )
        }
    }
}
