/*
 * Shows a date picker dialog limited to year and month, seeded and bounded from its navigation
 * argument, and returns the chosen date to the caller as a fragment result. onViewCreated reads
 * the optional SelectedDateField argument and lets setLimits apply a bound and pick the starting
 * date. It then initialises the picker, whose change listener keeps selectedDate current.
 * Confirming wraps selectedDate back into the same field kind, keeping its limit, or posts a bare
 * LocalDate when no field was given, under REQUEST_DATE and SELECTED_DATE. Cancelling dismisses
 * with no result, and the binding exists only between onCreateView and onDestroyView.
 */
package com.zenterel.experience.datedialog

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
import com.zenterel.experience.databinding.DialogYearMonthPickerBinding
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

class YearMonthPickerDialogFragment : DialogFragment() {

    private var _binding: DialogYearMonthPickerBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val args: YearMonthPickerDialogFragmentArgs by navArgs()

    /**
     * Replaced by setLimits in onViewCreated and then by every picker change; the confirm button
     * sends whatever value it holds at that moment.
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
        binding.apply {
            selectedDate = setLimits(args.selectedField)
            selectedDateTitle.text = (DateUtils.getDateWithLongMonthName(selectedDate) ?: "")
            // Hide the platform day spinner so only year and month can be picked
            datePicker.findViewById<ViewGroup>(
                resources.getIdentifier("day", "id", "android")
            )?.visibility = View.GONE
            // DatePicker months are zero-based and LocalDate months one-based, hence the -1 here
            // and the +1 in the listener; March is 2 to the picker and 3 to LocalDate.
            datePicker.init(
                selectedDate.year,
                selectedDate.monthValue - 1,
                selectedDate.dayOfMonth
            ) { _, year, monthOfYear, dayOfMonth ->
                selectedDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
            }
            validateButton.setOnClickListener {
                val resultDate = when (val field = args.selectedField) {
                    is SelectedDateField.EndDate -> bundleOf(
                        SELECTED_DATE to SelectedDateField.EndDate(
                            currentDate = selectedDate, limit = field.limit
                        )
                    )

                    is SelectedDateField.StartDate -> bundleOf(
                        SELECTED_DATE to SelectedDateField.StartDate(
                            currentDate = selectedDate, limit = field.limit
                        )
                    )

                    else -> bundleOf(SELECTED_DATE to selectedDate)
                }
                setFragmentResult(REQUEST_DATE, resultDate)
                dismiss()
            }
            cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Start dates get a maximum, which is the given limit or today if none, while end dates get a
     * minimum only when a limit exists. Returns currentDate, or today when it is null, as the
     * picker's initial value.
     */
    private fun setLimits(selectedField: SelectedDateField?): LocalDate =
        binding.run {
            when (selectedField) {
                null -> LocalDate.now()
                is SelectedDateField.StartDate -> {
                    val limit = selectedField.limit ?: LocalDate.now()
                    datePicker.maxDate = limit.toMilli()
                    selectedField.currentDate ?: LocalDate.now()
                }

                is SelectedDateField.EndDate -> {
                    selectedField.limit?.let {
                        datePicker.minDate = it.toMilli()
                    }
                    selectedField.currentDate ?: LocalDate.now()
                }
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setWidthPercent(PERCENT_OF_SCREEN)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun DialogFragment.setWidthPercent(percentage: Int) {
        val screenSize: Rect = Resources.getSystem().displayMetrics.run {
            Rect(ZERO, ZERO, widthPixels, heightPixels)
        }
        // With 90 this gives 0.9, so a display 1080 pixels wide yields a dialog 972 pixels wide;
        // the height wraps the content.
        val percent = percentage.toFloat() / PERCENT
        val widthLayoutParam = (screenSize.width() * percent).toInt()
        dialog?.window?.setLayout(widthLayoutParam, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Parcelable so it can travel both as the navigation argument and inside the result bundle;
     * the subtype tells the caller which end of a range was edited.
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
        private const val PERCENT = 100
        private const val PERCENT_OF_SCREEN = 90
        private const val ZERO = 0

        const val REQUEST_DATE = "request_date"
        const val SELECTED_DATE = "selected_date"
    }
}
