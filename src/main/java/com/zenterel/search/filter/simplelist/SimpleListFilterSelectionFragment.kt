/*
 * Shows a selectable list for the one filter type passed in the navigation args. The Koin view
 * model is built with that type and pushes row lists through displayListLD into the adapter, and
 * the confirm button's enabled state through shouldEnableNextButton. A row tap goes back to the
 * view model through onSelectedItem. Confirm calls onFinishInteraction, posts a reload result for
 * FilterFragment and navigates up. The binding and adapter exist only between onCreateView and
 * onDestroyView.
 */
package com.zenterel.search.filter.simplelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.search.R
import com.zenterel.search.databinding.FragmentFilterSimpleListSelectionBinding
import com.zenterel.search.filter.FilterFragment
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class SimpleListFilterSelectionFragment : Fragment() {

    private val args: SimpleListFilterSelectionFragmentArgs by navArgs()

    private var _binding: FragmentFilterSimpleListSelectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * The filter type from the navigation args is handed to the view model as a Koin parameter, so
     * this one screen serves every list type.
     */
    private val viewModel: SimpleListFilterSelectionViewModel by viewModel { parametersOf(args.filterType) }

    private var filterListAdapter: SimpleListFilterSelectionAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFilterSimpleListSelectionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        displayBackButton()
        // This when is an expression with no else, so a new SimpleListFilterType value will not
        // compile until it gets a title here.
        val titleResId = when (args.filterType) {
            SimpleListFilterType.CompanyType -> {
                R.string.search_filter_company_sector_view_title
            }
            SimpleListFilterType.ContractDuration -> {
                R.string.search_filter_contract_duration_view_title
            }
        }
        setActionBarTitle(getString(titleResId))

        // The adapter is created before the observers are registered; otherwise the safe call in
        // the list observer would silently drop an emitted list.
        initList()
        initButton()

        viewModel.displayListLD.observe(viewLifecycleOwner) {
            filterListAdapter?.submitList(it)
        }
        viewModel.shouldEnableNextButton.observe(viewLifecycleOwner) { shouldEnableButton ->
            binding.simpleListFilterBtnConfirm.empower(shouldEnableButton)
        }
    }

    private fun initButton() {
        binding.simpleListFilterBtnConfirm.setOnClickListener {
            viewModel.onFinishInteraction()

            // The result is set before navigateUp, so FilterFragment finds true under
            // RESULT_FOR_RELOAD when it comes back to the screen.
            setFragmentResult(
                FilterFragment.REQUEST_FOR_RELOAD,
                bundleOf(FilterFragment.RESULT_FOR_RELOAD to true)
            )

            findNavController().navigateUp()
        }
    }

    private fun initList() {
        binding.simpleListFilterRv.let { rv ->
            filterListAdapter = SimpleListFilterSelectionAdapter { simpleListFilterItem ->
                viewModel.onSelectedItem(simpleListFilterItem)
            }
            filterListAdapter?.hasStableIds()
            rv.adapter = filterListAdapter
            rv.layoutManager = LinearLayoutManager(rv.context)
        }
    }

    override fun onDestroyView() {
        // Dropping both references lets the old views be collected while the fragment stays on the
        // back stack without a view.
        filterListAdapter = null
        _binding = null
        super.onDestroyView()
    }
}
