/*
 * Lets the user pick business types for a search filter. The view model supplies the available
 * list, the current selection and the confirm button state through LiveData, and the fragment
 * forwards these to the adapter and the button. Item taps go back to the view model, and the
 * adapter redraws when the selection LiveData emits again. Confirming ends the interaction, asks
 * FilterFragment to reload and navigates back up.
 */
package com.zenterel.search.filter.business_type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenterel.core.entities.profile.CompanyBusinessType
import com.zenterel.search.R
import com.zenterel.search.databinding.FragmentBusinessTypeFilterBinding
import com.zenterel.search.filter.FilterFragment
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class BusinessTypeFilterFragment :
    Fragment(),
    BusinessTypeFilterAdapter.OnItemClickListener {

    val viewModel: BusinessTypeFilterViewModel by viewModel()
    private var _binding: FragmentBusinessTypeFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding: FragmentBusinessTypeFilterBinding get() = _binding!!
    private lateinit var businessTypeAdapter: BusinessTypeFilterAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own inflater and does not attach the view to the container.
        _binding = FragmentBusinessTypeFilterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayBackButton()
        setActionBarTitle(resources.getString(R.string.search_filter_business_type_view_title))
        // Must run before the observers are registered, because their callbacks use the lateinit
        // adapter set here.
        initLanguageRecyclerView()
        observeContractValues()
        initNextStepButton()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the button state is recomputed whenever the screen comes back
        // into view.
        viewModel.checkIfUserCanValidate()
    }

    override fun onDestroyView() {
        // Cleared so that the fragment does not keep views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    private fun observeContractValues() {
        observeBusinessTypesAvailable()
        observeBusinessTypeSelected()
        observeNextButtonDisplay()
    }

    private fun observeBusinessTypesAvailable() {
        // Tied to viewLifecycleOwner, so observers are removed with the view and are not doubled
        // when the view is recreated.
        viewModel.availableBusinessTypeLD.observe(viewLifecycleOwner) { list ->
            businessTypeAdapter.updateAvailableList(list)
        }
    }

    private fun observeBusinessTypeSelected() {
        viewModel.businessTypeSelectedLD.observe(viewLifecycleOwner) { list ->
            businessTypeAdapter.updateSelection(list)
        }
    }

    private fun observeNextButtonDisplay() {
        // Only non-null event content is applied, so an event that yields no content leaves the
        // button as it is.
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { enablePeButton ->
                binding.fgBusinessTypeFilterBtnConfirm.empower(enablePeButton)
            }
        }
    }

    private fun initLanguageRecyclerView() {
        businessTypeAdapter = BusinessTypeFilterAdapter(this)
        binding.fgBusinessTypeFilterRv.apply {
            adapter = businessTypeAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun initNextStepButton() {
        binding.fgBusinessTypeFilterBtnConfirm.setOnClickListener {
            // The view model is told first, then the reload result is posted, then the screen
            // leaves.
            viewModel.onFinishInteractions()
            // Ask the filter screen to reload the job ads
            setFragmentResult(
                FilterFragment.REQUEST_FOR_RELOAD,
                bundleOf(FilterFragment.RESULT_FOR_RELOAD to true)
            )
            // Returns to the previous destination, which receives the reload result.
            findNavController().navigateUp()
        }
    }

    override fun onItemClicked(item: CompanyBusinessType) {
        // The selection is not toggled here; the check marks change only when the view model
        // publishes a new businessTypeSelectedLD list.
        viewModel.onSelectedItemsModified(item)
    }
}
