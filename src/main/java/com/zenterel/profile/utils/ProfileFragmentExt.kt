/*
 * Scans the parent fragment manager's back stack from the newest entry to the oldest, cleaning
 * each entry name with BackStackIds.clearIndex, to decide where a profile flow should return. One
 * helper runs the callback of the first origin in a caller-given priority order whose id appears
 * anywhere on the stack. Another runs the callback for the newest recognised id. A third returns
 * the newest id that is in a given list.
 */
package com.zenterel.profile.utils

import androidx.fragment.app.Fragment
import com.zenterel.core.utils.navigation.BackStackIds

/**
 * Will go up in the backstack, looking at fragment orders, while not finding an allowed fragment.
 */
internal fun Fragment.onOriginFoundInBackstack(
    fragmentPriorityOrder: List<FragmentOrigin>,
    onOriginNotFound: () -> Unit = {}
) {

    val fragmentManager = parentFragmentManager

    val allBackstackFragmentIds = mutableListOf<String?>().apply {
        for (index in fragmentManager.backStackEntryCount - 1 downTo 0) {
            val backStackName = fragmentManager.getBackStackEntryAt(index).name
            val backStackTag = BackStackIds.clearIndex(backStackName)
            this.add(backStackTag)
        }
    }

    // Priority order decides over stack position: given [Home, Profile] and a stack holding both
    // ids, Home's callback runs even when Profile's entry is newer.
    fragmentPriorityOrder.firstOrNull {
        allBackstackFragmentIds.contains(it.id)
    }.apply {
        if (this != null) {
            this.onFragmentFound()
        } else {
            onOriginNotFound()
        }
    }
}

internal fun Fragment.navigateBackWhenFinished(
    redirectToShortlist: () -> Unit,
    redirectToProfile: () -> Unit,
    redirectToOnBoardingProfile: () -> Unit,
    whenNoRedirectionFound: () -> Unit = {},
    redirectToSavedJob: (() -> Unit)? = null,
    redirectToJobAlert: (() -> Unit)? = null
) {
    val fragmentManager = parentFragmentManager
    // Holds the Unit returned by the matched callback, so it becomes non-null once a redirect has
    // run; an absent optional callback leaves it null, and the scan goes on to older entries.
    var shouldRedirectToHome: Unit? = null
    for (index in fragmentManager.backStackEntryCount - 1 downTo 0) {
        BackStackIds.clearIndex(fragmentManager.getBackStackEntryAt(index).name).let {
            when(it) {
                BackStackIds.shortlistId -> {
                    shouldRedirectToHome = redirectToShortlist()
                }

                BackStackIds.profileId -> {
                    shouldRedirectToHome = redirectToProfile()
                }

                BackStackIds.onBoardingProfileId -> {
                    shouldRedirectToHome = redirectToOnBoardingProfile()
                }

                BackStackIds.savedJobAdId -> {
                    shouldRedirectToHome = redirectToSavedJob?.invoke()
                }

                BackStackIds.jobAlertId -> {
                    shouldRedirectToHome = redirectToJobAlert?.invoke()
                }
            }
        }

        if (shouldRedirectToHome != null) {
            break
        }
    }

    if (shouldRedirectToHome == null) {
        whenNoRedirectionFound()
    }
}

internal fun Fragment.getLastViewedScreenId(ids: List<String>): String {
    val fragmentManager = parentFragmentManager
    // Stays empty when no entry matches
    var lastViewedScreen = ""
    for (index in fragmentManager.backStackEntryCount - 1 downTo 0) {
        val backStackName = fragmentManager.getBackStackEntryAt(index).name
        val backStackTag = BackStackIds.clearIndex(backStackName)
        // The loop stops at the newest entry whose cleaned name is non-empty and in ids, so older
        // matches are ignored.
        if (backStackTag.isNotEmpty() && backStackTag in ids) {
            lastViewedScreen = backStackTag
            break
        }
    }

    return lastViewedScreen
}
