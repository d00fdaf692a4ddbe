/*
 * Bottom sheet that lets the user pick one contract type from its navigation arguments and hands
 * the choice back as a fragment result. onViewCreated expands the sheet when it is shown, wires
 * the close button and fills the list. initList may preselect the current contract. The adapter's
 * callback, onContractSelected, enables the validate button; a later tap on that button posts the
 * contract at the chosen index and dismisses the sheet. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.zenterel.experience.form.contract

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
import com.zenterel.experience.R
import com.zenterel.experience.databinding.BottomSheetContractTypeBinding

class ContractTypeBottomSheet : BottomSheetDialogFragment(), ContractTypeListListener {

  private var _binding: BottomSheetContractTypeBinding? = null
  /**
   * Throws if it is read outside the view's lifetime, since _binding is null there.
   */
  private val binding get() = _binding!!
  private var contractTypeAdapter: ContractTypeAdapter? = null
  private val args: ContractTypeBottomSheetArgs by navArgs()

  companion object {
    // Result bundle key and request key that a caller listens on to receive the chosen
    // ContractType.
    const val CONTRACT_TYPE_RESULT = "single_contract_type_selected"
    const val REQUEST_CONTRACT_TYPE = "request_single_contract_type"
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = BottomSheetContractTypeBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.apply {
      // The expanded state is set in the show listener, once the dialog's sheet container can be
      // found by its id.
      setOnShowListener { dialogInterface ->
        val sheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.let {
          val dialogBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
          dialogBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
      }
      window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
    setupCloseButton()
    initList()
  }

  override fun onDestroyView() {
    // Cleared so the fragment does not keep the destroyed view hierarchy.
    _binding = null
    super.onDestroyView()
  }

  private fun initList() {

    val list = args.contractTypes.asList()

    contractTypeAdapter = ContractTypeAdapter(this)

    binding.rv.adapter = contractTypeAdapter
    binding.rv.layoutManager = LinearLayoutManager(requireContext())
    contractTypeAdapter?.submitList(list)
    // Set after the adapter exists so the observer notifies this sheet and validation is enabled
    // for a preselected contract; a contract absent from the list leaves nothing selected.
    args.currentContract?.also { selectedContractType ->
      list.indexOf(selectedContractType).takeIf { it >= 0 }?.let { position ->
        contractTypeAdapter?.lastSelectedPosition = position
      }
    }

  }

  override fun onContractSelected(position: Int) {

    binding.validateButton.empower(true)
    // Each selection replaces the click listener, so validation always uses the latest selected
    // index.
    binding.validateButton.setOnClickListener {

      // getOrNull gives null for an index outside the current list, and that null is then sent as
      // the result.
      val selectedContractType = contractTypeAdapter?.currentList?.getOrNull(position)
      setFragmentResult(REQUEST_CONTRACT_TYPE, bundleOf(CONTRACT_TYPE_RESULT to selectedContractType))

      dismiss()

    }

  }

  private fun setupCloseButton() {
    binding.close.setOnClickListener {
      dismiss()
    }
  }

}
