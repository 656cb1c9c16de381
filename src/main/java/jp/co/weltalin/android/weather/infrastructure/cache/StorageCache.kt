/*
 * Stores Moshi JSON as one file per URL-encoded key under cacheDir/data, with memoryCache holding
 * each file's byte size, creation time and expiry. get accepts a file only if its length matches
 * that size; put writes the file, then the entry. saveIndex persists the entries via index.journal
 * renamed to index, and loadIndex restores them. removeStaleFiles deletes every file lacking an
 * entry, so it must follow loadIndex.
 */
package jp.co.weltalin.android.weather.infrastructure.cache

import cache.Cache
import cache.CacheEntry
import com.squareup.moshi.Moshi
import io.reactivex.Single
import storage.MemoryCache
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class StorageCache(
    private val cacheDir: File
) : Cache {

    private val lock: ReentrantLock = ReentrantLock()

    private val dataDir: File = File(cacheDir, "data")

    private val moshi: Moshi = Moshi.Builder().build()

    /**
     * Keyed by encoded key; value holds the file's byte count.
     */
    private val memoryCache = MemoryCache(MEMORY_SIZE, this)

    /**
     * A missing file passes through as FileNotFoundException; any other failure, such as a size
     * mismatch or bad JSON, deletes the file and entry before rethrowing.
     */
    override fun <T : Any> get(key: String, type: Type): Single<CacheEntry<T>> {
        val encodedKey = key.urlEncode()
        return Single.fromCallable {
            readFile(encodedKey)
        }.map { bytes ->
            parseFile<T>(encodedKey, type, bytes)
        }.onErrorResumeNext { e: Throwable ->
            if (e !is FileNotFoundException) {
                removeFile(encodedKey)
            }
            Single.error<CacheEntry<T>>(e)
        }
    }

    override fun <T : Any> put(
        key: String,
        type: Type,
        value: T,
        ttlMillis: Long
    ): Single<T> {
        val encodedKey = key.urlEncode()
        // Errors are swallowed: the Single succeeds with value even when nothing was stored.
        return Single.fromCallable {
            writeFileOnly(encodedKey, type, value, ttlMillis)
            value
        }.onErrorResumeNext { _: Throwable ->
            Single.just(value)
        }
    }

    fun removeStaleFiles() {
        // A journal left by an interrupted saveIndex is dropped first.
        File(cacheDir, "index.journal").delete()

        // listFiles gives null when dataDir is absent, and then even the entry cleanup below is
        // skipped.
        val files: Array<File> = dataDir.listFiles() ?: return

        val entries = memoryCache.snapshot()

        files.filterNot { entries.keys.contains(it.name) }.forEach {
            it.delete()
        }

        entries.filterValues {
            it.isStale()
        }.keys.forEach {
            File(dataDir, it).delete()
        }

        // Runs after the deletions above, so entries of stale files just removed are dropped too.
        entries.filterKeys {
            !File(dataDir, it).exists()
        }.keys.forEach {
            memoryCache.remove(it)
        }
    }

    fun loadIndex() {
        File(cacheDir, "index").takeIf {
            it.exists()
        }?.let { indexFile ->
            indexFile.bufferedReader().use { reader ->
                val name = reader.readLine()
                val version = reader.readLine().toInt()
                val count = reader.readLine().toInt()
                val data = reader.readLines()

                // The header must match saveIndex: class simple name, VERSION, and a count equal
                // to the remaining lines.
                if (name != StorageCache::class.java.simpleName || data.size != count) {
                    throw IOException("invalid index file")
                }

                if (version != VERSION) {
                    throw CacheVersionMismatchException()
                }

                // URL encoding turns '/' in keys into %2F, so each line splits into four parts,
                // e.g. key "a/b" is stored as a%2Fb/120/1000/61000.
                data.map { line ->
                    line.split("/")
                }.forEach { (key, size, created, expires) ->
                    memoryCache.put(key, CacheEntry(size.toInt(), created.toLong(), expires.toLong()))
                }
            }
        }
    }

    /**
     * Discards saveIndex exceptions; lock stops two calls here from writing the journal at once.
     */
    fun saveIndexSafely() {
        runCatching {
            lock.withLock {
                saveIndex()
            }
        }
    }

    fun saveIndex() {
        ensureDir(cacheDir)
        val indexFile = File(cacheDir, "index")
        // The index is built in the journal and renamed when complete, so an interrupted write
        // keeps the old index.
        val indexWorkFile = File(cacheDir, "index.journal").apply {
            if (exists()) {
                delete()
            }
        }

        val entries = memoryCache.snapshot()

        indexWorkFile.bufferedWriter().use { writer ->
            writer.write(StorageCache::class.java.simpleName)
            writer.newLine()
            writer.write(VERSION.toString())
            writer.newLine()
            writer.write(entries.size.toString())
            writer.newLine()

            // KeyAndValue data
            entries.forEach { (key, entry) ->
                writer.write(key)
                writer.write("/")
                writer.write(entry.value.toString())
                writer.write("/")
                writer.write(entry.createdAt.toString())
                writer.write("/")
                writer.write(entry.expiresAt.toString())
                writer.newLine()
            }
        }

        indexWorkFile.renameTo(indexFile)
    }

    private fun readFile(key: String): ByteArray {
        val file = File(dataDir, key)
        if (!file.exists() || !file.isFile) {
            throw FileNotFoundException("file not found for $key")
        }
        return file.readBytes()
    }

    private fun <T : Any> parseFile(
        key: String,
        type: Type,
        bytes: ByteArray
    ): CacheEntry<T> {
        val entry = memoryCache.get(key)
        // キャッシュとサイズの整合性を確認する
        // サイズがエントリに登録されていないか、サイズが変化している場合はエラーとする
        if (entry == null || entry.value != bytes.size) {
            throw IOException("invalid entry")
        }
        // Timestamps come from the memory entry, so the result carries the expiry set by put.
        return CacheEntry(fromJson<T>(bytes, type), entry.createdAt, entry.expiresAt)
    }

    private fun <T : Any> writeFileOnly(
        key: String,
        type: Type,
        value: T,
        ttlMillis: Long
    ) {
        val bytes = toJson(value, type)
        ensureDir(dataDir)
        val file = File(dataDir, key)
        file.writeBytes(bytes)
        // The entry is recorded only after the full length is on disk; with ttlMillis 60000 at
        // time 1000, expiresAt becomes 61000.
        if (file.length() != bytes.size.toLong()) {
            throw IOException("failed to write file")
        }
        val now = System.currentTimeMillis()
        memoryCache.put(key, CacheEntry(bytes.size, now, now + ttlMillis))
    }

    private fun removeFile(key: String) {
        File(dataDir, key).delete()
        memoryCache.remove(key)
    }

    private fun <T : Any> fromJson(bytes: ByteArray, type: Type): T {
        // A JSON null becomes an IOException, which get's error handler turns into removal of the
        // file and entry.
        return moshi.adapter<T>(type).fromJson(String(bytes))
            ?: throw IOException("json deserialized null")
    }

    private fun <T : Any> toJson(value: T, type: Type): ByteArray {
        return moshi.adapter<T>(type).toJson(value).toByteArray()
    }

    private fun String.urlEncode(): String {
        // Makes any key a single file name, e.g. "a b/c" becomes "a+b%2Fc".
        return URLEncoder.encode(this, "UTF-8")
    }

    class CacheVersionMismatchException : Exception()

    companion object {
        private const val VERSION: Int = 0
        private const val MEMORY_SIZE: Int = 10 * 1024 * 1024

        private fun ensureDir(dir: File) {
            if (dir.isDirectory) {
                // ok
            } else {
                // A plain file at the path is deleted so mkdirs can create the directory there.
                if (dir.exists()) {
                    dir.delete()
                }
                dir.mkdirs()
            }
        }
    }
}
