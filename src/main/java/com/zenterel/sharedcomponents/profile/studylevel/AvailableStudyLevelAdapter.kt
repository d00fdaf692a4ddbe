/*
 * Shows a RecyclerView list of study levels, loading rows or retry rows. getItemViewType maps each
 * AvailableStudyLevelListItem subtype to an int constant, and onCreateViewHolder maps that
 * constant back to a ListViewHolder subclass. onBindViewHolder then dispatches on the holder
 * class, so these three mappings must stay in step. Row taps and retry taps go to the two
 * constructor callbacks, and submitted lists are diffed with
 * AvailableStudyLevelListItem.DIFF_CALLBACK.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.sharedcomponents.profile.studylevel.AvailableStudyLevelAdapter.ListViewHolder.AvailableStudyLevelViewHolder
import com.zenterel.sharedcomponents.profile.studylevel.AvailableStudyLevelAdapter.ListViewHolder.FullScreenErrorViewHolder
import com.zenterel.sharedcomponents.profile.studylevel.AvailableStudyLevelAdapter.ListViewHolder.LoadingViewHolder
import com.zenterel.uicommon.databinding.DropdownSimpleItemBinding
import com.zenterel.uicommon.databinding.ItemLoadingBinding
import com.zenterel.uicommon.databinding.ViewErrorRetryBinding

class AvailableStudyLevelAdapter(
    private val onStudyLevelSelected: (AvailableStudyLevel) -> Unit,
    private val onRetry: () -> Unit,
) : ListAdapter<AvailableStudyLevelListItem, AvailableStudyLevelAdapter.ListViewHolder>(AvailableStudyLevelListItem.DIFF_CALLBACK) {

    /**
     * Inverse of getItemViewType: each constant builds its own holder, inflated against parent but
     * not attached, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            STUDY_LEVEL_ITEM -> AvailableStudyLevelViewHolder.build(inflater, parent)
            ERROR -> FullScreenErrorViewHolder.build(inflater, parent)
            LOADING -> LoadingViewHolder.build(inflater, parent)
            else -> {
                // Reached only for a view type other than the three constants, which
                // getItemViewType never returns.
                throw IllegalArgumentException("Unknown viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // The cast cannot fail, because this holder is created only for AvailableStudyLevelItem
        // positions and RecyclerView rebinds a holder only to positions of the same view type;
        // loading rows have nothing to bind.
        when (holder) {
            is AvailableStudyLevelViewHolder -> holder.onBind(
                getItem(position) as AvailableStudyLevelListItem.AvailableStudyLevelItem,
                onStudyLevelSelected,
            )
            is FullScreenErrorViewHolder -> holder.onBind(onRetry)
            is LoadingViewHolder -> Unit
        }
    }

    /**
     * No else branch is needed because the item class is sealed, so a new subtype will not compile
     * until it gets a view type here.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is AvailableStudyLevelListItem.AvailableStudyLevelItem -> STUDY_LEVEL_ITEM
            is AvailableStudyLevelListItem.FullScreenError -> ERROR
            is AvailableStudyLevelListItem.LoadingScreen -> LOADING
        }

    /**
     * Sealed so that the when in onBindViewHolder covers every holder without an else branch.
     */
    sealed class ListViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        class AvailableStudyLevelViewHolder(private val binding: DropdownSimpleItemBinding) : ListViewHolder(binding) {
            fun onBind(
                item: AvailableStudyLevelListItem.AvailableStudyLevelItem,
                onStudyLevelSelected: (AvailableStudyLevel) -> Unit,
            ) {
                binding.dropDownTvTitle.text = item.availableStudyLevel.name

                // The listener is replaced on every bind, so a recycled row reports the study
                // level it currently shows.
                binding.root.setOnClickListener {
                    onStudyLevelSelected(item.availableStudyLevel)
                }
            }

            companion object {
                fun build(layoutInflater: LayoutInflater, parent: ViewGroup) =
                    AvailableStudyLevelViewHolder(
                        DropdownSimpleItemBinding.inflate(layoutInflater, parent, false),
                    )
            }
        }

        class FullScreenErrorViewHolder(private val binding: ViewErrorRetryBinding) : ListViewHolder(binding) {
            fun onBind(
                onRetry: () -> Unit,
            ) {
                // Reassigned on each bind, so the button always calls this adapter's onRetry.
                binding.mainCta.setOnClickListener {
                    onRetry()
                }
            }

            companion object {
                fun build(layoutInflater: LayoutInflater, parent: ViewGroup) =
                    FullScreenErrorViewHolder(
                        ViewErrorRetryBinding.inflate(layoutInflater, parent, false),
                    )
            }
        }

        class LoadingViewHolder(binding: ItemLoadingBinding) : ListViewHolder(binding) {
            companion object {
                fun build(layoutInflater: LayoutInflater, parent: ViewGroup) =
                    LoadingViewHolder(
                        ItemLoadingBinding.inflate(layoutInflater, parent, false),
                    )
            }
        }
    }

    companion object {
        /**
         * View type ids; only their distinctness matters.
         */
        private const val STUDY_LEVEL_ITEM = 1
        private const val ERROR = 2
        private const val LOADING = 3
    }
}
