/*
 * Callbacks an implementer receives for item clicks, job dismissals and saves, an emptied list and
 * a tutorial swipe.
 */
package com.zenterel.home

interface OnJobActionListener {

    fun onItemClicked(selectedAdId: String)
    fun onJobDismissed(selectedJobId: String)
    fun onJobSaved(selectedJobId: String)
    fun onEmptyList()
    fun onSwipeTutoSwiped()
}
