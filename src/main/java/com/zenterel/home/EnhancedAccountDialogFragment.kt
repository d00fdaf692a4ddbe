/*
 * Shows a full-screen bottom sheet with a school's logo and a localized line naming the school,
 * plus a close button. The secondary constructor stores the name and logo URI in the fragment
 * arguments, and setupUI reads them back once the view exists. The sheet behavior is configured
 * from a show listener because the bottom-sheet container exists only once the dialog is shown.
 */
package com.zenterel.home

import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.localizations.Strings

class EnhancedAccountDialogFragment() : BottomSheetDialogFragment() {

    /**
     * Values go into the arguments Bundle rather than fields, so they survive the fragment being
     * recreated through the no-argument constructor.
     */
    constructor(schoolName: String, logoUri: String) : this() {
        val argumentsBundle = Bundle()
        argumentsBundle.putString(SCHOOL_NAME_KEY, schoolName)
        argumentsBundle.putString(LOGO_URI_KEY, logoUri)
        arguments = argumentsBundle
    }

    companion object {
        const val SCHOOL_NAME_KEY = "schoolName"
        const val LOGO_URI_KEY = "logoUri"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is built after onCreate, so setting the style here lets the grey theme apply
        // to it.
        setStyle(STYLE_NORMAL, R.style.ZenteRel_BottomSheet_Grey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The design_bottom_sheet view is looked up only after the dialog is shown, since that is
        // when the container is present.
        dialog?.setOnShowListener {
            (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                setupBottomSheetBehavior(it)
            }
        }

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        return inflater.inflate(R.layout.dialog_enhanced_fragment, container, false)
    }

    private fun setupBottomSheetBehavior(bottomSheet: View) {
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        val size = Point()
        val display = requireActivity().windowManager.defaultDisplay
        display.getSize(size)
        // Peek height equals the display height from getSize, for example 1920 on a 1080x1920
        // screen, so even the collapsed state covers the screen.
        bottomSheetBehavior.setPeekHeight(size.y, true)

        bottomSheetBehavior.isHideable = false
        // Forces the sheet back to expanded whenever its state changes
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        // Logo and name are nested, so without a logo URI neither the image nor the text is set,
        // and without a name the built request is never attached to a view.
        arguments?.getString(LOGO_URI_KEY)?.let { logoUri ->
            val requestOptions = Glide.with(this)
                    .load(Uri.parse(logoUri))
                    .centerInside()
                    .placeholder(R.drawable.ic_uni_placeholder)

            arguments?.getString(SCHOOL_NAME_KEY)?.let { schoolName ->
                val schoolIcon = view?.findViewById<ImageView>(R.id.fg_enhanced_iv_school)
                requestOptions.into(schoolIcon!!)
                schoolIcon.contentDescription = schoolName

                val infoTextView = view?.findViewById<TextView>(R.id.fg_enhanced_enhance_tv)
                infoTextView!!.text = Strings.school_choice_enhance_by(requireContext(), schoolName)
            }
        }

        // Because the sheet cannot be hidden by dragging, this button is the visible way to
        // dismiss it.
        view?.findViewById<ImageView>(R.id.fg_enhanced_close_bt)!!.setOnClickListener {
            dismiss()
        }
    }
}
