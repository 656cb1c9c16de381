// Part of the stand-in server (login-ads endpoints): the logging and beacon hosts (yssens page
// beacons, customlog, mfn, yas) are pointed at it; it answers 204 and records what was sent.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.util.Collections

class RecordingHandler : HttpHandler {

    /** One request as it came: method, path with query, body. */
    data class Recorded(val method: String, val uri: java.net.URI, val body: String)

    val received: MutableList<Recorded> = Collections.synchronizedList(mutableListOf())

    override fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        received += Recorded(exchange.requestMethod, exchange.requestURI, body)
        exchange.sendResponseHeaders(204, -1)
        exchange.close()
    }
}
