package jp.co.weltalin.android.weather.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Where Hilt's generated base would stand: fills the receiver's `@Inject` members on each broadcast. */
abstract class Hilt_MyPackageReplacedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AppGraph.inject(this)
    }
}
