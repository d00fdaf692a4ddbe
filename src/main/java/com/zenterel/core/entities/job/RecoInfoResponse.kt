/*
 * Serializable shape of recommendation info, in which the test group and version may be null.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class RecoInfoResponse(
    val has_fallback: Boolean,
    val test_group: String?,
    val reco_version: String?,
)
