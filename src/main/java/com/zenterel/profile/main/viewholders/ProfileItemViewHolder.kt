/*
 * Sealed base for profile list view holders, each using its binding's root as the item view.
 */
package com.zenterel.profile.main.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

sealed class ProfileItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
