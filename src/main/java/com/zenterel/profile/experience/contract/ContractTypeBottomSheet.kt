/*
 * Bottom sheet that lets the user pick one contract type from its navigation arguments and returns
 * it as a fragment result. initList fills the adapter and preselects the current contract. Each
 * selection calls onContractSelected, which enables the validate button and rebinds its click.
 * That click sends the chosen item under REQUEST_CONTRACT_TYPE with the key CONTRACT_TYPE_RESULT
 * and then dismisses the sheet. The close button dismisses the sheet without sending a result.
 */
package com.zenterel.profile.experience.contract

import android.content.DialogInterface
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
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.profile.R
import com.zenterel.profile.databinding.BottomSheetContractTypeBinding

class ContractTypeBottomSheet : BottomSheetDialogFragment(), ContractTypeListListener {

    companion object {
        const val REQUEST_CONTRACT_TYPE = "request_single_contract_type"
        const val CONTRACT_TYPE_RESULT = "single_contract_type_selected"

        /**
         * This runs when the dialog is shown, so the sheet opens fully expanded rather than at its
         * peek height. If the sheet view is not found, nothing changes.
         */
        private fun expandBottomSheet(dialog: DialogInterface) {
            (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private val args: ContractTypeBottomSheetArgs by navArgs()

    private var _binding: BottomSheetContractTypeBinding? = null
    /**
     * Throws outside the view's lifetime, so use it only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var contractTypeAdapter: ContractTypeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.ZenteRelBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetContractTypeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            setOnShowListener { expandBottomSheet(it) }
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setupCloseButton()
        initList()
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not kept alive while the fragment instance
        // survives.
        _binding = null
        super.onDestroyView()
    }

    private fun initList() {
        val contractTypesList = args.contractTypes.asList()
        contractTypeAdapter = ContractTypeAdapter(this)
        with(binding.rv) {
            adapter = contractTypeAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        contractTypeAdapter?.submitList(contractTypesList)
        args.currentContract?.let {
            // Preselecting also calls onContractSelected, which enables the validate button. A
            // contract missing from the list leaves nothing selected.
            contractTypesList.indexOf(it).takeIf { position -> position >= 0 }
                ?.let { position -> contractTypeAdapter?.lastSelectedPosition = position }
        }
    }

    override fun onContractSelected(position: Int) {
        binding.validateButton.apply {
            empower(true)
            // Each selection replaces the earlier click listener, so the most recently selected
            // position is the one returned.
            setOnClickListener {
                val result: ContractType? =
                    contractTypeAdapter?.currentList?.getOrNull(position)
                setFragmentResult(REQUEST_CONTRACT_TYPE, bundleOf(CONTRACT_TYPE_RESULT to result))
                dismiss()
            }
        }
    }

    private fun setupCloseButton() {
        binding.close.setOnClickListener {
            dismiss()
        }
    }
}
