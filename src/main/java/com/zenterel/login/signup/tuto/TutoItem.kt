/*
 * Content of one tutorial page: texts plus a drawable resource id.
 */
package com.zenterel.login.signup.tuto

import androidx.annotation.DrawableRes

data class TutoItem(
    val title: String,
    val body: String,
    @DrawableRes
    val icon: Int
)
