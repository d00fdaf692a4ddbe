/*
 * Builds the browser URIs for the connect service's sign-in, sign-up and logout pages. Each
 * builder keeps only the scheme and authority of the parsed base address. Sign-in and sign-up add
 * an "sso" path segment when SSO is on, then append the same set of authorization query
 * parameters. Logout uses a fixed end_session path. Query values go through Uri.Builder, which
 * percent-encodes them, so callers pass raw strings.
 */
package com.zenterel.core.authentication

import android.net.Uri

import com.zenterel.core.entities.ConnectInfo
import com.zenterel.core.entities.School

object URLHelper {

    const val REDIRECT_URI_VALUE = "zenterel://connect_signin"
    const val ACCESS_TYPE = "offline"
    const val CODE_GRANT_TYPE = "authorization_code"
    const val PASSWORD_GRANT_TYPE = "password"
    const val REFRESH_TOKEN_GRANT_TYPE = "refresh_token"
    const val SCOPE_VALUE = "openid profile email urn:connect:zenterel:com:organization"


    // Query Tags
    private const val REDIRECT_URI_KEY = "redirect_uri"
    private const val CLIENT_ID_KEY = "client_id"
    private const val RESPONSE_TYPE_KEY = "response_type"
    private const val SCOPE_KEY = "scope"
    private const val STATE_KEY = "state"
    private const val ACCESS_TYPE_KEY = "access_type"
    private const val LOGIN_HINT_KEY = "login_hint"
    private const val ORGANIZATION_DOMAIN_KEY = "organization_domain"
    private const val ENTITY_COLOR = "entity_color"
    private const val ENTITY_NAME = "entity_name"
    private const val ENTITY_LOGO = "entity_logo"

    //Query Values
    private const val RESPONSE_TYPE_VALUE = "code"
    private const val STATE_KEY_VALUE = "jt_android_state"
    private const val ACCESS_TYPE_KEY_VALUE = "offline"

    private const val SSO_PATH = "sso"

    /**
     * Login page for an existing user. The username goes into login_hint. The path is /sso when
     * connectInfo.jtConnectHasSSO is true and empty otherwise.
     */
    fun computeSignInWebViewUrl(
            username: String,
            connectInfo: ConnectInfo
    ): Uri {
        // Only the scheme and authority of this parse are used, so any path written into the
        // address here would be dropped.
        val uri: Uri = Uri.parse("https://connect.example/")
        val url = Uri.Builder()
                .scheme(uri.scheme)
                .authority(uri.authority)
        if (connectInfo.jtConnectHasSSO) {
            url.appendPath(SSO_PATH)
        }
        return url
                .appendQueryParameter(CLIENT_ID_KEY, "YOUR_CLIENT_ID")
                .appendQueryParameter(RESPONSE_TYPE_KEY, RESPONSE_TYPE_VALUE)
                .appendQueryParameter(SCOPE_KEY, SCOPE_VALUE)
                .appendQueryParameter(REDIRECT_URI_KEY, REDIRECT_URI_VALUE)
                .appendQueryParameter(STATE_KEY, STATE_KEY_VALUE)
                .appendQueryParameter(ACCESS_TYPE_KEY, ACCESS_TYPE)
                .appendQueryParameter(LOGIN_HINT_KEY, username)
                .appendQueryParameter(ORGANIZATION_DOMAIN_KEY, connectInfo.organizationDomain)
                .appendQueryParameter(ENTITY_COLOR, connectInfo.entityColor)
                .appendQueryParameter(ENTITY_NAME, connectInfo.entityName)
                .appendQueryParameter(ENTITY_LOGO, connectInfo.entityLogo)
                .build()
    }

    /**
     * Sign-up page. It sends the same parameters as sign-in but no login_hint. The SSO flag and
     * entity fields are read back from a ConnectInfo built from the school and isSSO.
     */
    fun computeSignUpWebViewUrl(
            it: School,
            isSSO: Boolean
    ): Uri {
        // Arguments are positional, so they must stay in step with ConnectInfo's constructor order
        // or values land in the wrong fields.
        val customSchool = ConnectInfo(
                it.organizationDomain,
                null,
                true,
                it.name,
                it.logoUrl,
                it.entityColor,
                isSSO,
        )
        val uri: Uri = Uri.parse("https://connect.example/")
        val url = Uri.Builder()
                .scheme(uri.scheme)
                .authority(uri.authority)
        if (customSchool.jtConnectHasSSO) {
            url.appendPath(SSO_PATH)
        }
        return url
                .appendQueryParameter(CLIENT_ID_KEY, "YOUR_CLIENT_ID")
                .appendQueryParameter(RESPONSE_TYPE_KEY, RESPONSE_TYPE_VALUE)
                .appendQueryParameter(SCOPE_KEY, SCOPE_VALUE)
                .appendQueryParameter(REDIRECT_URI_KEY, REDIRECT_URI_VALUE)
                .appendQueryParameter(STATE_KEY, STATE_KEY_VALUE)
                .appendQueryParameter(ACCESS_TYPE_KEY, ACCESS_TYPE)
                .appendQueryParameter(ORGANIZATION_DOMAIN_KEY, customSchool.organizationDomain)
                .appendQueryParameter(ENTITY_COLOR, customSchool.entityColor)
                .appendQueryParameter(ENTITY_NAME, customSchool.entityName)
                .appendQueryParameter(ENTITY_LOGO, customSchool.entityLogo)
                .build()
    }

    fun computeDisconnectUrl(token: String): Uri {
        val uri: Uri = Uri.parse("https://connect.example/")
        // appendEncodedPath adds each segment exactly as given, without encoding, which suits
        // these fixed literals.
        val url = Uri.Builder()
                .scheme(uri.scheme)
                .authority(uri.authority)
                .appendEncodedPath("openid")
                .appendEncodedPath("v1")
                .appendEncodedPath("end_session")

        // Unlike the path, these values are encoded, so a token containing reserved characters
        // stays a single parameter.
        url.appendQueryParameter("id_token_hint", token)
                .appendQueryParameter("post_logout_redirect_uri", "zenterellogout://")
        return url.build()
    }
}
