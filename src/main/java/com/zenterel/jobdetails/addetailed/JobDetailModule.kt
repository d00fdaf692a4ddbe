/*
 * Registers Koin factories for three job-detail view models, each built from caller-supplied
 * runtime parameters plus dependencies resolved from the container. Analytics and tracking clients
 * are looked up by the qualifiers "analytics" and "tracking", so resolution fails unless
 * definitions with those exact names are registered.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.file.PDFFileManager
import com.zenterel.jobdetails.addetailed.twoca.resume.JobApplicationResumeUploadViewModel
import com.zenterel.jobdetails.addetailed.twoca.simplifiedapply.SimplifiedApplicationViewModel
import com.zenterel.network.repository.home.HomeRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val jobDetailModule = module {
    // Callers must pass parametersOf(adData, openedFromContext) in this order, because the
    // destructured parameters are matched by position.
    viewModel { (adData: DetailedAdViewData?, openedFromContext: String?) ->
        JobDetailViewModel(
            adData,
            openedFromContext,
            get<HomeRepository>(),
            get<ProfileRepository>(),
            get<AnalyticsType>(named("analytics")),
            get<RudderstackClientType>(named("tracking"))
        )
    }
    // Callers supply the job id as the single parametersOf argument.
    viewModel { (jobId: String) ->
        JobApplicationResumeUploadViewModel(
            jobId,
            get<HomeRepository>()
        )
    }
    // PDFFileManager is constructed inline rather than resolved, so every view model instance gets
    // its own manager.
    viewModel { (jobId: String) ->
        SimplifiedApplicationViewModel(
            jobId,
            get<HomeRepository>(),
            PDFFileManager(),
            get<AnalyticsType>(named("analytics")),
            get<RudderstackClientType>(named("tracking"))
        )
    }
}
