/*
 * A bottom sheet that lets the user pick any subset of one position category's subcategories, with
 * a select-all toggle, and returns the choice to the parent fragment manager. The category and the
 * preselected subcategories arrive through the arguments bundle, and the preselection seeds
 * selectedPosition. That single list is read and changed by item clicks, select-all and
 * validation. After each change, updateSelectedData pushes it to PositionListAdapter, and the
 * select-all checkbox is recomputed as "all subcategories selected". Validating wraps the category
 * and the current list in CriteriaCategoryData under ON_VALIDATE_REQUEST and dismisses the sheet.
 */
package com.zenterel.profile.criteria.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.profile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.profile.databinding.BottomSheetJobCriteriaBinding

class BottomSheetJobCriteriaFragment() : BottomSheetDialogFragment(), PositionListAdapter.OnItemClickListener {

    private var _binding: BottomSheetJobCriteriaBinding? = null
    private val binding get() = _binding!!

    private var positionCategory: PositionCategory? = null
    private var preSelectedPosition: List<PositionCategory>? = null
    private lateinit var positionAdapter: PositionListAdapter
    /**
     * Working selection: item clicks mutate it in place, while select-all assigns a new list, so
     * it is re-sent to the adapter after every change.
     */
    private var selectedPosition: MutableList<PositionCategory> = mutableListOf()

    companion object {
        const val POSITION_CAT_KEY = "positionCategory"
        const val PRESELECTED_POSITION_KEY = "preSelectedPosition"
        const val ON_VALIDATE_REQUEST = "ON_VALIDATE_REQUEST"
        const val ON_VALIDATE_RESULT = "ON_VALIDATE_RESULT"
    }

    constructor(
        positionCategory: PositionCategory,
        preSelectedPosition: List<PositionCategory>
    ) : this() {
        arguments = Bundle().apply {
            putParcelable(POSITION_CAT_KEY, positionCategory)
            // Copied into an ArrayList because the Bundle parcelable-list API takes an ArrayList.
            putParcelableArrayList(PRESELECTED_POSITION_KEY, ArrayList(preSelectedPosition))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        positionCategory = arguments?.getParcelable(POSITION_CAT_KEY)
        preSelectedPosition =
            arguments?.getParcelableArrayList<PositionCategory>(PRESELECTED_POSITION_KEY)

        // Seeds the working selection with the preselected items so they start out checked.
        preSelectedPosition?.let { selectedPosition.addAll(it) }

        // Show the sheet fully expanded
        dialog?.setOnShowListener {
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        _binding = BottomSheetJobCriteriaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initAdapter assigns the lateinit adapter that initValidateBtn then uses
        // through updateSelectedData.
        initAdapter()
        initSelectAll()
        initValidateBtn()

        binding.bottomSheetJobCatTitle.text = positionCategory?.name

        // Checked only when every subcategory is in the selection: for subcategories [A,B], the
        // selection [A] gives false and [A,B,C] gives true. A null category or null subcategories
        // gives false.
        binding.bottomSheetJobCatSelectAllCv.isChecked =
            positionCategory?.subCategories?.let {
                selectedPosition.containsAll(it)
            } ?: false
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun initAdapter() {
        activity?.let { activity ->
            positionCategory?.let { positionCategory ->
                positionAdapter = PositionListAdapter(
                    positionCategory.subCategories,
                    this
                )
                binding.bottomSheetJobCatRv.adapter = positionAdapter
                binding.bottomSheetJobCatRv.layoutManager = LinearLayoutManager(activity)
            }
        }
    }

    private fun initSelectAll() {
        binding.bottomSheetJobCatSelectAllLayout.setOnClickListener {
            // Acts on the checkbox's current state: unchecking empties the selection, and checking
            // replaces it with a copy of all subcategories, dropping any selected items outside
            // them.
            if (binding.bottomSheetJobCatSelectAllCv.isChecked) {
                binding.bottomSheetJobCatSelectAllCv.isChecked = false
                selectedPosition = mutableListOf()
            } else {
                binding.bottomSheetJobCatSelectAllCv.isChecked = true
                selectedPosition = positionCategory?.subCategories?.toMutableList() ?: mutableListOf()
            }
            updateSelectedData()
        }

        // The label follows the checkbox, so every later programmatic isChecked assignment also
        // switches the text.
        binding.bottomSheetJobCatSelectAllCv.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.bottomSheetJobCatSelectAllTv.text =
                    getString(R.string.deselect_all_button_title)
            } else {
                binding.bottomSheetJobCatSelectAllTv.text =
                    getString(R.string.select_all_button_title)
            }
        }

        binding.bottomSheetJobCatSelectAllCv.isChecked =
            positionCategory?.subCategories?.let {
                selectedPosition.containsAll(it)
            } ?: false
    }

    private fun initValidateBtn() {
        binding.bottomSheetJobCatValidateBt.setOnClickListener {
            validate()
        }
        // Sends the initial selection to the adapter so the preselected items show without a
        // click.
        updateSelectedData()
    }

    private fun validate() {
        // No result is sent when the category is missing, but the sheet still dismisses.
        positionCategory?.let {
            parentFragmentManager.setFragmentResult(
                ON_VALIDATE_REQUEST,
                bundleOf(
                    ON_VALIDATE_RESULT to CriteriaCategoryData(it, selectedPosition)
                )
            )
        }
        dismiss()
    }

    private fun updateSelectedData() {
        positionAdapter.updateData(selectedPosition)
    }

    override fun onItemClicked(itemSelected: PositionCategory) {
        // Toggles by equality: with selection [A], clicking A gives [] and clicking B gives [A,B].
        if (selectedPosition.contains(itemSelected)) {
            selectedPosition.remove(itemSelected)
        } else {
            selectedPosition.add(itemSelected)
        }

        // Recomputed after each toggle so that selecting the last missing subcategory by hand
        // checks select-all, and deselecting any one of them unchecks it.
        binding.bottomSheetJobCatSelectAllCv.isChecked =
            positionCategory?.subCategories?.let {
                selectedPosition.containsAll(it)
            } ?: false

        updateSelectedData()
    }

}
