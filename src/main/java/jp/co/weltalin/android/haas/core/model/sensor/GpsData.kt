/*
 * Turns each location in a LocationResult into a "latitude : longitude" string with trailing
 * spaces, keeping their order.
 */
package jp.co.weltalin.android.haas.core.model.sensor

import com.google.android.gms.location.LocationResult

fun LocationResult.toStringList(): ArrayList<String> {
    val list = ArrayList<String>()
    this.locations.forEach {
        list.add(it.latitude.toString() + " : " + it.longitude.toString() + "                                                       ")
    }
    return list
}
