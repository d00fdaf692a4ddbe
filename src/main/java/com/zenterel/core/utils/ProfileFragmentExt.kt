/*
 * Extension functions on Fragment that walk the parent fragment manager's back stack from the
 * newest entry to the oldest. Each entry name goes through BackStackIds.clearIndex before it is
 * compared. The first match selects a callback to run or an id to return. When nothing matches, a
 * fallback callback runs or an empty id is returned.
 */
package com.zenterel.core.utils

import androidx.fragment.app.Fragment
import com.zenterel.core.utils.navigation.BackStackIds

fun Fragment.onOriginFoundInBackstack(
    fragmentPriorityOrder: List<FragmentOrigin>,
    onOriginNotFound: () -> Unit = {},
) {
    val fragmentManager = parentFragmentManager
    // Index backStackEntryCount - 1 is the newest entry, so entriesIds runs newest first. An empty
    // back stack gives an empty list.
    val entriesIds: List<String> = (fragmentManager.backStackEntryCount - 1 downTo 0)
        .map { BackStackIds.clearIndex(fragmentManager.getBackStackEntryAt(it).name) }

    // Priority follows the order of fragmentPriorityOrder, not stack position: the first origin
    // whose id appears anywhere in the stack wins.
    fragmentPriorityOrder.firstOrNull { entriesIds.contains(it.id) }
        ?.let { origin -> origin.onFragmentFound.invoke() }
        ?: run { onOriginNotFound.invoke() }
}

fun Fragment.navigateBackWhenFinished(
    redirectToShortlist: () -> Unit,
    redirectToProfile: () -> Unit,
    whenNoRedirectionFound: () -> Unit = {},
    redirectToSavedJob: (() -> Unit)? = null,
    redirectToJobAlert: (() -> Unit)? = null,
) {
    val fragmentManager = parentFragmentManager
    // Serves as a found flag. Invoking a given lambda returns Unit, which is non-null. A null
    // optional lambda or an unmatched id yields null.
    var redirection: Unit? = null
    // Walks the back stack from the most recent entry and redirects to the first known screen
    for (index in fragmentManager.backStackEntryCount - 1 downTo 0) {
        redirection = when (BackStackIds.clearIndex(fragmentManager.getBackStackEntryAt(index).name)) {
            BackStackIds.shortlistId -> redirectToShortlist.invoke()
            BackStackIds.profileId -> redirectToProfile.invoke()
            // If redirectToSavedJob is null, this yields null, so the loop keeps searching older
            // entries. The same holds for redirectToJobAlert.
            BackStackIds.savedJobAdId -> redirectToSavedJob?.invoke()
            BackStackIds.jobAlertId -> redirectToJobAlert?.invoke()
            else -> null
        }
        if (redirection != null) break
    }
    if (redirection == null) {
        whenNoRedirectionFound.invoke()
    }
}

fun Fragment.getLastViewedScreenId(ids: List<String>): String {
    val fragmentManager = parentFragmentManager
    var screenId = ""
    for (index in fragmentManager.backStackEntryCount - 1 downTo 0) {
        val entryId = BackStackIds.clearIndex(fragmentManager.getBackStackEntryAt(index).name)
        // Empty entry ids are skipped even when ids contains one.
        if (entryId.isNotEmpty() && ids.contains(entryId)) {
            screenId = entryId
            break
        }
    }
    return screenId
}
