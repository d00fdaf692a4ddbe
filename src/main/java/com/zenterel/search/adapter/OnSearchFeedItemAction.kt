/*
 * Callbacks for feed item clicks, saves, sort-filter taps, empty lists and seen jobs.
 */
package com.zenterel.search.adapter

interface OnSearchFeedItemAction {
    fun onItemClicked(selectedAdId: String)
    fun onItemSaveClicked(selectedAdId: String)
    fun onSortFilterClicked()
    fun onEmptyList()
    fun onJobSeen(jobId: String)
}
