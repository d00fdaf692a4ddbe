/*
 * Feeds a RecyclerView of filter rows from a list of FilterItem objects. getItemViewType maps each
 * item's concrete type to one of four view types, and onCreateViewHolder inflates the matching
 * binding and holder. onBindViewHolder then binds the item with a callback picked from the shared
 * OnFilterActionListener. For example, a LocationFilterItem gives type 0, which builds a
 * BasicFilterViewHolder whose click action is listener.onLocationClicked.
 */
package com.zenterel.search.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.search.databinding.BasicFilterItemBinding
import com.zenterel.search.databinding.ExclusiveSwitchFilterItemBinding
import com.zenterel.search.databinding.SectionFilterItemBinding
import com.zenterel.search.databinding.SwitchFilterItemBinding

class FilterAdapter(
    private val listener: OnFilterActionListener
) : ListAdapter<FilterItem, RecyclerView.ViewHolder>(FilterDiffCallback()) {

    fun updateData(newList: List<FilterItem>) {
        // ListAdapter.submitList, fed with a DiffUtil callback, takes care of
        // computing list diffs on a background thread.
        submitList(newList)
    }

    /**
     * Each viewType handled here must match a value that getItemViewType returns, and any other
     * value throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BASIC_FILTER_ITEM_TYPE -> {
                val binding = BasicFilterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                BasicFilterViewHolder(binding)
            }
            SWITCH_FILTER_ITEM_TYPE -> {
                val binding = SwitchFilterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                SwitchFilterViewHolder(binding)
            }
            EXCLUSIVE_SWITCH_FILTER_ITEM_TYPE -> {
                val binding = ExclusiveSwitchFilterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ExclusiveSwitchFilterViewHolder(binding)
            }
            SECTION_ITEM_TYPE -> {
                val binding = SectionFilterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                GeneralSectionFilterViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Section holders have no branch, so nothing is bound to them. The casts in the switch
     * branches rely on getItemViewType sending only SwitchFilterItem and ExclusiveSwitchFilterItem
     * entries to those holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BasicFilterViewHolder -> {
                val filter = getItem(position)

                holder.bind(
                    filter,
                    getBasicFilterListener(position)
                )
            }
            is SwitchFilterViewHolder -> {
                val filter = getItem(position)

                holder.bind(
                    filter as SwitchFilterItem,
                    getSwitchFilterListener(position)
                )
            }
            is ExclusiveSwitchFilterViewHolder -> {
                val filter = getItem(position)

                // The partner and exclusivity toggles are wrapped in lambdas that forward the
                // checked state to the listener's onPartnerCheck and onExclusiveCheck.
                holder.onBind(
                    filter as ExclusiveSwitchFilterItem,
                    { listener.onPartnerCheck(it) },
                    { listener.onExclusiveCheck(it) }
                )
            }
        }
    }

    /**
     * Only EasyApplyFilterItem gets a real handler, the listener's onEasyApplyCheck property. Any
     * other switch item gets a handler that ignores the value.
     */
    private fun getSwitchFilterListener(position: Int): (Boolean) -> Unit {
        return when (getItem(position)) {
            is EasyApplyFilterItem -> listener.onEasyApplyCheck
            else -> { _ -> }
        }
    }

    /**
     * Looks up the item at the position again and returns the listener's click property for its
     * type. A type that is not listed gets an empty action.
     */
    private fun getBasicFilterListener(position: Int): () -> Unit {
        return when (getItem(position)) {
            is ContractFilterItem -> listener.onContractClicked
            is PositionCategoryFilterItem -> listener.onCategoryClicked
            is LocationFilterItem -> listener.onLocationClicked
            is BusinessTypeFilterItem -> listener.onBusinessTypeClicked
            is LanguageFilterItem -> listener.onLanguageClicked
            is StartDateFilterItem -> listener.onStartDateClicked
            is CompanyCategoryFilterItem -> listener.onCompanyCategoryClicked
            is StudyLevelFilterItem -> listener.onStudyLevelClicked
            is ContractDurationFilterItem -> listener.onContractDurationClicked
            else -> { {} }
        }
    }

    /**
     * This when has no else branch, so a new FilterItem subtype must be added here before the code
     * compiles. The nine basic types all share view type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ContractFilterItem,
            is StudyLevelFilterItem,
            is PositionCategoryFilterItem,
            is LocationFilterItem,
            is BusinessTypeFilterItem,
            is LanguageFilterItem,
            is StartDateFilterItem,
            is ContractDurationFilterItem,
            is CompanyCategoryFilterItem -> BASIC_FILTER_ITEM_TYPE

            is SwitchFilterItem -> SWITCH_FILTER_ITEM_TYPE

            is ExclusiveSwitchFilterItem -> EXCLUSIVE_SWITCH_FILTER_ITEM_TYPE

            is GeneralSectionFilterItem -> SECTION_ITEM_TYPE
        }
    }

    /**
     * The values must stay distinct because onCreateViewHolder picks the holder by them. Only
     * SWITCH_FILTER_ITEM_TYPE is visible outside the class.
     */
    companion object {
        private const val BASIC_FILTER_ITEM_TYPE = 0
        const val SWITCH_FILTER_ITEM_TYPE = 1
        private const val EXCLUSIVE_SWITCH_FILTER_ITEM_TYPE = 2
        private const val SECTION_ITEM_TYPE = 3
    }
}
