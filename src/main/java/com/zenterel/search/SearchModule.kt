/*
 * Declares the Koin wiring for the search screen and its filter screens. Every view model is a
 * factory, so each injection builds a fresh instance with no state shared between screens.
 * Dependencies are resolved through get() only when an instance is requested, so a missing binding
 * fails at that point rather than at startup. Three dependencies are picked by the named
 * qualifiers "analytics", "tracking" and "abTesting", which must match the names used where those
 * bindings are declared.
 */
package com.zenterel.search

import com.zenterel.search.filter.FilterViewModel
import com.zenterel.search.filter.beginning.StartDateFilterViewModel
import com.zenterel.search.filter.business_type.BusinessTypeFilterViewModel
import com.zenterel.search.filter.company_categories.CompanyCategoriesFilterViewModel
import com.zenterel.search.filter.contract.ContractFilterViewModel
import com.zenterel.search.filter.languages.LanguageFilterViewModel
import com.zenterel.search.filter.location.LocationFilterViewModel
import com.zenterel.search.filter.position_categories.PositionCategoriesFilterViewModel
import com.zenterel.search.filter.simplelist.CompanyBusinessTypeFilterSelectionUseCase
import com.zenterel.search.filter.simplelist.ContractDurationFilterSelectionUseCase
import com.zenterel.search.filter.simplelist.SimpleListFilterSelectionUseCase
import com.zenterel.search.filter.simplelist.SimpleListFilterSelectionViewModel
import com.zenterel.search.filter.simplelist.SimpleListFilterType
import com.zenterel.search.filter.studylevel.StudyLevelFilterViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import utils.CoroutineContextProvider

/**
 * With createdAtStart set to false, nothing in this module is built eagerly when Koin starts.
 */
val viewModelModuleProfile = module(createdAtStart = false) {
    // The qualifiers tell apart several bindings that would otherwise be looked up by type alone.
    // Removing one would make Koin resolve the unqualified binding instead.
    factory<SearchViewModel> {
        SearchViewModel(
            searchRepository = get(),
            profileRepository = get(),
            homeRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking")),
            abTesting = get(named("abTesting"))
        )
    }

    factory<LocationFilterViewModel> {
        LocationFilterViewModel(
            searchRepository = get(),
            placeUseCase = get(),
            analytics = get(named("analytics"))
        )
    }
    factory<PositionCategoriesFilterViewModel> {
        PositionCategoriesFilterViewModel(
            searchRepository = get(),
            analytics = get(named("analytics"))
        )
    }
    factory<ContractFilterViewModel> {
        ContractFilterViewModel(
            searchRepository = get(),
            analytics = get(named("analytics"))
        )
    }
    factory<FilterViewModel> {
        FilterViewModel(
            searchRepository = get(),
            profileRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking")),
            abTesting = get(named("abTesting"))
        )
    }
    // Only the repository is injected here, so this filter gets no analytics.
    factory<BusinessTypeFilterViewModel> {
        BusinessTypeFilterViewModel(
            searchRepository = get()
        )
    }
    factory<StudyLevelFilterViewModel> {
        StudyLevelFilterViewModel(
            searchRepository = get()
        )
    }
    factory<StartDateFilterViewModel> {
        StartDateFilterViewModel(
            searchRepository = get(),
            analytics = get(named("analytics"))
        )
    }
    factory<LanguageFilterViewModel> {
        LanguageFilterViewModel(
            searchRepository = get(),
            analytics = get(named("analytics"))
        )
    }
    factory<CompanyCategoriesFilterViewModel> {
        CompanyCategoriesFilterViewModel(
            searchRepository = get(),
            analytics = get(named("analytics"))
        )
    }
    // The use case is picked from the filter type passed as first parameter
    factory<SimpleListFilterSelectionViewModel> { (type: SimpleListFilterType) ->
        val useCase: SimpleListFilterSelectionUseCase = when (type) {
            // The caller must supply the SimpleListFilterType as a parameter (for example with
            // parametersOf), or the destructured lambda parameter cannot be bound. The when has no
            // else branch, so it must cover every type, and adding a new value stops compilation
            // until it is mapped to a use case.
            SimpleListFilterType.CompanyType -> CompanyBusinessTypeFilterSelectionUseCase(get())
            SimpleListFilterType.ContractDuration -> ContractDurationFilterSelectionUseCase(get())
        }
        // contextCoroutine receives the CoroutineContextProvider object directly instead of
        // resolving it through Koin.
        SimpleListFilterSelectionViewModel(
            filterType = type,
            useCase = useCase,
            contextCoroutine = CoroutineContextProvider
        )
    }
}

/**
 * These are the modules the app loads for search.
 */
val searchModules = listOf(
    viewModelModuleProfile
)
