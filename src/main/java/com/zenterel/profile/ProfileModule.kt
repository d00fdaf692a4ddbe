/*
 * Wires the profile feature into Koin dependency injection. It registers view models, the profile
 * logout use case and the profile tracking implementation. Each view model gets its repository
 * from the graph by type, and gets analytics and tracking through the named qualifiers "analytics"
 * and "tracking". A few view models also take positional parameters from the caller at creation.
 * Nothing is built until a definition is requested, so every get() here must be met by some module
 * loaded at the same time as these.
 */
package com.zenterel.profile

import com.zenterel.analytics.events.ProfileActionEvents.UniversalJourneyChoice
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.utils.file.AndroidImageToBase64
import com.zenterel.experience.form.companies.CompaniesAutocompleteViewModel
import com.zenterel.network.client.networkCompaniesModule
import com.zenterel.network.repository.companies.apiModuleCompanies
import com.zenterel.network.repository.companies.repositoryModuleCompanies
import com.zenterel.profile.criteria.beginning.BeginningCriteriaViewModel
import com.zenterel.profile.criteria.categories.CategoriesViewModel
import com.zenterel.profile.criteria.contract.ContractViewModel
import com.zenterel.profile.criteria.jobalert.JobAlertShortlistSubscriptionViewModel
import com.zenterel.profile.criteria.location.LocationViewModel
import com.zenterel.profile.editing.EditProfileViewModel
import com.zenterel.profile.journey.UniversalJourneyViewModel
import com.zenterel.profile.languages.LanguageViewModel
import com.zenterel.profile.languages.LevelPickerViewModel
import com.zenterel.profile.logout.LogoutUseCase
import com.zenterel.profile.logout.ProfileLogoutUseCase
import com.zenterel.profile.main.ProfileViewModel
import com.zenterel.profile.main.tracking.ProfileTracking
import com.zenterel.profile.main.tracking.ProfileViewModelTracking
import com.zenterel.profile.onboarding.CompleteProfileViewModel
import com.zenterel.profile.parameters.SettingsCommunicationsViewModel
import com.zenterel.profile.parameters.SettingsConsentViewModel
import com.zenterel.profile.parameters.SettingsViewModel
import com.zenterel.sharedcomponents.profile.studylevel.CountryPickerViewModel
import com.zenterel.sharedcomponents.profile.studylevel.StudyLevelPickerViewModel
import com.zenterel.uicommon.YearPickerViewModel
import utils.CoroutineContextProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * View models taking parameters destructure them by position, so callers must pass parametersOf
 * values in the same order and types. ProfileViewModel expects testToOpen, shouldDisplayCongratsPopup,
 * then becameShortlistable.
 */
val viewModelModuleProfile = module {

    // ----- View Models -----

    viewModel { (testToOpen: String?, shouldDisplayCongratsPopup: Boolean, becameShortlistable: Boolean?) ->
        ProfileViewModel(
            profileRepository = get(),
            innoTestRepository = get(),
            userAuthenticator = get(),
            shouldDisplayCongratsPopup = shouldDisplayCongratsPopup,
            becameShortlistable = becameShortlistable,
            testToOpen = testToOpen,
            profileTracking = get(),
            imageToBase64 = AndroidImageToBase64(androidApplication()),
            abTesting = get(named("abTesting")),
            logoutUseCase = get(named("profileLogout")),
            contextProvider = CoroutineContextProvider
        )
    }

    // SettingsViewModel resolves the same "profileLogout" qualifier as ProfileViewModel. Because
    // that definition is a factory, each view model receives its own use case instance rather than
    // a shared one.
    viewModel {
        SettingsViewModel(
            analytics = get(named("analytics")),
            tracking = get(named("tracking")),
            profileRepository = get(),
            logoutUseCase = get(named("profileLogout"))
        )
    }

    // ----- Logout Use Case -----

    factory(named("profileLogout")) {
        // The cast to LogoutUseCase makes the interface the definition's bound type, so lookups
        // typed as LogoutUseCase under the "profileLogout" qualifier find it. SharedPrefsCore is
        // passed as the object itself rather than resolved from the graph.
        ProfileLogoutUseCase(
            analytics = get(named("analytics")),
            userAuthenticator = get(),
            profileRepository = get(),
            corePrefs = SharedPrefsCore
        ) as LogoutUseCase
    }

    viewModel {
        LanguageViewModel(
            profileRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }

    viewModel {
        ContractViewModel(
            profileRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }

    viewModel {
        CategoriesViewModel(
            profileRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }

    // Besides the shared repository, analytics and tracking, this view model needs a place use
    // case. That use case is resolved by type alone, with no qualifier, so exactly one unqualified
    // definition of it must be loaded.
    viewModel {
        LocationViewModel(
            profileRepository = get(),
            placeUseCase = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }

    // SharedPrefsCore is handed in directly here, as in the logout use case, rather than resolved
    // through get().
    viewModel {
        BeginningCriteriaViewModel(
            profileRepository = get(),
            analytics = get(named("analytics")),
            corePrefs = SharedPrefsCore,
            tracking = get(named("tracking"))
        )
    }

    // This view model also needs a splash repository resolved by type, so that definition must be
    // available whenever the edit screen is opened.
    viewModel {
        EditProfileViewModel(
            profileRepository = get(),
            splashRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }

    // The country code is the single positional parameter the caller may supply.
    viewModel { (countryCode: String?) -> CountryPickerViewModel(countryCode) }

    // Parameters are positional: the country code comes first, then the school id.
    viewModel { (countryCode: String, schoolId: String?) ->
        StudyLevelPickerViewModel(
            countryCode = countryCode,
            schoolId = schoolId,
            profileRepository = get()
        )
    }

    // This view model takes only analytics and no repository or tracking, so resolving it depends
    // on the "analytics" qualifier alone.
    viewModel {
        SettingsConsentViewModel(
            analytics = get(named("analytics"))
        )
    }

    viewModel {
        SettingsCommunicationsViewModel(
            analytics = get(named("analytics")),
            profileRepository = get()
        )
    }

    viewModel {
        CompleteProfileViewModel(
            profileRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }

    viewModel {
        JobAlertShortlistSubscriptionViewModel(
            profileRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }
    
    // The screen's context is the single positional parameter.
    viewModel { (context: UniversalJourneyChoice.Context) ->
        UniversalJourneyViewModel(
            profileRepository = get(),
            analytics = get(named("analytics")),
            context = context
        )
    }

    // LevelPickerViewModel and YearPickerViewModel have no dependencies. Declaring them with
    // viewModel still ties each instance to the lifecycle of the screen that requests it.
    viewModel { LevelPickerViewModel() }

    viewModel { YearPickerViewModel() }
    // The single constructor argument is resolved by type with no qualifier.
    viewModel {
        CompaniesAutocompleteViewModel(
            get()
        )
    }

    // Binding to the ProfileTracking interface is what lets ProfileViewModel's untyped get() for
    // profileTracking resolve. As a factory, each request builds a new ProfileViewModelTracking.
    factory<ProfileTracking> {
        ProfileViewModelTracking(
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }
}

/**
 * Appends the companies API, repository and network definitions to the profile view models.
 * Loading this one list therefore also supplies what the companies autocomplete view model may
 * need.
 */
val profileModules: List<Module> = listOf(viewModelModuleProfile) + apiModuleCompanies + repositoryModuleCompanies + networkCompaniesModule
