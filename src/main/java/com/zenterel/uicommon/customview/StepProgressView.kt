/*
 * A progress header that shows a localized "step X of total" label and a progress bar. Both are
 * computed once in init from the step and total constructor arguments. It has no (Context,
 * AttributeSet) constructor, so it is built in code, not inflated from XML.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenterel.core.localizations.Strings
import com.zenterel.uicommon.databinding.StepProgressViewBinding

class StepProgressView @JvmOverloads constructor(
    context: Context,
    step: Int,
    total: Int,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private var _binding: StepProgressViewBinding? = null
    private val binding: StepProgressViewBinding
        get() = _binding!!

    init {
        _binding = StepProgressViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.progressStepTv.text = Strings.step_count_navigationbar_title(
            context,
            step.toString(),
            total.toString()
        )
        binding.progressStepPb.progress = computeProgress(step, total)
    }

    /**
     * The step is scaled to 0..TOTAL with integer division, which truncates. For example, step 1
     * of 3 gives 100 / 3 = 33, and 3 of 3 gives 100. A total of zero throws ArithmeticException.
     */
    private fun computeProgress(
        step: Int,
        total: Int,
    ): Int = (step * TOTAL) / total

    companion object {
        private const val TOTAL = 100
    }
}
