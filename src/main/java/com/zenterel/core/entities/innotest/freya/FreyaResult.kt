/*
 * Parcelable record holding a creation time and result URI as plain strings, plus a list of named
 * integer values.
 */
package com.zenterel.core.entities.innotest.freya

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FreyaResult(
    val createTime: String,

    val professionalValues: List<FreyaProfessionalValueResult>,

    val resultUri: String
) : Parcelable
