/*
 * Creates the row shown after the last item of the feed; the holder only inflates its layout and
 * needs no binding.
 */
package com.zenterel.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.home.databinding.ItemEndListBinding

class EndListViewHolder(binding: ItemEndListBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView adds the view itself.
         */
        fun build(parent: ViewGroup): EndListViewHolder {
            return EndListViewHolder(
                ItemEndListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
