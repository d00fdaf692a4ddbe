/*
 * Shows a list of strings as radio buttons, with at most one row checked. The selected index lives
 * in the adapter, not in the items. A click writes the row's position to lastSelectedPosition,
 * whose observable delegate passes it to onNewValueSelected. The whole list is then rebound so
 * that onBindViewHolder checks only the matching row.
 */
package com.zenterel.profile.criteria.beginning

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.profile.databinding.ViewBeginningItemBinding
import kotlin.properties.Delegates

class BeginningCriteriaListAdapter(
    firstSelectedPosition: Int,
    private val onNewValueSelected: (position: Int) -> Unit
) :
    ListAdapter<String, BeginningCriteriaListAdapter.DateItemViewHolder>(ContractItemDiffCallback()) {
    /**
     * The callback runs on every assignment, even when the same position is chosen again, but not
     * for the initial firstSelectedPosition.
     */
    var lastSelectedPosition by Delegates.observable(firstSelectedPosition) { _, _, newValue ->
        onNewValueSelected.invoke(newValue)
    }

    inner class DateItemViewHolder(binding: ViewBeginningItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val button: RadioButton = binding.viewBeginningItemRb

        init {
            button.setOnClickListener {
                lastSelectedPosition = adapterPosition
                // A full rebind is needed because the buttons sit in separate rows and share no
                // RadioGroup; without it the previously checked row would stay checked.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateItemViewHolder {
        val itemBinding = ViewBeginningItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateItemViewHolder(itemBinding)
    }


    override fun onBindViewHolder(holder: DateItemViewHolder, position: Int) {
        val beginningItem = getItem(position)

        with(holder.button) {
            // Checked state is set on every bind because recycled holders keep the state of the
            // row they last showed.
            isChecked = position == lastSelectedPosition
            text = beginningItem
        }
    }

    class ContractItemDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Identity and content both use string equality, so changing "A" to "B" at one position
         * diffs as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
