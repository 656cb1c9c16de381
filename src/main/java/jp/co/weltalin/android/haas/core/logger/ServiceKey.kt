/*
 * Names written under the service key of each logged event.
 */
package jp.co.weltalin.android.haas.core.logger

internal enum class ServiceKey(val value: String) {
    SV("storevisit"),
    HAAS("haas_sdk")
}
