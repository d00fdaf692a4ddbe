/*
 * Wraps the remote data source with an in-memory cache, converting each response to the
 * SplashConfig model and returning the stored success on later calls.
 */
package com.zenterel.network.repository.splash

import com.zenterel.core.entities.SplashConfig
import com.zenterel.core.entities.toModel
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map

class SplashRepository(
    private val splashRemoteDataSource: SplashRemoteDataSource,
) {

    // Only a successful result is cached; failures are fetched again next time.
    private var splashConfig: Result<SplashConfig>? = null

    /**
     * The versionName only matters until a call succeeds; after that, the cached result is
     * returned whatever version is passed.
     */
    suspend fun getSplashConfig(versionName: String): Result<SplashConfig> =
        splashConfig
            ?: splashRemoteDataSource
                .getSplashConfig(versionName)
                .map { it.toModel() }
                .apply { if (this is Result.Success) splashConfig = this }
}
