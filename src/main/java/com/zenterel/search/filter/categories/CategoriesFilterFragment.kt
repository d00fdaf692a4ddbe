/*
 * Lists the job categories for filtering, building or refreshing the list each time the view
 * model's categoryLD emits. Tapping a category opens BottomSheetCategoriesFilterFragment with that
 * category's current selections, and its validated result goes back to the view model through
 * updateCriteriaCategoryData. The confirm button follows one-shot events from
 * shouldDisplayNextButton, and pressing it calls onFinishInteractions before navigating up.
 */
package com.zenterel.search.filter.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.search.R
import com.zenterel.uicommon.customview.MainButtonView
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoriesFilterFragment : Fragment(), CategoriesFilterListAdapter.OnItemClickListener {
    val viewModel: CategoriesFilterViewModel by viewModel()
    private var adapter: CategoriesFilterListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_categories_filter, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter makes the next view build a new one bound to its new RecyclerView
        // instead of only updating the old one.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayBackButton()
        setActionBarTitle(resources.getString(R.string.search_filter_job_category_view_title))

        observeValues()
        initConfirmButton()
    }

    private fun observeValues() {
        observeCategories()
        observeShouldDisplayButton()
    }

    private fun observeCategories() {
        viewModel.categoryLD.observe(viewLifecycleOwner, Observer { categoriesData ->
            setupCategoriesRecyclerView(categoriesData)
        })
    }

    private fun observeShouldDisplayButton() {
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner, Observer {
            // Only content that getContentIfNotHandled returns is passed to empower; a null result
            // leaves the button as it is.
            it.getContentIfNotHandled()?.let { shouldDisplayNext ->
                requireView().findViewById<MainButtonView>(R.id.fg_categories_filter_btn_confirm)
                    .empower(
                        shouldDisplayNext
                    )
            }
        })
    }

    private fun initConfirmButton() {
        requireView().findViewById<MainButtonView>(R.id.fg_categories_filter_btn_confirm)
            .setOnClickListener {
                // onFinishInteractions runs before navigateUp, while this fragment and its view
                // model are still current.
                viewModel.onFinishInteractions()
                findNavController().navigateUp()
            }
    }

    private fun setupCategoriesRecyclerView(categoriesData: List<CriteriaFilterCategoryData>) {
        // The first emission for a view creates the adapter; later ones only hand the new list to
        // updateCategories.
        if (adapter == null) {
            initCategoriesRecyclerView(categoriesData)
        } else {
            updateCategoriesRecyclerView(categoriesData)
        }
    }

    private fun initCategoriesRecyclerView(categoriesData: List<CriteriaFilterCategoryData>) {
        adapter = CategoriesFilterListAdapter(categoriesData, this)
        requireView().findViewById<RecyclerView>(R.id.fg_categories_filter_rv)
            .apply {
                adapter = this@CategoriesFilterFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
            }
    }

    private fun updateCategoriesRecyclerView(categoriesData: List<CriteriaFilterCategoryData>) {
        adapter?.updateCategories(categoriesData)
    }

    override fun onItemClicked(criteriaCategoryData: CriteriaFilterCategoryData) {
        // The sheet receives the category and its current selections, and its validated result
        // goes to updateCriteriaCategoryData. It is shown on the activity's fragment manager under
        // a fixed tag.
        BottomSheetCategoriesFilterFragment(
            criteriaCategoryData.positionCategory,
            criteriaCategoryData.selectedSubCategories
        ) { categoryData ->
            viewModel.updateCriteriaCategoryData(categoryData)
        }.show(
            requireActivity().supportFragmentManager,
            "BottomSheetJobCriteriaFragment"
        )
    }
}
