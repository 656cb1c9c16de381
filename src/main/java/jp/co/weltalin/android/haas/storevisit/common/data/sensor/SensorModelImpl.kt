/*
 * Turns Android pressure-sensor events into a coroutine channel of SerializeSensorData. setScope
 * must be called before readings can flow, because each event is sent from a coroutine launched in
 * that scope. registerReceiver creates a fresh channel, registers this listener for pressure at UI
 * rate and returns the channel. unregisterReceiver removes the listener and closes the channel.
 */
package jp.co.weltalin.android.haas.storevisit.common.data.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.common.model.SerializeSensorData
import jp.co.weltalin.android.haas.storevisit.common.model.Vector3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class SensorModelImpl(context: Context): SensorModel, SensorEventListener {

    companion object {
        private const val TAG = "SensorModel"
    }

    /**
     * Replaced on each registerReceiver call, so only the latest channel is fed and closed.
     */
    private var channel: Channel<SerializeSensorData>? = null
    // Sensor
    private val sensorManager: SensorManager? =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    private var scope: CoroutineScope? = null

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        SdkLog.debug(TAG, "onAccuracyChanged")
    }

    override fun onSensorChanged(event: SensorEvent?) {
        SdkLog.debug(TAG, "onSensorChanged ${event?.sensor?.type} ${event?.values?.asList()}")
        // While scope is null, events are silently dropped.
        scope?.launch {
            when (event?.sensor?.type) {
                Sensor.TYPE_PRESSURE -> {
                    channel?.let {
                        // Skips events that arrive after unregisterReceiver has closed the
                        // channel.
                        if (!it.isClosedForSend) {
                            // Carries the first reading, or 0.0f if values is empty, with both
                            // vectors zeroed.
                            it.send(
                                SerializeSensorData(
                                event.values.getOrElse(0) {0.0f},
                                Vector3(0.0f, 0.0f, 0.0f),
                                Vector3(0.0f, 0.0f, 0.0f)
                            )
                            )
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    override suspend fun registerReceiver(): ReceiveChannel<SerializeSensorData> {
        // With no capacity given the channel is a rendezvous, so each send suspends until the
        // consumer receives.
        val sendChannel = kotlinx.coroutines.channels.Channel<SerializeSensorData>()
        channel = sendChannel

        // センサーの取得
        var sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PRESSURE)
        // Without a pressure sensor nothing is registered, and the returned channel never yields.
        sensor?.also {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
        return sendChannel
    }

    override fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun unregisterReceiver() {
        SdkLog.debug(TAG, "unregisterReceiver")
        sensorManager?.unregisterListener(this)
        channel?.close()
    }
}
