/*
 * Holder for the disabled-shortlist card: bind registers the holder as the card's listener,
 * more-info taps and status requests pass to the optional profile action listener, and
 * error-message callbacks are ignored.
 */
package com.zenterel.home.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.home.R
import com.zenterel.home.shortlist.DisabledShortlistView

internal class DisableShortlistViewHolder(
    itemView: View,
    private val profileActionListener: OnProfileActionListener?
) : RecyclerView.ViewHolder(itemView),
    DisabledShortlistView.DisabledListener {

    private var disableShortlistView: DisabledShortlistView =
        itemView.findViewById<View>(R.id.view_card_disabled_shortlist_view) as DisabledShortlistView

    /**
     * Call on each bind, because the card's handlers use whichever listener was registered last.
     */
    fun bind() {
        disableShortlistView.setupView(this)
    }

    override fun navigateToMoreInfo() {
        // With a null profile listener these taps do nothing.
        profileActionListener?.redirectToMoreInfo()
    }

    override fun setTalentStatus() {
        profileActionListener?.onSetTalentStatus()
    }

    override fun hideErrorMessage() {
        //Do nothing
    }

    override fun showErrorMessage() {
        //Do nothing
    }
}
