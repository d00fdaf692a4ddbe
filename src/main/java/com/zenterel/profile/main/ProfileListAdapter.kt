/*
 * Turns a list of profile items into RecyclerView rows, with one row kind per item class.
 * ListAdapter diffs each submitted list with ProfileListItem.DIFF_CALLBACK. For each position,
 * getItemViewType maps the item to its holder's viewType, onCreateViewHolder maps that viewType
 * back to the holder's companion builder, and onBindViewHolder hands the item and the shared
 * listener to the holder. The three mappings must stay in step: a new item kind needs an entry in
 * each, or creation throws or binding is skipped.
 */
package com.zenterel.profile.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenterel.profile.main.listitems.Error
import com.zenterel.profile.main.listitems.ErrorFullScreen
import com.zenterel.profile.main.listitems.ExperiencesCard
import com.zenterel.profile.main.listitems.Header
import com.zenterel.profile.main.listitems.JobCriteriasCard
import com.zenterel.profile.main.listitems.LanguagesCard
import com.zenterel.profile.main.listitems.MissingInfo
import com.zenterel.profile.main.listitems.ProfileListItem
import com.zenterel.profile.main.listitems.ResumeCard
import com.zenterel.profile.main.listitems.ShortlistOptCard
import com.zenterel.profile.main.listitems.ShortlistRequirementBanner
import com.zenterel.profile.main.listitems.TestInnoCarrousel
import com.zenterel.profile.main.viewholders.ErrorFullScreenItemViewHolder
import com.zenterel.profile.main.viewholders.ErrorItemViewHolder
import com.zenterel.profile.main.viewholders.ExperiencesCardItemViewHolder
import com.zenterel.profile.main.viewholders.HeaderItemViewHolder
import com.zenterel.profile.main.viewholders.InnoTestSectionViewHolder
import com.zenterel.profile.main.viewholders.JobCriteriasCardItemViewHolder
import com.zenterel.profile.main.viewholders.LanguagesCardItemViewHolder
import com.zenterel.profile.main.viewholders.MissingInfoItemViewHolder
import com.zenterel.profile.main.viewholders.MissingRequirementShortlistItemViewHolder
import com.zenterel.profile.main.viewholders.ProfileItemListListener
import com.zenterel.profile.main.viewholders.ProfileItemListViewHolder
import com.zenterel.profile.main.viewholders.ResumeCardItemViewHolder
import com.zenterel.profile.main.viewholders.ShortlistOptCardItemViewHolder

class ProfileListAdapter(
    private val listener: ProfileItemListListener
) : ListAdapter<ProfileListItem, ProfileItemListViewHolder<out ProfileListItem>>(ProfileListItem.DIFF_CALLBACK) {

    /**
     * RecyclerView calls this with a value that getItemViewType returned earlier, so each branch
     * here pairs with one branch there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileItemListViewHolder<out ProfileListItem> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each branch picks the holder's companion object, whose build inflates the row into
        // parent. Any viewType not listed falls through to an IllegalArgumentException, for
        // example one returned for a new item kind that has no branch here.
        val holderBuilder = when {
            viewType == HeaderItemViewHolder.viewType -> {
                HeaderItemViewHolder.Companion
            }
            viewType == ErrorItemViewHolder.viewType -> {
                ErrorItemViewHolder.Companion
            }
            viewType == InnoTestSectionViewHolder.viewType -> {
                InnoTestSectionViewHolder.Companion
            }
            viewType == ShortlistOptCardItemViewHolder.viewType -> {
                ShortlistOptCardItemViewHolder.Companion
            }
            viewType == ExperiencesCardItemViewHolder.viewType -> {
                ExperiencesCardItemViewHolder.Companion
            }
            viewType == LanguagesCardItemViewHolder.viewType -> {
                LanguagesCardItemViewHolder.Companion
            }
            viewType == JobCriteriasCardItemViewHolder.viewType -> {
                JobCriteriasCardItemViewHolder.Companion
            }
            viewType == ResumeCardItemViewHolder.viewType -> {
                ResumeCardItemViewHolder.Companion
            }
            viewType == MissingRequirementShortlistItemViewHolder.viewType -> {
                MissingRequirementShortlistItemViewHolder.Companion
            }
            viewType == MissingInfoItemViewHolder.viewType -> {
                MissingInfoItemViewHolder.Companion
            }
            viewType == ErrorFullScreenItemViewHolder.viewType -> {
                ErrorFullScreenItemViewHolder.Companion
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
        // build is called through the type the companions have in common, so its result is cast
        // back to the adapter's holder type.
        return holderBuilder.build(layoutInflater, parent) as ProfileItemListViewHolder<out ProfileListItem>
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ProfileItemListViewHolder<out ProfileListItem>, position: Int) {
        // The holder's class decides how the item at this position is cast. The holder was created
        // for this position's viewType, so the cast matches as long as this chain and
        // getItemViewType agree; if they drift apart, a ClassCastException follows. A holder that
        // matches no branch is left unbound.
        if (holder is ErrorItemViewHolder)
            holder.onBind(getItem(position) as Error, listener)
        else if (holder is HeaderItemViewHolder)
            holder.onBind(getItem(position) as Header, listener)
        else if (holder is InnoTestSectionViewHolder)
            holder.onBind(getItem(position) as TestInnoCarrousel, listener)
        else if (holder is MissingRequirementShortlistItemViewHolder)
            // This is the only row that is bound without the listener.
            holder.onBind(getItem(position) as ShortlistRequirementBanner)
        else if (holder is MissingInfoItemViewHolder)
            holder.onBind(getItem(position) as MissingInfo, listener)
        else if (holder is ShortlistOptCardItemViewHolder)
            holder.onBind(getItem(position) as ShortlistOptCard, listener)
        else if (holder is ExperiencesCardItemViewHolder)
            holder.onBind(getItem(position) as ExperiencesCard, listener)
        else if (holder is LanguagesCardItemViewHolder)
            holder.onBind(getItem(position) as LanguagesCard, listener)
        else if (holder is JobCriteriasCardItemViewHolder)
            holder.onBind(getItem(position) as JobCriteriasCard, listener)
        else if (holder is ResumeCardItemViewHolder)
            holder.onBind(getItem(position) as ResumeCard, listener)
        else if (holder is ErrorFullScreenItemViewHolder)
            holder.onBind(getItem(position) as ErrorFullScreen, listener)
    }

    // The list holds one item of each kind (DIFF_CALLBACK matches items by class), so the kind is a fixed id.
    override fun getItemId(position: Int): Long = getItemViewType(position).toLong()

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so as an expression it must cover every subtype of the
        // sealed item type, and a new item kind stops compilation here until it gets a viewType.
        // For example, a LanguagesCard at position 3 returns LanguagesCardItemViewHolder.viewType,
        // which onCreateViewHolder turns into a LanguagesCardItemViewHolder.
        return when (getItem(position)) {
            is Error -> ErrorItemViewHolder.viewType
            is Header -> HeaderItemViewHolder.viewType
            is TestInnoCarrousel -> InnoTestSectionViewHolder.viewType
            is ShortlistRequirementBanner -> MissingRequirementShortlistItemViewHolder.viewType
            is MissingInfo -> MissingInfoItemViewHolder.viewType
            is ShortlistOptCard -> ShortlistOptCardItemViewHolder.viewType
            is ExperiencesCard -> ExperiencesCardItemViewHolder.viewType
            is LanguagesCard -> LanguagesCardItemViewHolder.viewType
            is JobCriteriasCard -> JobCriteriasCardItemViewHolder.viewType
            is ResumeCard -> ResumeCardItemViewHolder.viewType
            is ErrorFullScreen -> ErrorFullScreenItemViewHolder.viewType
        }
    }
}
