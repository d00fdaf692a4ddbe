/*
 * Shows a full-height bottom sheet that lists study levels for the country code and school id
 * passed as navigation arguments, which Koin hands to the view model. The view model's LiveData
 * feeds the adapter. Tapping an item publishes it as a fragment result under REQUEST_STUDY_LEVEL
 * and then navigates back. The binding and the adapter exist only between onCreateView and
 * onDestroyView.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.localizations.Strings
import com.zenterel.sharedcomponents.databinding.FragmentStudyLevelPickerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StudyLevelPickerFragment : BottomSheetDialogFragment() {
    private val args : StudyLevelPickerFragmentArgs by navArgs()
    private var _binding : FragmentStudyLevelPickerBinding? = null
    /**
     * Throws if read outside the view lifecycle, because onDestroyView sets _binding back to null.
     */
    private val binding : FragmentStudyLevelPickerBinding get() = _binding!!

    private val viewModel : StudyLevelPickerViewModel by viewModel {
        parametersOf(args.countryCode,args.schoolId)
    }

    private var adapter : AvailableStudyLevelAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each time the dialog is shown, this forces the sheet into the fully expanded state
        // rather than its default collapsed height.
        dialog?.setOnShowListener/* ktlint-disable no-multi-spaces */ { // ktlint-disable  no-multi-spaces
            val dialog = dialog as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        _binding = FragmentStudyLevelPickerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initList()
        binding.backBt.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.toolbarTitle.text = Strings.study_level_picker_title(binding.root.context)
        viewModel.availableStudyLevelListLD.observe(viewLifecycleOwner, this::handleStudyLevel)
    }

    override fun onStart() {
        super.onStart()

        // Stretches the sheet's parent container to full height, and is skipped when the parent is
        // not a ViewGroup.
        val parent = requireView().parent as? ViewGroup ?: return

        parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun initList() = with(binding) {
        // The second lambda lets the adapter trigger getAvailableStudyLevel on the view model.
        adapter = AvailableStudyLevelAdapter(this@StudyLevelPickerFragment::onStudyLevelSelected, { viewModel.getAvailableStudyLevel() })
        rv.layoutManager = LinearLayoutManager(binding.root.context)
        rv.adapter = adapter
    }

    override fun onDestroyView() {
        // Dropping both references stops the destroyed view hierarchy from being held while the
        // fragment instance itself survives.
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun handleStudyLevel(availableStudyLevelListItems: List<AvailableStudyLevelListItem>) {
        adapter?.submitList(availableStudyLevelListItems)
    }

    companion object {
        const val REQUEST_STUDY_LEVEL = "requestStudyLevel"
        const val STUDY_LEVEL_RESULT = "studyLevelResult"
    }

    /**
     * bundleOf accepts the value only if a Bundle can hold its type and throws otherwise. The
     * caller reads the value under STUDY_LEVEL_RESULT. The result is set before navigateUp, so the
     * listener registered for REQUEST_STUDY_LEVEL receives it.
     */
    internal fun onStudyLevelSelected(availableStudyLevel: AvailableStudyLevel) {
        setFragmentResult(REQUEST_STUDY_LEVEL, bundleOf(STUDY_LEVEL_RESULT to availableStudyLevel))
        findNavController().navigateUp()
    }
}
