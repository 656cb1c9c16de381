/*
 * Reads and writes the app's log settings in a preference store. Each setter suspends while it
 * applies one edit object to dataStore. loadData suspends until a flow over the store's distinct
 * snapshots, built with this instance, yields its first value. readLogSettings turns a raw
 * Preferences snapshot into LogSettings and uses ChannelConfig.DEFAULT's log settings for any
 * missing key.
 */
package unnamed

import android.content.Context

/**
 * アプリのログ設定のデータストアクラス
 */
class AppLogPrefs(context: Context) {

	@JvmField
	val dataStore: PreferenceStore = with(DataStoreDelegate(context)) { context.dataStore }

	@JvmField
	val pending = OSVPopupHelper()

	suspend fun loadData(): LogSettings =
		LogSettingsFlow(dataStore.data.distinctValues(), this, 0).firstValue()

	suspend fun setDailyInt(value: Int) {
		// setDailyInt, setCountInt and setIntCounter build the same IntPrefEdit and differ only in
		// its last argument, which is 0, 1 or 2.
		dataStore.applyEdit(IntPrefEdit(value, null, 0))
	}

	suspend fun setCountInt(value: Int) {
		dataStore.applyEdit(IntPrefEdit(value, null, 1))
	}

	suspend fun setLong(value: Long) {
		dataStore.applyEdit(LongPrefEdit(value, null, 0))
	}

	suspend fun setString(value: String) {
		dataStore.applyEdit(StringPrefEdit(value, null, 0))
	}

	suspend fun setIntCounter(value: Int) {
		dataStore.applyEdit(IntPrefEdit(value, null, 2))
	}

	suspend fun resetCounter() {
		dataStore.applyEdit(CounterResetEdit(null))
	}

	suspend fun setTimestamp(value: AnnounceTime) {
		dataStore.applyEdit(TimePrefEdit(this, value, null, 1))
	}

	companion object {
		@JvmField val DATA_VERSION = PreferenceKey<Int>("DATA_VERSION_INT")
		@JvmField val APP_VERSION_CODE = PreferenceKey<Int>("APP_VERSION_CODE_INT")
		@JvmField val APP_VERSION_CODE_AT_FIRST_INSTALL = PreferenceKey<Int>("APP_VERSION_CODE_AT_FIRST_INSTALL_INT")
		@JvmField val SDK_VERSION = PreferenceKey<Int>("SDK_VERSION_INT")
		@JvmField val INSTALL_REFERRER = PreferenceKey<String>("INSTALL_REFERRER_STRING")
		@JvmField val DAILY_LOG_COUNT = PreferenceKey<Int>("DAILY_LOG_COUNT_INT")
		@JvmField val DAILY_LOG_COUNT_IN_CURRENT_VERSION = PreferenceKey<Int>("DAILY_LOG_COUNT_IN_CURRENT_VERSION_INT")
		@JvmField val DAILY_LOG_SEND_TIME = PreferenceKey<Long>("DAILY_LOG_SEND_TIME_LONG")
		@JvmField val START_UP_LAST_COUNTED_TIME = PreferenceKey<Long>("START_UP_LAST_COUNTED_TIME_LONG")

		@JvmStatic
		fun readLogSettings(prefs: Preferences): LogSettings {
			// Each count falls back to its default on its own, so a snapshot that holds only one
			// count still gives complete settings.
			val logCount = prefs[DAILY_LOG_COUNT]
				?: ChannelConfig.DEFAULT.logSettings.dailyLogCount
			val logCountInCurrentVersion = prefs[DAILY_LOG_COUNT_IN_CURRENT_VERSION]
				?: ChannelConfig.DEFAULT.logSettings.dailyLogCountInCurrentVersion
			// START_UP_LAST_COUNTED_TIME takes precedence over DAILY_LOG_SEND_TIME. If only
			// DAILY_LOG_SEND_TIME = 1000 is stored, logSendTime is AnnounceTime.fromMillis(1000).
			// If neither is stored, the default last send time is used.
			val reportedAt: Long? = prefs[START_UP_LAST_COUNTED_TIME]
				?: prefs[DAILY_LOG_SEND_TIME]
			val logSendTime = reportedAt
				?.let { AnnounceTime.fromMillis(it) }
				?: ChannelConfig.DEFAULT.logSettings.lastSendTime

			return LogSettings(
				logCount, logCountInCurrentVersion, logSendTime
			)
		}
	}
}
