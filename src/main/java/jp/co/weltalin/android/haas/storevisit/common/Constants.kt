package jp.co.weltalin.android.haas.storevisit.common

import java.util.concurrent.TimeUnit

/**
 * The largest gap, in ms, between a point's Wi-Fi time and a GPS fix or BLE scan still taken as
 * the same point; also how old a fix may be for the myspot check. One GPS request interval.
 */
val MAX_TIME_DIFF = TimeUnit.MINUTES.toMillis(3)
