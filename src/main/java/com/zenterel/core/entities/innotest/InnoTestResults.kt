/*
 * Groups an optional Freya result and an optional Marco result; both default to null, so either
 * can be omitted.
 */
package com.zenterel.core.entities.innotest

import com.zenterel.core.entities.innotest.freya.FreyaResult
import com.zenterel.core.entities.innotest.marco.MarcoResult

data class InnoTestResults(
    val freyaResult: FreyaResult? = null,

    val marcoResult: MarcoResult? = null
)
