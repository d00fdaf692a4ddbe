package com.zenterel.network.repository.innotest

import com.zenterel.core.entities.innotest.freya.FreyaResult
import com.zenterel.core.entities.innotest.marco.MarcoResult
import com.zenterel.core.utils.Result

/**
 * Abstract repository for InnoTest endpoint
 */
interface InnoTestRepository {

    /**
     * Get freya result
     */
    suspend fun getFreyaResult(): Result<FreyaResult>

    /**
     * Get marco result
     */
    suspend fun getMarcoResult(): Result<MarcoResult>
}
