/*
 * Job criteria card holding optional criteria plus a required shortlist flag.
 */
package com.zenterel.profile.main.listitems

data class JobCriteriasCard(
    val criterias: Criterias?,
    override val isRequiredForShortlist: Boolean
) : ProfileListItem {
    /**
     * Every criterion is a string, and only the start date may be null.
     */
    data class Criterias(
        val contractType: String,
        val positionCategories: String,
        val locations: String,
        val startDate: String?
    )
}
