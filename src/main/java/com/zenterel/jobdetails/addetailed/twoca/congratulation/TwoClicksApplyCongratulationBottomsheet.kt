/*
 * Shows a bottom sheet that opens fully expanded and congratulates the user after an application.
 * Its title is chosen from the navigation argument's apply type, its description has one bolded
 * phrase, and it has a looping Lottie icon and a confirm button. onCreateView hooks the dialog and
 * inflates the binding, and onViewCreated fills each view. Views may be touched only until
 * onDestroyView clears the binding. Confirming posts TWO_CA_CONFIRM_RESULT = true under
 * REQUEST_2CA_CONFIRM to the activity's fragment manager and then dismisses. Every dismissal then
 * posts an empty bundle under the same key.
 */
package com.zenterel.jobdetails.addetailed.twoca.congratulation

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.JTBuildVariant
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.jobdetails.BuildConfig
import com.zenterel.jobdetails.databinding.TwoClickApplyConfirmationBottomsheetBinding

class TwoClicksApplyCongratulationBottomsheet : BottomSheetDialogFragment() {

    private var _binding: TwoClickApplyConfirmationBottomsheetBinding? = null
    /**
     * Throws IllegalStateException if read before inflation or after onDestroyView has set the
     * backing field to null.
     */
    private val binding get() = checkNotNull(_binding)

    private val args: TwoClicksApplyCongratulationBottomsheetArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Once the dialog is shown, this switches the sheet's behavior to STATE_EXPANDED. If the
        // sheet view is not found, the sheet keeps its default state.
        dialog?.setOnShowListener {
            (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                ?.let { sheet ->
                    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        _binding = TwoClickApplyConfirmationBottomsheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        setDescription()
        setConfirmButton()
        initAnimation()
    }

    private fun setupTitle() {
        // FAST_APPLY gets the simplified-application title, and every other apply type gets the
        // with-CV title.
        binding.viewTitle.text = if (args.applyType == ApplyType.FAST_APPLY) {
            getString(com.zenterel.jobdetails.R.string.job_simplified_application_congratulation_view_title)
        } else {
            getString(com.zenterel.jobdetails.R.string.job_application_with_cv_congratulation_view_title)
        }
    }

    private fun initAnimation() {
        binding.icon.apply {
            // Keep the animation fixed on its last frame for E2E builds
            if (JTBuildVariant.E2E.type == BuildConfig.BUILD_TYPE) {
                // With min and max progress both at 1f, the infinite loop below keeps drawing the
                // same final frame, so playAnimation still runs but the icon never changes.
                setMinAndMaxProgress(MAX_ANIM_PROGRESS, MAX_ANIM_PROGRESS)
            }
            repeatCount = LottieDrawable.INFINITE // loop endlessly
            playAnimation()
        }
    }

    private fun setDescription() {
        binding.confirmationDescription.text = requireContext().let { context ->
            SpannableString(Strings.job_application_congratulation_description(context)).makeBoldSpan(
                listOf(
                    Strings.job_application_congratulation_description_emphasized_saved(context)
                )
            )
        }
    }

    private fun setConfirmButton() {
        binding.confirmButton.setOnClickListener {
            // Posted to the activity's fragment manager, so a listener registered there for
            // REQUEST_2CA_CONFIRM receives true. The dismiss() that follows also runs onDismiss.
            requireActivity()
                .supportFragmentManager
                .setFragmentResult(
                    REQUEST_2CA_CONFIRM,
                    bundleOf(TWO_CA_CONFIRM_RESULT to true)
                )
            dismiss()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including right after confirming. It goes through this
        // fragment's own setFragmentResult with an empty bundle, so a listener reading
        // TWO_CA_CONFIRM_RESULT from it finds no value.
        setFragmentResult(REQUEST_2CA_CONFIRM, bundleOf())
        super.onDismiss(dialog)
    }

    companion object {
        const val REQUEST_2CA_CONFIRM = "request_2ca_confirm"
        const val TWO_CA_CONFIRM_RESULT = "2ca_confirm_result"
        private const val MAX_ANIM_PROGRESS = 1f
    }
}
