/*
 * Shows a bottom sheet listing one category's sub-categories, where row clicks and the select-all
 * control edit a working list, selectedPosition, seeded from preSelectedPosition. Every change
 * pushes that list to PositionFilterListAdapter through updateSelectedData, and the select-all
 * checkbox is recomputed so it is checked when every sub-category is selected. onViewCreated must
 * build the adapter before the select-all and validate setup, since both call updateSelectedData,
 * which reads the lateinit adapter.
 */
package com.zenterel.search.filter.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.search.R
import com.zenterel.uicommon.customview.MainButtonView

/**
 * Lets the user toggle the sub-categories of one category. The selection goes back through
 * onValidate only when the validate button is pressed. The defaults only serve the system's
 * re-creation of a shown sheet, which onCreate closes.
 */
class BottomSheetCategoriesFilterFragment(
    private val positionCategory: PositionCategory = PositionCategory(null, null),
    private val preSelectedPosition: List<PositionCategory> = emptyList(),
    val onValidate: (CriteriaFilterCategoryData) -> Unit = {}
) : BottomSheetDialogFragment(), PositionFilterListAdapter.OnItemClickListener {

    // Working selection; the select-all handler replaces its reference, onItemClicked changes it
    // in place, and validate hands the current list to onValidate.
    private var selectedPosition: MutableList<PositionCategory> = mutableListOf()
    private lateinit var positionAdapter: PositionFilterListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZenteRelBottomSheet)
        // A restored sheet would have lost its constructor arguments and come back with the empty
        // defaults, so it is closed rather than shown.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        selectedPosition.addAll(preSelectedPosition)

        // Open the bottom sheet fully expanded
        dialog?.setOnShowListener {
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let {
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        return inflater.inflate(
            R.layout.bottom_sheet_filter_sub_items,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initSelectAll()
        initValidateBtn()
        requireView().findViewById<TextView>(R.id.bottom_sheet_filter_sub_items_title).text =
            positionCategory.name
        // containsAll is true for an empty list, so a category with no sub-categories starts with
        // select-all checked.
        requireView()
            .findViewById<CheckBox>(R.id.bottom_sheet_filter_sub_items_select_all_cv).isChecked =
            selectedPosition.containsAll(positionCategory.subCategories)
    }

    private fun initAdapter() {
        // Later steps call updateSelectedData, which needs positionAdapter to have been set here.
        activity?.let {
            positionAdapter = PositionFilterListAdapter(positionCategory.subCategories, this)
            requireView().findViewById<RecyclerView>(R.id.bottom_sheet_filter_sub_items_rv).apply {
                adapter = positionAdapter
                layoutManager = LinearLayoutManager(it)
            }
        }
    }

    private fun initSelectAll() {
        requireView().findViewById<LinearLayout>(
            R.id.bottom_sheet_filter_sub_items_select_all_layout
        ).setOnClickListener {
            requireView().findViewById<CheckBox>(
                R.id.bottom_sheet_filter_sub_items_select_all_cv
            ).also {
                // The click reads the checkbox's current state and flips it: if checked,
                // everything is cleared; otherwise every sub-category is selected. For example,
                // with 3 sub-categories and 1 selected, a click selects all 3.
                if (it.isChecked) {
                    it.isChecked = false

                    selectedPosition = emptyList<PositionCategory>().toMutableList()
                } else {
                    it.isChecked = true
                    selectedPosition = positionCategory.subCategories.toMutableList()
                }

                updateSelectedData()
            }
        }

        // Keeps the label in step with the checkbox, showing the deselect text while it is
        // checked; the listener fires only on actual changes.
        requireView().findViewById<CheckBox>(
            R.id.bottom_sheet_filter_sub_items_select_all_cv
        ).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<TextView>(
                    R.id.bottom_sheet_filter_sub_items_select_all_tv
                ).text = getString(R.string.deselect_all_button_title)
            } else {
                requireView().findViewById<TextView>(
                    R.id.bottom_sheet_filter_sub_items_select_all_tv
                ).text = getString(R.string.select_all_button_title)
            }
        }

        // Set after the listener is attached so a fully preselected category switches the label to
        // the deselect text right away.
        requireView().findViewById<CheckBox>(
            R.id.bottom_sheet_filter_sub_items_select_all_cv
        ).isChecked = selectedPosition.containsAll(positionCategory.subCategories)
    }

    private fun initValidateBtn() {
        requireView().findViewById<MainButtonView>(R.id.bottom_sheet_filter_sub_items_bt_validate)
            .setOnClickListener {
                validate()
            }
        // Pushes the seeded selection into the adapter so preselected rows appear selected on
        // first display.
        updateSelectedData()
    }

    // The result pairs the category with the working list, and the sheet closes only after the
    // callback returns.
    private fun validate() {
        onValidate(
            CriteriaFilterCategoryData(
                positionCategory, selectedPosition
            )
        )
        dismiss()
    }

    private fun updateSelectedData() {
        positionAdapter.updateData(selectedPosition)
    }

    // Toggles one sub-category. With A and B selected out of A, B and C, clicking C adds it and
    // checks select-all, and clicking C again removes it and unchecks select-all.
    override fun onItemClicked(itemSelected: PositionCategory) {
        if (selectedPosition.contains(itemSelected)) {
            selectedPosition.remove(itemSelected)
        } else {
            selectedPosition.add(itemSelected)
        }

        requireView().findViewById<CheckBox>(
            R.id.bottom_sheet_filter_sub_items_select_all_cv
        ).isChecked = selectedPosition.containsAll(positionCategory.subCategories)
        updateSelectedData()
    }
}
