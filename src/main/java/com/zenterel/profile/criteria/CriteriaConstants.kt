/*
 * Holds the step count of the criteria flow, used by each page's progress view.
 */
package com.zenterel.profile.criteria

object CriteriaConstants {
    const val NUMBER_OF_STEP = 4
}
