package jp.co.weltalin.android.weather.core.common.geocoder

/**
 * - 位置情報が偽装されているエラー
 */
class FakedLocationException : IllegalStateException("location is faked")
