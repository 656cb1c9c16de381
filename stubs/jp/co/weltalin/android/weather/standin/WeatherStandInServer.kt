/*
 * Stand-in for the weather service's servers (forecast, warnings, AMeDAS, indices, typhoon, radar
 * and wind map APIs, reverse geocoder, the CDN's config JSON and the notice feed), which can't be
 * reached here. A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers from
 * its own data files under stubs/standin-data, chosen by the request's path and parameters.
 * The app reaches it through the setting network.HttpClients.STAND_IN_PROPERTY.
 */
package jp.co.weltalin.android.weather.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/** One request as the server saw it; [host] is the host the app's code named. */
class StandInRequest(
    val method: String,
    val host: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    /** A query parameter, or a form field of a posted body. */
    fun param(name: String): String? = query[name] ?: form[name]

    val form: Map<String, String> by lazy {
        if (headers["content-type"]?.startsWith("application/x-www-form-urlencoded") == true) parse(String(body)) else emptyMap()
    }

    companion object {
        fun parse(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }
}

class StandInResponse(
    val status: Int,
    val body: ByteArray,
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
) {
    constructor(status: Int, text: String, contentType: String = "application/json; charset=utf-8") :
        this(status, text.toByteArray(), contentType)
}

typealias StandInHandler = (StandInRequest) -> StandInResponse?

class WeatherStandInServer(val dataDir: File = findDataDir()) {

    private val handlers = CopyOnWriteArrayList<Pair<String, StandInHandler>>()
    private var server: HttpServer? = null

    /** Every request received, posts included, in order. */
    val requests: MutableList<StandInRequest> = CopyOnWriteArrayList()

    /** What was posted (POST, PUT, DELETE). */
    val posted: List<StandInRequest> get() = requests.filter { it.method != "GET" }

    /** Base URL, e.g. http://127.0.0.1:41234/ */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    /**
     * Adds [handler] for paths that start with [pathPrefix] (no leading '/'); the longest prefix
     * is asked first, the latest added first among equal ones, and a handler that returns null
     * passes the request on.
     */
    fun handle(pathPrefix: String, handler: StandInHandler): WeatherStandInServer = apply {
        handlers.add(0, pathPrefix.trimStart('/') to handler)
        handlers.sortWith(compareByDescending<Pair<String, StandInHandler>> { it.first.length })
    }

    /** Answers [pathPrefix] with the file dataDir/[file]. */
    fun serveFile(pathPrefix: String, file: String, contentType: String = "application/json; charset=utf-8") =
        handle(pathPrefix) { data(file, contentType) }

    /** The data file at [relative], or 404 when there is none. */
    fun data(relative: String, contentType: String = "application/json; charset=utf-8"): StandInResponse {
        val f = File(dataDir, relative)
        return if (f.isFile) StandInResponse(200, f.readBytes(), contentType) else StandInResponse(404, "")
    }

    /**
     * The data file dataDir/[dir]/[key].[ext] for the key the request names (an area code, a
     * geohash...), else dataDir/[dir]/default.[ext] with each {key} in it replaced by the key.
     */
    fun keyed(dir: String, key: String, ext: String = "json", contentType: String = "application/json; charset=utf-8"): StandInResponse {
        val exact = File(dataDir, "$dir/$key.$ext")
        if (exact.isFile) return StandInResponse(200, exact.readBytes(), contentType)
        val default = File(dataDir, "$dir/default.$ext")
        if (!default.isFile) return StandInResponse(404, "")
        return StandInResponse(200, default.readText().replace("{key}", key), contentType)
    }

    fun start(port: Int = 0): WeatherStandInServer = apply {
        WeatherEndpoints.register(this)
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { exchange -> answer(exchange) }
        s.start()
        server = s
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
        val request = StandInRequest(
            method = exchange.requestMethod,
            host = headers["x-stand-in-host"] ?: "",
            path = uri.rawPath.trimStart('/'),
            query = StandInRequest.parse(uri.rawQuery),
            headers = headers,
            body = exchange.requestBody.readBytes(),
        )
        requests += request
        val response = try {
            handlers.asSequence().filter { request.path.startsWith(it.first) }
                .firstNotNullOfOrNull { it.second(request) } ?: StandInResponse(404, "")
        } catch (e: Exception) {
            StandInResponse(500, e.toString(), "text/plain")
        }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        if (response.body.isNotEmpty()) exchange.responseBody.use { it.write(response.body) }
        exchange.close()
    }

    companion object {
        /** stubs/standin-data, found from the working directory upwards (or the property weather.standin.data). */
        fun findDataDir(): File {
            System.getProperty("weather.standin.data")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/standin-data")
                if (f.isDirectory) return f
                dir = dir.parentFile
            }
            return File("stubs/standin-data")
        }

        /** Starts a server on [port] (0: any free one) for the app to use from the command line. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = WeatherStandInServer().start(args.firstOrNull()?.toInt() ?: 0)
            println("stand-in server at ${server.url} (set -D${"weather.standin.url"}=${server.url})")
        }
    }
}
