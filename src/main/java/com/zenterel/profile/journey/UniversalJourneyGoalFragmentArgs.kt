/*
 * Carries the goal screen's three navigation arguments and converts them to and from a Bundle and
 * a SavedStateHandle under the keys "screenOrigin", "goal" and "context". The writers and readers
 * share keys, defaults and type checks, so reading back what was written restores the fields
 * whenever each type passes the Parcelable or Serializable check. Readers fill absent keys with
 * the constructor's defaults. They reject an explicit null for the two non-null arguments and
 * accept one for goal.
 */
package com.zenterel.profile.journey

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.analytics.events.ProfileActionEvents.UniversalJourneyChoice
import java.io.Serializable

/**
 * These defaults match what both readers use for a missing key: origin "deeplink", no goal, and
 * the ONBOARDING context.
 */
public data class UniversalJourneyGoalFragmentArgs(
    public val screenOrigin: String = "deeplink",
    public val goal: GoalItem? = null,
    public val context: UniversalJourneyChoice.Context = UniversalJourneyChoice.Context.ONBOARDING,
) : NavArgs {
    /**
     * The isAssignableFrom check just before each cast guards it at run time; the suppression only
     * silences the warning about casts that look impossible from the static types.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("screenOrigin", this.screenOrigin)
        // Parcelable is chosen when a type implements both; a type implementing neither is left
        // out of the bundle, and a reader then falls back to the default.
        if (Parcelable::class.java.isAssignableFrom(GoalItem::class.java)) {
            // A null goal is still written, so the key exists and fromBundle reads it back as null
            // rather than taking the default.
            result.putParcelable("goal", this.goal as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GoalItem::class.java)) {
            result.putSerializable("goal", this.goal as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(UniversalJourneyChoice.Context::class.java)) {
            result.putParcelable("context", this.context as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UniversalJourneyChoice.Context::class.java)) {
            result.putSerializable("context", this.context as
                    java.io.Serializable)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        // Mirrors toBundle key for key and check for check, so fromSavedStateHandle accepts its
        // output.
        val result = SavedStateHandle()
        result.set("screenOrigin", this.screenOrigin)
        if (Parcelable::class.java.isAssignableFrom(GoalItem::class.java)) {
            result.set("goal", this.goal as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GoalItem::class.java)) {
            result.set("goal", this.goal as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(UniversalJourneyChoice.Context::class.java)) {
            result.set("context", this.context as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UniversalJourneyChoice.Context::class.java)) {
            result.set("context", this.context as
                    java.io.Serializable)
        }
        return result
    }

    public companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        public fun fromBundle(bundle: Bundle): UniversalJourneyGoalFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel the app's goal and
            // context classes.
            bundle.classLoader = UniversalJourneyGoalFragmentArgs::class.java.classLoader
            val __screenOrigin : String
            // An absent key falls back to "deeplink"; a present key holding null throws, since the
            // field is non-null.
            if (bundle.containsKey("screenOrigin")) {
                __screenOrigin = bundle.getString("screenOrigin") ?:
                        throw IllegalArgumentException("Argument \"screenOrigin\" is marked as non-null but was passed a null value.")
            } else {
                __screenOrigin = "deeplink"
            }
            val __goal : GoalItem?
            if (bundle.containsKey("goal")) {
                // The type check runs only when the key is present; an unsupported type throws
                // here rather than failing on the cast.
                if (Parcelable::class.java.isAssignableFrom(GoalItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(GoalItem::class.java)) {
                    // get is the untyped getter the DEPRECATION suppression covers; a stored null
                    // gives a null goal, which the field allows.
                    __goal = bundle.get("goal") as GoalItem?
                } else {
                    throw UnsupportedOperationException(GoalItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __goal = null
            }
            val __context : UniversalJourneyChoice.Context?
            if (bundle.containsKey("context")) {
                if (Parcelable::class.java.isAssignableFrom(UniversalJourneyChoice.Context::class.java) ||
                    Serializable::class.java.isAssignableFrom(UniversalJourneyChoice.Context::class.java)) {
                    __context = bundle.get("context") as UniversalJourneyChoice.Context?
                    if (__context == null) {
                        throw IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(UniversalJourneyChoice.Context::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __context = UniversalJourneyChoice.Context.ONBOARDING
            }
            return UniversalJourneyGoalFragmentArgs(__screenOrigin, __goal, __context)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                UniversalJourneyGoalFragmentArgs {
            // Same defaults and null rules as fromBundle, with values read from the handle and no
            // class loader step.
            val __screenOrigin : String?
            if (savedStateHandle.contains("screenOrigin")) {
                // The generic getter takes its type from the declared String?, and the null check
                // below lets the value pass as String to the constructor.
                __screenOrigin = savedStateHandle["screenOrigin"]
                if (__screenOrigin == null) {
                    throw IllegalArgumentException("Argument \"screenOrigin\" is marked as non-null but was passed a null value")
                }
            } else {
                __screenOrigin = "deeplink"
            }
            val __goal : GoalItem?
            if (savedStateHandle.contains("goal")) {
                if (Parcelable::class.java.isAssignableFrom(GoalItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(GoalItem::class.java)) {
                    __goal = savedStateHandle["goal"]
                } else {
                    throw UnsupportedOperationException(GoalItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __goal = null
            }
            val __context : UniversalJourneyChoice.Context?
            if (savedStateHandle.contains("context")) {
                if (Parcelable::class.java.isAssignableFrom(UniversalJourneyChoice.Context::class.java) ||
                    Serializable::class.java.isAssignableFrom(UniversalJourneyChoice.Context::class.java)) {
                    __context = savedStateHandle["context"]
                    if (__context == null) {
                        throw IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(UniversalJourneyChoice.Context::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __context = UniversalJourneyChoice.Context.ONBOARDING
            }
            return UniversalJourneyGoalFragmentArgs(__screenOrigin, __goal, __context)
        }
    }
}
