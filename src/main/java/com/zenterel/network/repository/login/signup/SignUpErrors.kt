/*
 * Holds the sign-up failure status code, equal to HTTP 400 Bad Request.
 */
package com.zenterel.network.repository.login.signup

const val ERROR_CODE_SIGNUP_FAILED = 400
