/*
 * Shows the company categories from the view model as a list, lets the user open a bottom sheet
 * for one category, and returns to the previous screen on confirm. Each list emitted by
 * companyCategoriesLD either builds the adapter, on the first emission for a view, or is submitted
 * to the existing one. Tapping a row shows BottomSheetCompanyCategoriesFilterFragment on the
 * activity's fragment manager. A Parcelable posted on that same manager under
 * "requestCompanyCategory" is passed to viewModel.updateCriteriaCategoryData. Confirm calls
 * onFinishInteractions, posts a reload flag for FilterFragment and navigates up.
 */
package com.zenterel.search.filter.company_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.search.R
import com.zenterel.search.databinding.FragmentCategoriesFilterBinding
import com.zenterel.search.filter.FilterFragment
import com.zenterel.search.filter.company_categories.bottomsheet.BottomSheetCompanyCategoriesFilterFragment
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CompanyCategoriesFilterFragment :
        Fragment(),
        CompanyCategoriesFilterListAdapter.OnItemClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window, for example from a callback that outlives the view.
     */
    private var _binding: FragmentCategoriesFilterBinding? = null
    private val binding get() = _binding!!

    val viewModel: CompanyCategoriesFilterViewModel by viewModel()

    /**
     * Null means the current view has no adapter yet, and setupCategoriesRecyclerView uses that to
     * choose between building a new adapter and updating the existing one.
     */
    private var adapterCompany: CompanyCategoriesFilterListAdapter? = null

    /**
     * A bundle with no "companyCategoryResult" entry, or with null stored there, is ignored.
     */
    private val companyCategoryResultListener = FragmentResultListener { _, bundle ->
        val companyCategoryData: CriteriaFilterCompanyCategoryData? =
                bundle.getParcelable("companyCategoryResult")

        companyCategoryData?.let {
            viewModel.updateCriteriaCategoryData(it)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoriesFilterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // Cleared together with the binding so that a recreated view builds a fresh adapter for
        // its new RecyclerView instead of updating one attached to the destroyed view.
        adapterCompany = null
        super.onDestroyView()
    }

    override fun onViewCreated(
            view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        displayBackButton()
        setActionBarTitle(resources.getString(R.string.search_filter_company_sector_view_title))
        observeValues()
        initConfirmButton()
        // Registered on the activity's manager, which is the same manager the bottom sheet is
        // shown on; tying it to viewLifecycleOwner removes the listener when the view is
        // destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
                "requestCompanyCategory",
                viewLifecycleOwner,
                companyCategoryResultListener
        )
    }

    private fun observeValues() {
        observeCategories()
        observeShouldDisplayButton()
    }

    private fun observeCategories() {
        viewModel.companyCategoriesLD.observe(viewLifecycleOwner) { baseCategoriesData ->
            setupCategoriesRecyclerView(baseCategoriesData)
        }
    }

    private fun observeShouldDisplayButton() {
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Only content that getContentIfNotHandled returns as non-null reaches the button.
                binding.fgCategoriesFilterBtnConfirm.empower(it)
            }
        }
    }

    private fun initConfirmButton() {
        binding.fgCategoriesFilterBtnConfirm.setOnClickListener {
            viewModel.onFinishInteractions()
            // Posted before navigating up so that the result is already stored when the previous
            // destination becomes active again.
            setFragmentResult(
                    FilterFragment.REQUEST_FOR_RELOAD,
                    bundleOf(FilterFragment.RESULT_FOR_RELOAD to true)
            )
            findNavController().navigateUp()
        }
    }

    /**
     * The first emission for a view creates the adapter, and later emissions go through submitList
     * diffing on that same adapter.
     */
    private fun setupCategoriesRecyclerView(categories: List<CriteriaFilterCompanyCategoryData>) {
        if (adapterCompany == null) {
            initCategoriesRecyclerView(categories)
        } else {
            updateCategoriesRecyclerView(categories)
        }
    }

    private fun initCategoriesRecyclerView(categories: List<CriteriaFilterCompanyCategoryData>) {
        adapterCompany = CompanyCategoriesFilterListAdapter(
                companyCategories = categories,
                itemClickListener = this,
        )
        with (binding.fgCategoriesFilterRv) {
            adapter = adapterCompany
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun updateCategoriesRecyclerView(categories: List<CriteriaFilterCompanyCategoryData>) {
        adapterCompany?.updateCategories(categories)
    }

    override fun onItemClicked(criteriaCategoryData: CriteriaFilterCompanyCategoryData) {
        // The sheet is shown on the activity's manager, so anything posted there under
        // "requestCompanyCategory" reaches companyCategoryResultListener while this view exists.
        val bottomSheetJobCriteria = BottomSheetCompanyCategoriesFilterFragment(
                criteriaCategoryData.companyCategory,
                criteriaCategoryData.selectedSubCategories
        )
        bottomSheetJobCriteria.show(
                requireActivity().supportFragmentManager,
                "BottomSheetJobCriteriaFragment"
        )
    }
}
