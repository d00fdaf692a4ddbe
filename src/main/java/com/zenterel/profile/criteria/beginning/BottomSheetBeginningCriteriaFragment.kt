/*
 * A bottom sheet that lists date strings for single selection and reports the chosen one to the
 * parent fragment manager. The dates and the initial date travel through the arguments bundle set
 * by the secondary constructor, and onViewCreated reads them back. They then feed the list adapter
 * together with the index of the initial date. The adapter's callback hands back a position, and
 * the save button is shown only when that position is not the initial date's. Saving publishes the
 * chosen string under ON_VALIDATE_REQUEST and dismisses the sheet.
 */
package com.zenterel.profile.criteria.beginning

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
import com.zenterel.profile.databinding.BottomSheetBeginningBinding

class BottomSheetBeginningCriteriaFragment() : BottomSheetDialogFragment() {

    private var _binding: BottomSheetBeginningBinding? = null
    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: BeginningCriteriaListAdapter
    private var dates: ArrayList<String>? = null
    private var selectedDate: String? = null

    companion object {
        const val DATES_KEY = "dates"
        const val ON_VALIDATE_REQUEST = "ON_VALIDATE_REQUEST"
        const val ON_VALIDATE_RESULT = "ON_VALIDATE_RESULT"
        const val SELECTED_DATE_KEY = "selectedDate"
    }

    /**
     * The values go into arguments, not fields, so they survive recreation by the framework, which
     * uses the no-argument constructor.
     */
    constructor(
        dates: ArrayList<String>,
        selectedDate: String
    ) : this() {
        arguments = Bundle().apply {
            putStringArrayList(DATES_KEY, dates)
            putString(SELECTED_DATE_KEY, selectedDate)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetBeginningBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Show the sheet fully expanded
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            dialog.findViewById<View>(com.zenterel.profile.R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // These must be read before initAdapter, which returns without building the list if dates
        // is null.
        dates = arguments?.getStringArrayList(DATES_KEY)
        selectedDate = arguments?.getString(SELECTED_DATE_KEY)

        initAdapter()
        setupCloseButton()
        setupSaveButton()
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    private fun initAdapter() {
        activity?.let { activity ->
            dates?.let { dates ->

                val preselectedIndex = dates.indexOf(selectedDate)

                // indexOf gives -1 when selectedDate is null or not in the list; for dates
                // ["A","B","C"] and "B", the preselected index is 1.
                adapter = BeginningCriteriaListAdapter(preselectedIndex) { shouldBeAbleToSave(it) }
                adapter.submitList(dates)

                binding.bottomSheetBeginningRv.adapter = adapter
                binding.bottomSheetBeginningRv.layoutManager = LinearLayoutManager(activity)
            }
        }
    }

    // The save button is only shown when the selection differs from the initial date
    private fun shouldBeAbleToSave(position: Int) {
        val dates = dates ?: return
        // With the initial date at index 1, position 1 hides the button and positions 0 or 2 show
        // it; if the initial date is absent, the target is -1, so any real position shows it.
        binding.bottomSheetBeginningTvSave.visibility =
            if (position == dates.indexOfFirst { it == selectedDate }) View.GONE
            else View.VISIBLE
    }

    private fun setupCloseButton() {
        binding.bottomSheetBeginningBtClose.setOnClickListener { dismiss() }
    }

    private fun setupSaveButton() {
        // Sends the string at the adapter's last selected position; dismiss runs even when no
        // dates were loaded.
        binding.bottomSheetBeginningTvSave.setOnClickListener {
            dates?.let { dates ->
                parentFragmentManager.setFragmentResult(
                    ON_VALIDATE_REQUEST,
                    bundleOf(ON_VALIDATE_RESULT to dates[adapter.lastSelectedPosition])
                )
            }
            dismiss()
        }
    }

}
