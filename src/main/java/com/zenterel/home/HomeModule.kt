/*
 * Registers Koin view model factories for the home, applied, saved and latest jobs screens.
 * Repositories come from the graph, analytics and tracking clients are chosen by qualifier, and
 * singleton objects such as SharedPrefsCore are passed in directly.
 */
package com.zenterel.home

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.home.job.latest.LatestJobsViewModel
import com.zenterel.network.cache.LocalCache
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.search.SearchRepository
import com.zenterel.search.searchModules
import com.zenterel.userjobs.applied.AppliedJobViewModel
import com.zenterel.userjobs.saved.SavedJobsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import utils.CoroutineContextProvider

val viewModelModuleHome = module {
    viewModel {
        // Each unqualified get() is resolved by the type of its constructor parameter.
        HomeViewModel(
            get(),
            get(),
            get(named("analytics")),
            get(named("tracking")),
            SharedPrefsCore,
            get(named("abTesting")),
        )
    }

    // referrer has to be passed by the caller through parametersOf; it is not resolved from Koin.
    viewModel { (referrer: String) ->
        AppliedJobViewModel(
            referrer,
            get(),
            get(),
            get(named("analytics")),
            get(named("tracking")),
            CoroutineContextProvider,
        )
    }

    // As with applied jobs, the caller must supply referrer through parametersOf, or resolution
    // fails.
    viewModel { (referrer: String) ->
        SavedJobsViewModel(
            referrer,
            get(),
            get(),
            get(named("analytics")),
            get(named("tracking")),
        )
    }

    viewModel {
        // Qualifier names must match the names used where these clients are registered.
        LatestJobsViewModel(
            get<ProfileRepository>(),
            get<HomeRepository>(),
            get<SearchRepository>(),
            get<AnalyticsType>(named("analytics")),
            LocalCache,
            get<RudderstackClientType>(named("tracking")),
        )
    }
}

/**
 * Home view models first, then the search modules appended.
 */
val homeModules = listOf(viewModelModuleHome) + searchModules
