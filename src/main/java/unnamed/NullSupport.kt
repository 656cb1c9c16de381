/*
 * A kind-tagged object that satisfies a set of callback, file-provider and factory interfaces
 * mostly with inert results such as null files, empty strings, false and empty bodies, alongside
 * static helpers in its companion. Those helpers build AreaData records from a Bundle or from
 * fields, prepare a file's parent directory, send error reports through the shared nullable
 * analytics field, and assemble a SharedStore whose coordinator depends on whether a native
 * library loads. The instance methods that do real work are create, which copies a
 * DatabaseConfiguration into a NoBackupOpenHelperFactory, the lock retry on a file stream, and
 * fetchTokenPair, which waits on two provider tasks. Error reports are dropped while analytics is
 * unset, so it has to be assigned before reporting matters.
 */
package unnamed

import android.os.Bundle
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.nio.channels.FileLock
import java.nio.file.Files
import java.util.Collections
import java.util.concurrent.Executor

/**
 * kind tells the shared instances apart; in this class it changes behaviour only through toString.
 */
class NullSupport(val kind: Byte) : ContextKeyType, Measure, FileMarker,
    Transformer2, SessionHandler, FilterCallback, StatusListener, LogHandler, IndexedConsumer {
    companion object {
        @JvmField
        var lastInstance: NullSupport? = null

        @JvmField
        var analytics: Analytics? = null

        /**
         * Preallocated instances for kinds 1 to 10 except 4; kind 5 is the one whose toString
         * prints a fixed marker.
         */
        @JvmField
        val variantOne = NullSupport(1)

        @JvmField
        val variantTwo = NullSupport(2)

        @JvmField
        val variantThree = NullSupport(3)

        @JvmField
        val variantFive = NullSupport(5)

        @JvmField
        val variantSix = NullSupport(6)

        @JvmField
        val variantSeven = NullSupport(7)

        @JvmField
        val variantEight = NullSupport(8)

        @JvmField
        val variantNine = NullSupport(9)

        @JvmField
        val variantTen = NullSupport(10)

        @JvmStatic
        fun landmarkFromBundle(bundle: Bundle?): AreaData? {
            return bundle?.let {
                val id = it.getString("KEY_ID")?:return null
                val jisCode = it.getString("KEY_JIS_CODE")?:return null
                val name = it.getString("KEY_NAME")?:return null
                val address = it.getString("KEY_ADDRESS")?:return null
                val latitude = it.getString("KEY_LATITUDE")?:return null
                val longitude = it.getString("KEY_LONGITUDE")?:return null
                // The key is checked first because getBoolean returns false for a missing key,
                // which could not be told apart from a stored false.
                if (!it.containsKey("KEY_IS_LANDMARK")) return null
                val isLandmark = it.getBoolean("KEY_IS_LANDMARK")
                val isTemporary = it.getBoolean("KEY_IS_TEMPORARY",false)

                AreaData(
                    id = id,
                    jisCode = jisCode,
                    name = name,
                    address = address,
                    latitude = latitude,
                    longitude = longitude,
                    isLandmark = isLandmark,
                    isTemporary = isTemporary
                )
            }
        }

        /**
         * Landmark ids join code and name, so jisCode 13101 with name Tower gives 13101_Tower and
         * two landmarks under one code get different ids; a non-landmark uses the bare jisCode.
         */
        @JvmStatic
        fun createLandmark(
            jisCode: String,
            name: String,
            address: String,
            latitude: String,
            longitude: String,
            isLandmark: Boolean
        ) = AreaData(
            id = if (isLandmark) "${jisCode}_${name}" else jisCode,
            jisCode = jisCode,
            name = name,
            address = address,
            latitude = latitude,
            longitude = longitude,
            isLandmark = isLandmark,
            isTemporary = false
        )

        /**
         * The id is the fixed string current, so every record made here shares one id whatever its
         * position.
         */
        @JvmStatic
        fun createCurrentLandmark(
            jisCode: String,
            name: String,
            address: String,
            latitude: String,
            longitude: String
        ) = AreaData(
            id = "current",
            jisCode = jisCode,
            name = name,
            address = address,
            latitude = latitude,
            longitude = longitude,
            isLandmark = false,
            isTemporary = false
        )

        @JvmStatic
        fun File.ensureParentDirectory() {
            // A file with no parent path needs nothing prepared and returns at once.
            val parent = this.parentFile ?: return
            // A plain file sitting where the parent directory should be is removed first, because
            // createDirectories fails on an existing non-directory; if the delete fails the method
            // reports and returns without creating anything.
            if (parent.exists()
                && !parent.isDirectory
                && parent.name == "firebaseSessions") {
                if (!parent.delete()) {
                    Diagnostics.report("Failed to delete conflicting file: ", parent)
                    return
                }
            }
            // createDirectories also creates missing ancestors; any failure is rethrown as an
            // IOException carrying the path.
            if (!parent.isDirectory) {
                try {
                    Files.createDirectories(parent.toPath())
                } catch (e: Exception) {
                    throw IOException("Failed to create directory: $parent", e)
                }
            }
        }

        @JvmStatic
        fun reportError(type: NotificationType, e: Throwable? = null, message: String? = null) {
            val errorType = type.name
            val errorMessage = buildErrorMessage(message, e)
            analytics?.logEvent(
                "error_report", buildMap {
                    put("type", errorType)
                    if (errorMessage.isNotEmpty()) {
                        put("message", errorMessage)
                    }
                }
            )
        }

        @JvmStatic
        fun reportErrorWithType(type: NotificationType, errorType: String, e: Throwable?, message: String?) {
            val errorType = "${type.name}: $errorType"
            val errorMessage = buildErrorMessage(message, e)
            analytics?.logEvent(
                "error_report", buildMap {
                    put("type", errorType)
                    if (errorMessage.isNotEmpty()) {
                        put("message", errorMessage)
                    }
                }
            )
        }

        @JvmStatic
        fun buildErrorMessage(message: String?, e: Throwable?): String {
            return buildList {
                if (e != null) {
                    add(e::class.java.simpleName)
                    if (!e.message.isNullOrEmpty()) {
                        add(e.message!!)
                    }
                }
                if (message != null) {
                    add(message)
                }
            }.joinToString()
        }

        /**
         * The HiStore gets a multi-process coordinator when the native library loads and a
         * single-process one otherwise; in both cases the store gets one MigrationInitializer over
         * an empty migration list.
         */
        @JvmStatic
        fun createSharedStore(
            serializer: SessionSerializer<SessionData?>,
            corruptionHandler: PrefHolder,
            scope: StoreScope,
            product: FileProducer
        ): SharedStore {
            val migrations = emptyList<ConversationOrderEntry>()
            // Both load failures fall back instead of propagating, so the store still works where
            // the library is absent or loading is forbidden.
            try {
                System.loadLibrary("datastore_shared_counter")
            } catch (e: UnsatisfiedLinkError) {
                return HiStore(serializer, SingleProcessCoordinatorFactory(), product).let { hiStore ->
                    SharedStore(
                        hiStore,
                        listOf(MigrationInitializer(migrations)),
                        corruptionHandler,
                        scope
                    )
                }
            } catch (e: SecurityException) {
                return HiStore(serializer, SingleProcessCoordinatorFactory(), product).let { hiStore ->
                    SharedStore(
                        hiStore,
                        listOf(MigrationInitializer(migrations)),
                        corruptionHandler,
                        scope
                    )
                }
            }
            return SharedStore(
                HiStore(serializer, MultiProcessCoordinatorFactory(scope), product),
                listOf(MigrationInitializer(migrations)),
                corruptionHandler,
                scope
            )
        }
    }

    @Throws(IOException::class)
    suspend fun FileOutputStream.lockWithRetry(): FileLock {
        var currentBackoff = 10L

        while (currentBackoff <= 60000L) {
            try {
                return this.channel.lock(0, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                if (e.message?.contains("Resource deadlock would occur") == true) {
                    DelayHelper.delay(currentBackoff)
                    currentBackoff *= 2
                } else {
                    throw e
                }
            }
        }
        // Once the backoff passes 60000 a last attempt is made outside the try, so a persisting
        // deadlock error reaches the caller.
        return this.channel.lock(0, Long.MAX_VALUE, false)
    }

    /**
     * Wraps the single result of presentApplicationList in an immutable one-element list.
     */
    fun eagerInvoke(
        executor: Executor?
    ): List<Any> = Collections.singletonList(presentApplicationList(executor))

    fun eagerInvoke(): List<Any> = Collections.emptyList()

    /**
     * The index is zero-based, so index 0 is shown as parameter #1.
     */
    fun parameterName(method: Method, index: Int) = "parameter #${index + 1}"

    @Throws(Throwable::class)
    fun unsupportedInvoke(
        method: Method,
        declaringClass: Class<*>?,
        receiver: Any?,
        args: Array<Any?>?
    ): Any? = throw AssertionError()

    fun shouldInterceptMethod(method: Method) = false

    /**
     * Rejects a no-backup configuration without a name, then rebuilds the configuration with true
     * as its last argument and hands each field of that copy to NoBackupOpenHelperFactory.
     */
    override fun create(configuration: DatabaseConfiguration): DatabaseHandle {
        val context = configuration.context
        val name = configuration.name
        val callback = configuration.callback
        val useNoBackupDirectory = configuration.useNoBackupDirectory

        // An empty name is treated the same as a null one.
        if (useNoBackupDirectory && name.isNullOrEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        val noBackupConfiguration = DatabaseConfiguration(
            context,
            name,
            callback,
            useNoBackupDirectory,
            true,
        )
        return NoBackupOpenHelperFactory(
            noBackupConfiguration.context,
            noBackupConfiguration.name,
            noBackupConfiguration.callback,
            noBackupConfiguration.useNoBackupDirectory,
            noBackupConfiguration.allowDataLossOnRecovery,
        )
    }

    /**
     * Kind 5 prints a fixed marker; every other kind falls back to the default identity string.
     */
    override fun toString(): String = when (kind) {
        5.toByte() -> "---"
        else -> super.toString()
    }

    override fun onEvent(code: Int, payload: Any?) {
        // Only codes 6, 7 and 8 pass; for them the payload is cast to Throwable, which throws
        // ClassCastException for any other non-null type.
        if (code != 6 && code != 7 && code != 8) {
            return
        }
        val error = payload as Throwable?
    }

    /**
     * This and the other file and log accessors return null, meaning no content is available.
     */
    override fun logAsBytes(): ByteArray? = null

    override fun metadataFile(): File? = null

    override fun osFile(): File? = null

    override fun deviceFile(): File? = null

    override fun sessionFile(): File? = null

    override fun minidumpFile(): File? = null

    override fun logAsString(): String? = null

    override fun applicationExitInfo(): ExitInfo? = null

    /**
     * The lifecycle and log-writing callbacks have empty bodies, so calling them in any order has
     * no effect.
     */
    override fun destroy() {
    }

    override fun start() {
    }

    override fun writeToLog(
        message: String,
        timestamp: Long
    ) {
    }

    override fun deleteLogFile() {
    }

    override fun closeLogFile() {
    }

    override fun register(
        holder: TaggedHolder2
    ) {
    }

    /**
     * Rejects every candidate.
     */
    override fun accepts(candidate: Candidate): Boolean = false

    override fun shutdown() {
    }

    /**
     * Awaits the token task and then the id task in turn; an exception from either, or a null id,
     * becomes an empty string, so callers must treat empty as absent.
     */
    suspend fun fetchTokenPair(provider: IdentityProvider): TokenPair {
        val token = try {
            TaskUtils.await(provider.tokenTask()).token
        } catch (e: Exception) {
            ""
        }
        val id = try {
            TaskUtils.await(provider.idTask()) ?: ""
        } catch (e: Exception) {
            ""
        }
        return TokenPair(id, token)
    }

    override fun parse(reader: JsonReader2, scale: Float): Any? = JsonValueParser.parse(reader, scale)

    override fun appFile(): File? = null

    /**
     * Both defaults are empty strings.
     */
    override fun defaultName(): String = ""
    override fun defaultValue(): String = ""
}
