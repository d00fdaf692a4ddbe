/*
 * Koin modules that each register one singleton client from createNetworkClient, differing only in
 * base URL, flags and qualifier, so consumers choose a client by qualifier or take the unqualified
 * default.
 */
package com.zenterel.network.client

import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkClientAPIGWModule = module {
    // Unqualified, so a plain get() for this type resolves here; getOrNull passes null instead of
    // failing when no Bugsnag plugin is registered.
    single {
        createNetworkClient(
            "https://apigw.dev.careers.example/", true, androidContext(),
            getOrNull<BugsnagOkHttpPlugin>()
        )
    }
}

val networkClientAPIGWModuleWithoutRedirection = module {
    // Same URL and flag as the default, plus a trailing false the other modules leave to
    // createNetworkClient's default.
    single(named("apiWithoutRedirect")) {
        createNetworkClient(
            "https://apigw.dev.careers.example/", true, androidContext(),
            getOrNull<BugsnagOkHttpPlugin>(),
            false
        )
    }
}

val networkClientConnectModule = module {
    single(named("connect")) {
        createNetworkClient(
            "https://connect.dev.careers.example/", false, androidContext(),
            getOrNull<BugsnagOkHttpPlugin>()
        )
    }
}

val networkClientSessionModule = module {
    single(named("session")) {
        createNetworkClient(
            "https://www.dev.careers.example/api/mobile/", true, androidContext(),
            getOrNull<BugsnagOkHttpPlugin>()
        )
    }
}

val networkCompaniesModule = module {
    // Targets the public Clearbit autocomplete host, not a careers domain.
    single(named("companies")) {
        createNetworkClient(
            "https://autocomplete.clearbit.com/", false, androidContext(),
            getOrNull<BugsnagOkHttpPlugin>()
        )
    }
}
