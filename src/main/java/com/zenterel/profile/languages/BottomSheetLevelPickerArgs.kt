package com.zenterel.profile.languages

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BottomSheetLevelPickerArgs(
    val selectedLanguageLevel: String? = null
) : NavArgs {

    /**
     * @return A new instance of [Bundle] whose data are those defined in this class
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null level is still written under the key. The key name must be the same in all four
        // conversions.
        result.putString("selectedLanguageLevel", this.selectedLanguageLevel)
        return result
    }

    /**
     * @return A new instance of [SavedStateHandle] whose data are those defined in this class
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["selectedLanguageLevel"] = this.selectedLanguageLevel
        return result
    }

    /**
     * Static method that provides a new instance of [BottomSheetLevelPickerArgs]
     */
    companion object {

        /**
         * @param bundle The bundle with the arguments required for [BottomSheetLevelPickerArgs]
         * @return A new instance of [BottomSheetLevelPickerArgs]
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSheetLevelPickerArgs {
            // Set the class loader before any value is read, so values stored in the bundle are
            // unmarshalled with this module's loader.
            bundle.classLoader = BottomSheetLevelPickerArgs::class.java.classLoader
            // An absent key, a key holding null and the default all give null, so callers cannot
            // tell "not passed" from "passed as null".
            return BottomSheetLevelPickerArgs(
                selectedLanguageLevel = if (bundle.containsKey("selectedLanguageLevel")) {
                    bundle.getString("selectedLanguageLevel")
                } else {
                    null
                }
            )
        }

        /**
         * @param savedStateHandle The saved state handle with the arguments required for [BottomSheetLevelPickerArgs]
         * @return A new instance of [BottomSheetLevelPickerArgs]
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BottomSheetLevelPickerArgs {
            return BottomSheetLevelPickerArgs(
                selectedLanguageLevel = if (savedStateHandle.contains("selectedLanguageLevel")) {
                    savedStateHandle.get<String?>("selectedLanguageLevel")
                } else {
                    null
                }
            )
        }
    }
}
