/*
 * Koin wiring for sign-up: one module creates SignUpAPI from an injected Retrofit, the other
 * builds SignUpRemoteDataSource from UserAPI and SignUpAPI and a SignUpRepository over it.
 */
package com.zenterel.network.repository.login.signup

import com.zenterel.network.repository.user.UserAPI
import org.koin.dsl.module
import retrofit2.Retrofit

val apiModuleSignUp = module {
    // Retrofit must be registered in another loaded Koin module, or resolution fails.
    single { provideConnectApi(get<Retrofit>()) }
}

val repositoryModuleSignUp = module {
    single { SignUpRemoteDataSource(get<UserAPI>(), get<SignUpAPI>()) }
    single { provideSignUpRepository(get<SignUpRemoteDataSource>()) }
}

private fun provideConnectApi(retrofit: Retrofit): SignUpAPI = retrofit.create(SignUpAPI::class.java)

private fun provideSignUpRepository(signupRemoteDataSource: SignUpRemoteDataSource): SignUpRepository =
    SignUpRepository(signupRemoteDataSource)
