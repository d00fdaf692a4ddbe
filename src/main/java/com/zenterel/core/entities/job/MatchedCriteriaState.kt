/*
 * Enum with three states, NONE, SOME and ALL, declared in that order.
 */
package com.zenterel.core.entities.job

enum class MatchedCriteriaState {
    NONE,
    SOME,
    ALL,
}
