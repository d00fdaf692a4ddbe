/*
 * Wraps one kind of completed profile data in each case of a sealed hierarchy, so a when over
 * CompletedInfo must cover all four; T names the content type that case carries.
 */
package com.zenterel.core.entities

import com.zenterel.core.entities.profile.Experience
import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.SearchCriteria

sealed class CompletedInfo<T> {
    /**
     * Single-value cases default to null and list cases default to an empty list, so any case can
     * be built without content.
     */
    data class Resume(val content: com.zenterel.core.entities.profile.Resume? = null): CompletedInfo<com.zenterel.core.entities.profile.Resume>()
    data class Languages(val content: List<Language> = emptyList()): CompletedInfo<List<Language>>()
    data class JobCriteria(val content: SearchCriteria? = null): CompletedInfo<SearchCriteria>()
    data class Experiences(val content: List<Experience> = emptyList()): CompletedInfo<List<Experience>>()
}
