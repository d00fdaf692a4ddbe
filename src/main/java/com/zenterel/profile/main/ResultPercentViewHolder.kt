/*
 * Holds one row's binding and fills it with a name and a percentage.
 */
package com.zenterel.profile.main

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.profile.databinding.ViewResultPercentsBinding
import com.zenterel.uicommon.utils.setTextValue

class ResultPercentViewHolder(
    private val binding: ViewResultPercentsBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(name: String, result: Int) {
        with(binding) {
            this.name.text = name
            // Appends a percent sign, so a result of 75 shows as 75%.
            this.result.setTextValue("$result%")
        }
    }
}
