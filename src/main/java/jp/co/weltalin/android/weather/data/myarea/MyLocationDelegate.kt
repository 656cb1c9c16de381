/*
 * Keeps a user's saved-location list in step with a remote service over Retrofit, using Moshi to
 * turn lists into JSON request bodies. The public merge, upload and download calls switch to the
 * injected dispatcher, read the local list through localLoader, and hand the old and new lists to
 * onListChanged for the caller to store. After a merge or download the resolved list may be
 * uploaded again, and IDs that disappeared are pushed on changes. Network failures come back as
 * Result.failure after being logged and reported, while coroutine cancellation is rethrown.
 */
package jp.co.weltalin.android.weather.data.myarea

import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import config.AppConfig
import logging.ErrorLogger
import reporting.ErrorReporter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.weather.tool.log.analysis.Issue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import resultlog.logResult
import retrofit2.HttpException

/**
 * マイエリア同期の共通処理。
 *
 * API通信 + merge + upload/download + mapping を一元化する。
 */
internal class MyLocationDelegate(
    client: OkHttpClient,
    appConfig: AppConfig,
    private val dispatcher: CoroutineDispatcher,
    private val localLoader: suspend () -> MyLocationList,
    private val onListChanged: suspend (MyLocationList, MyLocationList) -> Unit,
) {
    private val appVersion = "AppVersion:10.1.0"
    private val moshi = Moshi.Builder().build()
    /**
     * The service is created once per delegate, with the injected OkHttpClient set on the builder
     * before build().
     */
    private val apiService = RetrofitBuilders.newBuilder("https://secure-weather.yahooapis.jp/Weather/V1/")
        .apply {
            RetrofitBuilderCheck.check(this)
            this.client(client)
        }
        .build()
        .create(MyLocationApi::class.java)

    /** 削除されたマイエリアのIDリスト */
    val changes = MutableSharedFlow<List<String>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * 渡されたローカルのリストをリモートとマージする。
     * merge→upload→emitChanges を実行する。
     */
    private suspend fun merge(token: String, local: MyLocationList): Result<Boolean> {
        // The whole local list is sent here, not trimmed to MAX_LOCATIONS as upload does, and the
        // server's answer is then used as the new list.
        val requests = MyLocationMapper.toRequests(local)
        val requestJson = moshi.adapter<List<MyLocationRequest>>(
            Types.newParameterizedType(List::class.java, MyLocationRequest::class.java)
        ).toJson(requests)
        val remoteResult = try {
            val response = apiService.merge(
                appVersion = appVersion,
                authorization = BearerAuth.toBearer(token),
                requestBody = requestJson
            )
            Result.success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure<MyLocationResponse>(e)
        }
        logResult(remoteResult, "MyAreaRepository.merge")
        val throwable = remoteResult.exceptionOrNull()
        if (throwable != null) {
            // HTTP errors are reported with their status code as detail and anything else under
            // the general merge issue; either way the failure is logged and returned without
            // touching local state.
            when (throwable) {
                is HttpException -> {
                    ErrorReporter.reportWithDetail(Issue.MY_LOCATION_MG_HTTP, throwable.code().toString(), throwable, null)
                }
                else -> {
                    ErrorReporter.report(Issue.MY_LOCATION_MERGE, throwable)
                }
            }
            ErrorLogger.log(throwable)
            return Result.failure(throwable)
        }
        val response = remoteResult.getOrThrow()
        val remote = MyLocationMapper.toLocationList(response)
        // An empty server list counts as nothing to apply, so onListChanged, upload and changes
        // are all skipped and the result is false.
        if (remote.locations.isEmpty()) {
            return Result.success(false)
        }
        // The server list is handed to onListChanged before the upload, and the upload's Result is
        // not checked, so a failed upload still leaves the new list applied.
        onListChanged(local, remote)
        if (local.locations.isNotEmpty()) {
            upload(token, remote)
        }
        emitChanges(local, remote)
        // The Boolean is true when the ID sequence differs between the local list and the server
        // list.
        return Result.success(hasChanges(local, remote))
    }

    /**
     * Runs on the dispatcher and merges whatever localLoader returns at that moment.
     */
    suspend fun merge(token: String): Result<Boolean> = withContext(dispatcher) {
        merge(token, localLoader())
    }

    suspend fun upload(token: String): Result<Unit> = withContext(dispatcher) {
        val local = localLoader()
        upload(token, local)
    }

    /**
     * 指定のlistをアップロードする（localLoaderからはロードしない）。
     */
    internal suspend fun upload(token: String, location: MyLocationList): Result<Unit> {
        // Lists longer than MAX_LOCATIONS are cut to their head: seven locations send only the
        // first five, and copy keeps the list's other fields.
        val trimmed = if (location.locations.size > MAX_LOCATIONS) {
            location.copy(locations = location.locations.take(MAX_LOCATIONS))
        } else {
            location
        }
        val requests = MyLocationMapper.toRequests(trimmed)
        val requestJson = moshi.adapter<List<MyLocationRequest>>(
            Types.newParameterizedType(List::class.java, MyLocationRequest::class.java)
        ).toJson(requests)
        val result = try {
            apiService.upload(
                appVersion = appVersion,
                authorization = BearerAuth.toBearer(token),
                requestBody = requestJson
            )
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // Failures are logged and reported but not short-circuited; the same Result goes back to
        // the caller.
        logResult(result, "MyAreaRepository.upload")
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            when (throwable) {
                is HttpException -> {
                    ErrorReporter.reportWithDetail(Issue.MY_LOCATION_UP_HTTP, throwable.code().toString(), throwable, null)
                }
                else -> {
                    ErrorReporter.report(Issue.MY_LOCATION_UPLOAD, throwable)
                }
            }
            ErrorLogger.log(throwable)
        }
        return result
    }

    /**
     * Fetches the server list, combines it with the local one through mergeLists, stores the
     * result, then uploads it when the id or the first five entries differ from what the server
     * sent.
     */
    suspend fun download(token: String): Result<Boolean> = withContext(dispatcher) {
        val remoteResult = try {
            val response = apiService.download(
                appVersion = appVersion,
                authorization = BearerAuth.toBearer(token)
            )
            Result.success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure<MyLocationResponse>(e)
        }
        logResult(remoteResult, "MyAreaRepository.download")
        val throwable = remoteResult.exceptionOrNull()
        if (throwable != null) {
            // Only HttpException is sent to ErrorReporter here; other failures are just logged and
            // returned.
            when (throwable) {
                is HttpException -> {
                    ErrorReporter.reportWithDetail(Issue.MY_LOCATION_DL_HTTP, throwable.code().toString(), throwable, null)
                }
            }
            ErrorLogger.log(throwable)
            return@withContext Result.failure(throwable)
        }
        val response = remoteResult.getOrThrow()
        val remote = MyLocationMapper.toLocationList(response)
        if (remote.locations.isEmpty()) {
            return@withContext Result.success(false)
        }
        val local = localLoader()
        val merged = mergeLists(local, remote)
        onListChanged(local, merged)
        // When the local list has at most five entries, merged is remote itself, so the heads
        // match and nothing is uploaded.
        val needsUpload = if (remote.id == merged.id) {
            // IDが一致: 先頭5件に差分があればアップロード
            remote.locations.take(MAX_LOCATIONS) != merged.locations.take(MAX_LOCATIONS)
        } else {
            // IDが変わった: 常にアップロード
            true
        }
        if (needsUpload) {
            upload(token, merged)
        }
        emitChanges(local, merged)
        Result.success(hasChanges(local, merged))
    }

    private fun mergeLists(
        local: MyLocationList,
        remote: MyLocationList,
    ): MyLocationList {
        // A local list within the limit is replaced by the server list outright. For a longer one,
        // the local entries past the fifth are put first, then the server entries, and distinctBy
        // keeps the first occurrence of each id: local a..g plus remote [x,y,f] gives [f,g,x,y,f]
        // and then [f,g,x,y].
        if (local.locations.size <= MAX_LOCATIONS) {
            return remote
        }
        val mergedLocations = (local.locations.drop(MAX_LOCATIONS) + remote.locations)
            .distinctBy { it.id }

        // remoteのIDが先頭N件以内に存在する場合のみ維持
        val headN = mergedLocations.take(MAX_LOCATIONS)
        // The server's id survives only if it is non-empty and among the first five merged
        // entries; otherwise the first merged entry's id is used, which exists because download
        // returns early on an empty server list.
        val id = if (remote.id.isNotEmpty() && headN.any { it.id == remote.id }) {
            remote.id
        } else {
            mergedLocations.first().id
        }

        return MyLocationList(id = id, locations = mergedLocations)
    }

    /**
     * Emits the IDs present in oldList but not in newList, and emits nothing when none were
     * removed.
     */
    fun emitChanges(oldList: MyLocationList, newList: MyLocationList) {
        val oldIds = oldList.locations.map { it.id }.toMutableSet()
        oldIds.removeAll(newList.locations.map { it.id }.toSet())
        if (oldIds.isNotEmpty()) {
            // With one extra buffer slot and DROP_OLDEST, tryEmit never suspends; because replay
            // is 0, an emission made with no active collector is not kept.
            changes.tryEmit(oldIds.toList())
        }
    }

    object BearerAuth {
        fun toBearer(token: String): String = "Bearer $token"
    }

    companion object {
        private const val MAX_LOCATIONS = 5

        /**
         * The comparison is by position: [a,b] against [b,a] counts as changed, and a list of the
         * same IDs in the same order does not.
         */
        private fun hasChanges(old: MyLocationList, new: MyLocationList): Boolean {
            if (old.locations.size != new.locations.size) return true
            return old.locations.indices.any { old.locations[it].id != new.locations[it].id }
        }
    }

}
