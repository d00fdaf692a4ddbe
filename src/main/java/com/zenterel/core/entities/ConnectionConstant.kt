/*
 * Shared string keys and values for building connection and logout requests.
 */
package com.zenterel.core.entities

object ConnectionConstant {
    const val TOKEN_HINT_KEY = "id_token_hint"
    const val REDIRECT_LOGOUT_URI_KEY = "post_logout_redirect_uri"
    const val OPEN_ID_VALUE = "openid"
    const val REDIRECT_URI_DISCONNECT_VALUE = "jobteaserlogout://"
    const val V1_VALUE = "v1"
    const val END_SESSION_VALUE = "end_session"
}
