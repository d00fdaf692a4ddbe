/*
 * Shows contract types as a single-choice radio list. The adapter keeps the chosen index in
 * lastSelectedPosition. A click stores the new index, which reports it to the listener, and then
 * rebinds the old and new rows. onBindViewHolder checks only the row whose position equals that
 * index.
 */
package com.zenterel.profile.experience.contract

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenterel.core.entities.profile.ContractType
import com.zenterel.profile.databinding.ItemRadioContractTypeBinding

import kotlin.properties.Delegates

internal class ContractTypeAdapter(
    val listener: ContractTypeListListener
) : ListAdapter<ContractType, ContractTypeAdapter.ContractTypeRadioViewHolder>(ContractType.DIFF_CALLBACK) {

    /**
     * Every non-null assignment reports the index to the listener, including a repeat of the same
     * index or one set from outside the adapter. Setting null reports nothing.
     */
    var lastSelectedPosition: Int? by Delegates.observable<Int?>(null) { _, _, newValue ->
        newValue?.let { listener.onContractSelected(newValue) }
    }

    inner class ContractTypeRadioViewHolder(binding: ItemRadioContractTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        val button: RadioButton = binding.rb

        init {
            button.setOnClickListener {
                val copy = lastSelectedPosition
                lastSelectedPosition = absoluteAdapterPosition
                // Both rows are rebound so the previous button unchecks and the new one checks;
                // for example, moving from row 2 to row 5 rebinds rows 2 and 5.
                copy?.let { notifyItemChanged(it) }
                lastSelectedPosition?.let { notifyItemChanged(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractTypeRadioViewHolder =
        ContractTypeRadioViewHolder(ItemRadioContractTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ContractTypeRadioViewHolder, position: Int) {
        with(holder.button) {
            text = getItem(position).name
            val selected = lastSelectedPosition
            isChecked = selected != null && position == selected
        }
    }
}
