/*
 * Turns battery-changed broadcasts into a stream of temperature readings. registerReceiver must
 * come first: it creates a fresh channel, stores it and subscribes this receiver. After that,
 * onReceive pushes each nonzero reading into the channel. unregisterReceiver unsubscribes and
 * closes the channel, which ends the consumer's iteration, and readings that arrive while no
 * channel exists are ignored.
 */
package jp.co.weltalin.android.haas.location.data.sensor

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.location.model.BatteryTemperatureData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.onFailure
import java.util.concurrent.CancellationException

internal class BatteryTemperatureModelImpl(private var context: Context) : BroadcastReceiver(), BatteryTemperatureModel {
  private var scope: CoroutineScope? = null
  private var channel: Channel<BatteryTemperatureData>? = null

  override fun setScope(scope: CoroutineScope) {
    this.scope = scope
  }

  override fun onReceive(conext: Context, intent: Intent) {
    // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 means 31.2 °C. 0 is the default
    // when the extra is absent, and such readings are skipped.
    val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
    SdkLog.debug(TAG, "onReceive $temperature")
    if (temperature == 0) {
      return
    }
    // The channel has no buffer, so a reading is delivered only if a consumer is already waiting
    // in receive. Otherwise it is dropped and the failure is logged.
    channel?.trySend(BatteryTemperatureData(temperature))?.onFailure {
      when (it) {
        is ClosedSendChannelException -> SdkLog.debug(TAG, "closed send channel.")
        is CancellationException -> SdkLog.debug(TAG, "cancellation.")
        else -> SdkLog.warn(TAG, "sensor error.", it)
      }
    }
  }

  @SuppressLint("MissingPermission")
  override suspend fun registerReceiver(): ReceiveChannel<BatteryTemperatureData> {
    SdkLog.debug(TAG, "registerReceiver")

    val bc = Channel<BatteryTemperatureData>()
    channel = bc
    val ifilter = IntentFilter()
    ifilter.addAction(Intent.ACTION_BATTERY_CHANGED)
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering can deliver the last battery
    // state straight away.
    context.registerReceiver(this, ifilter)
    return bc
  }

  override fun unregisterReceiver() {
    SdkLog.debug(TAG, "unregisterReceiver")

    try {
      // Android throws IllegalArgumentException for a receiver that is not registered, so
      // unregistering twice or before registering only logs.
      context.unregisterReceiver(this)
    } catch (e: IllegalArgumentException) {
      SdkLog.debug(TAG, "Battery temperature receiver is not registered")
    }
    channel?.close()
  }
  companion object {
    private const val TAG = "BatteryTemperatureModel"
  }
}
