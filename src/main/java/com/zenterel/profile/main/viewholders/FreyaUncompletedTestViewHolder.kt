/*
 * Binds a not-yet-completed test item to a card whose image, name, title, description and duration
 * all come from the item. The duration number is passed to a localized minutes string. The whole
 * card forwards taps with the item to the given callback, unlike the completed card, which uses a
 * dedicated button.
 */
package com.zenterel.profile.main.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.core.localizations.Strings
import com.zenterel.profile.databinding.ViewInnoTestCardBinding
import com.zenterel.profile.main.listitems.FreyaUnCompletedTestItem
import com.zenterel.profile.main.listitems.TestInnoItem

internal class FreyaUncompletedTestViewHolder(
    private val binding: ViewInnoTestCardBinding
) : InnoTestViewHolder(binding) {

    companion object {
        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
        ) = FreyaUncompletedTestViewHolder(
            binding = ViewInnoTestCardBinding.inflate(layoutInflater, parent, false),
        )
    }

    fun onBind(
        test: FreyaUnCompletedTestItem,
        onTestClicked: (TestInnoItem) -> Unit,
    ) {
        with(binding) {
            val context = root.context

            testImage.setImageResource(test.image)
            testName.setText(test.testName)
            testTitle.setText(test.testTitle)
            testDescription.setText(test.testDescription)
            testDuration.text = Strings.number_of_minutes(context, test.testDuration)
            root.setOnClickListener { onTestClicked.invoke(test) }
        }
    }
}
