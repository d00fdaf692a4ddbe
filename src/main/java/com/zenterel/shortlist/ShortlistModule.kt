/*
 * Declares the Koin graph for the shortlist feature. Each factory resolves its repositories, plus
 * the AnalyticsType bound under the qualifier "analytics", from the container and passes them into
 * a view model constructor.
 */
package com.zenterel.shortlist

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.network.repository.profile.ProfileRepository
import com.zenterel.network.repository.shortlist.ShortlistRepository
import com.zenterel.shortlist.job.JobAdDetailedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val viewModelModuleShortlist = module {
    // Declared as single, so the view models below all receive one shared ProfileRepository.
    single { ProfileRepository(get()) }

    // Shortlist ViewModel
    single {
        // As a single, one ShortlistViewModel lives for the whole Koin context, unlike the
        // viewModel entries below, which are scoped to their Android owner.
        ShortlistViewModel(
            get<ProfileRepository>(),
            get<ShortlistRepository>(),
            get<AnalyticsType>(named("analytics"))
        )
    }

    // SavedJobs ViewModel
    viewModel {
        SavedJobsViewModel(
            get<ProfileRepository>(),
            get<ShortlistRepository>(),
            get<AnalyticsType>(named("analytics"))
        )
    }

    // Detailed job ViewModel
    viewModel {
        JobAdDetailedViewModel(
            get<ShortlistRepository>(),
            get<AnalyticsType>(named("analytics"))
        )
    }
}

/**
 * Groups this feature's modules so they can be loaded together.
 */
val shortlistModules = listOf(
    viewModelModuleShortlist
)
