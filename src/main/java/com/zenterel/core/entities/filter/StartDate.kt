package com.zenterel.core.entities.filter

/**
 * A start-date filter entry: key is "0" for ASAP or "<year>_<two-digit month>", name is the label
 * shown, resultFilter the search facet count, when known.
 */
data class StartDate(
    val key: String,
    val name: String,
    val resultFilter: Int? = null,
)
