/*
 * Builds the navigation actions that lead out of the profile screen, each one a NavDirections that
 * pairs a fixed action id from R.id with an argument Bundle. Every companion factory either wraps
 * a bare id in ActionOnlyNavDirections or returns one of the private data classes, whose arguments
 * getter copies its fields into a new Bundle under string keys. Default values are declared twice,
 * once on each factory parameter and once on the matching data class property, so they must be
 * changed together. NavDirections is the type NavController.navigate accepts.
 */
package com.zenterel.profile.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.core.entities.profile.Experience
import com.zenterel.profile.R
import java.io.Serializable

/**
 * The constructor is private and the class holds no state, so the companion factories are its only
 * usable part.
 */
class ProfileFragmentDirections private constructor() {
  /**
   * The data classes are private, so callers see only NavDirections; being data classes, two
   * actions built with equal arguments compare equal.
   */
  private data class ActionProfileFragmentToLanguageListFragment(
    val isLanguageListEmpty: Boolean = true,
    val shouldDisplayConfirmBtn: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_languageListFragment

    /**
     * A fresh Bundle is built on every read, so changing one returned Bundle never affects later
     * reads; the key strings must match the argument names the destination reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isLanguageListEmpty", this.isLanguageListEmpty)
      result.putBoolean("shouldDisplayConfirmBtn", this.shouldDisplayConfirmBtn)
      return result
    }
  }

  private data class ActionProfileFragmentToContractCriteriaFragment(
    val screenOrigin: String = "deeplink"
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_contractCriteriaFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("screenOrigin", this.screenOrigin)
      return result
    }
  }

  /**
   * Has the same three flags and keys as ActionProfileFragmentToResumeShortcutGraph; only actionId
   * differs.
   */
  private data class ActionProfileFragmentToResumeCompleteGraph(
    val shouldUploadResume: Boolean = false,
    val previewFailed: Boolean = false,
    val resumeWithPassword: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_resume_complete_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("shouldUploadResume", this.shouldUploadResume)
      result.putBoolean("previewFailed", this.previewFailed)
      result.putBoolean("resumeWithPassword", this.resumeWithPassword)
      return result
    }
  }

  private data class ActionProfileFragmentToShortlistableNavGraph(
    val hasExperiences: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_shortlistable_nav_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("hasExperiences", this.hasExperiences)
      return result
    }
  }

  private data class ActionProfileFragmentToResumeShortcutGraph(
    val shouldUploadResume: Boolean = false,
    val previewFailed: Boolean = false,
    val resumeWithPassword: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_resume_shortcut_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("shouldUploadResume", this.shouldUploadResume)
      result.putBoolean("previewFailed", this.previewFailed)
      result.putBoolean("resumeWithPassword", this.resumeWithPassword)
      return result
    }
  }

  private data class ActionProfileFragmentToCompleteExperienceNavGraph(
    val isListEmpty: Boolean = true,
    val comeFromCongratsView: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_complete_experience_nav_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isListEmpty", this.isListEmpty)
      result.putBoolean("comeFromCongratsView", this.comeFromCongratsView)
      return result
    }
  }

  private data class ActionProfileFragmentToShortcutExperienceNavGraph(
    val experience: Experience? = null,
    val comeFromCongratsView: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_shortcut_experience_nav_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      // Chooses the Bundle method at runtime from the interfaces Experience implements, with
      // Parcelable checked first; if it implements neither, the "experience" key is left out
      // entirely. A null experience casts to a null Parcelable or Serializable, so the key is
      // stored with a null value.
      if (Parcelable::class.java.isAssignableFrom(Experience::class.java)) {
        result.putParcelable("experience", this.experience as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Experience::class.java)) {
        result.putSerializable("experience", this.experience as Serializable?)
      }
      // comeFromCongratsView is written in every case, even when the experience branch adds
      // nothing.
      result.putBoolean("comeFromCongratsView", this.comeFromCongratsView)
      return result
    }
  }

  /**
   * token has no default, so the factory cannot be called without it.
   */
  private data class ActionProfileFragmentToFreyaWebviewFragment(
    val token: String,
    val isResult: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_freyaWebviewFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("token", this.token)
      result.putBoolean("isResult", this.isResult)
      return result
    }
  }

  /**
   * Has the same shape and keys as ActionProfileFragmentToFreyaWebviewFragment and differs only in
   * actionId.
   */
  private data class ActionProfileFragmentToMarcoWebviewFragment(
    val token: String,
    val isResult: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_marcoWebviewFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("token", this.token)
      result.putBoolean("isResult", this.isResult)
      return result
    }
  }

  /**
   * Bottom Sheet fragment
   */
  private data class ActionProfileFragmentToBottomSheetUserPictureFragment(
    val hasAProfilePicture: Boolean
  ) : NavDirections {
    /**
     * hasAProfilePicture has no default, so every caller must decide it.
     */
    override val actionId: Int = R.id.action_profileFragment_to_bottomSheetUserPictureFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("hasAProfilePicture", this.hasAProfilePicture)
      return result
    }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, so the destination receives no arguments
     * from this call.
     */
    fun actionProfileFragmentToParametersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_parametersFragment)

    /**
     * Each argument left out takes the default here, e.g.
     * actionProfileFragmentToLanguageListFragment(false) yields isLanguageListEmpty=false and
     * shouldDisplayConfirmBtn=true.
     */
    fun actionProfileFragmentToLanguageListFragment(
      isLanguageListEmpty: Boolean = true,
      shouldDisplayConfirmBtn: Boolean = true
    ): NavDirections = ActionProfileFragmentToLanguageListFragment(isLanguageListEmpty,
        shouldDisplayConfirmBtn)

    /**
     * With no argument, screenOrigin is stored as "deeplink".
     */
    fun actionProfileFragmentToContractCriteriaFragment(screenOrigin: String = "deeplink"):
        NavDirections = ActionProfileFragmentToContractCriteriaFragment(screenOrigin)

    fun actionProfileFragmentToEditProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_editProfileFragment)

    /**
     * Arguments are positional in the order shouldUploadResume, previewFailed, resumeWithPassword;
     * for example (true) yields a Bundle of true, false, false.
     */
    fun actionProfileFragmentToResumeCompleteGraph(
      shouldUploadResume: Boolean = false,
      previewFailed: Boolean = false,
      resumeWithPassword: Boolean = false
    ): NavDirections = ActionProfileFragmentToResumeCompleteGraph(shouldUploadResume,
        previewFailed, resumeWithPassword)

    fun actionProfileFragmentToShortlistableNavGraph(hasExperiences: Boolean = false): NavDirections
        = ActionProfileFragmentToShortlistableNavGraph(hasExperiences)

    fun actionProfileFragmentToResumeShortcutGraph(
      shouldUploadResume: Boolean = false,
      previewFailed: Boolean = false,
      resumeWithPassword: Boolean = false
    ): NavDirections = ActionProfileFragmentToResumeShortcutGraph(shouldUploadResume,
        previewFailed, resumeWithPassword)

    /**
     * isListEmpty defaults to true while comeFromCongratsView defaults to false, so a call with no
     * arguments yields true and false.
     */
    fun actionProfileFragmentToCompleteExperienceNavGraph(
      isListEmpty: Boolean = true,
      comeFromCongratsView: Boolean = false
    ): NavDirections =
        ActionProfileFragmentToCompleteExperienceNavGraph(isListEmpty, comeFromCongratsView)

    /**
     * Experience is nullable and defaults to null; see the arguments getter of
     * ActionProfileFragmentToShortcutExperienceNavGraph for how it is stored.
     */
    fun actionProfileFragmentToShortcutExperienceNavGraph(
      experience: Experience? = null,
      comeFromCongratsView: Boolean = false
    ): NavDirections =
        ActionProfileFragmentToShortcutExperienceNavGraph(experience, comeFromCongratsView)

    fun actionProfileFragmentToFreyaWebviewFragment(
      token: String,
      isResult: Boolean = false
    ): NavDirections = ActionProfileFragmentToFreyaWebviewFragment(token, isResult)

    fun actionProfileFragmentToMarcoWebviewFragment(
      token: String,
      isResult: Boolean = false
    ): NavDirections = ActionProfileFragmentToMarcoWebviewFragment(token, isResult)

    /**
     * Like the parameters and edit-profile actions, this one passes only its id.
     */
    fun actionProfileFragmentToBottomSheetLogout(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_bottomSheetLogout)

    fun actionProfileFragmentToBottomSheetUserPictureFragment(hasAProfilePicture: Boolean):
    NavDirections = ActionProfileFragmentToBottomSheetUserPictureFragment(hasAProfilePicture)
  }
}
