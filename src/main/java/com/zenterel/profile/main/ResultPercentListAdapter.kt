/*
 * An adapter that shows one row per name and percentage pair, handing each row to
 * ResultPercentViewHolder.
 */
package com.zenterel.profile.main

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.profile.databinding.ViewResultPercentsBinding

/**
 * Rows appear in list order, and nothing here notifies the adapter of changes to the list.
 */
class ResultPercentListAdapter(
    val map: List<Pair<String, Int>>,
) : RecyclerView.Adapter<ResultPercentViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ResultPercentViewHolder {
        val binding = ViewResultPercentsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ResultPercentViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ResultPercentViewHolder,
        position: Int
    ) {
        // Each pair's first value is the label and its second is the percentage.
        with(map[position]) { holder.onBind(first, second) }
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int = map.size
}
