/*
 * Converts one Algolia search hit into a JobSearchItemAlgolia by deserializing it with that type's
 * generated serializer.
 */
package com.zenterel.search

import com.algolia.search.model.response.ResponseSearch
import com.zenterel.search.adapter.JobSearchItemAlgolia

internal object HitToJobSearchItem : (ResponseSearch.Hit) -> JobSearchItemAlgolia {
    override fun invoke(hit: ResponseSearch.Hit): JobSearchItemAlgolia {
        return hit.deserialize(JobSearchItemAlgolia.serializer())
    }
}
