/*
 * Shows a bottom sheet where the user picks a subset of one contract filter's subcategories and
 * sends that choice back to the caller. The filter and the already-chosen subcategories arrive as
 * navigation arguments, and the choice starts from those preselected items. Item clicks and the
 * select-all row both change `selectedPosition`, and each change is pushed to the adapter so the
 * rows redraw. The validate button publishes the filter, cut down to the selection, as a fragment
 * result and then closes the sheet.
 */
package com.zenterel.search.filter.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.filter.ContractFilter
import com.zenterel.search.R
import com.zenterel.search.databinding.BottomSheetFilterSubItemsBinding

class BottomSheetContractFilterFragment : BottomSheetDialogFragment(), ContractFilterListAdapter.OnItemClickListener {

    private val args: BottomSheetContractFilterFragmentArgs by navArgs()

    private var _binding: BottomSheetFilterSubItemsBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Only initAdapter assigns this, and only when an activity is attached; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var positionAdapter: ContractFilterListAdapter

    private val contractFilter by lazy { args.contractFilter }

    private val preSelectedPosition by lazy { args.preSelectedContract.toList() }
    /**
     * Holds the current selection: item clicks change it in place, and select-all replaces the
     * whole list.
     */
    private var selectedPosition: MutableList<ContractFilter> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZenteRelBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Seeds the selection with the preselected items before the list is built, so those rows
        // start checked.
        selectedPosition.addAll(preSelectedPosition)

        // Once the dialog is shown, it is moved to the expanded state so the list opens fully
        // rather than at the peek height.
        dialog?.setOnShowListener {
            val dialog = dialog as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet) as View?
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        _binding =
            BottomSheetFilterSubItemsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()
        initSelectAll()
        initValidateBtn()

        binding.bottomSheetFilterSubItemsTitle.text = contractFilter.name

        // With an empty subcategory list, containsAll returns true, so select-all shows as
        // checked.
        binding.bottomSheetFilterSubItemsSelectAllCv.isChecked = selectedPosition.containsAll(contractFilter.subCategories)
    }

    private fun initAdapter() {
        val context = activity
        if (context != null) {
            positionAdapter = ContractFilterListAdapter(contractFilter.subCategories, this)
            binding.bottomSheetFilterSubItemsRv.apply {
                adapter = positionAdapter
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    private fun initSelectAll() {
        binding.apply {
            bottomSheetFilterSubItemsSelectAllLayout.setOnClickListener {
                // If the row is checked, the tap clears the selection; otherwise the selection
                // becomes a copy of every subcategory. The checkbox is then set to match.
                if (bottomSheetFilterSubItemsSelectAllCv.isChecked) {
                    selectedPosition = mutableListOf()
                    bottomSheetFilterSubItemsSelectAllCv.isChecked = false
                } else {
                    selectedPosition = contractFilter.subCategories.toMutableList()
                    bottomSheetFilterSubItemsSelectAllCv.isChecked = true
                }
                updateSelectedData()
            }

            // The label swaps between the deselect-all and select-all texts. The listener runs
            // only when the checked value actually changes, so assigning the value it already has
            // leaves the label unchanged.
            bottomSheetFilterSubItemsSelectAllCv.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.bottomSheetFilterSubItemsSelectAllTv.text =
                        getString(R.string.deselect_all_button_title)
                } else {
                    binding.bottomSheetFilterSubItemsSelectAllTv.text =
                        getString(R.string.select_all_button_title)
                }
            }

            bottomSheetFilterSubItemsSelectAllCv.isChecked =
                selectedPosition.containsAll(contractFilter.subCategories)
        }
    }

    private fun initValidateBtn() {
        binding.bottomSheetFilterSubItemsBtValidate.setOnClickListener {
            validate()
        }
        // Pushes the starting selection to the adapter once, before any clicks happen.
        updateSelectedData()
    }

    private fun validate() {
        // The caller must listen on this request key and read the "updated_list" entry: the filter
        // with the chosen subcategories only.
        setFragmentResult(
            "request_updated_list",
            bundleOf(
                "updated_list" to ContractCategoryData(
                    contractFilter.copy(subCategories = selectedPosition.toList()),
                    selectedPosition.isNotEmpty()
                )
            )
        )
        dismiss()
    }

    private fun updateSelectedData() {
        positionAdapter.updateData(selectedPosition)
    }

    /**
     * Toggles the clicked item. Matching relies on ContractFilter equality, so an equal instance
     * counts as the same item.
     */
    override fun onItemClicked(itemSelected: ContractFilter) {
        if (selectedPosition.contains(itemSelected)) {
            selectedPosition.remove(itemSelected)
        } else {
            selectedPosition.add(itemSelected)
        }

        // For example, with three subcategories and two already chosen, clicking the third makes
        // containsAll true and ticks select-all.
        binding.bottomSheetFilterSubItemsSelectAllCv.isChecked = selectedPosition.containsAll(contractFilter.subCategories)
        updateSelectedData()
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment does not keep the destroyed view
        // alive.
        _binding = null
        super.onDestroyView()
    }
}
