/*
 * Feeds a fixed list of strings to the ViewPager2 on the enabled screen, one page per string, each
 * shown in a single TextView.
 */
package com.zenterel.shortlist.enabled

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.shortlist.R

class SentencesPagerAdapter(private val itemList: List<String>) : RecyclerView.Adapter<SentencesPagerAdapter.ViewHolder>() {
    /**
     * Inflated with attachToRoot false because RecyclerView adds the item view to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_enabled_shortlist_sentences_pager,
                    parent,
                    false
                )
        )

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(itemList[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(text: String) {
            // The TextView is looked up again on every bind rather than kept in the holder.
            itemView.findViewById<TextView>(R.id.item_enabled_shortlist_sentences_pager_tv_text).text = text
        }
    }
}
