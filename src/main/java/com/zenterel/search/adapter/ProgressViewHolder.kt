/*
 * Holder with no bound data; it only wraps the given view.
 */
package com.zenterel.search.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ProgressViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView)
