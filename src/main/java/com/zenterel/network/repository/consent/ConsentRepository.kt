/*
 * Passes consent values straight to ConsentRemoteDataSource and returns its Result unchanged.
 */
package com.zenterel.network.repository.consent

import com.zenterel.core.entities.consent.ConsentEvent
import com.zenterel.core.utils.Result

class ConsentRepository(private val dataSource: ConsentRemoteDataSource) {
    suspend fun upsertConsent(consentValues: ConsentEvent.ConsentValues): Result<Void> = dataSource.upsertConsent(consentValues)
}
