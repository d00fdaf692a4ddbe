/*
 * Wraps each InnoTestApi call in BaseDataSource's getMobileApiResult, which turns the raw Retrofit
 * Response into the app's Result type that AppInnoTestRepository then maps to models.
 */
package com.zenterel.network.repository.innotest

import com.zenterel.core.entities.innotest.freya.FreyaResultResponse
import com.zenterel.core.entities.innotest.marco.MarcoResultResponse
import com.zenterel.core.utils.Result
import com.zenterel.network.utils.BaseDataSource

class InnoTestRemoteDataSource(private val service: InnoTestApi) : BaseDataSource() {

    suspend fun getFreyaResult(): Result<FreyaResultResponse> = getMobileApiResult {
        service.getFreyaResult()
    }

    suspend fun getMarcoResult(): Result<MarcoResultResponse> = getMobileApiResult {
        service.getMarcoResult()
    }
}
