/*
 * Refreshes the weather widgets, the widget update worker and the quick tool notifications when
 * the system clock is changed. onReceive first fetches the WidgetUpdater from AppGraph once per
 * receiver instance, then runs handleTimeSet on the main dispatcher. handleTimeSet skips the
 * refresh if the last one was less than an hour away on the clock. The time of the last refresh is
 * kept in the companion object, so it is shared by all receiver instances.
 */
package jp.co.weltalin.android.weather.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import jp.co.weltalin.android.weather.app.notification.QuickTool
import jp.co.weltalin.android.weather.app.widget.WidgetUpdater
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import kotlinx.coroutines.Dispatchers
import unnamed.launchAsync
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * システム時刻の変更を検知するレシーバー。
 */
public class TimeChangedReceiver : BroadcastReceiver() {

    @Volatile
    private var initialized: Boolean = false

    private val lock: Any = Any()

    suspend fun handleTimeSet(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_TIME_CHANGED) return
        val now: Long = System.currentTimeMillis()

        // 前回の処理から1時間以内の時刻変更は無視する
        if (abs(now - lastUpdateTime) < 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds) return

        // 天気ウィジェット更新処理
        widgetUpdater.updateAllWidgets()

        WidgetUpdateWorker.update(context, false)

        // The quick tool's notifications
        QuickTool.updateAll(context)

        // This is recorded only after all three refreshes, so a change skipped by the one-hour
        // check keeps the earlier time.
        lastUpdateTime = now
    }

    override fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)
        launchAsync(Dispatchers.Main) {
            handleTimeSet(context, intent)
        }
    }

    private lateinit var widgetUpdater: WidgetUpdater

    private fun inject(context: Context, intent: Intent) {
        if (initialized) return
        synchronized(lock) {
            if (initialized) return
            widgetUpdater = AppGraph.get(WidgetUpdater::class.java)
            initialized = true
        }
    }

    public companion object {
        /**
         * The value 0 means there has been no refresh yet. It always passes the one-hour check,
         * because now minus 0 is far more than an hour.
         */
        private var lastUpdateTime: Long = 0
    }
}
