/*
 * Builds navigation requests from the experiences list screen: the companion factories wrap their
 * arguments in private NavDirections objects whose action id picks the destination and whose
 * bundle carries the values. Callers only ever see the NavDirections interface, and each bundle is
 * rebuilt on every read of arguments.
 */
package com.zenterel.profile.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.profile.Experience
import com.zenterel.profile.R
import java.io.Serializable

/**
 * The private constructor blocks instances, so the companion factories are the only way in.
 */
class ExperiencesListFragmentDirections private constructor() {
    private data class ActionExperiencesListFragmentToProfileFragment(
        val shouldDisplayCongratsPopup: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_experiencesListFragment_to_profileFragment
        override val arguments: Bundle get() {
            val result = Bundle()
            // A receiver must read the flag back under this same key string.
            result.putBoolean("shouldDisplayCongratsPopup", this.shouldDisplayCongratsPopup)
            return result
        }
    }

    private data class ActionExperiencesListFragmentToExperienceFormFragment(
        val experience: Experience? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_experiencesListFragment_to_experienceFormFragment
        override val arguments: Bundle get() {
            val result = Bundle()
            // Store the experience with whichever bundle type it supports
            if (Parcelable::class.java.isAssignableFrom(Experience::class.java)) {
                result.putParcelable("experience", this.experience as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Experience::class.java)) {
                // If Experience implements neither interface, the bundle stays empty and the
                // experience is not passed on.
                result.putSerializable("experience", this.experience as Serializable?)
            }
            return result
        }
    }

    companion object {
        fun actionExperiencesListFragmentToProfileFragment(shouldDisplayCongratsPopup: Boolean =
                false): NavDirections = ActionExperiencesListFragmentToProfileFragment(shouldDisplayCongratsPopup)

        /**
         * With the default null, a null value is stored under the experience key, since the cast
         * accepts null.
         */
        fun actionExperiencesListFragmentToExperienceFormFragment(experience: Experience? = null):
                NavDirections = ActionExperiencesListFragmentToExperienceFormFragment(experience)
    }
}
