/*
 * View holder that only wraps its item view, adding no binding.
 */
package com.zenterel.search.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyListViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView)
