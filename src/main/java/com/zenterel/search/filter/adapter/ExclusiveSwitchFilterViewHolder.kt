/*
 * Binds one filter row that shows a school's name and logo plus two switches, one for partner and
 * one for exclusivity. Each switch starts from the state stored in the item. On toggle it writes
 * the new state back into that item and then passes it to its callback, so a recycled row rebinds
 * with the last choice.
 */
package com.zenterel.search.filter.adapter

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R
import com.zenterel.search.databinding.ExclusiveSwitchFilterItemBinding

class ExclusiveSwitchFilterViewHolder(
    private val binding: ExclusiveSwitchFilterItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        filter: ExclusiveSwitchFilterItem,
        onPartnerSwitch: (isChecked: Boolean) -> Unit,
        onExclusivitySwitch: (isChecked: Boolean) -> Unit
    ) {
        binding.schoolName.text = Strings.filter_specialized_section_title(
            binding.schoolName.context,
            filter.school.name
        )
        // Glide decodes the logo as a bitmap and fits it inside the view, showing the placeholder
        // drawable until the image is set.
        Glide.with(binding.schoolLogo.context)
            .asBitmap()
            .load(Uri.parse(filter.school.logoUrl))
            .centerInside()
            .placeholder(R.drawable.ic_empty_company_logo)
            .into(binding.schoolLogo)
        // Detach the old listener first, or setting isChecked on a recycled view would fire the
        // listener from its earlier item and report a change the user never made.
        binding.filterPartnerSwitch.setOnCheckedChangeListener(null)
        binding.filterPartnerSwitch.isChecked = filter.fromPartnerIsChecked
        binding.filterPartnerSwitch.setOnCheckedChangeListener { _, isChecked ->
            filter.fromPartnerIsChecked = isChecked
            onPartnerSwitch.invoke(isChecked)
        }
        binding.filterExclusivitySwitch.setOnCheckedChangeListener(null)
        binding.filterExclusivitySwitch.isChecked = filter.exclusiveIsChecked
        binding.filterExclusivitySwitch.setOnCheckedChangeListener { _, isChecked ->
            filter.exclusiveIsChecked = isChecked
            onExclusivitySwitch.invoke(isChecked)
        }
    }
}
