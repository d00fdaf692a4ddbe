/*
 * ViewHolder that only wraps its item view, with no bind method or state.
 */
package com.zenterel.home.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SwipeTutoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
