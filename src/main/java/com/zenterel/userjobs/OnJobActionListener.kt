/*
 * Callback interface with no default bodies: six methods take an id string, two take nothing, one
 * a position and View, one a state string.
 */
package com.zenterel.userjobs

import android.view.View

interface OnJobActionListener {
    fun onEmptyList()

    fun onJobSaved(selectedJobId: String)

    fun onJobSavedFromCard(selectedJobId: String)

    fun onJobUnSavedFromCard(selectedJobId: String)

    fun onJobDismissed(selectedJobId: String)

    fun onReload()

    fun onJobSeen(seenJobId: String)

    fun onJobItemDisplayed(position: Int, itemView: View)

    fun onItemClicked(selectedAdId: String)

    fun onShortlistableStateCardSeen(state: String)
}
