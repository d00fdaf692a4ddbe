/*
 * Callbacks the job list uses to report dismissals, saves, clicks, swipes and emptiness.
 */
package com.zenterel.shortlist.job

interface OnJobActionListener {
    fun onJobDismissed(selectedJobId: String)
    fun onJobSaved(selectedJobId: String)
    fun onEmptyList()
    fun onItemClicked(selectedJobId: String)
    fun onSwipeTutoSwiped()
}
