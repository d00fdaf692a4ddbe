/*
 * Shows a bottom sheet where the user scrolls to a year and confirms it. The range runs from fifty
 * years before to ten years after the current year, and the sheet starts on the year passed to
 * newInstance, or on the current year if none was given. Pressing the validate button writes the
 * chosen year into the YearPickerViewModel shared with the host activity, then closes the sheet.
 */
package com.zenterel.uicommon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.uicommon.customview.MainButtonView
import com.shawnlin.numberpicker.NumberPicker
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BottomSheetYearPicker : BottomSheetDialogFragment() {

    private val viewModel: YearPickerViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.year_picker_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)


        dialog?.apply {
            // Without this the sheet opens collapsed, so it is forced to the expanded state each
            // time it is shown.
            setOnShowListener { // force opened bottom sheet (default state = collapsed)
                val dialog = it as BottomSheetDialog
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let {
                        BottomSheetBehavior.from(it)
                            .apply { state = BottomSheetBehavior.STATE_EXPANDED }
                    }
            }

            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }


        val buttonValidate = view.findViewById<MainButtonView>(R.id.year_picker_dialog_bn)

        with(view.findViewById<NumberPicker>(R.id.year_picker_dialog_picker)) {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // If the current year is Y, the picker covers Y-50 to Y+10.
            minValue = currentYear - MIN_YEARS
            maxValue = currentYear + MAX_YEARS

            // Arguments exist only when newInstance received a year, so with no year this falls
            // back to the current year.
            value = getSelectedYear() ?: currentYear

            typeface = ResourcesCompat.getFont(context, R.font.poppins)
            setSelectedTypeface(typeface)

            // Pads each shown year to four digits with leading zeros.
            setFormatter("%04d") // force format
            // This listener is never attached to the picker, so scrolling alone leaves the view
            // model unchanged.
            val listener =
                NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
                    viewModel.updateYear(newVal)
                }

            buttonValidate.setOnClickListener {
                // Calls the listener by hand with the picker's current value as both old and new
                // value, so the year is committed only on validate.
                listener.onValueChange(this, value, value)
                dismiss()
            }
        }
    }

    private fun getSelectedYear(): Int? =
        this@BottomSheetYearPicker.arguments?.getInt(SELECTED_YEAR)

    companion object {

        const val SELECTED_YEAR = "selected_year"

        private const val MIN_YEARS = 50
        private const val MAX_YEARS = 10

        // A null year leaves the arguments unset, which makes getSelectedYear return null.
        fun newInstance(selectedYear: Int?) = BottomSheetYearPicker().apply {
            selectedYear?.let {
                arguments = Bundle().apply {
                    putInt(SELECTED_YEAR, it)
                }
            }
        }
    }
}
