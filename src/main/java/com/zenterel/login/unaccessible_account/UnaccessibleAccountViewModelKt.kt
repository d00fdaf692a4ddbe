/*
 * Defines the sign-in web address that the unaccessible account screen opens in a browser.
 */
@file:JvmName("UnaccessibleAccountViewModelKt")

package com.zenterel.login.unaccessible_account

const val ZENTEREL_WEB_REDIRECT_URI = "https://www.careers-portal.example/users/sign_in"
