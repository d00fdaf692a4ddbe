/*
 * Binds a completed test item to a card with fixed name and title strings, a completion date and a
 * list of result percentages. onBind turns the item's results map into key-value pairs for a
 * ResultPercentListAdapter and formats completedOn through getFormattedDate before building the
 * localized date text. Tapping the result button hands the same item back to the caller's
 * callback. build inflates the binding without attaching it to the parent, leaving that to the
 * RecyclerView.
 */
package com.zenterel.profile.main.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.toPx
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewInnoTestResultsPercentBinding
import com.zenterel.profile.main.ResultPercentListAdapter
import com.zenterel.profile.main.listitems.FreyaCompletedTestItem
import com.zenterel.profile.main.listitems.TestInnoItem
import com.zenterel.sharedcomponents.SpacesItemDecoration
import com.zenterel.uicommon.utils.setTextValue
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

internal class FreyaCompletedTestViewHolder(
    private val binding: ViewInnoTestResultsPercentBinding
) : InnoTestViewHolder(binding) {

    companion object {
        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ) = FreyaCompletedTestViewHolder(
            binding = ViewInnoTestResultsPercentBinding.inflate(layoutInflater, parent, false),
        )
    }

    fun onBind(
        test: FreyaCompletedTestItem,
        onTestClicked: (TestInnoItem) -> Unit,
    ) {
        with(binding) {
            val context = root.context
            // The pairs keep the map's iteration order, which sets the row order in the list.
            val results = test.results.map { it.key to it.value }
            val adapter = ResultPercentListAdapter(results)
            testName.setText(R.string.inno_test_result_freya_test_name)
            testTitle.setText(R.string.inno_test_result_freya_test_title)
            // The localized text is built only when formatting succeeds; otherwise null is passed
            // to setTextValue.
            testDate.setTextValue(test.completedOn.getFormattedDate()?.let {
                Strings.inno_test_result_completion_date(context, it)
            })
            resultRv.adapter = adapter
            // Holders are reused, so without this check each rebind would stack another 8 dp
            // spacing decoration.
            if (resultRv.itemDecorationCount == 0) {
                resultRv.addItemDecoration(SpacesItemDecoration(8.toPx.toInt()))
            }
            showResultButton.setOnClickListener { onTestClicked.invoke(test) }
        }
    }

    /**
     * Uses a two-digit day, month and year pattern; a null receiver is parsed as an empty string,
     * and any parse or format exception is logged and turns into null.
     */
    private fun String?.getFormattedDate(): String? {
        return runCatching {
            DateTimeFormatter
                .ofPattern("dd/MM/yy")
                .format(DateUtils.getZonedDateTime(this.orEmpty()))
        }.onFailure {
            Timber.e(it)
        }.getOrNull()

    }
}
