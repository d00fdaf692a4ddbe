/*
 * Backend replacement, sign-in side: stands in for the OAuth sign-in host (its sign-in page, /authorize,
 * token, introspection, userinfo, end_session), the session host (/api/mobile/v3/session and
 * token_to_session) and the gateway's account methods (GetConnectionInfo, CcCheck, SendConfirmationEmail,
 * EmailLookup, SignUp, ConfirmUser).
 */
package com.zenterel.stubs.backend

import java.net.URLEncoder
import java.time.Instant
import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private const val CLIENT_ID = "YOUR_CLIENT_ID"
private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"
private const val FULL_SCOPE = "openid profile email urn:connect:zenterel:com:organization"
private const val MAX_FAILED_LOGINS = 5
private const val MAILS_PER_10_MIN = 3

internal fun BackendReplacement.authRoutes(): Map<String, (Req) -> Res> = mapOf(
    "GET /" to ::signInPage,
    "GET /sso" to ::signInPage,
    "GET /authorize" to { req ->
        val user = checkPassword(req.query["email"], req.query["password"], null)
        val redirect = req.query["redirect_uri"] ?: fail(400, "missing redirect_uri")
        val code = BackendReplacement.random()
        codes[code] = user to redirect
        val state = req.query["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        Res(302, headers = mapOf("Location" to "$redirect?code=$code$state"))
    },
    "POST /oauth2/v1/token" to ::token,
    "POST /oauth2/v1/introspection" to { req ->
        val client = String(Base64.getDecoder().decode(req.header("Authorization").orEmpty().removePrefix("Bearer ").trim()))
        if (client != "$CLIENT_ID:$CLIENT_SECRET") oauthFail(401, "invalid_client", "unknown client")
        val grant = tokens[req.body.s("token")]?.takeIf { it.expires.isAfter(Instant.now()) }
        // RFC 7662 requires an "active" member and a space-separated scope string. This stub sends
        // no "active" member at all: an unknown or expired token gets an empty object, and a live
        // one gets its scope split into a list.
        json(body = if (grant == null) obj() else obj("scope" to grant.scope.split(' ')))
    },
    "GET /oauth2/v1/userinfo" to { req ->
        val user = tokenUser(req.header("Authorization"))
        json(body = obj("email" to user.s("email"), "given_name" to user.s("first_name"), "family_name" to user.s("last_name")))
    },
    "GET /openid/v1/end_session" to { req ->
        tokens.remove(req.query["id_token_hint"])?.let { refreshTokens.remove(it.refresh) }
        Res(302, headers = mapOf("Location" to (req.query["post_logout_redirect_uri"] ?: "/")))
    },
    "POST /api/mobile/v3/token_to_session" to { req ->
        val user = tokenUser(req.body.s("token"))
        if (!user.b("validated")) fail(423, "account not validated")
        if (!user.b("has_profile")) fail(404, "no account for this identity")
        openSession(user)
    },
    "POST /api/mobile/v3/session" to { req ->
        val user = tokenUser(req.body.s("token"))
        if (!user.b("validated")) fail(423, "account not validated")
        if (!user.b("has_profile")) {
            // First session of an identity without an account: the sign-up data completes it.
            val b = req.body
            user["first_name"] = b.need("first_name")
            user["last_name"] = b.need("last_name")
            user["year_of_graduation"] = b.i("year_of_graduation") ?: fail(400, "missing field year_of_graduation")
            user["course_ids"] = checkCourses(user.s("school_id"), b.strs("course_ids"))
            user["study_level_id"] = b.s("study_level_id")
            user["has_profile"] = true
            user["fully_signed_up"] = true
        }
        openSession(user)
    },
    "mobile GetConnectionInfo" to { req ->
        val email = req.body.need("email")
        if (!email.matches(EMAIL)) fail(400, "invalid email")
        val user = userByEmail(email) ?: fail(404, "email not found")
        val school = school(user.s("school_id"))
        val bypass = user.s("bypass_domain")
        json(body = obj("connection_info" to listOf(obj(
            "organization_domain" to (bypass ?: school?.s("organization_domain").orEmpty()),
            "provider" to when {
                bypass != null -> ""
                school?.b("jt_connect_has_sso") == true -> "saml"
                else -> "password"
            },
            "can_connect" to user.b("can_access"),
            "entity_name" to school?.s("name"),
            "entity_logo" to school?.s("logo_url"),
            "entity_color" to school?.s("entity_color"),
            "jt_connect_has_sso" to (school?.b("jt_connect_has_sso") ?: false),
        ))))
    },
    "mobile CcCheck" to { req ->
        json(body = obj("is_career_center" to (userByEmail(req.body.need("email"))?.b("career_center") ?: false)))
    },
    "mobile SendConfirmationEmail" to { req ->
        val user = tokenUser(req.body.s("token"))
        if (user.b("validated")) fail(400, "account already validated")
        val sent = mailbox.getOrPut(user.s("email")!!.lowercase()) { ArrayList() }
        val now = System.currentTimeMillis()
        if (sent.count { now - it.first < 600_000 } >= MAILS_PER_10_MIN) fail(429, "too many confirmation mails")
        val code = BackendReplacement.random()
        user["confirmation_token"] = code
        sent += now to "$baseUrl/users/confirmation?confirmation_token=$code"
        ok
    },
    "GET /users/confirmation" to { req ->
        val user = users.firstOrNull { it.s("confirmation_token") == req.query["confirmation_token"] }
            ?: fail(404, "unknown or used confirmation link")
        user["validated"] = true
        user["confirmation_token"] = null
        Res(200, "<html><body>Your address is confirmed, go back to the app.</body></html>", type = "text/html")
    },
    "mobile EmailLookup" to { req ->
        val email = req.body.need("email")
        val school = school(req.body.s("school"))
        json(body = obj("is_valid" to (email.matches(EMAIL) && userByEmail(email) == null && domainAllowed(school, email))))
    },
    "mobile SignUp" to ::signUp,
    "mobile ConfirmUser" to { req ->
        val user = sessionUser(req)
        val b = req.body
        if (b.b("terms_of_service") != true) fail(400, "terms of service not accepted")
        user["first_name"] = b.need("first_name")
        user["last_name"] = b.need("last_name")
        user["year_of_graduation"] = b.i("year_of_graduation") ?: fail(400, "missing field year_of_graduation")
        user["course_ids"] = checkCourses(user.s("school_id"), b.strs("course_ids"))
        user["study_level_id"] = checkStudyLevel(b.s("study_level_id"))
        user["fully_signed_up"] = true
        json(body = profile(user))
    },
)

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

private fun domainAllowed(school: JsonObject?, email: String) =
    school?.strs("valid_email_domains").let { it.isNullOrEmpty() || email.substringAfter('@').lowercase() in it }

private fun oauthFail(status: Int, error: String, description: String): Nothing =
    throw Fail(status, obj("error" to error, "error_description" to description))

/** Username and password against the stored account; five wrong passwords lock it. */
private fun BackendReplacement.checkPassword(email: String?, password: String?, organizationDomain: String?): User {
    val user = userByEmail(email) ?: oauthFail(400, "invalid_grant", "account_not_found")
    if (organizationDomain != null && organizationDomain != user.s("bypass_domain")) {
        oauthFail(400, "invalid_grant", "account_not_found")
    }
    if (user.failedLogins >= MAX_FAILED_LOGINS) oauthFail(400, "invalid_grant", "account_locked")
    if (user.s("password") != password) {
        user.failedLogins++
        oauthFail(400, "invalid_grant", "invalid_password")
    }
    user.failedLogins = 0
    return user
}

private fun BackendReplacement.token(req: Req): Res {
    val b = req.body
    if (b.s("client_id") != CLIENT_ID || b.s("client_secret") != CLIENT_SECRET) oauthFail(400, "invalid_client", "unknown client")
    // A grant_type equal to its default ("password" of the bypass form) is left out of the body by the app.
    return json(body = when (b.s("grant_type") ?: "password") {
        "authorization_code" -> {
            // RFC 6749 takes no scope on an authorization_code token request and issues the scope
            // granted at authorization. This stub takes the body's scope, or the full scope when
            // none is sent.
            val (user, redirect) = codes.remove(b.s("code")) ?: oauthFail(400, "invalid_grant", "unknown or used code")
            if (redirect != b.s("redirect_uri")) oauthFail(400, "invalid_grant", "redirect_uri mismatch")
            issue(user, b.s("scope") ?: FULL_SCOPE)
        }
        // The bypass form carries organization_domain and a scope; the plain one neither.
        "password" -> issue(checkPassword(b.s("username"), b.s("password"), b.s("organization_domain")), b.s("scope") ?: "openid profile email")
        "refresh_token" -> {
            // The refresh token is used once; the access token it replaces stays valid until it expires, so a
            // request already sent with it (the start's token_to_session) still passes.
            val old = refreshTokens.remove(b.s("refresh_token")) ?: oauthFail(400, "invalid_grant", "unknown refresh token")
            issue(old.user, old.scope)
        }
        else -> oauthFail(400, "unsupported_grant_type", "grant_type ${b.s("grant_type")}")
    })
}

private fun BackendReplacement.signUp(req: Req): Res {
    val b = req.body
    val problems = ArrayList<Pair<String, String>>()
    val email = b.s("email").orEmpty().trim()
    val password = b.s("password").orEmpty()
    val school = school(b.s("school_id"))
    if (b.s("connect_key") != CLIENT_ID || b.s("connect_secret") != CLIENT_SECRET) problems += "connect_key" to "unknown client"
    if (b.s("first_name").isNullOrBlank()) problems += "first_name" to "required"
    if (b.s("last_name").isNullOrBlank()) problems += "last_name" to "required"
    if (!email.matches(EMAIL)) problems += "email" to "invalid"
    if (userByEmail(email) != null) problems += "email" to "already taken"
    if (school == null) problems += "school_id" to "unknown school"
    else if (!domainAllowed(school, email)) problems += "email" to "not an address of this school"
    if (password.length < 12 || password.none { it.isDigit() } || password.none { it.isUpperCase() } || password.none { it.isLowerCase() }) {
        problems += "password" to "at least 12 characters with a digit, an upper-case and a lower-case letter"
    }
    if (b.s("terms_of_service") != "1") problems += "terms_of_service" to "not accepted"
    if (problems.isNotEmpty()) fail(400, "invalid arguments sent to zenterel signup", *problems.toTypedArray())
    val n = users.size + 1001
    val user = User(obj(
        "user_id" to "u-$n", "student_profile_id" to "sp-$n", "email" to email, "password" to password,
        "validated" to false, "has_profile" to true, "fully_signed_up" to true, "can_access" to true,
        "first_name" to b.s("first_name"), "last_name" to b.s("last_name"), "school_id" to school!!.s("id"),
        "year_of_graduation" to (b.i("year_of_graduation") ?: 0),
        "course_ids" to checkCourses(school.s("id"), b.strs("course_ids")),
        "study_level_id" to checkStudyLevel(b.s("study_level_id")),
        "presentation" to "", "picture_uri" to "", "is_shortlist_optin" to false, "is_subscribed_job_newsletter" to false,
        "languages" to emptyList<Any>(), "experiences" to emptyList<Any>(), "resume" to obj(), "search_criteria" to null,
    ))
    users += user
    return json(body = issue(user, FULL_SCOPE))
}

internal fun BackendReplacement.checkCourses(schoolId: String?, ids: List<String>): List<String> {
    val known = school(schoolId)?.a("_courses").orEmpty().mapNotNull { it.s("id") }
    ids.firstOrNull { it !in known }?.let { fail(400, "unknown course $it") }
    return ids
}

internal fun BackendReplacement.checkStudyLevel(id: String?): String? {
    if (id.isNullOrEmpty()) return null
    (seed.read("study_levels.json") as JsonObject).values.flatMap { it as JsonArray }
        .firstOrNull { (it as JsonObject).s("id") == id } ?: fail(400, "unknown study level $id")
    return id
}

/** The sign-in page the app opens in a web view; its form goes to /authorize. */
private fun signInPage(req: Req): Res {
    fun q(k: String) = (req.query[k] ?: "").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
    val html = """<!doctype html><html><body style="font-family:sans-serif">
        |<h2>Sign in${if (q("entity_name").isNotEmpty()) " - " + q("entity_name") else ""}</h2>
        |<form method="get" action="/authorize">
        |<input type="hidden" name="redirect_uri" value="${q("redirect_uri")}"><input type="hidden" name="state" value="${q("state")}">
        |<p><input name="email" type="email" value="${q("login_hint")}" placeholder="Email"></p>
        |<p><input name="password" type="password" placeholder="Password"></p>
        |<p><button type="submit">Sign in</button></p></form></body></html>""".trimMargin()
    return Res(200, html, type = "text/html")
}
