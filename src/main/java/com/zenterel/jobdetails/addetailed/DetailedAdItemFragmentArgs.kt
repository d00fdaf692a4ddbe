/*
 * Carries the four navigation arguments of the detailed ad screen and converts them to and from a
 * Bundle or a SavedStateHandle. The two writers store each property under a key equal to its name,
 * and the two companion readers look up those same keys, so the key strings must stay identical
 * across all four methods. On reading, an absent key falls back to the same default the
 * constructor uses. A round trip through either container therefore gives back an equal instance,
 * as long as each object property's type can be stored.
 */
package com.zenterel.jobdetails.addetailed

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.entities.job.DetailedAdViewData.ShortlistAnswerStatus
import java.io.Serializable

/**
 * schoolUri defaults to the literal "deeplink" rather than null, and shortlistAnswer is the only
 * non-null property, defaulting to NONE.
 */
data class DetailedAdItemFragmentArgs(
    val detailItemVD: DetailedAdViewData? = null,
    val schoolUri: String? = "deeplink",
    val openedFromContext: String? = null,
    val shortlistAnswer: DetailedAdViewData.ShortlistAnswerStatus = DetailedAdViewData.ShortlistAnswerStatus.NONE
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The storage method is chosen by a runtime check of which interface the class implements,
        // with Parcelable tried first. If the class implements neither, no entry is written, and
        // fromBundle later yields the null default for this key.
        if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
            result.putParcelable("detailItemVD", this.detailItemVD as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
            result.putSerializable("detailItemVD", this.detailItemVD as Serializable?)
        }
        // Strings are written even when null, so the key exists. On reading, a stored null
        // schoolUri stays null instead of becoming "deeplink".
        result.putString("schoolUri", this.schoolUri)
        result.putString("openedFromContext", this.openedFromContext)
        // An enum class always implements Serializable through java.lang.Enum, so a value is
        // written here through one of the two branches.
        if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData.ShortlistAnswerStatus::class.java)) {
            result.putParcelable("shortlistAnswer", this.shortlistAnswer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData.ShortlistAnswerStatus::class.java)) {
            result.putSerializable("shortlistAnswer", this.shortlistAnswer as Serializable)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same keys and the same branch order as toBundle, so fromSavedStateHandle reads
        // back exactly what this method stores.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
            result.set("detailItemVD", this.detailItemVD as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
            result.set("detailItemVD", this.detailItemVD as Serializable?)
        }
        result.set("schoolUri", this.schoolUri)
        result.set("openedFromContext", this.openedFromContext)
        if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData.ShortlistAnswerStatus::class.java)) {
            result.set("shortlistAnswer", this.shortlistAnswer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData.ShortlistAnswerStatus::class.java)) {
            result.set("shortlistAnswer", this.shortlistAnswer as Serializable)
        }
        return result
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.zenterel.jobdetails.addetailed.DetailedAdItemFragmentArgs {
            // Setting the class loader lets the bundle unmarshal app-defined Parcelable classes.
            // Without it, reading detailItemVD could fail to find the class.
            bundle.setClassLoader(com.zenterel.jobdetails.addetailed.DetailedAdItemFragmentArgs::class.java.getClassLoader())
            val detailItemVD: DetailedAdViewData?
            if (bundle.containsKey("detailItemVD")) {
                // Throws before the cast when the type could never have been stored, rather than
                // returning a misleading null.
                if (!Parcelable::class.java.isAssignableFrom(DetailedAdViewData::class.java) && !Serializable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
                    throw UnsupportedOperationException(DetailedAdViewData::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A present key holding a value of another type throws ClassCastException at this
                // cast. A present null stays null.
                detailItemVD = bundle.get("detailItemVD") as DetailedAdViewData?
            } else {
                detailItemVD = null
            }

            val schoolUri: String?
            if (bundle.containsKey("schoolUri")) {
                schoolUri = bundle.getString("schoolUri")
            } else {
                // For example, a bundle holding only openedFromContext = "search" produces
                // detailItemVD null, schoolUri "deeplink", openedFromContext "search" and
                // shortlistAnswer NONE.
                schoolUri = "deeplink"
            }

            val openedFromContext: String?
            if (bundle.containsKey("openedFromContext")) {
                openedFromContext = bundle.getString("openedFromContext")
            } else {
                openedFromContext = null
            }

            val shortlistAnswer: ShortlistAnswerStatus
            if (bundle.containsKey("shortlistAnswer")) {
                if (!Parcelable::class.java.isAssignableFrom(ShortlistAnswerStatus::class.java) && !Serializable::class.java.isAssignableFrom(ShortlistAnswerStatus::class.java)) {
                    throw UnsupportedOperationException(ShortlistAnswerStatus::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Unlike the nullable fields, a stored null is rejected below because the property
                // is non-null. Only a missing key falls back to NONE.
                val value = bundle.get("shortlistAnswer") as ShortlistAnswerStatus?
                if (value == null) {
                    throw IllegalArgumentException("Argument \"shortlistAnswer\" is marked as non-null but was passed a null value.")
                }
                shortlistAnswer = value
            } else {
                shortlistAnswer = ShortlistAnswerStatus.NONE
            }

            return com.zenterel.jobdetails.addetailed.DetailedAdItemFragmentArgs(detailItemVD, schoolUri, openedFromContext, shortlistAnswer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): com.zenterel.jobdetails.addetailed.DetailedAdItemFragmentArgs {
            // Applies the same keys, defaults, type checks and null rule as fromBundle, but reads
            // from the handle's own entries without a class loader step.
            val detailItemVD: DetailedAdViewData?
            if (savedStateHandle.contains("detailItemVD")) {
                if (!Parcelable::class.java.isAssignableFrom(DetailedAdViewData::class.java) && !Serializable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
                    throw UnsupportedOperationException(DetailedAdViewData::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                detailItemVD = savedStateHandle.get<DetailedAdViewData>("detailItemVD") as DetailedAdViewData?
            } else {
                detailItemVD = null
            }

            val schoolUri: String?
            if (savedStateHandle.contains("schoolUri")) {
                // The handle may hold a null under this key. In that case schoolUri becomes null
                // rather than "deeplink", matching what toSavedStateHandle stores for a null
                // property.
                schoolUri = savedStateHandle.get<String>("schoolUri") as String?
            } else {
                schoolUri = "deeplink"
            }

            val openedFromContext: String?
            if (savedStateHandle.contains("openedFromContext")) {
                openedFromContext = savedStateHandle.get<String>("openedFromContext") as String?
            } else {
                openedFromContext = null
            }

            val shortlistAnswer: ShortlistAnswerStatus
            if (savedStateHandle.contains("shortlistAnswer")) {
                if (!Parcelable::class.java.isAssignableFrom(ShortlistAnswerStatus::class.java) && !Serializable::class.java.isAssignableFrom(ShortlistAnswerStatus::class.java)) {
                    throw UnsupportedOperationException(ShortlistAnswerStatus::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The typed get still only casts at runtime, so a wrong stored type surfaces here
                // as a ClassCastException.
                val value = savedStateHandle.get<ShortlistAnswerStatus>("shortlistAnswer") as ShortlistAnswerStatus?
                if (value == null) {
                    throw IllegalArgumentException("Argument \"shortlistAnswer\" is marked as non-null but was passed a null value")
                }
                shortlistAnswer = value
            } else {
                shortlistAnswer = ShortlistAnswerStatus.NONE
            }

            return com.zenterel.jobdetails.addetailed.DetailedAdItemFragmentArgs(detailItemVD, schoolUri, openedFromContext, shortlistAnswer)
        }
    }
}
