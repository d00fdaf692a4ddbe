/*
 * Pairs a name with an integer value, made Parcelable through the Parcelize annotation.
 */
package com.zenterel.core.entities.innotest.freya

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FreyaProfessionalValueResult(
    val name: String,
    val value: Int
) : Parcelable
