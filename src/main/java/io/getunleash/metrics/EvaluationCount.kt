/*
 * Mutable counter of yes and no results, with per-variant counts that start as a fresh empty map
 * for each instance.
 */
package io.getunleash.metrics

public data class EvaluationCount(
    var yes: Int,
    var no: Int,
    val variants: MutableMap<String, Int> = mutableMapOf()
)
