/*
 * Hosts the study-level filter screen, made of a list and a confirm button. Taps on the list go to
 * StudyLevelFilterViewModel, which pushes updated rows back through studyLevelFiltersLD for the
 * adapter. The view model also enables or disables the button through one-shot events. Confirming
 * saves the selection, posts a reload result for FilterFragment and pops back.
 */
package com.zenterel.search.filter.studylevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.core.utils.Event
import com.zenterel.search.R
import com.zenterel.search.databinding.FragmentStudyLevelFilterBinding
import com.zenterel.search.filter.FilterFragment
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

class StudyLevelFilterFragment : Fragment(), StudyLevelCategoryAdapter.OnItemClickListener {
    private var _binding: FragmentStudyLevelFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<StudyLevelFilterViewModel>()
    private var adapterFilter: StudyLevelCategoryAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStudyLevelFilterBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        displayBackButton()
        setActionBarTitle(getString(R.string.search_filter_study_level_view_title))
        initConfirmButton()
        initList()
        observeValues()
    }

    private fun initConfirmButton() {
        binding.fgFilterStudyLevelBtnConfirm.setOnClickListener {
            // The steps run in this order: save, then post the reload flag, then navigate up. The
            // fragment result is held until FilterFragment's listener is at least started.
            viewModel.saveNewSelection()
            setFragmentResult(
                FilterFragment.REQUEST_FOR_RELOAD,
                bundleOf(FilterFragment.RESULT_FOR_RELOAD to true)
            )
            findNavController().navigateUp()
        }
    }

    private fun initList() {
        with(binding) {
            adapterFilter = StudyLevelCategoryAdapter(this@StudyLevelFilterFragment)

            fgFilterStudyLevelRv.adapter = adapterFilter
            fgFilterStudyLevelRv.layoutManager = LinearLayoutManager(requireContext())
        }
    }


    private fun observeValues() {
        // Observers are tied to viewLifecycleOwner, so they are removed together with the view
        // whose binding is cleared in onDestroyView.
        viewModel.studyLevelFiltersLD.observe(viewLifecycleOwner, ::updateList)
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner, ::observeConfirmButton)
    }

    private fun observeConfirmButton(event: Event<Boolean>?) {
        // contentIfNotHandled yields the value only once, so a redelivered event leaves the button
        // as it is.
        event?.contentIfNotHandled?.let { shouldBeEnabled ->
            binding.fgFilterStudyLevelBtnConfirm.empower(shouldBeEnabled)
        }
    }

    private fun updateList(studyLevelData: List<StudyLevelData>?) {
        // A null list is submitted as empty, which clears all rows.
        adapterFilter?.submitList(studyLevelData.orEmpty())
    }


    override fun onDestroyView() {
        _binding = null
        // Both references are released so the fragment does not keep the destroyed view hierarchy
        // alive.
        adapterFilter = null
        super.onDestroyView()
    }

    override fun onItemClicked(studyLevelData: StudyLevelData) {
        // The checkbox is not toggled here; it changes only when the view model emits an updated
        // list.
        viewModel.updateSelectedStudyLevels(studyLevelData)
    }
}
