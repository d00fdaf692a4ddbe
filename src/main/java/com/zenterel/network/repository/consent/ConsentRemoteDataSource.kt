/*
 * Converts consent values to a status with toStatus, sends the status through ConsentAPI, and uses
 * the inherited getMobileApiResult to turn the HTTP response into a Result.
 */
package com.zenterel.network.repository.consent

import com.zenterel.core.entities.consent.ConsentEvent
import com.zenterel.core.entities.consent.toStatus
import com.zenterel.core.utils.Result
import com.zenterel.network.utils.BaseDataSource

class ConsentRemoteDataSource(private val service: ConsentAPI) : BaseDataSource() {
    suspend fun upsertConsent(consent: ConsentEvent.ConsentValues): Result<Void> = getMobileApiResult { service.upsertConsent(consent.toStatus()) }
}
