/*
 * Process-wide in-memory holder whose nullable fields start null and are read and written
 * directly, without synchronization or persistence.
 */
package com.zenterel.network.cache

import android.graphics.drawable.BitmapDrawable

import com.zenterel.core.entities.profile.AvailableSearchCriteria
import com.zenterel.core.entities.profile.Profile

object LocalCache {
    var currentProfile: Profile? = null
    var ccLogo: BitmapDrawable? = null
    /**
     * Null until assigned, which differs from an empty set.
     */
    var savedJobAdsList: MutableSet<String>? = null
    var availableSearchCriteria: AvailableSearchCriteria? = null
}
