/*
 * Fetches the profile, then runs the freya and marco lookups at the same time in the given scope
 * and builds the list with toList. It also returns whichever result testToOpen names and clears
 * testToOpen, so that request is served once.
 */
package com.zenterel.profile.main

import com.zenterel.core.utils.getDataOrNull
import com.zenterel.profile.main.listitems.ErrorFullScreen
import com.zenterel.profile.main.listitems.ProfileListItem
import com.zenterel.profile.main.listitems.TestInnoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun ProfileViewModel.loadProfileListPair(
    scope: CoroutineScope
): Pair<List<ProfileListItem>, TestInnoItem?> {
    val profile = profileRepository.getProfile().getDataOrNull()
    currentProfile = profile
    // A failed fetch gives a single ErrorFullScreen item and no test to open.
    if (profile == null) {
        return listOf<ProfileListItem>(ErrorFullScreen) to null
    }
    // Reuses the cached userToken or fetches and caches a new one, and the token can still be
    // null.
    val token = userToken
        ?: userAuthenticator.getToken()?.also { userToken = it }
    val conf = profile.school.schoolConf
    val freyaRes = scope.async {
        this@loadProfileListPair.freyaRes(profile, conf, token)
    }
    val marcoRes = scope.async {
        this@loadProfileListPair.marcoRes(profile, conf, token)
    }
    val freya = freyaRes.await()
    val marco = marcoRes.await()
    val toOpen =
        when (testToOpen) {
            "freya" -> freya
            "marco" -> marco
            else -> null
        }
    testToOpen = null
    return toList(profile, freya, marco) to toOpen
}
