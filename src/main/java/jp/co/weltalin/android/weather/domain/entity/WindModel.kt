/*
 * Wind models, each holding an apiName string ("msm" or "gsm"), plus a nested ParseError
 * exception.
 */
package jp.co.weltalin.android.weather.domain.entity

enum class WindModel(val apiName: String) {
    MSM("msm"), GSM("gsm");

    class ParseError : Exception()
}
