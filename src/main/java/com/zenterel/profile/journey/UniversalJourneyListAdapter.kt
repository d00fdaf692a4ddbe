/*
 * Shows the goal list: every row resolves to the single goal view type, which is inflated and then
 * bound with the shared selection callback. Submitted lists are diffed through DIFF_CALLBACK.
 */
package com.zenterel.profile.journey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * [UniversalJourneyListAdapter] is a [ListAdapter] for Universal Journey lists.
 *
 * @property onGoalSelected A select goal callback.
 */
internal class UniversalJourneyListAdapter(
    private val onGoalSelected: (GoalItem) -> Unit
) : ListAdapter<UniversalJourneyItem, UniversalJourneyViewHolder>(
    UniversalJourneyItem.DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UniversalJourneyViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Any type other than GOAL_VIEW throws, so a new view type needs a branch here as well
            // as in getItemViewType.
            GOAL_VIEW -> UniversalJourneyGoalViewHolder.build(layoutInflater, parent)
            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    override fun onBindViewHolder(holder: UniversalJourneyViewHolder, position: Int) {
        val item = getItem(position)
        // With no else branch, a holder of another type is left unbound; the cast holds because
        // only goal rows get this holder.
        when (holder) {
            is UniversalJourneyGoalViewHolder -> holder.onBind(item as GoalItem, onGoalSelected)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // With no else branch this compiles only while these three classes cover every subtype of
        // the sealed item, so a new item type forces a branch here.
        return when (item) {
            is KnowYourselfGoal -> GOAL_VIEW
            is ExploreTheMarketGoal -> GOAL_VIEW
            is StartYourJobSearchGoal -> GOAL_VIEW
        }
    }

    private companion object {

        const val GOAL_VIEW = 0
    }
}
