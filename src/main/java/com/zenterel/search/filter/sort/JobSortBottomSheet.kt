/*
 * A bottom sheet dialog that lets the user pick how job results are sorted. It reads the current
 * sort type from its navigation arguments, marks the matching option as selected and submits both
 * options to JobSortAdapter. When a row is tapped, the chosen item's id is posted as a fragment
 * result under REQUEST_SORT_TYPE, with the id stored under SORT_TYPE_RESULT, and the sheet closes
 * by navigating up. The binding and the adapter exist only between onCreateView and onDestroyView.
 */
package com.zenterel.search.filter.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.search.R
import com.zenterel.search.databinding.BottomSheetJobSortBinding
import com.zenterel.search.filter.sort.SortItem.MostRecentSort
import com.zenterel.search.filter.sort.SortItem.RelevantSort

class JobSortBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetJobSortBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private var adapter: JobSortAdapter? = null

    private val args: JobSortBottomSheetArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The listener is registered before the dialog appears, and the sheet view is found
        // through the Material library's container id.
        dialog?.setOnShowListener {
            val bottomSheet =
                (dialog as BottomSheetDialog)
                    .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // Open the sheet fully expanded once shown
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).let {
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        // Styles the window: translucent status bar, bottom sheet animation and a dark
        // semi-transparent background, which is applied only if the drawable resolves.
        dialog?.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.attributes.windowAnimations = R.style.Animation_Design_BottomSheetDialog
            val background =
                ContextCompat.getDrawable(requireContext(), android.R.drawable.screen_background_dark_transparent)
            if (background != null) {
                it.setBackgroundDrawable(background)
            }
        }

        // Inflated without attaching to the container, because the fragment adds the returned root
        // itself.
        _binding = BottomSheetJobSortBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result bundle carries only the id string, for example "time" when MostRecentSort is
        // tapped.
        adapter = JobSortAdapter { sortItem ->
            setFragmentResult(
                requestKey = REQUEST_SORT_TYPE,
                result = bundleOf(SORT_TYPE_RESULT to sortItem.id)
            )
            findNavController().navigateUp()
        }.apply {
            // A sortType other than "relevance" or "time" leaves both options unselected.
            val sortType = args.sortType
            listOf(
                RelevantSort(isSelected = sortType == "relevance"),
                MostRecentSort(isSelected = sortType == "time")
            ).let { submitList(it) }
        }

        binding.bottomSheetFilterSubItemsRv.apply {
            // The qualified this is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@JobSortBottomSheet.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Drops the view references so they do not outlive the view, and onViewCreated builds a fresh
     * adapter next time.
     */
    override fun onDestroyView() {
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_SORT_TYPE = "requestSortType"
        const val SORT_TYPE_RESULT = "sortTypeResult"
    }
}
