/*
 * Shows contract types as a single-choice radio list and reports the chosen row index to a
 * listener. The chosen index lives only in lastSelectedPosition, whose observer passes every
 * non-null value to the listener. A click stores the new index and then redraws both the old and
 * the new row, so binding unchecks the old button and checks the new one.
 */
package com.zenterel.experience.form.contract

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.uicommon.databinding.ItemRadioContractTypeBinding
import kotlin.properties.Delegates

internal class ContractTypeAdapter(val listener: ContractTypeListListener) :
  ListAdapter<ContractType, ContractTypeAdapter.ContractTypeRadioViewHolder>(
    ContractType.DIFF_CALLBACK,
  ) {

  /**
   * The observer runs on every assignment, including a re-click on the row already chosen, so the
   * listener can receive the same index again.
   */
  var lastSelectedPosition: Int? by Delegates.observable(null) { _, _, new ->
    if (null != new) {
      listener.onContractSelected(new)
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ContractTypeRadioViewHolder {

    return ContractTypeRadioViewHolder(
      ItemRadioContractTypeBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false,
      ),
    )

  }

  override fun onBindViewHolder(
    holder: ContractTypeRadioViewHolder,
    position: Int,
  ) {
    holder.button.run {
      text = getItem(position).name
      // The checked state is worked out from the position on each bind and never kept in the view,
      // so a recycled holder cannot show a stale check.
      isChecked = null != lastSelectedPosition && position == lastSelectedPosition
    }
  }

  inner class ContractTypeRadioViewHolder(binding: ItemRadioContractTypeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val button: RadioButton = binding.rb

    init {
      button.setOnClickListener {
        // The old index is copied before it is overwritten; for example, with row 1 chosen, a
        // click on row 3 redraws rows 1 and 3.
        val copyOfLastCheckedPosition = lastSelectedPosition
        lastSelectedPosition = absoluteAdapterPosition
        copyOfLastCheckedPosition?.also(::notifyItemChanged)
        lastSelectedPosition?.also(::notifyItemChanged)
      }
    }

  }

}
