/*
 * Koin modules that wire the sign-in network layer. SignInConnectAPI is built from the Retrofit
 * instance registered under the "connect" qualifier, while SignInAPI uses the unqualified
 * Retrofit. SignInRemoteDataSource gets two dependencies resolved by type, and SignInRepository is
 * built on top of it.
 */
package com.zenterel.network.repository.login.signin

import com.zenterel.core.SharedPrefsCore
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val apiModuleSignIn = module {
    fun provideConnectApi(retrofit: Retrofit): SignInConnectAPI = retrofit.create(SignInConnectAPI::class.java)
    fun provideSignInApi(retrofit: Retrofit): SignInAPI = retrofit.create(SignInAPI::class.java)

    single { provideConnectApi(get(named("connect"))) }
    single { provideSignInApi(get()) }
}

val repositoryModuleSignIn = module {
    fun provideSignInRepository(signInRemoteDataSource: SignInRemoteDataSource, sharedPrefsCore: SharedPrefsCore) =
        SignInRepository(signInRemoteDataSource, sharedPrefsCore)

    single { SignInRemoteDataSource(get(), get()) }
    // SharedPrefsCore is passed as the object itself rather than resolved through get(), so no
    // module needs to register it.
    single { provideSignInRepository(get(), SharedPrefsCore) }
}
