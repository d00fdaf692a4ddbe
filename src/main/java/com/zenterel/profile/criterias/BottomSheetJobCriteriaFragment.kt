/*
 * Shows one position category's subcategories in a bottom sheet as a checklist and reports the
 * chosen ones when the validate button is pressed. The selection lives in the fragment's
 * selectedPosition list, seeded from preSelectedPosition in onCreateView. Row taps arrive through
 * onItemClicked, and the select-all row replaces the whole list. After each change the list is
 * pushed to PositionListAdapter, which only reads it to tick checkboxes, and the select-all box is
 * recomputed from it. onViewCreated must build the adapter before initValidateBtn, which calls
 * updateSelectedData on the lateinit adapter right away.
 */
package com.zenterel.profile.criterias

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.profile.R
import com.zenterel.profile.criteria.categories.CriteriaCategoryData

/**
 * onValidate receives the category together with the selected subcategories, and is called from
 * validate just before the sheet is dismissed.
 */
internal class BottomSheetJobCriteriaFragment(
    private val positionCategory: PositionCategory,
    private val preSelectedPosition: List<PositionCategory>,
    val onValidate: (criteriaCategoryData: CriteriaCategoryData) -> Unit
) : BottomSheetDialogFragment(),
    PositionListAdapter.OnItemClickListener {

    private lateinit var positionAdapter: PositionListAdapter
    /**
     * Mutated in place by row taps but replaced by a fresh list from the select-all row; every
     * change is followed by updateSelectedData so the adapter holds the current list.
     */
    private var selectedPosition: MutableList<PositionCategory> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZenteRelBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Copies the preselected items into the working list, so toggling never alters the
        // caller's list.
        selectedPosition.addAll(preSelectedPosition)
        // Open the bottom sheet fully expanded
        dialog?.setOnShowListener {
            // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog; the
            // listener runs at show time, when the design_bottom_sheet container exists.
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        return inflater.inflate(
            R.layout.bottom_sheet_job_criteria,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initSelectAll()
        initValidateBtn()
        requireView().findViewById<TextView>(R.id.bottom_sheet_job_cat_title).apply {
            text = positionCategory.name
        }
        requireView().findViewById<CheckBox>(R.id.bottom_sheet_job_cat_select_all_cv).apply {
            // Repeats the check made in initSelectAll; with an empty subCategories list,
            // containsAll is true, so the box shows checked.
            isChecked = selectedPosition.containsAll(positionCategory.subCategories)
        }
    }

    private fun initAdapter() {
        // The adapter and its list are set up only while the fragment is attached to an activity,
        // whose context the layout manager uses.
        activity?.let {
            positionAdapter = PositionListAdapter(
                positionCategory.subCategories,
                this
            )
            requireView().findViewById<RecyclerView>(R.id.bottom_sheet_job_cat_rv).apply {
                adapter = positionAdapter
                layoutManager = LinearLayoutManager(it)
            }
        }
    }

    private fun initSelectAll() {
        requireView().findViewById<LinearLayout>(R.id.bottom_sheet_job_cat_select_all_layout)
            .setOnClickListener {
                requireView().findViewById<CheckBox>(R.id.bottom_sheet_job_cat_select_all_cv)
                    .apply {
                        // Toggles from the checkbox's current state; setting isChecked also fires
                        // the label listener registered below.
                        if (isChecked) {
                            isChecked = false
                            // Assigns new lists rather than clearing, so the adapter sees them
                            // only through updateSelectedData.
                            selectedPosition = mutableListOf()
                        } else {
                            isChecked = true
                            selectedPosition = positionCategory.subCategories.toMutableList()
                        }
                        updateSelectedData()
                    }
            }

        requireView().findViewById<CheckBox>(R.id.bottom_sheet_job_cat_select_all_cv).apply {
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    requireView().findViewById<TextView>(R.id.bottom_sheet_job_cat_select_all_tv).apply {
                        text = getString(R.string.deselect_all_button_title)
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.bottom_sheet_job_cat_select_all_tv).apply {
                        text = getString(R.string.select_all_button_title)
                    }
                }
            }
        }
        // Set after the listener is registered, so a change to checked also switches the label to
        // the deselect text.
        requireView().findViewById<CheckBox>(R.id.bottom_sheet_job_cat_select_all_cv).apply {
            isChecked = selectedPosition.containsAll(positionCategory.subCategories)
        }
    }

    private fun initValidateBtn() {
        requireView().findViewById<Button>(R.id.bottom_sheet_job_cat_validate_bt).apply {
            setOnClickListener {
                validate()
            }
        }
        // Pushes the initial selection to the adapter so preselected rows appear ticked.
        updateSelectedData()
    }

    private fun validate() {
        // Passes the live list, so the callback gets the selection as it stands at this tap.
        onValidate.invoke(CriteriaCategoryData(positionCategory, selectedPosition))
        dismiss()
    }

    private fun updateSelectedData() {
        positionAdapter.updateData(selectedPosition)
    }

    override fun onItemClicked(itemSelected: PositionCategory) {
        // Toggles membership: with selection [A], tapping B gives [A, B] and tapping A gives [].
        if (selectedPosition.contains(itemSelected)) {
            selectedPosition.remove(itemSelected)
        } else {
            selectedPosition.add(itemSelected)
        }
        requireView().findViewById<CheckBox>(R.id.bottom_sheet_job_cat_select_all_cv).apply {
            // With subcategories [A, B] and selection [A, B] this checks the box, and through its
            // listener the label switches to the deselect text.
            isChecked = selectedPosition.containsAll(positionCategory.subCategories)
        }
        updateSelectedData()
    }
}
