/*
 * Holds a feed row whose tap calls the listener's redirectToAddJobCriteria.
 */
package com.zenterel.home.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MissingSearchCriteriaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(clickListener: OnProfileActionListener?) {
        // With a null listener, taps do nothing.
        itemView.setOnClickListener { clickListener?.redirectToAddJobCriteria() }
    }
}
