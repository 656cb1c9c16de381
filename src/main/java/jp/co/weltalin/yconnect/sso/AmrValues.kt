/*
 * Enumerates authentication method reference values, each paired with its wire string.
 */
package jp.co.weltalin.yconnect.sso

enum class AmrValues(val value: String) {

    /**
     * SWK
     */
    SWK("swk")
}
