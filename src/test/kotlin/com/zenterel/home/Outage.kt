package com.zenterel.home

import com.sun.net.httpserver.HttpServer
import com.zenterel.corenetwork.LocalBackend
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * For the error paths of the app-start tests: a front put between the app and the backend replacement at [target].
 * It passes every request on, except that the gateway methods named in [down] (e.g. "GetAdFeed") answer 503, as an
 * unreachable gateway would. [start] points the app at it (LocalBackend reads the setting at each request).
 * Each answer takes [LATENCY_MS], as over a network: the tests run the main looper in steps, and a quicker answer
 * lets the value a view model posts next replace its Loading before the screen has seen it.
 */
class Outage(private val target: String) {
    val down: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    fun start(): Outage {
        server.createContext("/") { ex ->
            Thread.sleep(LATENCY_MS)
            if (down.any { ex.requestURI.path.endsWith("/$it") }) {
                ex.sendResponseHeaders(503, -1)
                ex.close()
                return@createContext
            }
            val c = URL(target + ex.requestURI).openConnection() as HttpURLConnection
            c.instanceFollowRedirects = false
            c.requestMethod = ex.requestMethod
            ex.requestHeaders.forEach { (k, v) -> v.forEach { c.addRequestProperty(k, it) } }
            val body = ex.requestBody.readBytes()
            if (body.isNotEmpty()) {
                c.doOutput = true
                c.outputStream.use { it.write(body) }
            }
            val code = c.responseCode
            val bytes = (if (code < 400) c.inputStream else c.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
            c.headerFields.filterKeys { it != null && it.lowercase() !in setOf("content-length", "transfer-encoding", "date") }
                .forEach { (k, v) -> v.forEach { ex.responseHeaders.add(k, it) } }
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
            ex.close()
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
        System.setProperty(LocalBackend.PROPERTY, "http://127.0.0.1:${server.address.port}")
        return this
    }

    fun stop() = server.stop(0)

    private companion object {
        const val LATENCY_MS = 100L
    }
}
