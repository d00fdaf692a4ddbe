/*
 * Holds three acceptance flags, each false unless set, and is Parcelable so it can be passed
 * between Android components.
 */
package com.zenterel.core.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InnoSchoolConf(
    val isMarcoAccepted: Boolean = false,
    val isFreyaAccepted: Boolean = false,
    val isVascoAccepted: Boolean = false
) : Parcelable
