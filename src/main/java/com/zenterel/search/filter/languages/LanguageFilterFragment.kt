/*
 * Hosts the language list, fills it from the view model's LiveData and sends each tap back to the
 * view model. Available languages and the current selection arrive as separate streams and go to
 * the adapter's two update methods. The confirm button is driven by a third, event-style stream.
 * On confirm, the fragment tells the view model it is done, posts a reload result under
 * FilterFragment's key and navigates up.
 */
package com.zenterel.search.filter.languages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenterel.core.entities.filter.AvailableLanguage
import com.zenterel.search.R
import com.zenterel.search.databinding.FragmentLanguageFilterBinding
import com.zenterel.search.filter.FilterFragment
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle

import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageFilterFragment : Fragment(), LanguageFilterAdapter.OnItemClickListener {

    private var _binding: FragmentLanguageFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: FragmentLanguageFilterBinding get() = _binding!!

    private lateinit var languageAdapter: LanguageFilterAdapter
    val viewModel: LanguageFilterViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLanguageFilterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayBackButton()
        setActionBarTitle(resources.getString(R.string.search_filter_language_view_title))
        // Has to run before observeContractValues, since the observer lambdas use the lateinit
        // languageAdapter.
        initLanguageRecyclerView()
        observeContractValues()
        initNextStepButton()
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

    private fun observeContractValues() {
        observeLanguagesAvailable()
        observeContractSelected()
        observeNextButtonDisplay()
    }

    private fun observeLanguagesAvailable() {
        // A null list is skipped, so the previous list stays on screen. Observing with
        // viewLifecycleOwner ends delivery when the view is destroyed.
        viewModel.availableLanguagesLD.observe(viewLifecycleOwner) { list ->
            languageAdapter.updateAvailableList(list ?: return@observe)
        }
    }

    private fun observeContractSelected() {
        viewModel.languagesSelectedLD.observe(viewLifecycleOwner) {
            languageAdapter.updateSelection(it ?: return@observe)
        }
    }

    private fun observeNextButtonDisplay() {
        // Only values that contentIfNotHandled hands back as non-null reach the button.
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner) { result ->
            result.contentIfNotHandled?.let { shouldDisplayNextButton ->
                binding.fgLanguageFilterBtnConfirm.empower(shouldDisplayNextButton)
            }
        }
    }

    private fun initNextStepButton() {
        binding.fgLanguageFilterBtnConfirm.setOnClickListener {
            viewModel.onFinishInteractions()
            // The result is set before navigateUp, so it is waiting for the screen registered on
            // REQUEST_FOR_RELOAD when that screen comes back.
            setFragmentResult(
                FilterFragment.REQUEST_FOR_RELOAD,
                bundleOf(FilterFragment.RESULT_FOR_RELOAD to true)
            )
            findNavController().navigateUp()
        }
    }

    private fun initLanguageRecyclerView() {
        languageAdapter = LanguageFilterAdapter(this)
        binding.fgLanguageFilterRv.adapter = languageAdapter
        binding.fgLanguageFilterRv.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Selection changes go only through the view model; the adapter sees them when
     * languagesSelectedLD emits.
     */
    override fun onItemClicked(item: AvailableLanguage) {
        viewModel.onSelectedItemsModified(item)
    }
}
