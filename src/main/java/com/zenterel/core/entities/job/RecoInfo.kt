/*
 * Holds recommendation metadata as plain values: a fallback flag plus non-null test group and
 * version strings.
 */
package com.zenterel.core.entities.job

data class RecoInfo(
    val hasFallback: Boolean,
    val testGroup: String,
    val version: String
)
