/*
 * Pairs a back stack id from BackStackIds with a callback, so that a list of these origins, given
 * in priority order, can pick the screen to return to and run that origin's action once its id is
 * found on the stack.
 */
package com.zenterel.profile.utils

import com.zenterel.core.utils.navigation.BackStackIds

sealed class FragmentOrigin(
    val onFragmentFound: () -> Unit
) {

    /**
     * Null in the base class; every subclass overrides it with a fixed back stack id.
     */
    open val id: String? = null

    class Home(
        onFragmentFound: () -> Unit
    ) : FragmentOrigin(onFragmentFound) {
        override val id: String
            get() = BackStackIds.shortlistId
    }

    class Profile(
        onFragmentFound: () -> Unit
    ) : FragmentOrigin(onFragmentFound) {
        override val id: String
            get() = BackStackIds.profileId
    }

    class OnBoardingProfile(
        onFragmentFound: () -> Unit
    ) : FragmentOrigin(onFragmentFound) {
        override val id: String
            get() = BackStackIds.onBoardingProfileId
    }

    class SavedJob(
        onFragmentFound: () -> Unit
    ) : FragmentOrigin(onFragmentFound) {
        override val id: String
            get() = BackStackIds.savedJobAdId
    }
}
