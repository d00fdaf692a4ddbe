/*
 * Builds the navigation directions that lead from the job alert shortlist subscription screen to
 * four destinations, each tied to an action id from R.id. The complete-profile and add-CV routes
 * carry no arguments and use ActionOnlyNavDirections. The profile and language-list routes are
 * private data classes reached only through the companion factories, whose default parameter
 * values match the classes' own defaults. A caller passes the returned NavDirections to a
 * navigation controller, which reads actionId and the arguments Bundle.
 */
package com.zenterel.profile.criteria.jobalert

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.profile.R

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class JobAlertShortlistSubscriptionFragmentDirections private constructor() {
    private data class
    ActionJobAlertShortlistSubscriptionFragmentToProfileFragment(
        val shouldDisplayCongratsPopup: Boolean = false,
        val testToOpen: String? = null,
        val becameShortlistable: String? = null
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_JobAlertShortlistSubscriptionFragment_to_profileFragment

        // A fresh Bundle is built on every read; the becameShortlistable value is stored under the
        // key "became_shortlistable", so a receiving screen must read that key and not the
        // property name.
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean(
                        "shouldDisplayCongratsPopup",
                        this.shouldDisplayCongratsPopup
                )
                result.putString("testToOpen", this.testToOpen)
                result.putString("became_shortlistable", this.becameShortlistable)
                return result
            }
    }

    private data class ActionJobAlertShortlistSubscriptionFragmentToLanguageListFragment(
        val isLanguageListEmpty: Boolean = true,
        val shouldDisplayConfirmBtn: Boolean = true
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_JobAlertShortlistSubscriptionFragment_to_languageListFragment

        /**
         * Both flags default to true, so calling the factory with no arguments puts true under
         * both keys.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isLanguageListEmpty", this.isLanguageListEmpty)
                result.putBoolean("shouldDisplayConfirmBtn", this.shouldDisplayConfirmBtn)
                return result
            }
    }

    companion object {
        public fun actionJobAlertShortlistSubscriptionFragmentToCompleteProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_JobAlertShortlistSubscriptionFragment_to_completeProfileFragment)

        public
        fun actionJobAlertShortlistSubscriptionFragmentToProfileFragment(
            shouldDisplayCongratsPopup: Boolean = false,
            testToOpen: String? = null,
            becameShortlistable: String? = null
        ): NavDirections =
                ActionJobAlertShortlistSubscriptionFragmentToProfileFragment(
                        shouldDisplayCongratsPopup,
                        testToOpen,
                        becameShortlistable)

        public fun actionJobAlertShortlistSubscriptionFragmentToAddCVFragment():
                NavDirections = ActionOnlyNavDirections(R.id.action_JobAlertShortlistSubscriptionFragment_to_addCVFragment)

        public
        fun actionJobAlertShortlistSubscriptionFragmentToLanguageListFragment(
            isLanguageListEmpty: Boolean = true,
            shouldDisplayConfirmBtn: Boolean = true
        ): NavDirections =
                ActionJobAlertShortlistSubscriptionFragmentToLanguageListFragment(
                        isLanguageListEmpty,
                        shouldDisplayConfirmBtn)
    }
}
