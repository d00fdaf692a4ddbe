/*
 * A bottom sheet dialog that lists profile items and lets the user pick one to complete. It opens
 * at full height and expanded, and reports a screen view from the context string stored in its
 * arguments. It then observes the view model's missing-info result, filling the adapter and a
 * subtitle count of unfilled items, and closes on an error. A tapped item is posted as a fragment
 * result to the parent fragment manager under REQUEST_FOR_COMPLETE, and then the dialog dismisses.
 */
package com.zenterel.profile.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.profile.R
import com.zenterel.profile.databinding.DialogCompleteProfileBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompleteProfileDialog() : BottomSheetDialogFragment(),
    CompleteProfileAdapter.OnItemClickListener {

    companion object {
        const val CONTEXT_KEY = "CONTEXT_KEY"
        const val CHOICE_FOR_COMPLETE = "CHOICE_FOR_COMPLETE"
        const val REQUEST_FOR_COMPLETE = "REQUEST_FOR_COMPLETE"
    }

    // region ------------------------------------ ATTRIBUTES -----------------------------------

    private var _binding: DialogCompleteProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: DialogCompleteProfileBinding
        get() = _binding!!

    private lateinit var completeProfileAdapter: CompleteProfileAdapter

    private val viewModel: CompleteProfileViewModel by viewModel()

    // endregion

    // region ------------------------------------- OVERRIDE ------------------------------------

    constructor(context: String) : this() {
        // Stored in arguments rather than a field, so the value survives when the framework
        // recreates the fragment through the no-argument constructor.
        arguments = Bundle().apply {
            putString(CONTEXT_KEY, context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set here, before the dialog is built, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.ZenteRelBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs when the dialog is shown, once the Material bottom sheet container exists and can
        // be resized.
        dialog?.setOnShowListener { dialogInterface ->
            // Set fullscreen height
            val bottomSheet =
                (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                setupFullHeight(it)

                // Open the bottom sheet fully expanded
                val behavior = BottomSheetBehavior.from(it)
                // Without this, the sheet would first stop at its peek height instead of showing
                // the full-height layout.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Make the status bar translucent
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Inflate layout
        _binding = DialogCompleteProfileBinding.inflate(inflater)
        return binding.root
    }

    private fun setupFullHeight(bottomSheet: View) {
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the same params makes the view request a new layout, so the changed height
        // takes effect.
        bottomSheet.layoutParams = bottomSheet.layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "profile" is reported as "profile_search_criteria" and any other value is reported as
        // is, while a missing argument reports nothing.
        arguments?.getString(CONTEXT_KEY)?.let { context ->
            when (context) {
                "profile" -> viewModel.onScreenViewed("profile_search_criteria")
                else -> viewModel.onScreenViewed(context)
            }
        }
        initAdapter()
        initUI()
        observeProfile()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // endregion

    // region ------------------------------------ INIT VIEW ------------------------------------

    private fun initAdapter() {
        if (activity != null) {
            // The dialog itself is the click listener, so taps arrive in onItemClicked.
            completeProfileAdapter = CompleteProfileAdapter(this)
            binding.dgCompleteProfileTvRv.apply {
                adapter = completeProfileAdapter
                layoutManager = LinearLayoutManager(activity)
            }
        }
    }

    private fun initUI() {
        binding.dgCompleteProfileBtClose.setOnClickListener {
            dismiss()
        }
    }

    // endregion

    // region ------------------------------------  OBSERVERS -----------------------------------

    private fun observeProfile() {
        // Tied to the view lifecycle so no update reaches the binding after onDestroyView has
        // cleared it.
        viewModel.missingInfoLD.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    completeProfileAdapter.updateData(result.data)
                    binding.dgCompleteProfileTvSubtitle.text = Strings.shortlist_missing_info_warning_message(
                        requireContext(),
                        result.data.filter { !it.filled }.size
                    )
                }
                is Result.Error -> {
                    // An error closes the dialog, while loading or other states leave it
                    // unchanged.
                    this.dismiss()
                }
                else -> Unit
            }
        }
    }

    // endregion

    override fun onItemClicked(itemSelected: CompleteProfileAdapter.CompleteProfileItem.CompleteProfileItemType) {
        // A listener registered on the same fragment manager for REQUEST_FOR_COMPLETE receives the
        // chosen type under CHOICE_FOR_COMPLETE.
        parentFragmentManager.setFragmentResult(
            REQUEST_FOR_COMPLETE,
            bundleOf(CHOICE_FOR_COMPLETE to itemSelected)
        )
        dismiss()
    }
}
