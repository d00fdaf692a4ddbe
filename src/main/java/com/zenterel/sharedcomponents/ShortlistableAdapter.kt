/*
 * Shows a list of items, each with an icon, title, subtitle and an optional toggle button, in a
 * RecyclerView. Callers hand a whole new list to updateData, the ListAdapter base diffs it against
 * currentList through the nested item callback, and onBindViewHolder passes each item to its
 * holder's bind, which fills the inflated binding. The list held by the base class is the only
 * state, and holders are reused, so bind must set every view on each call.
 */
package com.zenterel.sharedcomponents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.sharedcomponents.databinding.ShortlistableItemBinding

class ShortlistableAdapter :
    ListAdapter<ShortlistableAdapter.ShortlistableItem, ShortlistableAdapter.ShortlistableItemViewHolder>(
        ShortlistableItemDiffCallback()
    ) {

    /**
     * The base class computes the diff off the main thread before swapping currentList, so
     * getItemCount may still report the old size right after this returns.
     */
    fun updateData(updateList: List<ShortlistableItem>) {
        submitList(updateList)
    }

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShortlistableItemViewHolder {
        val binding =
            ShortlistableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShortlistableItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShortlistableItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Equality covers every constructor field, toggleCallback included, and lambdas compare by
     * reference, so rebuilding an item with a fresh listener makes the diff see a different item.
     */
    data class ShortlistableItem(
        val title: String,
        val subtitle: String,
        val iconResource: Int,
        var toggleCallback: (() -> Unit)? = null,
        val toggleTitle: String? = null
    )

    inner class ShortlistableItemViewHolder(val binding: ShortlistableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ShortlistableItem) {
            binding.apply {
                shortlistableItemIvImage.setImageResource(data.iconResource)
                shortlistableItemTvTitle.text = data.title
                shortlistableItemTvSubtitle.text = data.subtitle
                // The button is hidden when no title is given; with a title but no listener
                // it is hidden too.
                data.toggleTitle?.let {
                    shortlistableItemTvBt.apply {
                        visibility = data.toggleCallback?.let { View.VISIBLE } ?: View.GONE
                        text = it
                        // The lambda reads toggleCallback at click time, so reassigning that var
                        // on the same item object takes effect without rebinding.
                        setOnClickListener { data.toggleCallback?.invoke() }
                    }
                } ?: shortlistableItemTvBt.apply {
                    visibility = View.GONE
                    // Clearing the listener stops a recycled holder from invoking a previous
                    // item's callback.
                    setOnClickListener(null)
                }
            }
        }
    }

    class ShortlistableItemDiffCallback : DiffUtil.ItemCallback<ShortlistableItem>() {
        override fun areItemsTheSame(
            oldItem: ShortlistableItem,
            newItem: ShortlistableItem
        ): Boolean {
            // Identity also uses full equality, so an item with any changed field counts as a
            // removal plus an insertion rather than an update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ShortlistableItem,
            newItem: ShortlistableItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        const val CARD_ELEVATION = 4f
    }
}
