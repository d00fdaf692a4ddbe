/*
 * Single-method callback contract through which a selected JobAd is handed to a listener.
 */
package com.zenterel.shortlist.job

import com.zenterel.core.entities.job.JobAd

interface OnItemClickListener {
    fun onItemClicked(selectedJob: JobAd)
}
