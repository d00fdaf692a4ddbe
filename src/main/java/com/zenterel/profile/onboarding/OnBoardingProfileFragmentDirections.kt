/*
 * Builds the navigation requests that lead away from the on-boarding profile screen, one for each
 * destination. Each private data class pairs a fixed action id from R.id with the values it
 * carries, and packs those values under string keys into a new Bundle each time arguments is read.
 * Callers reach these classes only through the companion factory functions, which return the
 * NavDirections interface, so the concrete types stay inside this file. Instances share no state
 * and need no call order: build a direction, then pass it to code that navigates with
 * NavDirections.
 */
package com.zenterel.profile.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.profile.Experience
import com.zenterel.profile.R
import java.io.Serializable

/**
 * The private constructor keeps this outer class from being instantiated, so it only groups the
 * companion's factories.
 */
class OnBoardingProfileFragmentDirections private constructor() {
    /**
     * Carries three resume-related flags, all false unless set, and as a data class two instances
     * with the same flags compare equal.
     */
    private data class ActionOnBoardingProfileFragmentToAddCVFragment(
        public val shouldUploadResume: Boolean = false,
        public val previewFailed: Boolean = false,
        public val resumeWithPassword: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_onBoardingProfileFragment_to_addCVFragment

        /**
         * A new Bundle is built on each read, so changing a returned Bundle does not affect later
         * reads; with the defaults it holds three keys, each mapped to false.
         */
        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                result.putBoolean("shouldUploadResume", this.shouldUploadResume)
                result.putBoolean("previewFailed", this.previewFailed)
                result.putBoolean("resumeWithPassword", this.resumeWithPassword)
                return result
            }
    }

    /**
     * Uses the same flags, keys and defaults as the add action, so only actionId tells the two
     * apart.
     */
    private data class ActionOnBoardingProfileFragmentToCurrentCVFragment(
        public val shouldUploadResume: Boolean = false,
        public val previewFailed: Boolean = false,
        public val resumeWithPassword: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_onBoardingProfileFragment_to_currentCVFragment

        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                result.putBoolean("shouldUploadResume", this.shouldUploadResume)
                result.putBoolean("previewFailed", this.previewFailed)
                result.putBoolean("resumeWithPassword", this.resumeWithPassword)
                return result
            }
    }

    /**
     * Both flags default to true here, while the resume actions default their flags to false.
     */
    private data class ActionOnBoardingProfileFragmentToLanguageListFragment(
        public val isLanguageListEmpty: Boolean = true,
        public val shouldDisplayConfirmBtn: Boolean = true,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_onBoardingProfileFragment_to_languageListFragment

        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                result.putBoolean("isLanguageListEmpty", this.isLanguageListEmpty)
                result.putBoolean("shouldDisplayConfirmBtn", this.shouldDisplayConfirmBtn)
                return result
            }
    }

    /**
     * When no origin is passed, the Bundle maps screenOrigin to the literal deeplink.
     */
    private data class ActionOnBoardingProfileFragmentToContractCriteriaFragment(
        public val screenOrigin: String = "deeplink",
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_onBoardingProfileFragment_to_contractCriteriaFragment

        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                result.putString("screenOrigin", this.screenOrigin)
                return result
            }
    }

    private data class ActionOnBoardingProfileFragmentToExperienceListFragment(
        public val isListEmpty: Boolean = true,
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_onBoardingProfileFragment_to_ExperienceListFragment

        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                result.putBoolean("isListEmpty", this.isListEmpty)
                return result
            }
    }

    private data class ActionOnBoardingProfileFragmentToExperienceFormFragment(
        public val experience: Experience? = null,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_onBoardingProfileFragment_to_experienceFormFragment

        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                // Checks at run time which of the two Bundle-storable interfaces Experience
                // implements, and uses Parcelable when both apply. If Experience implements
                // neither, no experience key is written and the Bundle comes back empty. Both
                // casts are to nullable types, so a null experience passes through without a cast
                // failure.
                if (Parcelable::class.java.isAssignableFrom(Experience::class.java)) {
                    result.putParcelable("experience", this.experience as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Experience::class.java)) {
                    result.putSerializable("experience", this.experience as Serializable?)
                }
                return result
            }
    }

    /**
     * Each factory uses the same defaults as its data class, so calling it with no arguments gives
     * the class defaults, and its return type hides which class was built.
     */
    public companion object {
        public fun actionOnBoardingProfileFragmentToAddCVFragment(
            shouldUploadResume: Boolean = false,
            previewFailed: Boolean = false,
            resumeWithPassword: Boolean = false,
        ): NavDirections =
            ActionOnBoardingProfileFragmentToAddCVFragment(shouldUploadResume, previewFailed,
            resumeWithPassword)

        public fun actionOnBoardingProfileFragmentToCurrentCVFragment(
            shouldUploadResume: Boolean = false,
            previewFailed: Boolean = false,
            resumeWithPassword: Boolean = false,
        ): NavDirections =
            ActionOnBoardingProfileFragmentToCurrentCVFragment(shouldUploadResume, previewFailed,
            resumeWithPassword)

        public fun actionOnBoardingProfileFragmentToLanguageListFragment(isLanguageListEmpty: Boolean
                = true, shouldDisplayConfirmBtn: Boolean = true): NavDirections =
            ActionOnBoardingProfileFragmentToLanguageListFragment(isLanguageListEmpty,
            shouldDisplayConfirmBtn)

        public fun actionOnBoardingProfileFragmentToContractCriteriaFragment(screenOrigin: String =
                "deeplink"): NavDirections =
            ActionOnBoardingProfileFragmentToContractCriteriaFragment(screenOrigin)

        public fun actionOnBoardingProfileFragmentToExperienceListFragment(isListEmpty: Boolean =
                true): NavDirections = ActionOnBoardingProfileFragmentToExperienceListFragment(isListEmpty)

        /**
         * Calling this with no argument gives a direction whose experience is null.
         */
        public fun actionOnBoardingProfileFragmentToExperienceFormFragment(experience: Experience?
                = null): NavDirections =
            ActionOnBoardingProfileFragmentToExperienceFormFragment(experience)
    }
}
