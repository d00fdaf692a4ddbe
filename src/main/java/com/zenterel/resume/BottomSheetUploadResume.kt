/*
 * Bottom sheet where the user picks how to supply a résumé, email link or phone upload, and sends
 * that choice back as a fragment result. The sheet is forced to the expanded state each time the
 * dialog shows. Each button posts its choice through the parent fragment manager and then closes
 * the sheet.
 */
package com.zenterel.resume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.resume.UploadResumeViewHelper.UploadResumeChoice.EMAIL
import com.zenterel.resume.UploadResumeViewHelper.UploadResumeChoice.PHONE
import com.zenterel.resume.databinding.BottomSheetUploadResumeBinding

class BottomSheetUploadResume : BottomSheetDialogFragment() {
  private var _binding: BottomSheetUploadResumeBinding? = null
  /**
   * Non-null accessor that throws NullPointerException if used before onCreateView or after
   * onDestroyView.
   */
  private val binding get() = _binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val theme = R.style.ZenteRelBottomSheet
    // The style is set in onCreate, before the dialog is built, so the dialog is created with this
    // theme.
    setStyle(STYLE_NORMAL, theme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = BottomSheetUploadResumeBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onDestroyView() {
    // Clearing the binding keeps a destroyed view from being held while the fragment instance
    // lives on.
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Force full height
    dialog?.setOnShowListener {
      // The container view exists only once the dialog is shown; if it is not found, the sheet
      // keeps its default state.
      val dialog = it as BottomSheetDialog
      val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
      if (bottomSheet != null)
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    val bottomSheetDialog = dialog
    bottomSheetDialog?.apply {
      window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    binding.fgBsResumeSendLinkBt.setOnClickListener {
      // A listener registered under this exact request key receives the bundle, with the choice
      // stored under the result key.
      parentFragmentManager.setFragmentResult(
        "com.zenterel.resume.UploadResumeBaseFragment::requestUploadResume",
        bundleOf("com.zenterel.resume.UploadResumeBaseFragment::resultUploadResume" to EMAIL)
      )
      dismiss()
    }

    binding.fgBsResumeUploadBt.setOnClickListener {
      // Same request and result keys as the send-link button, so the listener tells the two apart
      // only by the PHONE or EMAIL value.
      parentFragmentManager.setFragmentResult(
        "com.zenterel.resume.UploadResumeBaseFragment::requestUploadResume",
        bundleOf("com.zenterel.resume.UploadResumeBaseFragment::resultUploadResume" to PHONE)
      )
      dismiss()
    }
  }

  companion object {
    const val ON_SEND_LINK_SELECTED = "onSendLinkSelected"
    const val ON_UPLOAD_SELECTED = "onUploadFileSelected"
  }
}
