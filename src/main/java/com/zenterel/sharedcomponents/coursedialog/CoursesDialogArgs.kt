/*
 * Carries two navigation arguments, a school id and an array of Course, to and from a Bundle or a
 * SavedStateHandle under the keys "schoolId" and "selectedCoursesWhenOpen". Each reader expects
 * the keys its matching writer stores. A reader throws IllegalArgumentException when either key is
 * absent or holds null. Both readers rebuild the course array by casting every stored element back
 * to Course.
 */
package com.zenterel.sharedcomponents.coursedialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.Course

/**
 * Because selectedCoursesWhenOpen is an Array, the generated equals and hashCode compare it by
 * reference, not by content.
 */
data class CoursesDialogArgs(
    val schoolId: String,
    val selectedCoursesWhenOpen: Array<Course>
) : NavArgs {
    @SuppressWarnings("unchecked")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("schoolId", this.schoolId)
        // Course must be Parcelable for this call to accept the array.
        result.putParcelableArray("selectedCoursesWhenOpen", this.selectedCoursesWhenOpen)
        return result
    }

    @SuppressWarnings("unchecked")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("schoolId", this.schoolId)
        result.set("selectedCoursesWhenOpen", this.selectedCoursesWhenOpen)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoursesDialogArgs {
            // Course objects are unparcelled with this class's loader, so the app's Course class
            // can be found when the bundle is read.
            bundle.setClassLoader(CoursesDialogArgs::class.java.classLoader)
            val __schoolId : String?
            if (bundle.containsKey("schoolId")) {
                __schoolId = bundle.getString("schoolId")
                // A key that is present but mapped to null is rejected just like a missing key,
                // since the property is non-null.
                if (__schoolId == null) {
                    throw IllegalArgumentException(
                        "Argument \"schoolId\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"schoolId\" is missing and does not have an android:defaultValue"
                )
            }
            val __selectedCoursesWhenOpen : Array<Course>?
            if (bundle.containsKey("selectedCoursesWhenOpen")) {
                // The array comes back typed as Parcelable elements, not as Course, so it cannot
                // be passed on directly.
                val parcelables = bundle.getParcelableArray("selectedCoursesWhenOpen")
                __selectedCoursesWhenOpen = if (parcelables != null) {
                    // Each element is cast one by one into a new Course array; an element of
                    // another type throws ClassCastException, and an empty array yields an empty
                    // Course array.
                    parcelables.map { it as Course }.toTypedArray()
                } else {
                    null
                }
                if (__selectedCoursesWhenOpen == null) {
                    throw IllegalArgumentException(
                        "Argument \"selectedCoursesWhenOpen\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"selectedCoursesWhenOpen\" is missing and does not have an android:defaultValue"
                )
            }
            return CoursesDialogArgs(__schoolId, __selectedCoursesWhenOpen)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CoursesDialogArgs {
            val __schoolId : String?
            if (savedStateHandle.contains("schoolId")) {
                // The read value takes its type from the String? declaration; a null value still
                // fails the check below.
                __schoolId = savedStateHandle["schoolId"]
                if (__schoolId == null) {
                    throw IllegalArgumentException(
                        "Argument \"schoolId\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"schoolId\" is missing and does not have an android:defaultValue"
                )
            }
            val __selectedCoursesWhenOpen : Array<Course>?
            if (savedStateHandle.contains("selectedCoursesWhenOpen")) {
                // The type argument here is unchecked and only fixes the static type. The map
                // below builds a real Course array whichever array type was stored.
                val parcelables = savedStateHandle.get<Array<Parcelable>>("selectedCoursesWhenOpen")
                __selectedCoursesWhenOpen = if (parcelables != null) {
                    parcelables.map { it as Course }.toTypedArray()
                } else {
                    null
                }
                if (__selectedCoursesWhenOpen == null) {
                    throw IllegalArgumentException(
                        "Argument \"selectedCoursesWhenOpen\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"selectedCoursesWhenOpen\" is missing and does not have an android:defaultValue"
                )
            }
            // Both values are non-null here, because every other path above throws.
            return CoursesDialogArgs(__schoolId, __selectedCoursesWhenOpen)
        }
    }
}
