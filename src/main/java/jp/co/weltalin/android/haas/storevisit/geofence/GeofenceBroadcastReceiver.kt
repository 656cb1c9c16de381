/*
 * Receives broadcasts; onReceive wraps its body in runBlocking, so the receiving thread waits
 * until that coroutine completes.
 */
package jp.co.weltalin.android.haas.storevisit.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.runBlocking

internal class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) = runBlocking {
    }
}
