/*
 * Screen where the user picks contract filter categories. It renders the view model's
 * contractFiltersLD list in a RecyclerView, sends row taps back to the view model, and passes
 * shouldDisplayNextButton to the confirm button's empower. On confirm it asks the view model to
 * save, posts a reload result under FilterFragment.REQUEST_FOR_RELOAD and navigates up. The
 * adapter and binding last only as long as the view and are cleared in onDestroyView.
 */
package com.zenterel.search.filter.contract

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
import com.zenterel.search.databinding.FragmentFilterContractBinding
import com.zenterel.search.filter.FilterFragment
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ContractFilterFragment : Fragment(), ContractCategoryAdapter.OnItemClickListener {

    val viewModel: ContractFilterViewModel by viewModel()

    private var adapterFilter: ContractCategoryAdapter? = null

    private var _binding: FragmentFilterContractBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView, so touch it only while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFilterContractBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter makes the next view's first list build a fresh adapter for the new
        // RecyclerView, instead of updating one attached to the destroyed view.
        adapterFilter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        displayBackButton()
        setActionBarTitle(resources.getString(R.string.search_filter_contract_view_title))
        observeValues()
        initConfirmButton()
    }

    private fun observeValues() {
        observeContract()
        observeShouldDisplayButton()
    }

    private fun observeContract() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and a
        // recreated view receives the latest list again.
        viewModel.contractFiltersLD.observe(viewLifecycleOwner) { criteria ->
            setupContractRecyclerView(criteria)
        }
    }

    private fun observeShouldDisplayButton() {
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner) { event ->
            val shouldDisplayButton = event.peekContent()
            binding.fgFilterContractBtnConfirm.empower(shouldDisplayButton)
        }
    }

    private fun initConfirmButton() {
        binding.fgFilterContractBtnConfirm.setOnClickListener {
            viewModel.saveNewSelection()

            // The result is set before navigating up, so a FilterFragment listener for
            // REQUEST_FOR_RELOAD receives it once it is started again.
            setFragmentResult(
                requestKey = FilterFragment.REQUEST_FOR_RELOAD,
                result = bundleOf(FilterFragment.RESULT_FOR_RELOAD to true)
            )
            findNavController().navigateUp()
        }
    }

    private fun setupContractRecyclerView(contractData: List<ContractCategoryData>) {
        // The first emission creates the adapter with the list. Later emissions go through
        // updateContract, so DiffUtil redraws only the changed rows.
        if (adapterFilter == null) {
            this.initContractRecyclerView(contractData)
        } else {
            this.updateContractRecyclerView(contractData)
        }
    }

    private fun initContractRecyclerView(criteriaCategoryData: List<ContractCategoryData>) {
        adapterFilter = ContractCategoryAdapter(criteriaCategoryData, this)
        binding.fgFilterContractRv.apply {
            adapter = adapterFilter
            layoutManager = LinearLayoutManager(this@ContractFilterFragment.requireContext())
        }
    }

    private fun updateContractRecyclerView(criteriaCategoryData: List<ContractCategoryData>) {
        adapterFilter?.updateContract(criteriaCategoryData)
    }

    override fun onItemClicked(contractCategoryData: ContractCategoryData) {
        // The row is not changed here. Its checkbox updates only if the view model then publishes
        // a new list through contractFiltersLD.
        viewModel.updateContractCategoryData(contractCategoryData)
    }
}
