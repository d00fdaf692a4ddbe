@file:JvmName("ExternalAnalyticsModuleKt")

package com.zenterel.core

import com.zenterel.core.braze.BrazeClient
import com.zenterel.core.braze.ZenteRelBraze
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Koin module; single builds one ZenteRelBraze with the Application, reused everywhere.
 */
val externalAnalyticsModule = module {
    single<BrazeClient> { ZenteRelBraze(androidApplication()) }
}
