/*
 * Shows the list of position categories for the search filter and lets the user refine one
 * category's sub-categories in a bottom sheet. The view model's category list drives the list: the
 * first emission builds the adapter and later ones are diffed into it. Tapping a row opens the
 * bottom sheet, whose validated category comes back through a fragment result and is handed to the
 * view model. Confirming tells the view model, posts a reload request for the filter screen and
 * navigates back.
 */
package com.zenterel.search.filter.position_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.search.R
import com.zenterel.search.databinding.FragmentCategoriesFilterBinding
import com.zenterel.search.filter.FilterFragment
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PositionCategoriesFilterFragment : Fragment(), PositionCategoriesFilterListAdapter.OnItemClickListener {

    private var _binding: FragmentCategoriesFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentCategoriesFilterBinding
        get() = _binding!!

    /**
     * Kept per view so the first category emission creates it and later emissions only submit new
     * lists.
     */
    private var adapterPosition: PositionCategoriesFilterListAdapter? = null
    val viewModel: PositionCategoriesFilterViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCategoriesFilterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
        // Cleared with the binding so that a recreated view gets a new adapter attached to its new
        // RecyclerView, rather than updates going to the old detached one.
        adapterPosition = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayBackButton()
        setActionBarTitle(resources.getString(R.string.search_filter_job_category_view_title))
        observeValues()
        initConfirmButton()
        initBottomSheet()
    }

    private fun observeValues() {
        observeCategories()
        observeShouldDisplayButton()
    }

    private fun observeCategories() {
        // Observed with the view lifecycle so emissions stop once the view is destroyed and no
        // stale binding is touched.
        viewModel.categoryLD.observe(viewLifecycleOwner) {
            setupCategoriesRecyclerView(it)
        }
    }

    private fun observeShouldDisplayButton() {
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.let { shouldEnableCTA ->
                binding.fgCategoriesFilterBtnConfirm.empower(shouldEnableCTA)
            }
        })
    }

    private fun initConfirmButton() {
        binding.fgCategoriesFilterBtnConfirm.setOnClickListener {
            viewModel.onFinishInteractions()
            // The result is set before navigating up so the filter screen finds the reload request
            // when it returns.
            setFragmentResult(
                FilterFragment.REQUEST_FOR_RELOAD,
                bundleOf(FilterFragment.RESULT_FOR_RELOAD to true)
            )
            findNavController().navigateUp()
        }
    }

    private fun setupCategoriesRecyclerView(criteriaCategoryData: List<CriteriaFilterPositionCategoryData>) {
        // Null means no adapter exists yet for the current view.
        if(adapterPosition == null) {
            initCategoriesRecyclerView(criteriaCategoryData)
        } else {
            updateCategoriesRecyclerView(criteriaCategoryData)
        }
    }

    private fun initCategoriesRecyclerView(criteriaCategoryData: List<CriteriaFilterPositionCategoryData>) {
        adapterPosition = PositionCategoriesFilterListAdapter(criteriaCategoryData, this)
        with(binding.fgCategoriesFilterRv) {
            adapter = adapterPosition
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun updateCategoriesRecyclerView(criteriaCategoryData: List<CriteriaFilterPositionCategoryData>){
        adapterPosition?.updateCategories(criteriaCategoryData)
    }

    private fun initBottomSheet() {
        // Registered on the activity's fragment manager, the same one the bottom sheet is shown
        // with in onItemClicked; tying it to viewLifecycleOwner removes it when the view is
        // destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ON_VALIDATE_REQUEST",
            viewLifecycleOwner) { _, bundle ->
            val result = bundle.getParcelable<CriteriaFilterPositionCategoryData>("ON_VALIDATE_RESULT")
            // A missing parcel is ignored and leaves the view model untouched.
            result?.let {
                viewModel.updateCriteriaCategoryData(it)
            }
        }
    }

    override fun onItemClicked(criteriaCategoryData: CriteriaFilterPositionCategoryData) {
        BottomSheetPositionCategoriesFilterFragment(
            criteriaCategoryData.positionCategory,
            criteriaCategoryData.selectedSubCategories.toMutableList()
        ).show(
            requireActivity().supportFragmentManager,
            "BottomSheetJobCriteriaFragment"
        )
    }
}
