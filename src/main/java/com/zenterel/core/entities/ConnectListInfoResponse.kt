/*
 * Wraps a list of per-organization connection records as one serializable response.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class ConnectListInfoResponse(
    val connection_info: List<ConnectInfoResponse>,
)
