/*
 * Puts a MissingInfoItem's entries into a MissingInfoShortlistView and forwards that view's three
 * click callbacks to an optional OnProfileActionListener. bind registers this holder as the view's
 * listener, so clicks come back here.
 */
package com.zenterel.home.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.home.MissingInfoItem
import com.zenterel.home.R
import com.zenterel.home.shortlist.MissingInfoShortlistView

class MissingInfoViewHolder(itemView: View, private val profileActionListener: OnProfileActionListener?) : RecyclerView.ViewHolder(itemView), MissingInfoShortlistView.MissingInfoListener {

    /**
     * The cast throws at construction if this view id is not a MissingInfoShortlistView.
     */
    private var missingInfoView: MissingInfoShortlistView = itemView.findViewById<View>(R.id.view_card_missing_info_view) as MissingInfoShortlistView
    fun bind(missingInfoItem: MissingInfoItem) {
        missingInfoView.setupView(this, missingInfoItem.missingInfo)
    }

    /**
     * With a null listener, all three clicks are silently ignored.
     */
    override fun onClickedAddResume() {
        profileActionListener?.redirectToAddResume()
    }

    override fun onClickedAddLanguage() {
        profileActionListener?.redirectToAddLanguage()
    }

    override fun onClickedAddJobCriteria() {
        profileActionListener?.redirectToAddJobCriteria()
    }
}
