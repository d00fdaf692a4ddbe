/*
 * Sealed base for journey list holders, each built from a view binding's root.
 */
package com.zenterel.profile.journey

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

sealed class UniversalJourneyViewHolder(
    viewBinding: ViewBinding
) : RecyclerView.ViewHolder(viewBinding.root)
