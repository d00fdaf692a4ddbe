/*
 * Backend replacement: stands in, on this machine, for every server the app talks to: the API gateway's
 * mobile services (zenterel.mobile.v1/v2 MobileService) and consent service, the session host
 * (/api/mobile/v3/...), the OAuth sign-in host (token, introspection, userinfo and its sign-in page), the
 * company autocomplete API, the legacy tracking endpoint, the feature-flag proxy, the logout URL and the
 * short links that UrlResolver follows. Tests and the start command run it in-process on a free local port
 * and set the system property `zenterel.backend` (see corenetwork/LocalBackend) so that every client sends
 * here; the host a request was meant for travels in the X-Original-Host header.
 * Every answer is worked out from the seed files in data/ and the in-memory state (users, tokens,
 * sessions, saved/dismissed/applied jobs, profiles, follows, consent...), which starts from the seed.
 */
package com.zenterel.stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class BackendReplacement(dataDir: File = File("stubs/backend/data")) {
    internal val seed = Seed(dataDir)
    internal var baseUrl = ""
    internal val users = seed.list("users.json").map { User(it) }.toMutableList()
    internal val tokens = HashMap<String, Grant>()
    internal val refreshTokens = HashMap<String, Grant>()
    internal val codes = HashMap<String, Pair<User, String>>()
    internal val sessions = HashMap<String, User>()
    internal val mailbox = HashMap<String, MutableList<Pair<Long, String>>>()
    internal val files = HashMap<String, ByteArray>()
    internal val toggles = seed.list("toggles.json").associateTo(LinkedHashMap()) { it.s("name")!! to it }
    internal val consents = HashMap<String, JsonObject>()
    internal val trackedEvents = ArrayList<JsonElement>()
    private val routes: Map<String, (Req) -> Res> = authRoutes() + profileRoutes() + jobRoutes() + otherRoutes() + algoliaRoutes()
    private var server: HttpServer? = null

    /** Binds 127.0.0.1 on a free port and returns the base URL, e.g. http://127.0.0.1:PORT. */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { handle(it) }
        s.executor = Executors.newCachedThreadPool()
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The links "sent" to this address (confirmation mails), newest last: the stand-in for a mailbox. */
    fun mails(email: String): List<String> = synchronized(this) { mailbox[email.lowercase()].orEmpty().map { it.second } }

    /** Switches a feature toggle that the flag proxy serves. */
    fun setToggle(name: String, enabled: Boolean) = synchronized(this) {
        toggles[name] = obj("name" to name, "enabled" to enabled)
    }

    private fun handle(ex: HttpExchange) {
        val res = try {
            val req = Req(ex)
            synchronized(this) { route(req) }
        } catch (f: Fail) {
            Res(f.status, f.body.toString())
        } catch (e: Exception) {
            Res(500, obj("error" to "internal error: $e").toString())
        }
        val bytes = res.bytes ?: res.body.toByteArray()
        ex.responseHeaders.add("Content-Type", res.type)
        res.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(res.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun route(req: Req): Res {
        val method = Regex("^/zenterel\\.mobile\\.v[12]/MobileService/(\\w+)$").find(req.path)?.groupValues?.get(1)
        val handler = routes[if (method != null) "mobile $method" else "${req.method} ${req.path}"]
        return when {
            handler != null -> handler(req)
            req.method == "GET" && req.path.startsWith("/files/") ->
                (files[req.path] ?: File(seed.dir, req.path).takeIf { it.isFile }?.readBytes())
                    ?.let { Res(200, bytes = it, type = "application/octet-stream") } ?: fail(404, "no such file")
            req.method == "GET" -> redirect(req)
            else -> fail(404, "no route for ${req.method} ${req.path}")
        }
    }

    /** Short links (UrlResolver): answers the redirect the seed config lists for the URL. */
    private fun redirect(req: Req): Res {
        val target = seed.config.o("redirects")?.s(req.originalUrl) ?: fail(404, "unknown link ${req.originalUrl}")
        return Res(302, headers = mapOf("Location" to target))
    }

    // ---- state shared by the route files ----

    internal fun userByEmail(email: String?) = users.firstOrNull { it.s("email").equals(email?.trim(), ignoreCase = true) }

    internal fun school(id: String?) = seed.list("schools.json").firstOrNull { it.s("id") == id }

    internal fun issue(user: User, scope: String): JsonObject {
        val grant = Grant(user, scope, Instant.now().plusSeconds(TOKEN_LIFETIME), random(), random())
        tokens[grant.access] = grant
        refreshTokens[grant.refresh] = grant
        return obj("access_token" to grant.access, "expires_in" to TOKEN_LIFETIME, "refresh_token" to grant.refresh, "token_type" to "Bearer")
    }

    /** The user of a live access token; an unknown or expired token answers 401. */
    internal fun tokenUser(token: String?): User {
        val grant = tokens[token?.removePrefix("Bearer ")?.trim()] ?: fail(401, "invalid_token")
        if (grant.expires.isBefore(Instant.now())) fail(401, "token expired")
        return grant.user
    }

    /** The user behind the session cookie; no or an ended session answers 401. */
    internal fun sessionUser(req: Req): User = sessions[req.cookie(SESSION_COOKIE)] ?: fail(401, "no valid session")

    internal fun openSession(user: User): Res {
        val id = random()
        sessions[id] = user
        // An empty 200, which the app reads as an empty object.
        return Res(200, "", headers = mapOf("Set-Cookie" to "$SESSION_COOKIE=$id; Path=/; HttpOnly"))
    }

    internal fun storeFile(kind: String, user: User, name: String, base64: String?): String {
        val bytes = try {
            Base64.getMimeDecoder().decode(base64.orEmpty().substringAfter("base64,"))
        } catch (e: IllegalArgumentException) {
            fail(400, "file content is not base64")
        }
        if (bytes.isEmpty()) fail(400, "empty file")
        val path = "/files/$kind/${user.s("user_id")}/${UUID.randomUUID()}/${name.replace(Regex("[^\\w.-]"), "_")}"
        files[path] = bytes
        return baseUrl + path
    }

    internal companion object {
        const val SESSION_COOKIE = "_zenterel_session"
        const val TOKEN_LIFETIME = 3600L
        fun random(): String = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().take(8)
    }
}

/** Starts the replacement on its own (the port it took is printed); stops with the process. */
fun main(args: Array<String>) {
    val url = BackendReplacement(File(args.firstOrNull() ?: "stubs/backend/data")).start()
    println("backend replacement at $url")
}

internal class Grant(val user: User, val scope: String, val expires: Instant, val access: String, val refresh: String)

/** A user: account, profile and per-user state, kept as the seed's JSON fields. */
internal class User(seed: JsonObject) {
    val m = seed.toMutableMap()
    val jobs = LinkedHashMap<String, Mark>().apply { seed.o("jobs")?.forEach { (k, v) -> put(k, Mark(v.jsonObject)) } }
    val shortlists = LinkedHashMap<String, Mark>().apply { seed.o("shortlists")?.forEach { (k, v) -> put(k, Mark(v.jsonObject)) } }
    val follows = seed.strs("follows").toMutableSet()
    var failedLogins = 0
    fun s(k: String) = m[k].str()
    fun b(k: String) = (m[k] as? JsonPrimitive)?.booleanOrNull ?: false
    fun o(k: String) = m[k] as? JsonObject
    fun a(k: String) = m[k] as? JsonArray ?: JsonArray(emptyList())
    operator fun set(k: String, v: Any?) {
        m[k] = el(v)
    }
}

internal class Mark(val status: String, val time: String = Instant.now().toString()) {
    constructor(o: JsonObject) : this(o.s("status")!!, o.s("time")!!)
}

/** The seed files, read once. */
internal class Seed(val dir: File) {
    private val cache = HashMap<String, JsonElement>()
    fun read(name: String) = cache.getOrPut(name) { Json.parseToJsonElement(File(dir, name).readText()) }
    fun list(name: String) = read(name).jsonArray.map { it.jsonObject }
    val config get() = read("config.json").jsonObject
    val criteria get() = read("criteria.json").jsonObject
}

internal class Req(ex: HttpExchange) {
    val method: String = ex.requestMethod
    val path: String = ex.requestURI.path
    val query: Map<String, String> = form(ex.requestURI.rawQuery)
    private val headers = ex.requestHeaders
    val text = ex.requestBody.readBytes().decodeToString()
    val host = header("X-Original-Host") ?: header("Host")?.substringBefore(':').orEmpty()
    val originalUrl = "https://$host$path"
    val body: JsonObject by lazy {
        when {
            text.isBlank() -> JsonObject(emptyMap())
            text.trimStart().startsWith("{") -> try {
                Json.parseToJsonElement(text).jsonObject
            } catch (e: Exception) {
                fail(400, "malformed JSON body")
            }
            else -> JsonObject(form(text).mapValues { JsonPrimitive(it.value) })
        }
    }

    fun header(name: String): String? = headers.getFirst(name)
    fun cookie(name: String) = headers["Cookie"].orEmpty().flatMap { it.split(';') }
        .map { it.trim() }.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')

    private fun form(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
}

internal class Res(
    val status: Int,
    val body: String = "",
    val headers: Map<String, String> = emptyMap(),
    val type: String = "application/json",
    val bytes: ByteArray? = null,
)

internal fun json(status: Int = 200, body: Any?) = Res(status, el(body).toString())
internal val ok get() = Res(200, "{}")

/** An error answer; mobile errors carry the body the app's MobileApiResponseError reads. */
internal class Fail(val status: Int, val body: JsonObject) : Exception(body.toString())

internal fun fail(status: Int, error: String, vararg details: Pair<String, String>): Nothing =
    throw Fail(status, obj("error" to error, "details" to details.map { obj("code" to it.first, "description" to it.second) }))

// ---- JSON helpers ----

internal fun el(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to el(it.value) })
    is Iterable<*> -> JsonArray(v.map { el(it) })
    else -> JsonPrimitive(v.toString())
}

internal fun obj(vararg p: Pair<String, Any?>) = JsonObject(p.associate { it.first to el(it.second) })
internal fun JsonElement?.str(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
internal fun JsonObject.s(k: String) = this[k].str()
internal fun JsonObject.i(k: String) = (this[k] as? JsonPrimitive)?.intOrNull
internal fun JsonObject.b(k: String) = (this[k] as? JsonPrimitive)?.booleanOrNull
internal fun JsonObject.o(k: String) = this[k] as? JsonObject
internal fun JsonObject.a(k: String) = (this[k] as? JsonArray)?.map { it.jsonObject }.orEmpty()
internal fun JsonObject.strs(k: String) = (this[k] as? JsonArray)?.mapNotNull { it.str() }.orEmpty()
internal fun JsonObject.need(k: String) = s(k)?.takeIf { it.isNotBlank() } ?: fail(400, "missing field $k", k to "required")

/** The seed object without its server-only fields (keys starting with '_'), recursively. */
internal fun JsonElement.public(): JsonElement = when (this) {
    is JsonObject -> JsonObject(filterKeys { !it.startsWith("_") }.mapValues { it.value.public() })
    is JsonArray -> JsonArray(map { it.public() })
    else -> this
}

internal fun JsonObject.pick(vararg keys: String) = JsonObject(keys.associateWith { this[it] ?: JsonNull })

/** Lower case without accents, for the searches. */
internal fun norm(s: String?) = java.text.Normalizer.normalize(s.orEmpty(), java.text.Normalizer.Form.NFD)
    .replace(Regex("\\p{M}"), "").lowercase().trim()

/** One page of a list and the token of the next one ("" on the last page); a forged token answers 400. */
internal fun <T> page(items: List<T>, size: Int?, token: String?): Pair<List<T>, String> {
    val from = if (token.isNullOrEmpty()) 0 else try {
        String(Base64.getUrlDecoder().decode(token)).removePrefix("offset:").toInt()
    } catch (e: Exception) {
        fail(400, "invalid page token")
    }
    val n = (size ?: 10).takeIf { it > 0 } ?: 10
    val next = if (from + n < items.size) Base64.getUrlEncoder().encodeToString("offset:${from + n}".toByteArray()) else ""
    return items.drop(from).take(n) to next
}
