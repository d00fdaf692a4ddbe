/*
 * Shows a bottom sheet with a school's logo and a localized "enhanced by" text for that school,
 * held open at full screen height. The school name and logo URI travel in the fragment arguments,
 * so the values are restored when the fragment is recreated. onCreateView installs a show listener
 * that sets up the sheet behavior and then inflates the binding. onViewCreated reads the
 * arguments, loads the logo with Glide and wires the close button.
 */
package com.zenterel.sharedcomponents

import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.localizations.Strings
import com.zenterel.sharedcomponents.databinding.DialogEnhancedFragmentBinding

/**
 * The framework recreates fragments through this empty constructor, and the arguments bundle is
 * restored along with it.
 */
class EnhancedAccountDialogFragment() : BottomSheetDialogFragment() {

    // region companion
    companion object {
        const val SCHOOL_NAME_KEY = "schoolName"
        const val LOGO_URI_KEY = "logoUri"
    }
    // endregion

    // region Properties

    private var _binding: DialogEnhancedFragmentBinding? = null
    private val binding get() = _binding!!

    // endregion

    // region Constructor

    constructor(schoolName: String, logoUri: String) : this() {
        arguments = Bundle().apply {
            putString(SCHOOL_NAME_KEY, schoolName)
            putString(LOGO_URI_KEY, logoUri)
        }
    }

    // endregion

    // region Override functions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sheet view can be found only after the dialog is shown, so the behavior is set up in
        // this listener.
        dialog?.setOnShowListener {
            (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { view -> setupBottomSheetBehavior(view) }
        }

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        _binding = DialogEnhancedFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getTheme() = R.style.ZenteRelBottomSheet_CardList

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    // endregion

    // region Private functions

    private fun setupBottomSheetBehavior(view: View) {
        with(BottomSheetBehavior.from(view)) {
            state = BottomSheetBehavior.STATE_EXPANDED
            // The peek height is set to the full display height, so even the collapsed state
            // covers the screen. For example, a display 2400 px tall gives a 2400 px peek.
            val display: Display = requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val height: Int = size.y
            setPeekHeight(height, true)
            // This stops a swipe down from hiding the sheet.
            isHideable = false
            // Keep the sheet expanded whatever state the user drags it to
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Every reported state, including dragging and settling, is replaced by
                    // expanded.
                    state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    private fun setupUI() {
        // If there are no arguments or no logo URI, nothing is loaded and the text stays as the
        // layout defines it.
        arguments?.let { args ->
            args.getString(LOGO_URI_KEY)?.let { logoUri ->
                Glide
                    .with(this)
                    .load(Uri.parse(logoUri))
                    .centerInside()
                    .placeholder(R.drawable.ic_uni_placeholder)
                    .apply {
                        // The image is loaded into the view only when a school name is also
                        // present. That name also becomes the image's content description and is
                        // inserted into the localized text.
                        args.getString(SCHOOL_NAME_KEY)?.let { schoolName ->
                            into(binding.fgEnhancedIvSchool)
                            binding.fgEnhancedIvSchool.contentDescription = schoolName
                            binding.fgEnhancedEnhanceTv.text = Strings.school_choice_enhance_by(requireContext(), schoolName)
                        }
                    }
            }
        }
        // The close button is wired whatever the arguments contain.
        binding.fgEnhancedCloseBt.setOnClickListener {
            dismiss()
        }
    }

    // endregion
}
