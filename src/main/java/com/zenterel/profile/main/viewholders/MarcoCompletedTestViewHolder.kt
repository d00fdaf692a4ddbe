/*
 * Binds one completed-test result row. It uses fixed name and title resources, takes the result
 * name and description from the item, and shows the completion date as two-digit day/month/year.
 * The show-result button hands the item to the caller's callback as a TestInnoItem. Unlike the
 * card holders, onBind here is a plain method that takes the callback directly, and build inflates
 * a detached binding.
 */
package com.zenterel.profile.main.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewInnoTestResultsNameDescriptionBinding
import com.zenterel.profile.main.listitems.MarcoCompletedTestItem
import com.zenterel.profile.main.listitems.TestInnoItem
import com.zenterel.uicommon.utils.setTextValue

import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber

class MarcoCompletedTestViewHolder(
    private val binding: ViewInnoTestResultsNameDescriptionBinding
) : InnoTestViewHolder(binding) {

    fun onBind(test: MarcoCompletedTestItem, onTestClicked: (TestInnoItem) -> Unit) = binding.run {
        val context = root.context

        testName.setText(R.string.inno_test_result_marco_test_name)
        testTitle.setText(R.string.inno_test_result_marco_test_title)
        // When the date cannot be parsed, getFormattedDate returns null, so setTextValue receives
        // null instead of a completion sentence.
        testDate.setTextValue(
            getFormattedDate(test.completedOn)?.let { formattedDate ->
                Strings.inno_test_result_completion_date(context, formattedDate)
            }
        )
        testResultName.setText(test.name)
        testResultDescription.setText(test.description)

        showResultButton.setOnClickListener {
            onTestClicked(test)
        }
    }

    private fun getFormattedDate(textDate: String): String? {
        // Parses the raw text with DateUtils.getZonedDateTime and formats it as "dd/MM/yy"; any
        // exception from parsing or formatting is logged via Timber and turned into null.
        return runCatching {
            DateTimeFormatter
                .ofPattern("dd/MM/yy")
                .format(DateUtils.getZonedDateTime(textDate))
        }
            .onFailure(Timber::e)
            .getOrNull()
    }

    companion object {

        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): MarcoCompletedTestViewHolder {
            return MarcoCompletedTestViewHolder(
                ViewInnoTestResultsNameDescriptionBinding.inflate(layoutInflater, parent, false)
            )
        }
    }
}
