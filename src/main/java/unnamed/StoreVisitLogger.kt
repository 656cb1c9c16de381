/*
 * Sends store-visit analytics events through a custom log sender once the logger has started. It
 * also offers helpers tied to the same context: building a dependency graph, resolving
 * level-specific theme attributes, binding to a messenger service in each listed package, and
 * hashing the Android ID. Most methods dereference context with !!, so it must be set before they
 * are called; buildGraph throws IllegalStateException when it is null.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings
import jp.co.weltalin.android.customlog.CustomLogSender
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.haas.service.MessengerService
import kotlinx.coroutines.delay
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CancellationException

class StoreVisitLogger @JvmOverloads constructor(@JvmField var context: Context? = null) {
    /**
     * Checks up to five times, one second apart, whether the logger has started. The last check is
     * not followed by a delay, so it waits about four seconds at most before returning null.
     */
    suspend fun initLogSender(): CustomLogSender? {
        for (loop in 0..4) {
            if (CustomLogger.getInstance().isStarted) {
                return CustomLogSender(context!!.applicationContext)
            }

            if (loop < 4) {
                delay(1000)
            }
        }

        return null
    }

    /**
     * Bindings are wired in dependency order. The context binding comes first because the pair,
     * single and triple bindings read it back from the graph, and the shared provider must exist
     * before the triple, client, service and store bindings that take it.
     */
    fun buildGraph(): DependencyGraph {
        val appContext = context ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val graph = DependencyGraph()
        graph.baseProvider = CachedProvider.of(DefaultBinding.INSTANCE)
        val contextBinding = ContextBinding(appContext, 1)
        graph.contextBinding = contextBinding
        graph.pairProvider = CachedProvider.of(PairBinding(contextBinding, ContextBinding(contextBinding, 0), 0))
        val binding = graph.contextBinding
        graph.singleBinding = SingleBinding(binding, 1)
        val singleProvider = CachedProvider.of(SingleBinding(binding, 0))
        val singleBinding = graph.singleBinding
        val sharedProvider = CachedProvider.of(PairBinding(singleBinding, singleProvider, 1))
        graph.sharedProvider = sharedProvider
        val constantBinding = ConstantBinding(2)
        val binding2 = graph.contextBinding
        val tripleBinding = TripleBinding(binding2, sharedProvider, constantBinding, 0)
        val baseProvider = graph.baseProvider
        val pairProvider = graph.pairProvider
        val clientBinding = ClientBinding(baseProvider, pairProvider, tripleBinding, sharedProvider, sharedProvider)
        val serviceBinding = ServiceBinding(binding2, pairProvider, sharedProvider, tripleBinding, baseProvider, sharedProvider, sharedProvider)
        graph.rootProvider = CachedProvider.of(TripleBinding(clientBinding, serviceBinding, StoreBinding(baseProvider, sharedProvider, tripleBinding, sharedProvider), 1))
        return graph
    }

    /**
     * Returns false without touching logData when no sender is available. Otherwise it adds the
     * service name to the caller's map and logs the event.
     */
    suspend fun sendLog(name: String, source: AnalyticsSource, logData: HashMap<String, String>): Boolean {
        val sender = initLogSender() ?: return false
        logData["service"] = source.serviceName
        sender.logEvent(name, logData)
        return true
    }

    /**
     * Writes kind, timestamp, SDK version and source type into the caller's map, then sends it as
     * the action_storevisit event.
     */
    suspend fun sendStoreVisit(kind: String, timestamp: Long, type: String, logData: HashMap<String, String>): Boolean {
        logData["log_kind"] = kind
        logData["meas_ts"] = timestamp.toString()
        logData["sdk_ver"] = "3.3.1"
        logData["src_type"] = type
        return sendLog("action_storevisit", AnalyticsSource.SV, logData)
    }

    /**
     * Maps each of the five level ordinals to a theme attribute and resolves it against the
     * context; any other ordinal goes to the unsupported-operation reporter.
     */
    fun getBackgroundResId(level: Level2): Int {
        return ActivityFinder.resolveAttr(context!!, when (level.ordinal) {
            0 -> 2130968849
            1 -> 2130968891
            2 -> 2130968887
            3 -> 2130968888
            4 -> 2130968892
            else -> {
                ErrorReporter.throwUnsupportedOperation()
                return 0
            }
        })
    }

    /**
     * Levels 1 and 2 share one title attribute, as do levels 3 and 4.
     */
    fun getTitleResId(level: Level2): Int {
        return ActivityFinder.resolveAttr(context!!, when (level.ordinal) {
            0 -> 2130968952
            1, 2 -> 2130968876
            3, 4 -> 2130968875
            else -> {
                ErrorReporter.throwUnsupportedOperation()
                return 0
            }
        })
    }

    /**
     * Binds to the messenger service of each listed package and waits for a reply messenger.
     * Connections that yield one are kept with their messengers and returned together in an
     * HttpHeader.
     */
    suspend fun bindAllMessengers(): Serializable {
        val bindings = ArrayList<MessengerServiceConnection>()
        val replyMessengers = ArrayList<ReplyMessenger>()

        for (packageName in PackageChecks.listPackages(context!!)) {
            val serviceIntent = Intent()
            serviceIntent.setClassName(packageName, MessengerService::class.java.name)
            val binding = MessengerServiceConnection()
            // The gate marks whether this binding was kept, so the finally block unbinds it only
            // when binding failed, returned null or threw.
            val bindSuspendCancellableCoroutine = StartGate()

            try {
                if (context!!.bindService(serviceIntent, binding, Context.BIND_AUTO_CREATE)) {
                    val replyMessenger = binding.awaitConnection()
                    if (replyMessenger != null) {
                        bindings.add(binding)
                        replyMessengers.add(replyMessenger)
                        bindSuspendCancellableCoroutine.open = true
                    }
                }
            } catch (e: CancellationException) {
                // A cancelled binding stops the loop; connections kept so far are released before
                // the cancellation is passed on to the caller
                for (kept in bindings) {
                    kept.reset()
                    context!!.unbindService(kept)
                }
                throw e
            } catch (e: Throwable) {
                // The log line is built but never written
                String.format("{HAAS}%s[%s]", "", "wnd")
            } finally {
                if (!bindSuspendCancellableCoroutine.open) {
                    binding.reset()
                    context!!.unbindService(binding)
                }
            }
        }
        return HttpHeader(bindings, replyMessengers)
    }

    /**
     * Returns the MD5 digest of the Android ID as lowercase hex, two characters per byte, 32 in
     * all.
     */
    fun getHashedAndroidId(): String {
        return try {
            val md5 = MessageDigest.getInstance("MD5")
            val androidId = try {
                Settings.Secure.getString(context!!.contentResolver, "android_id")
            } catch (ec: IllegalStateException) {
                "00000000-0000-0000-0000-000000000000"
            }
            val digest = md5.digest(androidId.toByteArray())

            val stringBuilder = StringBuilder()
            for (b in digest) {
                // %02x pads each byte to two digits and treats it as unsigned: 10 becomes 0a and
                // -1 becomes ff.
                stringBuilder.append(java.lang.String.format("%02x", b))
            }
            stringBuilder.toString()
        } catch (e: NoSuchAlgorithmException) {
            // Fixed fallback hash when MD5 is unavailable
            "9f89c84a559f573636a47ff8daed0d33"
        }
    }

    companion object {
        @JvmField
        val INSTANCE = StoreVisitLogger()

        @JvmStatic
        fun getIconResId(level: Level2): Int {
            return when (level.ordinal) {
                0 -> 2131887133
                1 -> 2131887130
                2 -> 2131887129
                3 -> 2131887134
                4 -> 2131887131
                else -> {
                    ErrorReporter.throwUnsupportedOperation()
                    0
                }
            }
        }
    }
}
