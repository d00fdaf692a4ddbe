/*
 * Registers the login and sign-up view models with Koin and gathers the repository, API and
 * network-client modules they draw on. Each view model factory looks up repositories by type and
 * its analytics, tracking and A/B-testing objects by string qualifier, so those definitions must
 * exist in a module that is loaded at the same time. loginModules flattens all of it into one list
 * of modules to load together. If a needed definition is missing, Koin fails only when that
 * factory runs, not when the modules load.
 */
package com.zenterel.login

import com.zenterel.core.entities.School
import com.zenterel.core.entities.selfTaughtSchool
import com.zenterel.login.landing.LandingViewModel
import com.zenterel.login.mail_validation.MailValidationViewModel
import com.zenterel.login.signin.SignInViewModel
import com.zenterel.login.signup.credentials.SignUpCredentialsViewModel
import com.zenterel.login.signup.info.SignUpInfoViewModel
import com.zenterel.login.signup.school.SchoolChoiceViewModel
import com.zenterel.login.signup.tuto.SignUpTutoViewModel
import com.zenterel.network.client.networkClientAPIGWModule
import com.zenterel.network.client.networkClientAPIGWModuleWithoutRedirection
import com.zenterel.network.client.networkClientConnectModule
import com.zenterel.network.client.networkClientSessionModule
import com.zenterel.network.repository.consent.apiModuleConsent
import com.zenterel.network.repository.event.apiModuleEvent
import com.zenterel.network.repository.event.repositoryModuleEvent
import com.zenterel.network.repository.googleplace.apiModuleGooglePlace
import com.zenterel.network.repository.googleplace.repositoryModuleGooglePlace
import com.zenterel.network.repository.home.apiModuleHome
import com.zenterel.network.repository.home.apiModuleSearch
import com.zenterel.network.repository.home.repositoryModuleShortlist
import com.zenterel.network.repository.innotest.apiModuleInnoTest
import com.zenterel.network.repository.innotest.repositoryModuleInnoTest
import com.zenterel.network.repository.login.signin.apiModuleSignIn
import com.zenterel.network.repository.login.signin.repositoryModuleSignIn
import com.zenterel.network.repository.login.signup.apiModuleSignUp
import com.zenterel.network.repository.login.signup.repositoryModuleSignUp
import com.zenterel.network.repository.profile.apiModuleProfile
import com.zenterel.network.repository.profile.repositoryModuleProfile
import com.zenterel.network.repository.tokentosession.apiModuleTokenToSession
import com.zenterel.network.repository.tokentosession.repositoryModuleTokenToSession
import com.zenterel.network.repository.user.apiModuleUser
import com.zenterel.network.repository.user.repositoryModuleUser
import com.zenterel.network.usecase.resolverModule
import com.zenterel.uicommon.YearPickerViewModel

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every entry is a factory, so each injection request builds a new view model instead of sharing
 * one. The qualifier strings "analytics", "tracking" and "abTesting" must match the names used
 * where those objects are defined, or resolution throws.
 */
val viewModelModuleLogin = module {
    factory {
        SignInViewModel(
            signInRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }
    // Parametered factory: callers must pass the school and then the app's version name, in that
    // order, through parametersOf. A null school becomes selfTaughtSchool, so the view model never receives null.
    factory { (school: School?, versionName: String) ->
        SignUpInfoViewModel(
            school ?: selfTaughtSchool,
            versionName,
            signUpRepository = get(),
            userAuthenticator = get(),
            profileRepository = get(),
            tokenToSessionRepository = get(),
            splashRepository = get(),
            analytics = get(named("analytics")),
            abTesting = get(named("abTesting")),
            tracking = get(named("tracking"))
        )
    }
    // Needs only the qualified analytics and tracking objects, so it resolves even without any
    // repository module.
    factory {
        SignUpTutoViewModel(
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }
    // Like the tutorial factory, it uses no repository, but it also needs the "abTesting"
    // definition.
    factory {
        LandingViewModel(
            analytics = get(named("analytics")),
            tracking = get(named("tracking")),
            abTesting = get(named("abTesting")),
        )
    }
    // Resolves the profile, sign-in and token-to-session repositories plus a user authenticator,
    // so the modules that provide them must be loaded with this one.
    factory {
        MailValidationViewModel(
            profileRepository = get(),
            signInRepository = get(),
            userAuthenticator = get(),
            tokenToSessionRepo = get(),
            analytics = get(named("analytics")),
            abTesting = get(named("abTesting")),
            tracking = get(named("tracking"))
        )
    }
    factory {
        SignUpCredentialsViewModel(
            signUpRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }
    factory {
        SchoolChoiceViewModel(
            signUpRepository = get(),
            analytics = get(named("analytics")),
            tracking = get(named("tracking"))
        )
    }

    // This factory has the widest set of dependencies in the module. It also needs a consent
    // repository, which comes from no module in the repositories list below.
    factory {
        LoadingCredentialsViewModel(
            signUpRepository = get(),
            signInRepository = get(),
            profileRepository = get(),
            userAuthenticator = get(),
            consentRepository = get(),
            tokenToSessionRepository = get(),
            analytics = get(named("analytics")),
            abTesting = get(named("abTesting")),
            tracking = get(named("tracking"))
        )
    }

    // It takes no constructor arguments, so it resolves even if no other module is loaded.
    factory { YearPickerViewModel() }
}

/**
 * Removing an entry here drops its definitions from loginModules, and any view model that needs
 * them then fails when it is injected.
 */
val repositories = listOf(
    repositoryModuleSignIn,
    repositoryModuleSignUp,
    repositoryModuleProfile,
    repositoryModuleUser,
    repositoryModuleShortlist,
    repositoryModuleTokenToSession,
    repositoryModuleGooglePlace,
    repositoryModuleEvent,
    repositoryModuleInnoTest
)

/**
 * resolverModule sits in this list even though it comes from the use-case package, so it is loaded
 * only through apis.
 */
val apis = listOf(
    apiModuleSignIn,
    apiModuleSignUp,
    apiModuleUser,
    apiModuleProfile,
    apiModuleHome,
    apiModuleSearch,
    apiModuleTokenToSession,
    apiModuleGooglePlace,
    apiModuleEvent,
    apiModuleInnoTest,
    apiModuleConsent,
    resolverModule
)

/**
 * Both the redirecting and the non-redirecting API gateway client modules are listed. They are
 * separate modules, so each one must stay here for its definitions to load.
 */
val networks = listOf(
    networkClientConnectModule,
    networkClientAPIGWModule,
    networkClientAPIGWModuleWithoutRedirection,
    networkClientSessionModule
)

/**
 * flatten turns the four lists into one List of modules, in the order repositories, APIs,
 * networks, then view models. For example, 9 + 12 + 4 + 1 gives 26 modules.
 */
val loginModules = listOf(
    repositories,
    apis,
    networks,
    listOf(viewModelModuleLogin)
).flatten()
