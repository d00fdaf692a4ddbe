/*
 * Binds the save-criteria card's views for one SaveCriteriaItem state. The constructor looks up
 * the icon, title, description and button views once. bind then sets the texts, icon, button
 * visibility and click handler for the given state. Because holders are recycled, both branches
 * set all four views and the listener, so no value from an earlier binding carries over.
 */
package com.zenterel.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R

class SaveCriteriaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each cast throws if the layout lacks the id or the view there is of another type.
     */
    private var saveCriteriaIconIv: ImageView = itemView.findViewById<View>(R.id.view_card_save_criteria_iv) as ImageView
    private var saveCriteriaTitleTextView: TextView = itemView.findViewById<View>(R.id.view_card_save_criteria_title) as TextView
    private var saveCriteriaDescriptionTextView: TextView = itemView.findViewById<View>(R.id.view_card_save_criteria_description) as TextView
    private var saveCriteriaBtTextView: TextView = itemView.findViewById<View>(R.id.view_card_save_criteria_bt) as TextView

    fun bind(saveCriteria: SaveCriteriaItem, profileActionListener: OnProfileActionListener?) {
        if (saveCriteria == SaveCriteriaItem.SaveCriteriaNotRegister) {
            saveCriteriaBtTextView.visibility = View.VISIBLE
            saveCriteriaTitleTextView.text = Strings.search_save_criteria_disabled_card_title(saveCriteriaTitleTextView.context)
            saveCriteriaDescriptionTextView.text = Strings.search_save_criteria_disabled_card_subtitle(saveCriteriaDescriptionTextView.context)
            saveCriteriaIconIv.setImageResource(R.drawable.ic_search)

            // Tapping the unregistered card calls onCriteriaSaved; with a null listener the tap
            // does nothing.
            itemView.setOnClickListener {
                profileActionListener?.onCriteriaSaved()
            }
        } else if (saveCriteria == SaveCriteriaItem.SaveCriteriaRegistered) {
            saveCriteriaBtTextView.visibility = View.GONE
            saveCriteriaTitleTextView.text = Strings.search_save_criteria_enabled_card_title(saveCriteriaTitleTextView.context)
            saveCriteriaDescriptionTextView.text = Strings.search_save_criteria_enabled_card_subtitle(saveCriteriaDescriptionTextView.context)
            saveCriteriaIconIv.setImageResource(R.drawable.ic_search_check)
            // Clears the listener that an earlier unregistered binding of this recycled holder may
            // have left.
            itemView.setOnClickListener(null)
        }
    }
}
