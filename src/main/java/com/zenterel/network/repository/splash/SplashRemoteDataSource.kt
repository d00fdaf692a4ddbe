/*
 * Builds the splash-config request from the given app version and a fixed OS code, and passes the
 * API call through the base class's getMobileApiResult wrapper to get a Result.
 */
package com.zenterel.network.repository.splash

import com.zenterel.core.entities.SplashConfigRequest
import com.zenterel.core.entities.SplashConfigResponse
import com.zenterel.core.utils.Result
import com.zenterel.network.utils.BaseDataSource

class SplashRemoteDataSource(
    private val service: SplashAPI,
) : BaseDataSource() {

    suspend fun getSplashConfig(versionName: String): Result<SplashConfigResponse> {
        val body = SplashConfigRequest(os = ANDROID_OS, app_version = versionName)
        return getMobileApiResult { service.getSplashConfig(body) }
    }

    companion object {
        /**
         * Sent as the os field of every splash-config request.
         */
        const val ANDROID_OS = 1
    }
}
