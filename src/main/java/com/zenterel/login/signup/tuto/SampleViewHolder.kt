/*
 * Binds one tutorial page into the pager item layout, caching the title, body and illustration
 * views from the generated binding when the holder is built so each bind only pushes data.
 */
package com.zenterel.login.signup.tuto

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.login.databinding.TutoPagerItemBinding

class SampleViewHolder(
    binding: TutoPagerItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val titleTextView: TextView = binding.tutoPagerItemTitle
    private val bodyTextView: TextView = binding.tutoPagerItemDescription
    var illustrationImageView: ImageView = binding.tutoPagerItemIv

    /**
     * Called for each page bind, so all three views are overwritten every time and no content from
     * a recycled page remains.
     */
    fun setData(item: TutoItem) {
        illustrationImageView.setImageResource(item.icon)
        titleTextView.setText(item.title)
        bodyTextView.setText(item.body)
    }
}
