/*
 * Maps the serialized recommendation response to RecoInfo, turning a null test group or version
 * into an empty string.
 */
@file:JvmName("RecoInfoKt")

package com.zenterel.core.entities.job

fun RecoInfoResponse.toModel() = RecoInfo(
    hasFallback = has_fallback,
    testGroup = test_group ?: "",
    version = reco_version ?: ""
)
