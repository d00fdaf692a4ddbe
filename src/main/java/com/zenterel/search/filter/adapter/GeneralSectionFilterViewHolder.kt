/*
 * Wraps a section row's view; the adapter inflates it but binds no data to it.
 */
package com.zenterel.search.filter.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenterel.search.databinding.SectionFilterItemBinding

class GeneralSectionFilterViewHolder(
    binding: SectionFilterItemBinding
) : RecyclerView.ViewHolder(binding.root)
