// Part of the stand-in server (login-ads endpoints): the consent (privacy-policy agreement) server.
// It serves the service's config and the modal's contents from the files in [dataDir]
// (config.json, contents.json) and keeps each user's agreement as it is set (PUT), reporting it on GET.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class PpaHandler(private val dataDir: File) : HttpHandler {

    /** The agreement of each user: version and status, as last set. */
    val agreements = ConcurrentHashMap<String, JSONObject>()

    override fun handle(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.trim('/').split('/')
        val (code, body) = when {
            parts.size == 4 && parts[2] == "config" -> 200 to File(dataDir, "config.json").readText()
            parts.size == 4 && parts[2] == "contents" -> 200 to File(dataDir, "contents.json").readText()
            parts.size == 4 && parts[2] == "agreements" && exchange.requestMethod == "PUT" -> {
                val request = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                agreements[parts[3]] = JSONObject().put("version", request.getInt("version")).put("status", request.getString("status"))
                200 to agreementOf(parts[3])
            }
            parts.size == 4 && parts[2] == "agreements" -> 200 to agreementOf(parts[3])
            else -> 404 to "{}"
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun agreementOf(user: String): String {
        val agreement = agreements[user]
        val list = JSONArray()
        if (agreement != null) {
            list.put(JSONObject().put("agreement_id", 1).put("version", agreement.getInt("version"))
                .put("status", agreement.getString("status")).put("sub_agreements", JSONArray()))
        }
        return JSONObject().put("agreement_group_id", "weather").put("agreements", list).toString()
    }
}
