package com.zenterel.jobdetails.addetailed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Base of every row of the job detail list. Sealed, so the adapter's view-type `when` covers
 * every item without an else branch.
 */
sealed class JobDetailItem {

    companion object {
        /**
         * A row is the same item when it keeps its class (each section appears once); its contents
         * are unchanged when the items are equal.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<JobDetailItem>() {
            override fun areItemsTheSame(oldItem: JobDetailItem, newItem: JobDetailItem): Boolean =
                oldItem::class == newItem::class

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: JobDetailItem, newItem: JobDetailItem): Boolean =
                oldItem == newItem
        }
    }
}
