/*
 * Stores string-keyed values as one file per key in a data subdirectory, and keeps an in-memory
 * index of value, lifetime and creation time that is saved to an index file. load, store and
 * remove each wait for initJob and URL-encode the key with UTF-8 so that it can serve as a file
 * name. load and store also drop expired index entries first. Most index and file access goes
 * through one mutex. store writes the data file and index entry, then schedules an index save that
 * runs after TIMEOUT unless a later store cancels it. Both the data files and the index are
 * written to a .journal file first and then moved over the target.
 */
package unnamed

import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DiskStorageCache(val directory: File) : SessionStore {
    companion object {
        const val ZERO_FLAG = 0
        /**
         * This is the delay before the index is saved after a store. Each new store restarts it,
         * so a burst of stores less than 100 ms apart leads to a single save.
         */
        val TIMEOUT = 100.milliseconds
    }

    val entryLocks = TaggedHolder2()
    val scope = CoroutineScope(je2.a)
    val mutex = Mutex()
    val dataDir = File(directory, "data")
    val indexStore = IndexCache(this)
    /**
     * Selects the version line that writeIndex writes (1 when true, 0 when false) and that
     * readIndexFile requires.
     */
    val versionEnabled = true
    @Volatile
    var initJob: Job? = null
    @Volatile
    var flushJob: Job? = null


    override suspend fun load(key: String, type: Fetcher, maxAge: Duration?): Any? {
        this.initJob?.join()
        evictExpired()
        val encodedKey = URLEncoder.encode(key, "UTF-8")

        val entry = getEntry(encodedKey)
        // A missing entry and an entry older than the caller's maxAge both count as a miss.
        // getEntry has already removed entries that are past their own lifetime.
        if (entry == null || (maxAge != null && entry.isExpired(maxAge))) {
            return null
        }

        // Takes the handler for this type from entryLocks.secondary, adding one built for the type
        // when none is present.
        val codec = entryLocks.secondary.computeIfAbsent(type, ActionHandler(entryLocks, type, 4))
        try {
            val bytes = readFile(encodedKey)
            return codec.a.a(codec.b, bytes.toString(Charsets.UTF_8))
        } catch (e: IOException) {
            mutex.withLock { indexStore.remove(encodedKey) }
            return null
        } catch (e: nma) {
            mutex.withLock { indexStore.remove(encodedKey) }
            return null
        }
    }


    override suspend fun store(key: String, value: Any, type: Fetcher, lifetime: Long) {
        this.initJob?.join()
        evictExpired()
        val encodedKey = URLEncoder.encode(key, "UTF-8")
        val codec = entryLocks.secondary.computeIfAbsent(type, ActionHandler(entryLocks, type, 4))
        try {
            // The handler turns the value into text. Its UTF-8 byte count is what the new index
            // entry records.
            val bytes = codec.a.c(codec.b, value).toByteArray(Charsets.UTF_8)
            // The file write and the index update share one lock, so no other locked step can run
            // between them.
            mutex.withLock {
                writeFile(encodedKey, bytes)
                val entry = CacheEntry2(lifetime, bytes.size)
                indexStore.put(encodedKey, entry)
            }
            // Cancelling the pending save before launching a new one debounces index writes. Only
            // the last store in a burst actually saves.
            flushJob?.cancel()
            // Persist the index once writes have settled for a moment.
            flushJob = scope.launch {
                delay(TIMEOUT)
                mutex.withLock { writeIndex() }
            }
        } catch (e: IOException) {
        }
    }

    override suspend fun remove(key: String) {
        this.initJob?.join()
        val encodedKey = URLEncoder.encode(key, "UTF-8")
        // Only the index entry is taken out here. Unlike load and store, expired entries are not
        // evicted first.
        mutex.withLock { indexStore.remove(encodedKey) }
    }

    /**
     * Reconciles a freshly read index with the disk. For example, if key "a" is past its lifetime,
     * removeEntry deletes data/a, and then the missing-file pass drops "a" from the map. The
     * method also deletes leftover journals and any data file whose name is not a key.
     */
    fun cleanup(index: LinkedHashMap<String, CacheEntry2>) {
        val expired = LinkedHashMap<String, CacheEntry2>()
        index.entries.forEach { entry ->
            if (entry.value.isExpired(entry.value.lifetime)) {
                expired[entry.key] = entry.value
            }
        }
        expired.entries.forEach { entry -> removeEntry(entry.key) }
        deleteFile(File(directory, "index.journal"))
        val dir = dataDir
        // listFiles returns null when dataDir is absent or cannot be listed. In that case the
        // orphan and missing-file passes are both skipped.
        dir.listFiles()?.let { files ->
            files.forEach { file ->
                if (file.name.endsWith(".journal")) {
                    deleteFile(file)
                }
            }
            val orphans = mutableListOf<File>()
            files.forEach { file ->
                if (!index.keys.contains(file.name)) {
                    orphans.add(file)
                }
            }
            orphans.forEach { file -> file.delete() }
            val missing = mutableListOf<String>()
            index.keys.forEach { name -> if (!File(dir, name).exists()) missing.add(name) }
            // Names are collected first and removed afterwards, because removing from the map
            // while iterating its keys would throw ConcurrentModificationException.
            missing.forEach { name -> index.remove(name) }
        }
    }

    fun removeEntry(key: String) {
        deleteFile(File(dataDir, "$key.journal"))
        deleteFile(File(dataDir, key))
    }

    /**
     * Returns the index entry unless it is past its own lifetime. In that case the entry is
     * removed and null is returned, all under the lock.
     */
    suspend fun getEntry(key: String): CacheEntry2? {
        return mutex.withLock {
            indexStore.get(key)?.let { entry ->
                if (entry.isExpired(entry.lifetime)) {
                    indexStore.remove(key)
                    null
                } else {
                    entry
                }
            }
        }
    }

    suspend fun readFile(key: String): ByteArray {
        val bytes = mutex.withLock { File(dataDir, key).readBytes() }
        return bytes
    }

    /**
     * A missing index file yields an empty map without touching the disk. Any failure while
     * reading wipes the whole directory instead.
     */
    fun readIndex(): LinkedHashMap<String, CacheEntry2> {
        val dir = directory
        try {
            return readIndexFile()
        } catch (e: Exception) {
            // The index is unusable: wipe the cache and start over with empty directories.
            try {
                dir.deleteRecursively()
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (ignored: Exception) {
            }
            try {
                if (!dir.isDirectory) {
                    if (dir.exists()) {
                        dir.delete()
                    }
                    dir.mkdirs()
                }
            } catch (ignored: IOException) {
            }
            val data = dataDir
            try {
                if (!data.isDirectory) {
                    if (data.exists()) {
                        data.delete()
                    }
                    data.mkdirs()
                }
            } catch (ignored: IOException) {
            }
            return LinkedHashMap()
        }
    }

    /**
     * Expects a header line "StorageCache", a version line, a count line, then one line per entry.
     * A wrong header, or a count different from the number of remaining lines, throws "invalid
     * index file".
     */
    fun readIndexFile(): LinkedHashMap<String, CacheEntry2> {
        val file = File(directory, "index")
        if (!file.exists()) {
            return LinkedHashMap()
        }

        val lines = file.bufferedReader(Charsets.UTF_8).use { reader ->
            val header = reader.readLine()
            val version = reader.readLine()?.toIntOrNull()
            val count = reader.readLine()?.toIntOrNull()
            val entries = reader.readLines()
            if (header == "StorageCache") {
                val size = entries.size
                if (count != null && size == count) {
                    // The version is checked only after the header and count match. For example, a
                    // count of 3 with three entry lines but version "2" throws "version mismatch".
                    if (version == null || version != if (versionEnabled) 1 else 0) {
                        throw IOException("version mismatch")
                    }
                    return@use entries
                }
            }

            throw IOException("invalid index file")
        }

        var capacity = lines.size
        // The map's initial capacity is never set below 16.
        if (capacity < 16) {
            capacity = 16
        }
        val index = LinkedHashMap<String, CacheEntry2>(capacity)
        lines.forEach { line ->

            // Each line is key/value/lifetime in milliseconds/creation time.
            val parts = line.split("/")
            if (parts.size != 4) {
                FailureLogger.f("index file format error $line")
            }

            val key = parts[0]

            val value = parts[1].toIntOrNull()

            val lifetime = parts[2].toLongOrNull()?.milliseconds

            val createTime = parts[3].toLongOrNull()

            if (value == null || lifetime == null || createTime == null) {
                FailureLogger.f("index file format error $line")
            }
            index[key] = CacheEntry2(value, lifetime, createTime)
        }

        return LinkedHashMap(index)
    }

    suspend fun evictExpired() {
        val cache = indexStore
        mutex.withLock {
            // Iterating a snapshot lets entries be removed from the cache inside the loop.
            for ((key, entry) in cache.snapshot()) {
                if (entry.isExpired(entry.lifetime)) {
                    cache.remove(key)
                }
            }
        }
    }

    /**
     * Copies entries into indexStore in the map's iteration order.
     */
    fun putAllEntries(index: LinkedHashMap<String, CacheEntry2>) {
        for ((key, entry) in index) {
            indexStore.put(key, entry)
        }
    }

    fun writeIndex()  {
        val directory = this.directory

        try {
            if (!directory.isDirectory) {
                if (directory.exists()) {
                    directory.delete()
                }
                directory.mkdirs()
            }
        } catch (e: IOException) {}

        val dataDir = this.dataDir

        try {
            if (!dataDir.isDirectory) {
                if (dataDir.exists()) {
                    dataDir.delete()
                }
                dataDir.mkdirs()
            }
        } catch (e: IOException) {}

        // The new index goes to index.journal and then replaces index, so the index file changes
        // only after all the new content is written. A journal left behind by an interrupted write
        // is deleted here or by cleanup.
        val tempFile = File(directory, "index.journal")
        deleteFile(tempFile)

        val data = indexStore.snapshot()
        tempFile.bufferedWriter().use { writer ->
            writer.write("StorageCache")
            writer.newLine()
            writer.write(if (versionEnabled) "1" else "0")
            writer.newLine()
            // This count must equal the number of entry lines that follow, or readIndexFile
            // rejects the file.
            writer.write(data.size.toString())
            writer.newLine()
            for ((key, entry) in data) {
                writeEntry(writer, key, entry)
            }
        }

        val indexFile = File(directory, "index")
        Files.move(tempFile.toPath(), indexFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
    }

    fun writeFile(key: String, bytes: ByteArray) {
        val data = dataDir
        val dir = directory
        try {
            if (!dir.isDirectory) {
                if (dir.exists()) {
                    dir.delete()
                }
                dir.mkdirs()
            }
        } catch (e: IOException) {
        }
        try {
            if (!data.isDirectory) {
                if (data.exists()) {
                    data.delete()
                }
                data.mkdirs()
            }
        } catch (e: IOException) {
        }
        // Data files use the same journal-then-move step. A stale journal left from an earlier
        // failed write is removed first.
        val tempFile = File(data, "$key.journal")
        if (tempFile.exists()) {
            tempFile.delete()
        }

        tempFile.outputStream().use { it.write(bytes) }
        val target = File(data, key)
        Files.move(tempFile.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING)
    }

    fun deleteFile(file: File) {
        if (!file.exists()) {
            return 
        }

        file.delete()
    }

    /**
     * Writes one line of the form key/value/lifetime in milliseconds/creation time. For example,
     * key "a%2Fb" with value 12, a 5 s lifetime and creation time 1000 becomes
     * "a%2Fb/12/5000/1000". URL-encoding turns any "/" in a key into %2F, so splitting on "/"
     * still gives four parts.
     */
    fun writeEntry(writer: BufferedWriter, key: String, entry: CacheEntry2) {
        writer.write(key)
        writer.write("/")
        writer.write(entry.value.toString())
        writer.write("/")
        writer.write(entry.lifetime.inWholeMilliseconds.toString())
        writer.write("/")
        writer.write(entry.createTime.toString())
        writer.newLine()
    }
}
