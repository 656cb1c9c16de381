/*
 * Exception carrying an integer reason, built with no message and no cause.
 */
package jp.co.weltalin.android.weather.domain.service

class GeocoderApiException(val reason: Int) : Exception(null as Throwable?)
