/*
 * Registers home and search singletons with Koin, layered from Retrofit-created API interfaces
 * through remote data sources up to repositories. The Retrofit instance is not defined here, so
 * another loaded module must provide it. Each data source receives its API through get(), resolved
 * by type. SearchRepository additionally receives the SearchFilterRepository singleton.
 */
package com.zenterel.network.repository.home

import com.zenterel.network.repository.search.JobSearchFilterRepository
import com.zenterel.network.repository.search.SearchAPI
import com.zenterel.network.repository.search.SearchFilterRepository
import com.zenterel.network.repository.search.SearchRemoteDataSource
import com.zenterel.network.repository.search.SearchRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val apiModuleHome: Module = module {
    single<HomeAPI> {
        provideHomeApi(
            retrofit = get()
        )
    }
}

val apiModuleSearch: Module = module {
    single<SearchAPI> {
        provideSearchApi(
            retrofit = get()
        )
    }
}

/**
 * Registers both the home and the search data sources and repositories, so the two API modules
 * above must be loaded for service = get() to resolve.
 */
val repositoryModuleShortlist: Module = module {
    single<HomeRemoteDataSource> {
        HomeRemoteDataSource(
            service = get()
        )
    }
    single<HomeRepository> {
        provideHomeRepository(
            remoteDataSource = get()
        )
    }

    single<SearchRemoteDataSource> {
        SearchRemoteDataSource(
            service = get()
        )
    }
    // Because this is bound to the SearchFilterRepository type, the get() call for
    // SearchRepository receives a JobSearchFilterRepository.
    single<SearchFilterRepository> {
        provideSearchFiltersRepository(
            remoteDataSource = get()
        )
    }
    single<SearchRepository> {
        provideSearchRepository(
            remoteDataSource = get(),
            filterRepository = get()
        )
    }
}

/**
 * Retrofit.create returns an implementation of the annotated interface, built once per single.
 */
private fun provideHomeApi(retrofit: Retrofit): HomeAPI = retrofit.create(HomeAPI::class.java)
private fun provideSearchApi(retrofit: Retrofit): SearchAPI = retrofit.create(SearchAPI::class.java)

private fun provideHomeRepository(remoteDataSource: HomeRemoteDataSource) =
    HomeRepository(remoteDataSource)

private fun provideSearchFiltersRepository(remoteDataSource: SearchRemoteDataSource): SearchFilterRepository =
    JobSearchFilterRepository(remoteDataSource)

// The second constructor parameter keeps its default value
private fun provideSearchRepository(
    remoteDataSource: SearchRemoteDataSource,
    filterRepository: SearchFilterRepository
) =
    SearchRepository(remoteDataSource, searchFilterRepository = filterRepository)
