/*
 * Migrates blocked users from a legacy SQLite file into WeugcBlockDatabase, builds layered map
 * markers for rivers and gauges from icons fetched in parallel, and passes the first daily
 * forecast to a notifier. loadRiverIcons runs loadWeatherIcons on the loader's dispatcher and then
 * writes loader.icons, loader.gaugeIcons and loader.entries in that order. runThenFinish wraps
 * broadcast-receiver work so that the scope is cancelled and the PendingResult is finished however
 * the block ends.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import jp.co.weltalin.android.weather.data.database.radar.weugc.block.WeugcBlockDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class RadarOverlayLoader {
    /** 読み込んだブロックユーザーをDBに保存 */
    suspend fun loadWeugcBlocks(blockDatabase: WeugcBlockDatabase, context: Context) {
        // runCatching swallows any exception thrown during the migration, including one from
        // addAll. The legacy file is deleted only when every earlier step succeeds.
        runCatching {
            val sqliteDbFile = context.getDatabasePath("kizashi_block.db")
            if (!sqliteDbFile.exists()) {
                // 対応するSQLiteファイルが存在しないのでアップグレード処理なし
                return
            }

            val database = SQLiteDatabase.openDatabase(sqliteDbFile.path, null, SQLiteDatabase.OPEN_READWRITE)

            val blockUserList = mutableListOf<BlockedUserEntity>()
            val cursor = database.rawQuery("SELECT * FROM block_user", null)
            try {
                while (cursor.moveToNext()) {
                    // A null user id or timestamp returns from the whole method once the finally
                    // block has closed the cursor and database. In that case nothing is inserted
                    // and the old file stays.
                    val userId = (if (cursor.isNull(0)) null else cursor.getString(0)) ?: return
                    val blockedAt = (if (cursor.isNull(1)) null else cursor.getLong(1)) ?: return
                    blockUserList.add(BlockedUserEntity(userId, blockedAt))
                }
            } finally {
                // Both the cursor and the database are closed before the insert, so the legacy
                // file is no longer open when it is deleted below.
                cursor.close()
                database.close()
            }

            blockDatabase.blockPostDao().addAll(blockUserList)

            // 移行が終わった旧DBを削除
            SQLiteDatabase.deleteDatabase(sqliteDbFile)
        }
    }

    /** アイコンURLごとに画像を並列で取得し、取得できたものだけを返す */
    suspend fun CoroutineScope.loadWeatherIcons(
        loader: WeatherIconLoader,
        rivers: List<RiverItem>,
        gauges: List<GaugeItem>,
    ): Map<String, Drawable> {
        // distinct means a URL is fetched only once. For example, three stations sharing one URL
        // start a single async.
        val urls = (rivers + gauges).mapNotNull { it.iconUrl }.distinct()
        // awaitAll rethrows the first failure from any of the fetches, so one throwing load aborts
        // the whole map.
        val results = urls.map { url ->
            async { url to loader.loadIcon(url) }
        }.awaitAll()
        val entries: MutableList<Pair<String, Drawable>> = mutableListOf()
        for ((url, icon) in results) {
            // URLs whose load returned null are left out of the map, and callers treat a missing
            // key as a missing icon.
            if (icon == null) {
                continue
            }

            entries.add(Pair(url, icon))
        }
        return entries.toMap()
    }

    suspend fun loadRiverIcons(
        loader: WeatherIconLoader,
        source: RiverDataSource,
    ) {
        val default = loader.placeholder
        val rivers = source.latest()?.rivers ?: emptyList()
        val gauges = rivers.flatMap { it.gauges?.items ?: emptyList() }
        val icons = withContext(loader.dispatcher) {
            loadWeatherIcons(loader, rivers, gauges)
        }

        val entriesMap = mutableListOf<Pair<String, Drawable>>()
        for (station in rivers) {
            // A station without a fetched icon gets no marker here, but it still appears in
            // entries with the placeholder.
            val icon = icons[station.iconUrl] ?: continue
            val jcode = station.code
            val hsl = station.color
            val border = loader.loadDrawable(R.drawable.img_map_river_gauge_kaze).apply {
                // mutate keeps the tint from spreading to other drawables that share this
                // resource's state. The layers stack from border at the bottom, then base, then
                // icon on top.
                mutate()
                setTint(hsl)
            }
            val base = loader.loadDrawable(R.drawable.img_map_river_gauge)
            val draw = LayerDrawable(arrayOf(border, base, icon))
            entriesMap.add(jcode to draw)
        }
        loader.icons = entriesMap.toMap()

        val gaugeEntriesMap = mutableListOf<Pair<String, Drawable>>()
        for (gauge in gauges) {
            val icon = icons[gauge.iconUrl] ?: continue
            val jcode = gauge.code
            val hsl = gauge.color
            val border = loader.loadDrawable(R.drawable.img_map_river_gauge_kaze).apply {
                mutate()
                setTint(hsl)
            }
            val base = loader.loadDrawable(R.drawable.img_map_river_gauge)
            val draw = LayerDrawable(arrayOf(border, base, icon))
            gaugeEntriesMap.add(jcode to draw)
        }
        loader.gaugeIcons = gaugeEntriesMap.toMap()

        val entries = mutableListOf<WeatherChoice>()

        // Rivers come first and gauges after. The last flag marks entries that fell back to the
        // placeholder.
        for (station in rivers + gauges) {
            val icon = icons[station.iconUrl] ?: default
            val choice = WeatherChoice(
                station.type,
                icon,
                station.id,
                icon == default
            )
            entries.add(choice)
        }
        loader.entries = entries
    }

    suspend fun updateNotification(
        context: Context,
        displayName: String,
        areaCode: String,
        forecast: ForecastData,
    ) {
        val notify = WeatherNotifier(context)
        // Passes the first daily entry, or null when the list is empty.
        notify.updateIfMatches(displayName, areaCode, forecast.dailyList.getOrNull(0))
    }

}

/** 処理完了後にスコープをキャンセルし、ブロードキャストを終了する */
suspend fun CoroutineScope.runThenFinish(
    pendingResult: BroadcastReceiver.PendingResult,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    try {
        try {
            // Cancellation is rethrown and every other throwable is discarded. In both cases the
            // finally blocks still run.
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // キャンセル以外の例外は無視する
        } finally {
            scope.cancel()
        }
    } finally {
        try {
            // This sits in the outer finally, so the broadcast is finished even if scope.cancel
            // throws.
            pendingResult.finish()
        } catch (e: IllegalStateException) {
            // 既に終了済みの場合は無視する
        }
    }
}
