/*
 * Organization model that Parcelize can pass between Android components; only name is required.
 */
package com.zenterel.core.entities.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Organization(
    val id: String? = null,
    val name: String,
    val logoUrl: String? = null,
) : Parcelable
