/*
 * Registers the two experience view models with Koin; each gets its dependencies by type through
 * get(), plus one bound under the "tracking" name qualifier.
 */
package com.zenterel.experience

import com.zenterel.experience.form.ExperienceFormViewModel
import com.zenterel.experience.list.ExperiencesListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val experienceModule = module {
    viewModel { ExperiencesListViewModel(get(), get(named("tracking"))) }

    viewModel { ExperienceFormViewModel(get(), get(), get(named("tracking"))) }
}
