/*
 * Shows the user's current job search filters as a list. Each row summarises its selected values
 * and opens its own selection screen when tapped, while the switch rows write straight to the view
 * model. The view model's filter result and school are paired into one observer, which switches
 * between skeleton loading, an error layout with retry, and a rebuilt adapter list. The reset menu
 * item may not exist yet when data arrives, so the success path caches the reset state in
 * shouldEnableReset and calls invalidateOptionsMenu; the rebuilt menu then applies the cached
 * state.
 */
package com.zenterel.search.filter

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.material.color.MaterialColors
import com.zenterel.core.entities.School
import com.zenterel.core.entities.filter.SelectedFilters
import com.zenterel.core.entities.filter.isNotEmpty
import com.zenterel.core.entities.profile.correctName
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.combineWith
import com.zenterel.core.utils.extension.toPx
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.core.utils.extension.setColor
import com.zenterel.search.R
import com.zenterel.search.databinding.FragmentFilterBinding
import com.zenterel.search.filter.adapter.BusinessTypeFilterItem
import com.zenterel.search.filter.adapter.CompanyCategoryFilterItem
import com.zenterel.search.filter.adapter.ContractDurationFilterItem
import com.zenterel.search.filter.adapter.ContractFilterItem
import com.zenterel.search.filter.adapter.EasyApplyFilterItem
import com.zenterel.search.filter.adapter.ExclusiveSwitchFilterItem
import com.zenterel.search.filter.adapter.FilterAdapter
import com.zenterel.search.filter.adapter.GeneralSectionFilterItem
import com.zenterel.search.filter.adapter.LanguageFilterItem
import com.zenterel.search.filter.adapter.LocationFilterItem
import com.zenterel.search.filter.adapter.OnFilterActionListener
import com.zenterel.search.filter.adapter.PositionCategoryFilterItem
import com.zenterel.search.filter.adapter.StartDateFilterItem
import com.zenterel.search.filter.adapter.StudyLevelFilterItem
import com.zenterel.search.filter.simplelist.SimpleListFilterType
import com.zenterel.sharedcomponents.SpacesItemDecoration
import com.zenterel.uicommon.utils.changeBackButtonIcon
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.useBottomNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterFragment : Fragment() {

    /**
     * Supplied by Koin; it holds the selected filters and school LiveData and the setters the rows
     * call.
     */
    private val viewModel by viewModel<FilterViewModel>()

    /**
     * Set only between onCreateView and onDestroyView; checkNotNull in the getter below throws
     * IllegalStateException outside that window, and so do the view getters built on it.
     */
    private var _binding: FragmentFilterBinding? = null
    private val binding get() = checkNotNull(_binding)
    private val fgFilterRv get() = binding.fgFilterRv
    private val fgFilterErrorLayout get() = binding.fgFilterErrorLayout
    private val fgFilterErrorRetryBt get() = binding.fgFilterErrorRetryBt
    private val fgFilterBtSeeResult get() = binding.fgFilterBtSeeResult
    /**
     * Non-null only while the placeholder skeleton is applied; showLoading checks this so repeated
     * Loading emissions do not apply it twice.
     */
    private var rvSkeleton: Skeleton? = null
    private var filterAdapter: FilterAdapter? = null

    /**
     * Holds the reset state between a data update and the next menu rebuild, because resetBtn can
     * still be null when filters arrive.
     */
    private var shouldEnableReset: Boolean = false
    private var resetBtn: MenuItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is not attached here; the fragment manager adds it to the container.
        _binding = FragmentFilterBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the bottom navigation, sets the title and a cross back icon, and opts into the
        // options menu before the list and observer are set up.
        useBottomNavigation(false)
        setActionBarTitle(getString(R.string.search_filters_list_view_title))
        changeBackButtonIcon(R.drawable.ic_cancel_cross)
        setHasOptionsMenu(true)
        initRecyclerView()
        observeFilters()

        // Other screens post a Bundle under REQUEST_FOR_RELOAD; only a true RESULT_FOR_RELOAD
        // triggers a reload, and a missing key reads as false.
        setFragmentResultListener(REQUEST_FOR_RELOAD) { _, bundle ->
            val isReloadAds = bundle.getBoolean(RESULT_FOR_RELOAD)
            if (isReloadAds) {
                viewModel.loadSearchResult()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.filter_menu, menu)
        // Takes the first item of filter_menu as the reset action, so that item must stay first in
        // the menu resource.
        resetBtn = menu.getItem(0)
        // Re-applies the cached state each time the menu is rebuilt, including rebuilds requested
        // by handleFiltersSuccess.
        enableResetButton(shouldEnableReset)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the filter selection screens.
        viewModel.screenViewed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset -> {
                // Only the view model's selection is cleared here; the next selectedFilters
                // emission rebuilds the rows and turns the reset button off.
                viewModel.resetSelectedFilters()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun enableResetButton(toEnable: Boolean) {
        // Returns early if the menu has not been created yet; onCreateOptionsMenu applies the
        // state later.
        val resetBt = resetBtn ?: return

        resetBt.isEnabled = toEnable

        val titleColor = if (toEnable) {
            // MaterialColors.getColor throws IllegalArgumentException with the given message if
            // colorPrimary cannot be resolved from the theme.
            MaterialColors.getColor(context, com.zenterel.uicommon.R.attr.colorPrimary, "colorNotFound")
        } else {
            requireContext().getThemeColor(R.attr.stateColorInactive)
        }
        // Builds a new span from the plain title text, so the bold and colour spans replace
        // earlier ones instead of stacking on each call.
        val title = SpannableString(resetBt.title.toString())
        title.makeBoldSpan(listOf(resetBt.title.toString()))
        title.setColor(resetBt.title.toString(), titleColor)
        resetBt.title = title
    }

    private fun initRecyclerView() {
        // The twelve lambdas are passed by position, so swapping two of them would send a row's
        // tap to the wrong screen or setter.
        filterAdapter = FilterAdapter(
            OnFilterActionListener(
                {
                    navigateToContractFilter()
                },
                {
                    navigateToCategoryFilter()
                },
                {
                    navigateToLocationFilter()
                },
                {
                    navigateToBusinessTypeFilter()
                },
                {
                    navigateToLanguageFilter()
                },
                {
                    navigateToStartDateFilter()
                },
                {
                    navigateToCompanyCategoryFilter()
                },
                {
                    // The three switch callbacks receive the new checked state and store it in the
                    // view model instead of navigating.
                    viewModel.setEasyApply(it)
                },
                {
                    viewModel.setPartnerCompaniesSearch(it)
                },
                {
                    viewModel.setExclusiveOfferSearch(it)
                },
                {
                    navigateToStudyLevelFilter()
                },
                {
                    navigateToContractDurationFilter()
                }
            )
        )
        fgFilterRv.adapter = filterAdapter
        fgFilterRv.layoutManager = LinearLayoutManager(requireContext())
        // Position 1 is counted after nulls are dropped: the contract item when the general
        // section is shown, otherwise the job category item.
        fgFilterRv.addItemDecoration(SpacesItemDecoration(16.toPx.toInt()) { position, _ ->
            position == 1
        })
        fgFilterErrorRetryBt.setOnClickListener {
            // Reloads the filters; the observer then goes through Loading again and hides the
            // error layout.
            viewModel.loadData()
        }

        fgFilterBtSeeResult.setOnClickListener {
            // Returns to the previous destination without sending a fragment result.
            findNavController().navigateUp()
        }
    }

    private fun observeFilters() {
        // Pairs the filter result with the school so one observer sees both; the school side may
        // be null.
        viewModel.selectedFilters.combineWith(viewModel.schoolLD) { result, school ->
            Pair(result, school)
        }.observe(viewLifecycleOwner) {
            // Nothing is drawn until a filter result exists, for example when the school value
            // arrives first.
            val selectedFiltersResult = it.first ?: return@observe
            val school = it.second

            when (selectedFiltersResult) {
                is Result.Success -> {
                    fgFilterErrorLayout.visibility = View.GONE
                    handleFiltersSuccess(selectedFiltersResult, school)
                }
                is Result.Error -> {
                    // The skeleton is removed before the error shows, which also makes the
                    // see-results button visible again.
                    hideLoading()
                    fgFilterErrorLayout.visibility = View.VISIBLE
                }
                is Result.Loading -> {
                    showLoading()
                }
            }
        }
    }

    private fun handleFiltersSuccess(
        selectedFilters: Result.Success<SelectedFilters>,
        school: School?,
    ) {
        // Rows follow the order of the list below, and mapNotNull drops unnamed entries. The job
        // category row lists selected subcategory names flattened across categories, so two
        // categories with 2 and 1 subcategories give 3 names.
        hideLoading()

        // Slots are fixed by index: 0 is the general section or null, 2 is the job category, and 11
        // is the last slot, filled below. Adding or removing an entry shifts these indexes.
        val filters = arrayListOf(
            school.takeIf { it?.hasCC == true }?.let {
                GeneralSectionFilterItem()
            },
            ContractFilterItem(
                getString(R.string.search_filters_list_contract_item),
                selectedFilters.data.contractTypes.mapNotNull { it.name }
            ),
            PositionCategoryFilterItem(
                getString(R.string.search_filters_list_job_category_item),
                selectedFilters.data.positionCategories.flatMap { it.subCategories }.mapNotNull { it.name }
            ),
            LocationFilterItem(
                getString(R.string.search_filters_list_localisation_item),
                selectedFilters.data.locations.mapNotNull { it.correctName }
            ),
            CompanyCategoryFilterItem(
                getString(R.string.search_filters_list_company_sector_item),
                selectedFilters.data.companySectors.flatMap { companySector ->
                    companySector.subCategories
                }.map { subCategory -> subCategory.name }
            ),
            BusinessTypeFilterItem(
                getString(R.string.search_filter_list_business_type_item),
                selectedFilters.data.businessTypes.map { company -> company.name }
            ),
            LanguageFilterItem(
                getString(R.string.search_filters_list_language_item),
                selectedFilters.data.locales.map { locale -> locale.name }
            ),
            ContractDurationFilterItem(
                getString(R.string.search_filters_list_contract_duration_item),
                selectedFilters.data.contractDurations.map { contractDuration ->
                    contractDuration.name
                }
            ),
            StartDateFilterItem(
                getString(R.string.search_filters_list_start_date_item),
                selectedFilters.data.startDates.map { startDate -> startDate.name }
            ),
            StudyLevelFilterItem(
                getString(R.string.search_filters_list_study_level_item),
                selectedFilters.data.studyLevel.map { studyLevel -> studyLevel.name }
            ),
            EasyApplyFilterItem(
                getString(R.string.search_filters_list_easy_apply_item),
                emptyList(),
                isChecked = selectedFilters.data.easyApply
            ),
            null
        )

        // Slot 11 gets the partner/exclusive switch row only when a school exists and has hasCC
        // set. Otherwise it stays null with slot 0, and both are dropped below. For example,
        // without a school the twelve slots become ten rows.
        if (school != null) {
            school.takeIf { it.hasCC }?.let {
                filters[11] = ExclusiveSwitchFilterItem(
                    name = "",
                    items = emptyList(),
                    school = it,
                    fromPartnerIsChecked = selectedFilters.data.partner,
                    exclusiveIsChecked = selectedFilters.data.exclusive
                )
            }
        }

        // The adapter receives only non-null items, so the decoration's position 1 depends on
        // whether slot 0 survived.
        filterAdapter?.updateData(filters.filterNotNull())
        // Reset is offered only when some filter is selected; invalidateOptionsMenu leads to
        // onCreateOptionsMenu, which applies this value.
        shouldEnableReset = selectedFilters.data.isNotEmpty
        requireActivity().invalidateOptionsMenu()
    }

    private fun showLoading() {
        if (rvSkeleton == null) {
            // Masks the list with FAKE_ITEMS_COUNT placeholder rows shaped like basic_filter_item,
            // with card-radius corners.
            rvSkeleton = fgFilterRv.applySkeleton(R.layout.basic_filter_item, FAKE_ITEMS_COUNT).also {
                it.maskCornerRadius =
                    resources.getDimension(R.dimen.card_corner_radius)
                // The inactive colour is used for the mask only when a context is attached and the
                // attribute resolves.
                context?.getThemeColor(R.attr.stateColorInactive)?.let { themeColor ->
                    it.maskColor = themeColor
                }
            }
            rvSkeleton?.showSkeleton()
        }
        // During loading neither the see-results button nor the error layout is shown.
        fgFilterBtSeeResult.visibility = View.GONE
        fgFilterErrorLayout.visibility = View.GONE
    }

    private fun hideLoading() {
        // Clearing the reference lets the next Loading state apply a fresh skeleton.
        rvSkeleton?.showOriginal()
        rvSkeleton = null
        fgFilterBtSeeResult.visibility = View.VISIBLE
    }

    private fun navigateToContractFilter() {
        findSafeNavController().navigate(FilterFragmentDirections.actionFilterFragmentToContractFilterFragment())
    }

    private fun navigateToCategoryFilter() {
        findSafeNavController().navigate(FilterFragmentDirections.actionFilterFragmentToCategoriesFragment())
    }

    private fun navigateToLocationFilter() {
        findSafeNavController().navigate(FilterFragmentDirections.actionFilterFragmentToLocationFilterFragment())
    }

    private fun navigateToBusinessTypeFilter() {
        findSafeNavController().navigate(FilterFragmentDirections.actionFilterFragmentToBusinessTypeFilterFragment())
    }

    private fun navigateToLanguageFilter() {
        findSafeNavController().navigate(FilterFragmentDirections.actionFilterFragmentToLanguageFilterFragment())
    }

    private fun navigateToStartDateFilter() {
        findSafeNavController().navigate(FilterFragmentDirections.actionFilterFragmentToStartDateFilterFragment())
    }

    private fun navigateToCompanyCategoryFilter() {
        findSafeNavController().navigate(FilterFragmentDirections.actionFilterFragmentToCompanyCategoriesFilterFragment())
    }

    private fun navigateToStudyLevelFilter() {
        findSafeNavController().navigate(FilterFragmentDirections.actionFilterFragmentToStudyLevelFilterFragment())
    }

    private fun navigateToContractDurationFilter() {
        // Contract duration reuses the generic simple-list selection screen, told which list to
        // show by the type argument, unlike the other rows with their own destinations.
        findSafeNavController().navigate(
            FilterFragmentDirections.actionFilterFragmentToSimpleListFilterSelectionFragment(
                SimpleListFilterType.ContractDuration
            )
        )
    }

    override fun onDestroyView() {
        // View-scoped references are cleared before super so that a fragment kept on the back
        // stack does not hold the destroyed view.
        filterAdapter = null
        rvSkeleton = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val FAKE_ITEMS_COUNT = 10

        /**
         * Shared keys: other screens post the reload request under REQUEST_FOR_RELOAD with a
         * Boolean stored under RESULT_FOR_RELOAD.
         */
        const val REQUEST_FOR_RELOAD = "com.zenterel.search.filter.FilterFragment::requestReloadJobAds"
        const val RESULT_FOR_RELOAD = "com.zenterel.search.filter.FilterFragment::resultReloadJobAds"
    }
}
