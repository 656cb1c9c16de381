// Stand-in for the Mapbox Maps SDK's coroutine extensions (com.mapbox.maps.coroutine, not served): the map's
// events as flows, subscribed while collected.
package com.mapbox.maps.coroutine

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderFrameFinished
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

val MapboxMap.renderFrameFinishedEvents: Flow<RenderFrameFinished>
    get() = callbackFlow {
        val cancelable = subscribeRenderFrameFinished { trySend(it) }
        awaitClose { cancelable.cancel() }
    }
