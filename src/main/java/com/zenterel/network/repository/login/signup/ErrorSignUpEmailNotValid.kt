/*
 * Singleton sign-up failure result carrying HTTP 400 and an invalid-or-taken email message.
 */
package com.zenterel.network.repository.login.signup

import com.zenterel.core.utils.Result
import java.net.HttpURLConnection

object ErrorSignUpEmailNotValid : Result.Error(HttpURLConnection.HTTP_BAD_REQUEST, "This email is not valid or already exists")
