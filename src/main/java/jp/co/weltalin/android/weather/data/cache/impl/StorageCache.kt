/*
 * Keeps cached values as Java-serialized files under cacheDir, plus an index file that lists each
 * entry's encoded key, timeout, time value and size. setUp launches a background job that rebuilds
 * state from disk under the mutex: it loads the index, deletes expired data, leftover journals and
 * unlisted files, then fills the in-memory entries. get, put and remove first wait for that job.
 * put writes the data file through a journal-and-rename step, records the entry, and schedules a
 * delayed index rewrite. One mutex serializes every file operation and every access to entries.
 */
package jp.co.weltalin.android.weather.data.cache.impl

import cache.CacheLayer
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.NotSerializableException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.ErrorLogger

/**
 * [CacheLayer]のファイル版
 */
@OptIn(ExperimentalTime::class)
@Suppress("SwallowedException")
class StorageCache(
    private val cacheDir: File,
) : CacheLayer {

    /**
     * Every background job (setup, file deletion, index rewrite) runs on this IO scope, outside
     * any caller's coroutine.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Mutex is not reentrant, so the private helpers that run while it is held (restoreIndex,
     * writeIndexFile, deleteEntry) must never lock it again.
     */
    private val mutex = Mutex()

    private val dataDir = File(cacheDir, "data")

    /**
     * Built with a 10 MiB limit and this cache; put records each entry's serialized byte count as
     * its size.
     */
    private val entries = SizeBoundedCache(DEFAULT_MAX_SIZE, this)

    /**
     * Volatile because put and the delayed job read and clear this field from different threads.
     */
    @Volatile
    private var writeJob: Job? = null

    /**
     * Volatile so callers on other threads see the running job and can join it.
     */
    @Volatile
    private var setUpJob: Job? = null

    fun setUp() {
        // Must be called before use for entries from earlier runs to be restored; if setUp is
        // never called, setUpJob stays null and get, put and remove go ahead with an empty index.
        setUpJob = scope.launch {
            mutex.withLock {
                try {
                    restoreIndex()
                } catch (e: IOException) {
                    // On failure, entries stays as restored so far, which may be empty, and the
                    // cache keeps working from there.
                    ErrorLogger.e("Failed to set up storage cache: $e")
                }
            }
            // Cleared after the lock is released, so later calls skip the join entirely.
            setUpJob = null
        }
    }

    private fun restoreIndex() {
        ensureDirectory(cacheDir)
        ensureDirectory(dataDir)

        // インデックスファイルを読み込む
        val index = loadIndex()

        // インデックスに対応がないデータファイルを削除する
        pruneIndex(index)

        // 読み込んだインデックスをキャッシュに設定する
        restoreEntries(index)
    }

    // キャッシュから削除された要素はファイルも削除する
    internal fun onDeleteEntry(key: String) {
        // Launching rather than locking inline means a caller that already holds the mutex cannot
        // deadlock here; the files are deleted once the lock is free.
        scope.launch {
            mutex.withLock {
                deleteEntry(key)
            }
        }
    }

    override suspend fun <T> get(key: String, timeLimit: Duration?): T? {
        // Waits for setup so a lookup never runs against a half-restored index.
        setUpJob?.join()
        removeExpiredIndex()
        // Encoding turns the key into one safe file name, e.g. "a/b c" becomes "a%2Fb+c", so it
        // cannot make subdirectories or add a "/" that would break the index line format.
        val resourceName = URLEncoder.encode(key, "UTF-8")
        // チェック用のインデックスを取得する。ない場合はキャッシュミス
        val entry = getIndexWithCheckLifetime(resourceName) ?: return null
        // timeLimitが指定されている場合、その期限内にあるかをチェックする
        if (timeLimit != null && entry.isExpired(timeLimit)) {
            // The caller's own limit can reject an entry that is still valid; the entry is kept
            // for callers with looser limits.
            return null
        }
        // インデックスがあるので、ファイルからデータを取得してみる
        return try {
            // readFromFile takes the mutex itself, so the lock is not held here.
            val data = readFromFile(resourceName)

            val byteArrayInputStream = ByteArrayInputStream(data)
            ObjectInputStream(byteArrayInputStream).use { stream ->
                @Suppress("UNCHECKED_CAST")
                stream.readObject() as T
            }
        } catch (e: IOException) {
            // データファイルがない場合、何らかの理由ですでに消えているということなのでもう一度ミスを返す。
            // インデックスファイルは定期的に同期されるので次回はミス
            // メモリ上のインデックスも削除しておく
            mutex.withLock {
                // Dropping the in-memory entry makes the next get miss at once, without touching
                // the disk.
                entries.remove(resourceName)
            }
            ErrorLogger.e("Failed to read storage cache($key): $e")
            null
        }
    }

    override suspend fun <T> put(key: String, value: T, expires: Duration) {
        setUpJob?.join()
        removeExpiredIndex()
        val resourceName = URLEncoder.encode(key, "UTF-8")
        // データを書き込む
        val data: ByteArray = try {
            // The entry is recorded only after the data file has been written successfully.
            serialize(value).also { writeToFile(resourceName, it) }
        } catch (e: NotSerializableException) {
            // NotSerializableException is an IOException, so it must be caught first; a value that
            // cannot be serialized then reaches the caller instead of only being logged.
            throw e
        } catch (e: IOException) {
            ErrorLogger.e("Failed to save storage cache($key): $e")
            return
        }
        // キャッシュに書き込む
        mutex.withLock {
            // Size is the serialized byte count, e.g. a 2,048-byte payload counts as 2048.
            entries.put(resourceName, StorageCacheEntry(expires, data.size))
        }
        // 前回のインデックス書き込みジョブをキャンセルしてから予約し直す
        writeJob?.cancel()
        // Debounce: puts within 100 ms of each other cancel the pending job, so a burst of writes
        // produces one index rewrite.
        writeJob = scope.launch {
            // 100ms後に書き込みする
            delay(100L)
            // Cleared before locking, so a put arriving during the rewrite schedules a fresh job
            // instead of cancelling this one.
            writeJob = null
            mutex.withLock {
                try {
                    writeIndexFile()
                } catch (e: IOException) {
                    ErrorLogger.e("Failed to update index file($key): $e")
                }
            }
        }
    }

    override suspend fun remove(key: String) {
        setUpJob?.join()
        val resourceName = URLEncoder.encode(key, "UTF-8")
        mutex.withLock {
            // The index file is not rewritten here; it changes on the next scheduled rewrite.
            entries.remove(resourceName)
        }
    }

    /**
     * Removes both the finished file and any half-written journal; callers hold the mutex or run
     * inside setup.
     */
    private fun deleteEntry(key: String) {
        deleteFile(File(dataDir, "$key.journal"))
        deleteFile(File(dataDir, key))
    }

    internal suspend fun getIndexWithCheckLifetime(resourceName: String): StorageCacheEntry<Int>? = mutex.withLock {
        // チェック用のインデックスを取得する。ない場合はキャッシュミス
        val entry = entries.get(resourceName) ?: return@withLock null
        // Each entry is checked against its own stored limit; an expired entry is removed under
        // the same lock, so concurrent lookups agree.
        if (entry.isExpired(entry.resourceTimeLimit)) {
            // 有効期限の切れたキャッシュは削除する
            entries.remove(resourceName)
            return@withLock null
        }
        entry
    }

    private suspend fun readFromFile(resourceName: String): ByteArray = mutex.withLock {
        val dataFile = File(dataDir, resourceName)
        // Reads happen under the mutex, so they never overlap a journal rename of the same file.
        dataFile.readBytes()
    }

    // cache/index: キャッシュのインデックスが/区切りの形式で記録される
    // cache/data/XXX: キャッシュの実データがシリアライズされている。XXXはuriがエンコードされたもの
    // 上記ファイルはXXX.journalに一度書き込み、成功時にリネームしている

    /**
     * cache/indexを読み取る
     *
     * 【フォーマット】
     *
     * #1行目: ファイルであることを表す文字列
     *
     * #2行目: ファイルフォーマットのバージョン(現在は常に0)
     *
     * #3行目: #4行目から始まる、メインデータ行の数
     *
     * #4行目以降: メインデータ(uri/resourceTimeout/timeStamp/resourceSize)
     *
     * @throws IOException フォーマットに不備があるとき
     */
    @Throws(IOException::class)
    private fun readIndex(): LinkedHashMap<String, StorageCacheEntry<Int>> {
        val indexFile = File(cacheDir, "index")
        // A missing index means a fresh cache, not an error.
        if (!indexFile.exists()) {
            return linkedMapOf()
        }

        // ファイルの書き出しはindex.journalにして成功後にリネームすることで不完全なindexが読み込まれることを防ぐ
        var identity: String?
        var version: Int?
        var entryCount: Int?
        var entryLines: List<String>
        indexFile.bufferedReader().use {
            identity = it.readLine()
            version = it.readLine()?.toIntOrNull()
            entryCount = it.readLine()?.toIntOrNull()
            entryLines = it.readLines()
        }

        // The header count guards against truncation: a header of 3 followed by only 2 lines is
        // rejected.
        if (identity != INDEX_IDENTITY || entryCount == null || entryLines.size != entryCount) {
            throw IOException("invalid index file")
        }
        if (version == null || version != INDEX_VERSION) {
            throw IOException("version mismatch")
        }

        return linkedMapOf<String, StorageCacheEntry<Int>>().apply {
            // 1行ずつ読み込む
            for (line in entryLines) {
                // Splitting on "/" is safe because the keys are URL-encoded and so contain no "/".
                val values = line.split("/")
                if (values.size != 4) {
                    throw IOException("index file format error $line")
                }
                val uri = values[0]
                val resourceTimeout = values[1].toIntOrNull()
                val timeStamp = values[2].toLongOrNull()?.toDuration(DurationUnit.MILLISECONDS)
                val resourceSize = values[3].toLongOrNull()
                if (resourceTimeout == null || timeStamp == null || resourceSize == null) {
                    throw IOException("index file format error $line")
                }
                this[uri] = StorageCacheEntry(resourceTimeout, timeStamp, resourceSize)
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    @Throws(IOException::class)
    private fun loadIndex(): LinkedHashMap<String, StorageCacheEntry<Int>> {
        return try {
            // Any parse failure leads to a full reset below.
            readIndex()
        } catch (e: Exception) {
            ErrorLogger.e("StorageCache.readIndex is failed. $e")
            // 削除の失敗は無視する
            try {
                // Wiping the whole directory means a corrupt index cannot leave orphaned data
                // files behind.
                cacheDir.deleteRecursively()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops.
                throw e
            } catch (e: Exception) {
            }
            ensureDirectory(cacheDir)
            ensureDirectory(dataDir)
            // Starts again with an empty index in freshly created directories.
            linkedMapOf()
        }
    }

    // キャッシュにインデックスを書き込む
    private fun restoreEntries(index: LinkedHashMap<String, StorageCacheEntry<Int>>) {
        // LinkedHashMap keeps file order, so entries are inserted in the order they were written.
        for ((resourceName, cacheEntry) in index) {
            entries.put(resourceName, cacheEntry)
        }
    }

    /**
     * cache/indexへのインデックス書き込み
     */
    @Throws(IOException::class)
    private fun writeIndexFile() {
        ensureDirectory(cacheDir)
        ensureDirectory(dataDir)
        val indexJournalFile = File(cacheDir, "index.journal")
        deleteFile(indexJournalFile)
        // Iterates a copy, so the loop works on a fixed set of entries.
        val snapshot = entries.snapshot()
        indexJournalFile.bufferedWriter().use { writer ->
            // ファイルの種類と情報、バージョンを書く
            writer.write(INDEX_IDENTITY)
            writer.newLine()
            // Literal matches INDEX_VERSION; readIndex rejects any other value.
            writer.write("0")
            writer.newLine()
            // 対応テーブルの行数を書く
            writer.write(snapshot.size.toString())
            writer.newLine()
            // URI単位で自動保存日時とデータサイズを書く
            for ((resourceName, cacheEntry) in snapshot) {
                writeIndexLine(writer, resourceName, cacheEntry)
            }
        }

        // The old index is replaced only after the journal is fully written; an interrupted write
        // leaves only index.journal, which pruneIndex deletes.
        Files.move(indexJournalFile.toPath(), File(cacheDir, "index").toPath(), StandardCopyOption.REPLACE_EXISTING)
    }

    @Throws(IOException::class)
    private fun writeIndexLine(
        writer: BufferedWriter,
        resourceName: String,
        cacheEntry: StorageCacheEntry<Int>
    ) = writer.apply {
        write(resourceName)
        write("/")
        write(cacheEntry.resourceTimeout.toString())
        write("/")
        // The third field comes from resourceTimeLimit in whole milliseconds, and readIndex reads
        // it back as the time value.
        write(cacheEntry.resourceTimeLimit.inWholeMilliseconds.toString())
        write("/")
        write(cacheEntry.resourceSize.toString())
        newLine()
    }

    /**
     * cache/indexに載っていないデータファイルを削除する
     */
    private fun pruneIndex(index: LinkedHashMap<String, StorageCacheEntry<Int>>) {
        // 有効期限切れのcache/indexに登録されたデータを削除する
        val expired = linkedMapOf<String, StorageCacheEntry<Int>>()
        for ((key, value) in index) {
            // Expired entries lose their files here; the missing-file check at the end then
            // removes them from the index.
            if (value.isExpired(value.resourceTimeLimit)) {
                expired[key] = value
            }
        }
        for (key in expired.keys) {
            deleteEntry(key)
        }

        // 書き込み途中のインデックスファイルを削除する
        deleteFile(File(cacheDir, "index.journal"))

        // データディレクトリの中身を確認する
        val contents = dataDir.listFiles() ?: return

        // データディレクトリ内のファイルのうち完全なデータに変換されなかったものを削除する
        for (content in contents) {
            // Journal files are leftovers of interrupted writes and are never valid data.
            if (content.name.endsWith(".journal")) {
                deleteFile(content)
            }
        }

        // データディレクトリ内のファイルのうちcache/indexに登録されていないものを削除する
        val unregisteredFiles = contents.filterNot {
            it.name in index.keys
        }
        for (unregisteredFile in unregisteredFiles) {
            unregisteredFile.delete()
        }

        // index中にあるが対応するデータファイルがないものを削除する
        val unfoundDataInfo = index.keys.filterNot {
            File(dataDir, it).exists()
        }
        unfoundDataInfo.forEach {
            index.remove(it)
        }
    }

    private suspend fun removeExpiredIndex() {
        // The snapshot is taken before locking; removals happen under the lock.
        val snapshot = this.entries.snapshot()
        mutex.withLock {
            for ((key, value) in snapshot) {
                // 有効期限が切れていればキャッシュから削除する
                if (value.isExpired(value.resourceTimeLimit)) {
                    entries.remove(key)
                }
            }
        }
    }

    // キャッシュデータをファイルに書き込むユーティリティ
    @Throws(IOException::class)
    private suspend fun writeToFile(resourceName: String, data: ByteArray): Unit = mutex.withLock {
        ensureDirectory(cacheDir)
        ensureDirectory(dataDir)
        // Data goes to a journal first and is renamed afterwards, so a crash never leaves a
        // partial file under the real name.
        val journalFile = File(dataDir, "$resourceName.journal")
        if (journalFile.exists()) {
            journalFile.delete()
        }
        journalFile.outputStream().use {
            it.write(data)
        }
        val dataFile = File(dataDir, resourceName)

        // ファイルの書き出しはdata.journalにして成功後にリネームすることで不完全なdataが読み込まれることを防ぐ
        Files.move(journalFile.toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
    }

    private fun deleteFile(file: File) =
        when {
            // A file that does not exist counts as deleted; a failed delete is only logged.
            !file.exists() -> {
                // 何もしない
            }

            !file.delete() -> {
                ErrorLogger.e("Failed to delete file: ${file.path}")
            }

            else -> {
                // 何もしない
            }
        }

    private fun ensureDirectory(file: File) {
        try {
            if (!file.isDirectory) {
                // Anything that is not a directory, such as a plain file, is deleted first so that
                // mkdirs can create the directory.
                if (file.exists()) {
                    file.delete()
                }
                file.mkdirs()
            }
        } catch (e: IOException) {
            ErrorLogger.e("Failed to create directory: $e")
        }
    }

    @Throws(IOException::class)
    private fun serialize(obj: Any?): ByteArray {
        // The whole value is serialized in memory; the resulting array length becomes the entry
        // size.
        val output = ByteArrayOutputStream()
        ObjectOutputStream(output).use {
            it.writeObject(obj)
            it.flush()
        }
        return output.toByteArray()
    }

    companion object {
        // 10MiB
        private const val DEFAULT_MAX_SIZE = 10 * 1024 * 1024

        private const val INDEX_IDENTITY = "StorageCache"
        private const val INDEX_VERSION = 0
    }
}
