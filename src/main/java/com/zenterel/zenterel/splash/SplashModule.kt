/*
 * Gathers the splash API and repository modules into one flat list, splashModules, with the API
 * modules first.
 */
package com.zenterel.zenterel.splash

import com.zenterel.network.repository.splash.apiModuleSplash
import com.zenterel.network.repository.splash.repositoryModuleSplash

val apiModuleApp = listOf(
    apiModuleSplash
)

val repositoryModuleApp = listOf(
    repositoryModuleSplash
)

val splashModules = listOf(
    apiModuleApp,
    repositoryModuleApp
).flatten()
