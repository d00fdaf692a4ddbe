/*
 * A FilterItem for study levels, holding a name and string values.
 */
package com.zenterel.search.filter.adapter

internal data class StudyLevelFilterItem(
    override val name: String,
    override val items: List<String>
) : FilterItem(name, items)
