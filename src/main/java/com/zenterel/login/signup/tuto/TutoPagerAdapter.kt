/*
 * Feeds a fixed list of TutoItem entries to a RecyclerView: each holder gets one inflated
 * TutoPagerItemBinding, and binding passes the item at that position to setData.
 */
package com.zenterel.login.signup.tuto

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.login.databinding.TutoPagerItemBinding

internal class TutoPagerAdapter(
    private val itemList: List<TutoItem>
) : RecyclerView.Adapter<SampleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleViewHolder {
        // Passing parent with false lets layout params resolve while RecyclerView attaches the
        // view itself.
        val binding = TutoPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SampleViewHolder(binding)
    }

    override fun getItemCount(): Int =
        itemList.size

    override fun onBindViewHolder(holder: SampleViewHolder, position: Int) {
        holder.setData(itemList[position])
    }
}
