/*
 * Shows a bottom sheet that offers two ways to supply a resume and reports the user's pick back
 * through the parent fragment manager. Each button posts a fragment result under the same request
 * key, carrying an UploadResumeChoice of EMAIL or PHONE, and then dismisses the sheet. Whichever
 * fragment listens for that key acts on the choice. When shown, the sheet is forced fully
 * expanded.
 */
package com.zenterel.profile.cv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.zenterel.profile.R

class BottomSheetUploadResume : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZenteRelBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_upload_resume, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // Expanding inside the show listener, once the dialog's design_bottom_sheet view
            // exists, keeps the sheet from opening half collapsed.
            setOnShowListener {
                (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
                }

            }
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
        // The !! throws if the layout lacks this button, so both ids must stay in
        // bottom_sheet_upload_resume.
        this.view?.findViewById<MaterialButton>(R.id.fg_bs_resume_send_link_bt)!!.setOnClickListener {
            // The request and result keys must exactly match those the listening fragment
            // registers, or the choice is never delivered.
            parentFragmentManager.setFragmentResult(
                "com.zenterel.profile.cv.UploadResumeBaseFragment::requestUploadResume",
                bundleOf("com.zenterel.profile.cv.UploadResumeBaseFragment::resultUploadResume" to UploadResumeBaseFragment.UploadResumeChoice.EMAIL)
            )
            dismiss()
        }

        this.view?.findViewById<MaterialButton>(R.id.fg_bs_resume_upload_bt)!!.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                "com.zenterel.profile.cv.UploadResumeBaseFragment::requestUploadResume",
                bundleOf("com.zenterel.profile.cv.UploadResumeBaseFragment::resultUploadResume" to UploadResumeBaseFragment.UploadResumeChoice.PHONE)
            )
            dismiss()
        }
    }

    companion object {
        const val ON_SEND_LINK_SELECTED: String = "onSendLinkSelected"
        const val ON_UPLOAD_SELECTED: String = "onUploadFileSelected"
    }
}
