/*
 * Part of the stand-in for the servers (see WeatherStandInServer): the location and
 * network-measurement SDKs' hosts. The force_stop file (stubs/standin-data/haas) and the location
 * opt-in answer are the server's own and may be changed ([forceStopJson], [optIn]); the file goes
 * out with its Last-Modified, and a request whose If-Modified-Since names it gets 304; the key server
 * hands out the public key of the stand-in's key pair (standin-data/haas/hs.p12, made with keytool)
 * and [decipher] reads back what the SDK enciphered with it; the stream hosts take each post with
 * 200, and the server's request list records it; the store-visit front answers the signed-in user's
 * myspots (standin-data/haas/myspot.json) to a Bearer token and keeps each fix's polygon prediction
 * it is sent ([predictions]; one without a location code is refused). The network-measurement SDK's hosts:
 * its authentication and country answers and its probe files (standin-data/lorrara), and its log
 * upload, taken with 201.
 */
package jp.co.weltalin.android.weather.standin

import java.io.File
import java.security.KeyStore
import java.security.PrivateKey
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import org.json.JSONObject

object LocationSdkEndpoints {

    /** The force_stop file's text; null serves the data file. */
    @Volatile var forceStopJson: String? = null
        set(value) {
            field = value
            forceStopModified = System.currentTimeMillis()
        }

    /** When the force_stop file last changed (sent as Last-Modified, to the second). */
    @Volatile private var forceStopModified = System.currentTimeMillis()

    /** Whether the logged-in user allowed the use of location. */
    @Volatile var optIn: Boolean = true

    /** The polygon predictions received (POST /v1/predict), in order. */
    val predictions: MutableList<JSONObject> = CopyOnWriteArrayList()

    private var privateKey: PrivateKey? = null

    /** The text that the SDK enciphered with the key server's key (Base64, URL-safe). */
    fun decipher(text: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, privateKey) }
        return String(cipher.doFinal(Base64.getUrlDecoder().decode(text)))
    }

    fun register(server: WeatherStandInServer) = with(server) {
        val keys = KeyStore.getInstance("PKCS12").apply {
            File(dataDir, "haas/hs.p12").inputStream().use { load(it, PASSWORD) }
        }
        privateKey = keys.getKey("hs", PASSWORD) as PrivateKey
        val certificate = Base64.getEncoder().encodeToString(keys.getCertificate("hs").encoded)
        // key-api: GET {keyName} (only the location key "hs" is known)
        handle("hs") { if (it.path == "hs") StandInResponse(200, JSONObject().put("val", certificate).put("ver", 1).toString()) else null }
        // storage: the force_stop file of the location SDK and of the measurement receiver
        // (304 when If-Modified-Since is the file's Last-Modified)
        handle("force_stop/v1/force_stop_android.json") {
            val modified = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(forceStopModified).atZone(ZoneOffset.UTC))
            if (it.headers["if-modified-since"] == modified) return@handle StandInResponse(304, "")
            val body = forceStopJson?.toByteArray() ?: data("haas/force_stop_android.json").body
            StandInResponse(200, body, headers = mapOf("Last-Modified" to modified))
        }
        // optin-api: GET v1/optin with the login token
        handle("v1/optin") {
            if (it.headers["authorization"].isNullOrEmpty()) StandInResponse(401, "") else StandInResponse(200, JSONObject().put("optin", optIn).toString())
        }
        // sv-external: GET /v1/myspot with "Bearer <token>"
        handle("v1/myspot") {
            if (it.headers["authorization"]?.removePrefix("Bearer ").isNullOrBlank()) StandInResponse(401, "") else data("haas/myspot.json")
        }
        // sv-external: POST /v1/predict, one fix's codes (JSON), kept
        handle("v1/predict") {
            val prediction = runCatching { JSONObject(String(it.body)) }.getOrNull()?.takeIf { p -> p.optString("locationCode").isNotEmpty() }
            if (it.method != "POST" || prediction == null) return@handle StandInResponse(400, "")
            predictions += prediction
            StandInResponse(200, "{}")
        }
        // api.reachability: GET v1/authentication with the SDK's key; api: GET v1/geoip/is-eu
        handle("v1/authentication") { if (it.headers["x-authentication-sender"].isNullOrEmpty()) StandInResponse(401, "") else data("lorrara/authentication.json") }
        handle("v1/geoip/is-eu") { data("lorrara/geoip.json") }
        // probe: the files whose download time is measured
        handle("test.gif") { data("lorrara/test.gif", "image/gif") }
        handle("latency_test/latency_file.dat") { data("lorrara/latency_file.dat", "application/octet-stream") }
        // log: POST mobile/log/action (gzip JSON), 201 once received
        handle("mobile/log/action") { StandInResponse(201, "") }
        // stream-api, sensor-storage, data-stream, dsb: POST api/v1/stream
        handle("api/v1/stream") { StandInResponse(200, "{}") }
    }

    private val PASSWORD = "standin".toCharArray()
}
