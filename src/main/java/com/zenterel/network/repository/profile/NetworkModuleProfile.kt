/*
 * Declares Koin modules: one creates ProfileAPI from the shared Retrofit instance, and the other
 * wires ProfileRemoteDataSource into AppProfileRepository, which is exposed as the
 * ProfileRepository singleton.
 */
package com.zenterel.network.repository.profile

import com.zenterel.core.repository.profile.ProfileRepository

import org.koin.dsl.module

import retrofit2.Retrofit

val apiModuleProfile = module {

    single<ProfileAPI> {
        get<Retrofit>().create(ProfileAPI::class.java)
    }
}

val repositoryModuleProfile = module {
    single {
        ProfileRemoteDataSource(get())
    }
    single<ProfileRepository> {
        AppProfileRepository(get())
    }
}
