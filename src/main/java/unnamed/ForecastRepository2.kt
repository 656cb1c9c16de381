/*
 * Caches coordinates per code with a save time and serves a cached row only while it is at most
 * seven days old; a stale row is handed to a write block instead of being returned. Each save
 * first calls refreshIfDue, which, when more than six hours have passed since its last run, does
 * cleanup writes and trims the table to 2000 rows. The mutex serializes that check, so concurrent
 * savers run one cleanup per window.
 */
package unnamed

import jp.co.weltalin.android.weather.data.database.app.area.JisGeoCoordinateDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ForecastRepository2(database: JisGeoCoordinateDatabase) {
    private val dao = database.geoCoordinateDao

    /**
     * Starts in the distant past so the first refreshIfDue call runs the cleanup.
     */
    private var lastUpdated = TimeFormatter.distantPast(AnnounceTime)
    private val mutex = Mutex()

    suspend fun refreshIfDue() {
        mutex.withLock {
            val now = TimeFormatter.now(AnnounceTime)
            // A gap exactly equal to the interval still skips the cleanup.
            if (DurationUtil.compare(TimeFormatter.between(lastUpdated, now), REFRESH_INTERVAL) <= 0) {
                return
            }

            lastUpdated = now
            val expire = TimeFormatter.toEpochMillis(TimeFormatter.minus(now, MAX_AGE))
            val current = TimeFormatter.toEpochMillis(now)
            BundleFactory.perform(dao.db, false, true, DeleteExpiredBlock(expire, current))

            // keep at most 2000 entries
            val total = BundleFactory.perform(dao.db, true, false, CountRowsBlock(15))
            // For example, 2150 rows trims 150, leaving 2000.
            if (total > 2000) {
                BundleFactory.perform(dao.db, false, true, TrimOldestBlock(total - 2000, 5))
            }
        }
    }

    suspend fun loadCached(key: String): JisGeoCoordinate? {
        val entry = BundleFactory.perform(dao.db, true, false, FindByCodeBlock(key, 2))
        if (entry == null) {
            return null
        }

        val expire = TimeFormatter.minus(TimeFormatter.now(AnnounceTime), MAX_AGE)
        var result: JisGeoCoordinate? = null
        // A row saved exactly seven days ago still counts as fresh.
        if (TimeFormatter.fromEpochMillis(AnnounceTime, entry.updatedAt) >= expire) {
            val points = LatLng(entry.latitude, entry.longitude)
            result = JisGeoCoordinate(entry.jisCode, points)
        } else {
            BundleFactory.perform(dao.db, false, true, ForecastMapper(key, 9))
        }

        return result
    }

    suspend fun saveEntry(entry: JisGeoCoordinate) {
        refreshIfDue()
        val item = ForecastRecord(
            entry.jisCode,
            entry.coordinate.latitude,
            entry.coordinate.longitude,
            TimeFormatter.toEpochMillis(TimeFormatter.now(AnnounceTime))
        )
        BundleFactory.perform(dao.db, false, true, toLocalDateTime(dao, item, 18))
    }

    companion object {
        private val MAX_AGE = Durations.of(7, TimeSpanUnit.DAYS)
        private val REFRESH_INTERVAL = Durations.of(6, TimeSpanUnit.HOURS)
    }
}
