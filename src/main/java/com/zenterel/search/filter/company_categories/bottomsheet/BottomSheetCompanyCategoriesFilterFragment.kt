/*
 * Shows a bottom-sheet dialog that lists one company category's subcategories as checkable rows
 * and returns the user's choice through the Fragment Result API. The secondary constructor stores
 * the category and the preselected items in arguments. onCreateView reads them back and seeds
 * selectedCategories, the mutable selection that the row and select-all handlers change.
 * onViewCreated builds the adapter, wires select-all and the validate button, and each change
 * pushes selectedCategories into the adapter so the check marks redraw. Validating posts a
 * CriteriaFilterCompanyCategoryData under REQUEST_COMPANY_CATEGORY and then dismisses the sheet.
 */
package com.zenterel.search.filter.company_categories.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.profile.CompanyCategory
import com.zenterel.search.databinding.BottomSheetFilterSubItemsBinding
import com.zenterel.search.filter.company_categories.CriteriaFilterCompanyCategoryData

/**
 * The no-argument constructor lets the framework recreate the fragment, so the category and
 * preselection come only from arguments, never from fields.
 */
class BottomSheetCompanyCategoriesFilterFragment() : BottomSheetDialogFragment(),
    CompanyFilterListAdapter.OnItemClickListener {

    companion object {
        const val COMPANY_CAT_KEY = "companyCategory"
        const val PRESELECTED_COMPANY_KEY = "preSelectedCompany"

        const val REQUEST_COMPANY_CATEGORY = "requestCompanyCategory"
        const val COMPANY_CATEGORY_RESULT = "companyCategoryResult"
    }

    private var _binding: BottomSheetFilterSubItemsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: BottomSheetFilterSubItemsBinding get() = _binding!!

    private var companyCategory: CompanyCategory? = null
    private var preSelectedCompany: List<CompanyCategory>? = null
    /**
     * Working selection: it starts with the preselected items, item clicks edit it in place, and
     * select-all replaces it with a new list.
     */
    private var selectedCategories = mutableListOf<CompanyCategory>()

    private lateinit var companyAdapter: CompanyFilterListAdapter

    /**
     * Arguments survive recreation where constructor parameters don't; the list is wrapped in an
     * ArrayList because putParcelableArrayList takes that type.
     */
    constructor(companyCategory: CompanyCategory, preSelectedCompany: List<CompanyCategory>) : this() {
        arguments = Bundle().apply {
            putParcelable(COMPANY_CAT_KEY, companyCategory)
            putParcelableArrayList(PRESELECTED_COMPANY_KEY, ArrayList(preSelectedCompany))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        companyCategory = arguments?.getParcelable(COMPANY_CAT_KEY)
        preSelectedCompany = arguments?.getParcelableArrayList(PRESELECTED_COMPANY_KEY)
        // With no preselection passed, the sheet starts with nothing selected.
        preSelectedCompany?.let { selectedCategories.addAll(it) }

        // Forces the sheet fully expanded once it is shown; if the design_bottom_sheet view isn't
        // found, the state is left as it was.
        dialog?.setOnShowListener {
            val dialog = dialog as BottomSheetDialog
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        _binding = BottomSheetFilterSubItemsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initSelectAll()
        initValidateBtn()
        // Select-all starts checked only when all subcategories are already selected. For example,
        // subcategories A,B with preselection A,B,C gives checked, while A alone gives unchecked;
        // an empty subcategory list also gives checked.
        binding.bottomSheetFilterSubItemsTitle.text = companyCategory?.name
        binding.bottomSheetFilterSubItemsSelectAllCv.isChecked =
            companyCategory != null &&
            companyCategory?.subCategories != null &&
            selectedCategories.containsAll(companyCategory!!.subCategories)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Needs both an attached activity and a category; otherwise companyAdapter is never assigned,
     * and updateSelectedData depends on it being assigned.
     */
    private fun initAdapter() {
        activity?.let { activity ->
            companyCategory?.let { cat ->
                companyAdapter = CompanyFilterListAdapter(cat.subCategories, this@BottomSheetCompanyCategoriesFilterFragment)
                binding.bottomSheetFilterSubItemsRv.apply {
                    adapter = companyAdapter
                    layoutManager = LinearLayoutManager(activity)
                }
            }
        }
    }

    private fun initSelectAll() {
        // A click anywhere on the row toggles select-all. If the box was checked, the selection
        // becomes empty; if not, it becomes a fresh mutable copy of all subcategories, so later
        // item toggles never modify the category's own list.
        binding.bottomSheetFilterSubItemsSelectAllLayout.setOnClickListener {
            when (binding.bottomSheetFilterSubItemsSelectAllCv.isChecked) {
                true -> {
                    binding.bottomSheetFilterSubItemsSelectAllCv.isChecked = false
                    selectedCategories = ArrayList()
                }
                else -> {
                    binding.bottomSheetFilterSubItemsSelectAllCv.isChecked = true
                    selectedCategories = companyCategory?.subCategories?.toMutableList() ?: ArrayList()
                }
            }
            updateSelectedData()
        }

        // The label follows the check state, so any assignment to isChecked elsewhere also swaps
        // the text between select and deselect.
        binding.bottomSheetFilterSubItemsSelectAllCv.setOnCheckedChangeListener { _, isChecked ->
            when(isChecked) {
                true -> {
                    binding.bottomSheetFilterSubItemsSelectAllTv.text = getString(com.zenterel.search.R.string.deselect_all_button_title)
                }
                else -> {
                    binding.bottomSheetFilterSubItemsSelectAllTv.text = getString(com.zenterel.search.R.string.select_all_button_title)
                }
            }
        }
        // Assigned after the listener is attached so the label matches the initial state.
        binding.bottomSheetFilterSubItemsSelectAllCv.isChecked =
            companyCategory != null &&
            selectedCategories.containsAll(companyCategory!!.subCategories)

    }

    private fun initValidateBtn() {
        binding.bottomSheetFilterSubItemsBtValidate.setOnClickListener {
            validate()
        }
        // Pushes the initial selection so that preselected rows render checked.
        updateSelectedData()
    }

    private fun validate() {
        // Without a category no result is posted, but the sheet still closes.
        companyCategory?.let { cat ->
            setFragmentResult(
                REQUEST_COMPANY_CATEGORY,
                bundleOf(COMPANY_CATEGORY_RESULT to CriteriaFilterCompanyCategoryData(cat, selectedCategories))
            )
        }
        dismiss()
    }

    private fun updateSelectedData() {
        companyAdapter.updateData(selectedCategories)
    }

    /**
     * Toggles one subcategory and then re-derives select-all. For example, with subcategories A,B
     * and A selected, clicking B makes the selection A,B and checks the box; clicking A after that
     * unchecks it.
     */
    override fun onItemClicked(itemSelected: CompanyCategory) {
        when (selectedCategories.contains(itemSelected)) {
            true -> selectedCategories.remove(itemSelected)
            else -> selectedCategories.add(itemSelected)
        }
        binding.bottomSheetFilterSubItemsSelectAllCv.isChecked =
            companyCategory != null &&
                    selectedCategories.containsAll(companyCategory!!.subCategories)

        updateSelectedData()
    }

}
