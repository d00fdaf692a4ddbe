/*
 * Runs a JDK HttpServer on a free loopback port, records every incoming request in requests and
 * answers it with whatever handle returns. Callers set handle and then call start, which registers
 * one catch-all context and returns the base URL; stop shuts the server down without delay.
 */
package com.zenterel.network.client

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** A local HTTP server for the network tests: records each request and answers with [handle]. */
class TestServer {
    data class Request(val method: String, val path: String, val headers: Map<String, String>, val body: String)
    data class Reply(val code: Int, val body: String = "", val headers: Map<String, String> = emptyMap())

    /**
     * Copy-on-write because the handler appends on the server's own thread while tests read the
     * list from theirs.
     */
    val requests = CopyOnWriteArrayList<Request>()
    /**
     * Until a test sets its own handler, every request gets a 404 with no body.
     */
    var handle: (Request) -> Reply = { Reply(404) }
    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 leaves the queue length to the
     * system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Starts the server and returns its base URL. */
    fun start(): String {
        // The single "/" context catches every path; header names are lowercased and repeated
        // values joined with "; ", so tests can look up keys such as "cookie" whatever case the
        // client used.
        server.createContext("/") { exchange ->
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.path,
                exchange.requestHeaders.mapValues { it.value.joinToString("; ") }.mapKeys { it.key.lowercase() },
                exchange.requestBody.readBytes().decodeToString()
            )
            requests += request
            val reply = handle(request)
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            val bytes = reply.body.toByteArray()
            // A length of -1 tells HttpServer there is no body, while 0 would mean chunked
            // streaming, so an empty reply body must map to -1.
            exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}"
    }

    fun stop() = server.stop(0)

    fun paths() = requests.map { it.path }
}
