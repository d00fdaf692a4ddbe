/*
 * Carries the two arguments of the add-language screen, an optional language name to edit and its
 * level, and moves them in and out of a Bundle or a SavedStateHandle under the keys "editLanguage"
 * and "editLevel". toBundle pairs with fromBundle, and toSavedStateHandle pairs with
 * fromSavedStateHandle, so a key renamed in one writer must also change in its reader. On reading,
 * a missing key falls back to the constructor defaults, null and LanguageLevel.NATIVE, while a
 * level key that is present but holds null throws IllegalArgumentException.
 */
package com.zenterel.profile.languages

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.profile.LanguageLevel
import java.io.Serializable

data class AddLanguageFragmentArgs(
    val editLanguage: String? = null,
    val editLevel: LanguageLevel = LanguageLevel.NATIVE,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("editLanguage", this@AddLanguageFragmentArgs.editLanguage)
        // The level is stored as a Parcelable when its class implements Parcelable, or else as a
        // Serializable; if it is neither, no "editLevel" entry is written and fromBundle then
        // yields NATIVE.
        if (Parcelable::class.java.isAssignableFrom(LanguageLevel::class.java)) {
            putParcelable("editLevel", this@AddLanguageFragmentArgs.editLevel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LanguageLevel::class.java)) {
            putSerializable("editLevel", this@AddLanguageFragmentArgs.editLevel as Serializable)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("editLanguage", this@AddLanguageFragmentArgs.editLanguage)
        if (Parcelable::class.java.isAssignableFrom(LanguageLevel::class.java)) {
            set("editLevel", this@AddLanguageFragmentArgs.editLevel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LanguageLevel::class.java)) {
            set("editLevel", this@AddLanguageFragmentArgs.editLevel as Serializable)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLanguageFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel a Parcelable
            // level class that belongs to this module.
            bundle.classLoader = AddLanguageFragmentArgs::class.java.classLoader
            val editLanguage : String?
            if (bundle.containsKey("editLanguage")) {
                editLanguage = bundle.getString("editLanguage")
            } else {
                editLanguage = null
            }
            val editLevel : LanguageLevel
            if (bundle.containsKey("editLevel")) {
                if (Parcelable::class.java.isAssignableFrom(LanguageLevel::class.java) ||
                    Serializable::class.java.isAssignableFrom(LanguageLevel::class.java)) {
                    // Absence and an explicit null are treated differently here: a missing key
                    // gives NATIVE, but a stored null throws.
                    editLevel = bundle.get("editLevel") as LanguageLevel?
                            ?: throw IllegalArgumentException("Argument \"editLevel\" is marked as non-null but was passed a null value.")
                } else {
                    // This branch runs only if LanguageLevel implements neither interface; in that
                    // case toBundle writes no entry, so it is reached only for a key put there by
                    // another writer.
                    throw UnsupportedOperationException(LanguageLevel::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                editLevel = LanguageLevel.NATIVE
            }
            return AddLanguageFragmentArgs(editLanguage, editLevel)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddLanguageFragmentArgs {
            val editLanguage : String?
            if (savedStateHandle.contains("editLanguage")) {
                // No class loader step is needed here, because a SavedStateHandle keeps the stored
                // objects themselves rather than parcelled bytes.
                editLanguage = savedStateHandle["editLanguage"]
            } else {
                editLanguage = null
            }
            val editLevel : LanguageLevel
            if (savedStateHandle.contains("editLevel")) {
                if (Parcelable::class.java.isAssignableFrom(LanguageLevel::class.java) ||
                    Serializable::class.java.isAssignableFrom(LanguageLevel::class.java)) {
                    editLevel = savedStateHandle["editLevel"]
                            ?: throw IllegalArgumentException("Argument \"editLevel\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(LanguageLevel::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                editLevel = LanguageLevel.NATIVE
            }
            return AddLanguageFragmentArgs(editLanguage, editLevel)
        }
    }
}
