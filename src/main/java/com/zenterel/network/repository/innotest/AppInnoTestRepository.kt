/*
 * Fetches InnoTest results through the remote data source, maps each response to its model and
 * writes that model into the cached current profile before returning it. Both methods follow the
 * same pattern and replace only their own result field, so fetching Freya keeps any cached Marco
 * result and the reverse.
 */
package com.zenterel.network.repository.innotest

import com.zenterel.core.entities.innotest.InnoTestResults
import com.zenterel.core.entities.innotest.freya.FreyaResult
import com.zenterel.core.entities.innotest.freya.toModel
import com.zenterel.core.entities.innotest.marco.MarcoResult
import com.zenterel.core.entities.innotest.marco.toModel
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map
import com.zenterel.network.cache.LocalCache

/**
 * The default is the LocalCache object itself, so every instance shares one cache unless another
 * one is passed in.
 */
class AppInnoTestRepository(
    private val dataSource: InnoTestRemoteDataSource,
    private val localCache: LocalCache = LocalCache
) : InnoTestRepository {

    override suspend fun getFreyaResult(): Result<FreyaResult> =
        dataSource.getFreyaResult().map { response ->
            val freyaResult = response.toModel()
            // If no profile is cached, the ?. chain leaves currentProfile null and the result is
            // returned without being cached. If the profile has no results yet, a new
            // InnoTestResults holding only this result is created.
            localCache.currentProfile = localCache.currentProfile?.copy(
                innoTestResults = localCache.currentProfile?.innoTestResults?.copy(freyaResult = freyaResult)
                    ?: InnoTestResults(freyaResult = freyaResult)
            )
            freyaResult
        }

    override suspend fun getMarcoResult(): Result<MarcoResult> =
        dataSource.getMarcoResult().map { response ->
            val marcoResult = response.toModel()
            // This follows the same rules as the Freya branch and changes only marcoResult.
            localCache.currentProfile = localCache.currentProfile?.copy(
                innoTestResults = localCache.currentProfile?.innoTestResults?.copy(marcoResult = marcoResult)
                    ?: InnoTestResults(marcoResult = marcoResult)
            )
            marcoResult
        }
}
