/*
 * Pairs a profile result with a search-filter result unchanged, giving the shape
 * ProfileFiltersCollector consumes; neither side is inspected, so errors pass through.
 */
package com.zenterel.search

import com.zenterel.core.entities.filter.SearchFilter
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.utils.Result

internal class ProfileResultsPairer : suspend (Result<Profile>, Result<SearchFilter>) -> Pair<Result<Profile>, Result<SearchFilter>> {
    override suspend fun invoke(
        p1: Result<Profile>,
        p2: Result<SearchFilter>
    ): Pair<Result<Profile>, Result<SearchFilter>> {
        return p1 to p2
    }
}
