/*
 * Lets the user pick sub-categories of one position category in a bottom sheet and hands the
 * choice to the parent fragment manager. The category and the earlier picks travel in the fragment
 * arguments set by the second constructor. onCreateView reads them and seeds selectedPosition.
 * That list is the one selection shared by row clicks, the select-all control and validate. After
 * every change, the list is pushed to PositionFilterListAdapter, and the select-all checkbox
 * tracks whether every sub-category is selected. Validate publishes a
 * CriteriaFilterPositionCategoryData under ON_VALIDATE_REQUEST, then dismisses the sheet.
 */
package com.zenterel.search.filter.position_categories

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
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.search.R
import com.zenterel.search.databinding.BottomSheetFilterSubItemsBinding

/**
 * @class BottomSheetPositionCategoriesFilterFragment
 * Displays a BottomSheetDialog with all the sub categories of the selected filter.
 *
 * @property positionCategory, saves the category to display
 * @property preSelectedPosition, saves position already selected by the user for this category
 * @property selectedPosition, keeps track of selected sub categories
 */
internal class BottomSheetPositionCategoriesFilterFragment :
    BottomSheetDialogFragment,
    PositionFilterListAdapter.OnItemClickListener {

    /**
     * Assigned only in initAdapter, when both activity and positionCategory are non-null.
     */
    private lateinit var positionAdapter: PositionFilterListAdapter
    private var _binding: BottomSheetFilterSubItemsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws.
     */
    private val binding get() = checkNotNull(_binding)

    private var positionCategory: PositionCategory? = null
    private var preSelectedPosition: List<PositionCategory>? = null
    /**
     * The working selection is reassigned, not only mutated, by select-all, so code must read the
     * property each time rather than keep a reference to the list.
     */
    private var selectedPosition: MutableList<PositionCategory> = mutableListOf()

    companion object {
        const val POSITION_CAT_KEY = "positionCategory"
        // Request key for validate. A result listener on parentFragmentManager for this key
        // receives a bundle holding ON_VALIDATE_RESULT.
        const val ON_VALIDATE_REQUEST = "ON_VALIDATE_REQUEST"
        const val ON_VALIDATE_RESULT = "ON_VALIDATE_RESULT"
        const val PRESELECTED_POSITION_KEY = "preSelectedPosition"
    }

    /**
     * Required by android
     */
    constructor()

    /**
     * Allows the fragment to be created with position category data pre built in its bundles.
     * @param positionCategory, category containing the item to display to the user
     * @param preSelectedPosition, position already selected by the user for this filter
     */
    constructor(positionCategory: PositionCategory, preSelectedPosition: MutableList<PositionCategory>) {
        // The data goes into arguments because the framework recreates fragments through the empty
        // constructor and restores only their arguments.
        val bundle = Bundle()
        bundle.putParcelable(POSITION_CAT_KEY, positionCategory)
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        bundle.putParcelableArrayList(PRESELECTED_POSITION_KEY, ArrayList(preSelectedPosition))
        arguments = bundle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        positionCategory = arguments?.getParcelable(POSITION_CAT_KEY)
        preSelectedPosition = arguments?.getParcelableArrayList(PRESELECTED_POSITION_KEY)

        // Earlier picks are copied into the working list, so toggling never alters the argument
        // list.
        preSelectedPosition?.let { selectedPosition.addAll(it) }

        // Auto expand the bottom sheet layout on load
        dialog?.setOnShowListener { _ ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // The listener runs once the dialog is shown, when Material's internal sheet view
            // exists. Expanding it then opens the sheet at full height instead of the peek height.
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            if (bottomSheetInternal != null) {
                BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Transparent status bar
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        _binding = BottomSheetFilterSubItemsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initSelectAll()
        initValidateBtn()

        binding.bottomSheetFilterSubItemsTitle.text = positionCategory?.name
        // Checked when every sub-category is already picked, for example 3 of 3. containsAll on an
        // empty list is true, and a null category gives false.
        binding.bottomSheetFilterSubItemsSelectAllCv.isChecked =
            positionCategory?.subCategories?.let { selectedPosition.containsAll(it) } == true
    }

    override fun onDestroyView() {
        // Views are released here because the fragment can outlive its view.
        _binding = null
        super.onDestroyView()
    }

    override fun onItemClicked(itemSelected: PositionCategory) {

        // Toggle: an item already present is removed at its first equal occurrence, and any other
        // item is appended. Matching uses PositionCategory.equals.
        when (itemSelected in selectedPosition) {
            true -> selectedPosition.remove(itemSelected)
            else -> selectedPosition.add(itemSelected)
        }

        // Recomputed after each toggle. For example, with sub-categories A and B and [A] selected,
        // clicking B gives [A, B] and the box becomes checked.
        binding.bottomSheetFilterSubItemsSelectAllCv.isChecked =
            positionCategory != null && selectedPosition.containsAll(positionCategory!!.subCategories)
        updateSelectedData()
    }

    private fun initAdapter() {
        activity?.let {
            positionCategory?.let { category ->
                positionAdapter = PositionFilterListAdapter(category.subCategories, this)

                binding.bottomSheetFilterSubItemsRv.adapter = positionAdapter
                binding.bottomSheetFilterSubItemsRv.layoutManager = LinearLayoutManager(it)
            }
        }
    }

    private fun initSelectAll() {
        // The current checkbox state decides the action: checked clears the selection, unchecked
        // selects every sub-category.
        binding.bottomSheetFilterSubItemsSelectAllLayout.setOnClickListener {
            when (binding.bottomSheetFilterSubItemsSelectAllCv.isChecked) {
                true -> {

                    binding.bottomSheetFilterSubItemsSelectAllCv.isChecked = false
                    // Fresh list instances make the adapter receive a new list object.
                    selectedPosition = mutableListOf()
                }
                else -> {

                    binding.bottomSheetFilterSubItemsSelectAllCv.isChecked = true
                    selectedPosition = positionCategory?.subCategories?.toMutableList() ?: mutableListOf()
                }
            }
            updateSelectedData()
        }

        binding.bottomSheetFilterSubItemsSelectAllCv.setOnCheckedChangeListener { _, checked ->
            when (checked) {
                // The label follows the box: deselect-all text while checked, select-all text
                // otherwise.
                true -> binding.bottomSheetFilterSubItemsSelectAllTv.text =
                    getString(R.string.deselect_all_button_title)

                else -> binding.bottomSheetFilterSubItemsSelectAllTv.text =
                    getString(R.string.select_all_button_title)
            }
        }

        // This is set after the label listener is registered, so the assignment can update the
        // label; onViewCreated sets the same value again afterwards.
        binding.bottomSheetFilterSubItemsSelectAllCv.isChecked =
            positionCategory?.subCategories?.let { selectedPosition.containsAll(it) } == true
    }

    private fun initValidateBtn() {
        binding.bottomSheetFilterSubItemsBtValidate.setOnClickListener {
            validate()
        }
        // The initial push means the adapter starts from the preselected items.
        updateSelectedData()
    }

    private fun validate() {
        // With no category nothing is published, but the sheet still closes.
        positionCategory?.let {
            parentFragmentManager.setFragmentResult(
                ON_VALIDATE_REQUEST,
                bundleOf(
                    ON_VALIDATE_RESULT to CriteriaFilterPositionCategoryData(
                        it,
                        selectedPosition
                    )
                )
            )
        }

        dismiss()
    }

    private fun updateSelectedData() {
        // Hands the current selection list to the adapter.
        positionAdapter.updateData(selectedPosition)
    }
}
