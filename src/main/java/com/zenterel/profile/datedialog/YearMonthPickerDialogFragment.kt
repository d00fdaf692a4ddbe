/*
 * Shows a dialog with the platform date picker, its day column hidden, so the user picks a year
 * and month, and returns the choice through the fragment result API. Navigation args carry an
 * optional SelectedDateField whose limit becomes a max date for a start field or a min date for an
 * end field. The picker's change callback updates selectedDate. The validate button wraps that
 * date back in the same field type under SELECTED_DATE, posts it to REQUEST_DATE and dismisses.
 */
package com.zenterel.profile.datedialog

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.zenterel.core.utils.DateUtils
import com.zenterel.profile.databinding.DialogYearMonthPickerBinding
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

class YearMonthPickerDialogFragment : DialogFragment() {
    /**
     * Set between onCreateView and onDestroyView; the binding getter throws if read outside that
     * window.
     */
    private var _binding: DialogYearMonthPickerBinding? = null
    private val binding get() = _binding!!

    private val args: YearMonthPickerDialogFragmentArgs by navArgs()
    /**
     * Holds the full date, day included, that the picker shows; the change listener writes it and
     * the validate button reads it.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogYearMonthPickerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after inflation, because setLimits writes the min or max date onto the picker;
        // its return value seeds both the title and the picker's initial date.
        selectedDate = setLimits(args.selectedField)
        binding.selectedDateTitle.text =
            DateUtils.getDateWithLongMonthName(selectedDate).orEmpty()
        // hide day from native datepicker
        binding.datePicker.findViewById<ViewGroup>(
            resources.getIdentifier("day", "id", "android")
        )?.visibility = View.GONE
        // DatePicker months are zero-based while LocalDate months are one-based: March is
        // monthValue 3 and is passed as 2, and a callback month of 2 becomes 3 again.
        binding.datePicker.init(
            selectedDate.year,
            selectedDate.monthValue - 1,
            selectedDate.dayOfMonth
        ) { _, year, monthOfYear, dayOfMonth ->
            selectedDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
        }

        binding.validateButton.setOnClickListener {
            // The result keeps the field kind and its limit, so the receiver can tell which field
            // was edited; with no field argument, a bare LocalDate is sent instead.
            val bundle = when (val fieldSource = args.selectedField) {
                is SelectedDateField.StartDate -> {
                    bundleOf(
                        SELECTED_DATE to SelectedDateField.StartDate(
                            selectedDate,
                            fieldSource.limit
                        )
                    )
                }
                is SelectedDateField.EndDate -> {
                    bundleOf(
                        SELECTED_DATE to SelectedDateField.EndDate(selectedDate, fieldSource.limit)
                    )
                }
                else -> {
                    bundleOf(SELECTED_DATE to selectedDate)
                }
            }

            // The result is posted before dismiss so that the listener registered for REQUEST_DATE
            // receives it.
            setFragmentResult(REQUEST_DATE, bundle)
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Start dates get an upper bound, which defaults to today when no limit is given; end dates
     * get a lower bound only when a limit exists. In every case the initial date is currentDate,
     * or today when that is null.
     */
    private fun setLimits(selectedField: SelectedDateField?): LocalDate {
        return when (selectedField) {
            is SelectedDateField.StartDate -> {
                val limit: LocalDate = selectedField.limit ?: LocalDate.now()
                binding.datePicker.maxDate = limit.toMilli()
                selectedField.currentDate ?: LocalDate.now()
            }

            is SelectedDateField.EndDate -> {
                val limit: LocalDate? = selectedField.limit
                if (limit != null) {
                    binding.datePicker.minDate = limit.toMilli()
                }
                selectedField.currentDate ?: LocalDate.now()
            }

            null -> LocalDate.now()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window is reached through safe calls, so when there is no dialog or window,
        // no layout is applied.
        setWidthPercent(PERCENT_OF_SCREEN)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Width is a share of the full display from system metrics: 90 gives 0.9, so a 1080 px wide
     * screen yields a 972 px wide dialog, while the height wraps the content.
     */
    private fun DialogFragment.setWidthPercent(percentage: Int) {
        val percent = percentage.toFloat() / PERCENT
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(ZERO, ZERO, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Parcelable so it can travel both in navigation args and in the result bundle; limit acts as
     * a max date for StartDate and as a min date for EndDate.
     */
    sealed class SelectedDateField : Parcelable {
        abstract val currentDate: LocalDate?
        abstract val limit: LocalDate?

        @Parcelize
        data class StartDate(
            override val currentDate: LocalDate?,
            override val limit: LocalDate?
        ) : SelectedDateField()

        @Parcelize
        data class EndDate(
            override val currentDate: LocalDate?,
            override val limit: LocalDate?
        ) : SelectedDateField()
    }

    companion object {
        const val REQUEST_DATE = "request_date"
        const val SELECTED_DATE = "selected_date"

        private const val ZERO = 0
        private const val PERCENT = 100
        private const val PERCENT_OF_SCREEN = 90
    }
}
