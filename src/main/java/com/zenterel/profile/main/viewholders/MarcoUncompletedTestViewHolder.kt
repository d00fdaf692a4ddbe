/*
 * Binds one uncompleted-test item into the test card layout: image, name, title, description and a
 * duration label drawn in the secondary purple colour. A tap anywhere on the card passes the bound
 * item to the caller's callback. The companion's build inflates the card without attaching it, so
 * the list adds the view itself.
 */
package com.zenterel.profile.main.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.core.localizations.Strings
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewInnoTestCardBinding
import com.zenterel.profile.main.listitems.MarcoUnCompletedTestItem
import com.zenterel.profile.main.listitems.TestInnoItem
import androidx.core.content.ContextCompat

class MarcoUncompletedTestViewHolder(
    private val binding: ViewInnoTestCardBinding
) : InnoTestViewHolder(binding) {

    fun onBind(test: MarcoUnCompletedTestItem, onTestClicked: (TestInnoItem) -> Unit) {
        val context = binding.root.context

        binding.testImage.setImageResource(test.image)

        binding.testName.setText(test.testName)
        binding.testTitle.setText(test.testTitle)
        binding.testDescription.setText(test.testDescription)
        // Strings.number_of_minutes turns the raw duration into a localized minutes label,
        // resolved with the card's own context.
        binding.testDuration.text = Strings.number_of_minutes(context, test.testDuration)
        binding.testDuration.setTextColor(ContextCompat.getColor(context, R.color.b2c_secondary_color_purple))

        // The listener is replaced on every bind, so a recycled card reports the item it shows now
        // and not an earlier one.
        binding.root.setOnClickListener { onTestClicked(test) }

    }

    companion object {
        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): MarcoUncompletedTestViewHolder {
            // Passing parent with attachToParent false lets the layout params resolve while
            // leaving attachment to the RecyclerView.
            return MarcoUncompletedTestViewHolder(
                ViewInnoTestCardBinding.inflate(layoutInflater, parent, false)
            )
        }
    }
}
