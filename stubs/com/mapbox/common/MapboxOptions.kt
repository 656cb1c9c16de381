// Stand-in for the Mapbox Common SDK's MapboxOptions (com.mapbox.common, not served): holds the access token the
// app sets; the map stand-in refuses to load a style while it is blank.
package com.mapbox.common

object MapboxOptions {
    @JvmStatic
    var accessToken: String = ""
}

/** Stand-in for com.mapbox.common.Cancelable: the handle a subscription returns. */
fun interface Cancelable {
    fun cancel()
}
