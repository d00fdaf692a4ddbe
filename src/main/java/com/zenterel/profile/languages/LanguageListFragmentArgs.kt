/*
 * Carries two boolean flags for the language list screen and converts them to and from a Bundle or
 * SavedStateHandle under the keys "isLanguageListEmpty" and "shouldDisplayConfirmBtn". The writers
 * and readers use the same keys, so passing a toBundle result to fromBundle gives back an equal
 * instance. Both readers use true for an absent key, which matches the constructor defaults.
 */
package com.zenterel.profile.languages

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both flags default to true, so an instance built with no arguments equals one read from an empty
 * Bundle.
 */
data class LanguageListFragmentArgs(
    val isLanguageListEmpty: Boolean = true,
    val shouldDisplayConfirmBtn: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isLanguageListEmpty", this.isLanguageListEmpty)
        result.putBoolean("shouldDisplayConfirmBtn", this.shouldDisplayConfirmBtn)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isLanguageListEmpty", this.isLanguageListEmpty)
        result.set("shouldDisplayConfirmBtn", this.shouldDisplayConfirmBtn)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageListFragmentArgs {
            // Sets the class loader on the Bundle before any key is read from it.
            bundle.classLoader = LanguageListFragmentArgs::class.java.classLoader
            val _isLanguageListEmpty : Boolean
            // containsKey is checked first so that a missing key yields true rather than the false
            // that getBoolean returns for an absent key.
            if (bundle.containsKey("isLanguageListEmpty")) {
                _isLanguageListEmpty = bundle.getBoolean("isLanguageListEmpty")
            } else {
                _isLanguageListEmpty = true
            }
            val _shouldDisplayConfirmBtn : Boolean
            if (bundle.containsKey("shouldDisplayConfirmBtn")) {
                _shouldDisplayConfirmBtn = bundle.getBoolean("shouldDisplayConfirmBtn")
            } else {
                _shouldDisplayConfirmBtn = true
            }
            return LanguageListFragmentArgs(_isLanguageListEmpty, _shouldDisplayConfirmBtn)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LanguageListFragmentArgs {
            // Declared nullable because the handle can hold an explicit null under the key.
            val _isLanguageListEmpty : Boolean?
            if (savedStateHandle.contains("isLanguageListEmpty")) {
                _isLanguageListEmpty = savedStateHandle["isLanguageListEmpty"]
                // A key that is present but mapped to null is rejected with
                // IllegalArgumentException instead of falling back to true; only a missing key
                // gets the default.
                if (_isLanguageListEmpty == null) {
                    throw IllegalArgumentException(
                            "Argument \"isLanguageListEmpty\" of type boolean does not support null"
                            + " values")
                }
            } else {
                _isLanguageListEmpty = true
            }
            val _shouldDisplayConfirmBtn : Boolean?
            if (savedStateHandle.contains("shouldDisplayConfirmBtn")) {
                _shouldDisplayConfirmBtn = savedStateHandle["shouldDisplayConfirmBtn"]
                if (_shouldDisplayConfirmBtn == null) {
                    throw IllegalArgumentException(
                            "Argument \"shouldDisplayConfirmBtn\" of type boolean does not support" +
                            " null values")
                }
            } else {
                _shouldDisplayConfirmBtn = true
            }
            return LanguageListFragmentArgs(_isLanguageListEmpty,
                    _shouldDisplayConfirmBtn)
        }
    }
}
