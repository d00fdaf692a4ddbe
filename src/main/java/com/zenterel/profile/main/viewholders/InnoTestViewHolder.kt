/*
 * Common base holder that wraps a binding's root view for test cards.
 */
package com.zenterel.profile.main.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class InnoTestViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root)
