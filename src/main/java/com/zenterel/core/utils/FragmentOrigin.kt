/*
 * Pairs a found-callback with a back-stack id for each origin a fragment can come from. The sealed
 * hierarchy limits origins to the five subclasses declared here.
 */
package com.zenterel.core.utils

import com.zenterel.core.utils.navigation.BackStackIds

sealed class FragmentOrigin(
    val onFragmentFound: () -> Unit
) {
    /**
     * Stays null unless overridden; every subclass shown overrides it with a getter that reads
     * BackStackIds on each access.
     */
    open val id: String? = null

    class Home(onFragmentFound: () -> Unit) : FragmentOrigin(onFragmentFound) {
        override val id get() = BackStackIds.shortlistId
    }
    class Profile(onFragmentFound: () -> Unit) : FragmentOrigin(onFragmentFound) {
        override val id get() = BackStackIds.profileId
    }
    class SavedJob(onFragmentFound: () -> Unit) : FragmentOrigin(onFragmentFound) {
        override val id get() = BackStackIds.savedJobAdId
    }
    class JobDetail(onFragmentFound: () -> Unit) : FragmentOrigin(onFragmentFound) {
        override val id get() = BackStackIds.jobDetailId
    }
    class ExperienceList(onFragmentFound: () -> Unit) : FragmentOrigin(onFragmentFound) {
        override val id get() = BackStackIds.experienceListId
    }
}
