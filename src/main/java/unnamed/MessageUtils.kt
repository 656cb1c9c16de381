/*
 * Gathers unrelated top-level helpers: Firebase message delivery logging, reflective serializer
 * lookup, coroutine scope helpers, capped millisecond conversion, RFC 1123 date handling, URL
 * encoding, Room implementation loading and mapping results to failures. The delivery path starts
 * at logMessageDelivery. It checks isAnalyticsMessage and isBigQueryExportEnabled, may call
 * logAnalyticsEvent, and then builds a Message from the intent extras. The Firebase helpers share
 * the InstallationsClient singleton, and logAnalyticsEvent and isBigQueryExportEnabled first probe
 * getInstance for IllegalStateException. serializer relies on invokeSerializerMethod for its
 * companion and annotated-field lookups, buildQueryParam builds on urlEncode, and isOmSdkExpired
 * reuses parseRfc1123Date for both dates it compares.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DateTimeException
import java.util.ArrayList
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import jp.co.weltalin.android.weather.core.common.exception.ExceptionWrapper
import jp.co.weltalin.android.weather.core.common.exception.HttpException
import jp.co.weltalin.android.weather.core.common.exception.ResponseParseException

const val ZERO_ONE = 0
const val ZERO_TWO = 0
const val ZERO_THREE = 0
const val ZERO_FOUR = 0

/**
 * True when either Java test accepts the character; isSpaceChar also covers Unicode space
 * separators such as the no-break space, which isWhitespace rejects.
 */
fun isSpaceOrWhitespace(c: Char): Boolean {
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

/**
 * Records delivery of an incoming message intent in two independent steps. First, an analytics
 * event named _nr is logged for intents flagged for analytics. Second, a Message is assembled from
 * the extras and sent through the FCM_CLIENT_EVENT_LOGGING encoder. The second step needs all of
 * these: the intent is not a direct-boot receive, BigQuery export is enabled and a transport
 * factory is registered.
 */
fun logMessageDelivery(intent: Intent?) {
    if (isAnalyticsMessage(intent)) {
        // isAnalyticsMessage returns false for a null intent, so the non-null assertion is only
        // reached with a real intent.
        logAnalyticsEvent(intent!!.extras, "_nr")
    }
    var messageToLog: Message? = null
    if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action
        && isBigQueryExportEnabled()
    ) {
        // When no transport factory is registered, nothing past the analytics step is logged.
        val eventTransportFactory = FirebaseMessaging.m.get()
        if (eventTransportFactory != null) {
            if (intent != null) {
                // Missing extras fall back to the empty bundle, so every lookup below yields null
                // rather than failing.
                val extras = intent.extras ?: Bundle.EMPTY
                val builder = Message.builder()
                val ttl = extras.get("google.ttl")
                // The ttl extra may arrive as an Int or a String; an unparsable string or any
                // other type becomes 0, e.g. "3600" gives 3600 and "abc" gives 0.
                val ttlInt = when (ttl) {
                    is Int -> ttl
                    is String -> ttl.toIntOrNull() ?: 0
                    else -> 0
                }
                builder.setPriority(ttlInt)
                builder.markMessageDelivered()
                var to = extras.getString("google.to")
                // With no google.to address, the installation id is fetched and Tasks.await blocks
                // the calling thread until that task completes.
                if (TextUtils.isEmpty(to)) {
                    try {
                        val app = InstallationsClient.getInstance()
                        val lock = InstallationsImpl.lock
                        to = Tasks.await(
                            (app.get(InstallationsApi::class.java) as InstallationsImpl).getId()
                        ) as String?
                    } catch (ie: ExecutionException) {
                        // A failed or interrupted id fetch is handed to
                        // FailureLogger.rethrowRuntime, and the function then returns without
                        // sending anything.
                        FailureLogger.rethrowRuntime(ie)
                        return
                    } catch (ie: InterruptedException) {
                        FailureLogger.rethrowRuntime(ie)
                        return
                    }
                }
                builder.setToAddress(to)
                val app = InstallationsClient.getInstance()
                // The app is checked for deletion before its context is read for the package name.
                app.checkNotDeleted()
                builder.setSubject(app.context.packageName)
                builder.setPlatformAndroid()
                builder.setMessageType(
                    if (DelegateHolder3.isNotificationFlagSet(extras)) MessageType.DISPLAY_NOTIFICATION else MessageType.DATA_MESSAGE
                )
                // A delivered priority wins over the requested google.priority. With no delivered
                // value, a google.priority_reduced of "1" maps to 2. Otherwise "high" maps to 1,
                // "normal" maps to 2, and anything else leaves the priority null.
                var priority = extras.getString("google.delivered_priority")
                var priorityInt: Int? = null
                if (priority == null && "1" == extras.getString("google.priority_reduced")) {
                    priorityInt = 2
                } else {
                    if (priority == null) priority = extras.getString("google.priority")
                    if ("high" == priority) priorityInt = 1
                    else if ("normal" == priority) priorityInt = 2
                }
                // Priority 2 gives 5, priority 1 gives 10 and no priority gives 0; e.g. extras
                // holding only google.priority "high" yield 10.
                builder.setRetryCount(if (priorityInt == 2) 5 else if (priorityInt == 1) 10 else 0)
                // The prefixed message id key is preferred, with the bare message_id key as
                // fallback.
                val messageId = extras.getString("google.message_id") ?: extras.getString("message_id")
                if (messageId != null) builder.setMessageId(messageId)
                val from = extras.getString("from")
                // Only topic senders, whose from value starts with /topics/, are copied; any other
                // sender value is dropped.
                if (from != null && from.startsWith("/topics/")) builder.setBody(from)
                val collapseKey = extras.getString("collapse_key")
                if (collapseKey != null) builder.setFromAddress(collapseKey)
                val analyticsLabel = extras.getString("google.c.a.m_l")
                if (analyticsLabel != null) builder.setErrorDetail(analyticsLabel)
                val sdkPlatform = extras.getString("google.c.a.c_l")
                if (sdkPlatform != null) builder.setErrorCode(sdkPlatform)
                // Resolves a number in three tiers. First comes the google.c.sender.id extra, if
                // it parses as a Long. Next comes the configured sender id, if it is set and
                // parses. Last comes the project number derived from the app id. A failed parse in
                // either of the first two tiers falls through to the next tier rather than
                // stopping.
                val time = run {
                    if (extras.containsKey("google.c.sender.id")) {
                        try {
                            return@run java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                        } catch (nfe: NumberFormatException) {
                        }
                    }

                    val instance: InstallationsClient = InstallationsClient.getInstance()
                    val firebaseOptions: AppOptions = instance.options
                    instance.checkNotDeleted()
                    val gcmSenderId = firebaseOptions.senderId
                    var result: Long? = null
                    if (gcmSenderId != null) {
                        try {
                            result = java.lang.Long.parseLong(gcmSenderId)
                        } catch (nfe: NumberFormatException) {
                        }
                    }

                    if (result == null) {
                        instance.checkNotDeleted()
                        val applicationId = firebaseOptions.appId
                        // An app id such as "1:1234:android:abcd" splits on ':' and gives 1234
                        // from the second part. An app id not starting with "1:" is parsed whole.
                        // An empty second part or any parse failure gives 0.
                        if (!applicationId.startsWith("1:")) {
                            try {
                                result = java.lang.Long.parseLong(applicationId)
                            } catch (nfe: NumberFormatException) {
                                result = 0L
                            }
                        } else {
                            val parts = applicationId.split(":")
                            if (parts.size < 2) {
                                result = 0L
                            } else {
                                val projectNumberStr = parts[1]
                                if (projectNumberStr.isEmpty()) {
                                    result = 0L
                                } else {
                                    try {
                                        result = java.lang.Long.parseLong(projectNumberStr)
                                    } catch (nfe: NumberFormatException) {
                                        result = 0L
                                    }
                                }
                            }
                        }
                    }
                    // result cannot be null here, because each branch of the app-id fallback
                    // assigns it.
                    result!!
                }
                // Zero, which every failed parse produces, leaves the timestamp unset, as do
                // negative values.
                if (time > 0L) {
                    builder.setTimestampMillis(time)
                }
                messageToLog = builder.build()
            }
            if (messageToLog != null) {
                // Any RuntimeException from building the encoder or sending is swallowed, so a
                // failed log send does not reach the caller.
                try {
                    // The product id comes from the intent extra, with a fixed default when the
                    // extra is absent.
                    val productId = ProductId.of(intent!!.getIntExtra("google.product_id", 111881503))
                    val emancipate =
                        EventEncoding("proto")
                    val mangle =
                        MultiCallback(29.toByte())
                    // The encoder is bound to the FCM_CLIENT_EVENT_LOGGING stream with proto
                    // encoding; the message is then wrapped in a ClientEvent and sent as a
                    // TransportEvent at default priority.
                    val wrapperFactory: RetrofitClient =
                        (eventTransportFactory as EventTransportFactoryImpl).createEncoder(
                            "FCM_CLIENT_EVENT_LOGGING",
                            emancipate,
                            mangle
                        )
                    val clientEvent = ClientEvent.builder()
                    clientEvent.setValue(messageToLog)
                    val wrapper = clientEvent.createWrapper()
                    wrapperFactory.send(
                        TransportEvent(
                            wrapper,
                            EventPriority.DEFAULT,
                            productId
                        ), MultiDelegate(11.toByte())
                    )
                } catch (re: RuntimeException) {

                }

            }
        }
    }
}

/**
 * Copies notification analytics fields from the message extras into a fresh bundle under short
 * event keys, for the event name passed in s. The function returns at once if getInstance throws
 * IllegalStateException.
 */
fun logAnalyticsEvent(bundle0: Bundle?, s: String) {

    try {
        InstallationsClient.getInstance()
    } catch (ise: IllegalStateException) {
        return
    }
    // A null bundle is treated as empty, so every field below is simply skipped.
    val bundle = bundle0 ?: Bundle()
    val bundle1 = Bundle()
    val collapseKey = bundle.getString("google.c.a.c_id")
    if (collapseKey != null) {
        bundle1.putString("_nmid", collapseKey)
    }
    val m_c = bundle.getString("google.c.a.c_l")
    if (m_c != null) {
        bundle1.putString("_nmn", m_c)
    }
    val m_l = bundle.getString("google.c.a.m_l")
    // TextUtils.isEmpty skips both a missing and an empty label, whereas the two id fields above
    // are copied even when empty.
    if (!TextUtils.isEmpty(m_l)) {
        bundle1.putString("label", m_l)
    }
    val m_c2 = bundle.getString("google.c.a.m_c")
    if (!TextUtils.isEmpty(m_c2)) {
        bundle1.putString("message_channel", m_c2)
    }
    var from: String? = bundle.getString("from")
    // As in logMessageDelivery, only topic senders are kept under _nt.
    if (from == null || !from.startsWith("/topics/")) {
        from = null
    }
    if (from != null) {
        bundle1.putString("_nt", from)
    }
    val sentTimeStr = bundle.getString("google.c.a.ts")
    if (sentTimeStr != null) {
        // Non-numeric timestamp or duration strings are skipped instead of aborting the whole
        // event.
        try {
            bundle1.putInt("_nmt", Integer.parseInt(sentTimeStr))
        } catch (nfe: NumberFormatException) {
            // Ignore
        }

    }
    var ttlStr: String? = null
    if (bundle.containsKey("google.c.a.udt")) {
        ttlStr = bundle.getString("google.c.a.udt")
    }
    if (ttlStr != null) {
        try {
            bundle1.putInt("_ndt", Integer.parseInt(ttlStr))
        } catch (nfe: NumberFormatException) {
            // Ignore
        }

    }
    // The display or data type is added under _nmc only for the _nr and _nf events; every other
    // event name omits it.
    val str2 = if (DelegateHolder3.isNotificationFlagSet(bundle)) "display" else "data"
    if ("_nr" == s || "_nf" == s) {

        bundle1.putString("_nmc", str2)
    }
    // Level 3 equals Log.DEBUG, so the bundle is only turned into text when debug logging is
    // enabled for this tag.
    if (Log.isLoggable("FirebaseMessaging", 3)) {
        bundle1.toString()
    }
    val provider = InstallationsClient.getInstance().get(
        CrashlyticsNativeProvider::class.java
    )
    StringBuilders.verifyAvailable(provider)

}

/**
 * True only for a non-direct-boot intent whose extras carry google.c.a.e equal to "1"; a null
 * intent or missing extras give false.
 */
fun isAnalyticsMessage(intent: Intent?): Boolean {
    if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) {
        return false
    }
    val extras = intent.extras ?: return false
    val dispatchType = extras.getString("google.c.a.e")
    return "1" == dispatchType
}

/**
 * Returns the same list object it handed to the action, not a copy.
 */
suspend fun SuspendStep.invokeAndReturnList(list: ArrayList<Any?>): ArrayList<Any?> {
    this.execute(SuspendAction2(list, 1.toByte()))
    return list
}

/**
 * Maps the provider name to a numeric type: gps gives 4, network and passive give 2, and any other
 * name, including a null provider, gives 3. Below API level S the older isFromMockProvider is
 * read; from S on, isMock is read.
 */
fun Location.toLocationSnapshot(): LocationProviderResult {
    val point =
        LatLngPoint(this.latitude, this.longitude)
    val providerType: Int = when (this.provider) {
        "gps" -> 4
        "network" -> 2
        "passive" -> 2
        else -> 3
    }
    return LocationProviderResult(
        point,
        providerType,
        this.time,
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) this.isFromMockProvider
        else this.isMock
    )
}

/**
 * A receiver that already is a HashMap is returned itself, so writes to the result also change the
 * original; any other map is copied.
 */
fun Map<Any?, Any?>.toHashMap(): HashMap<Any?, Any?> {
    return this as? HashMap<Any?, Any?> ?: HashMap<Any?, Any?>(this)
}

/**
 * Elements are joined with no spaces, e.g. [1, 2] gives "1,2", and an empty list gives an empty
 * string.
 */
fun List<*>.joinWithComma(): String = this.joinToString(",")

infix fun ClassRef.and(mn: KSerializer2<*>): SerializerPair {
    return SerializerPair(this, mn)
}

/**
 * The default dispatcher is added only when the context has nothing under AppShared.jobKey; a
 * context that already has an entry there is wrapped unchanged.
 */
fun ScopeContext.scope(): SimpleScope {
    return SimpleScope(
        if (this.get(AppShared.jobKey) == null) this.plus(CoroutineUtils.defaultDispatcher())
        else this
    )
}

/**
 * Combines DispatcherProvider's default with DispatcherHolder.current through
 * CommonUtils.newContext and wraps the result in a SimpleScope.
 */
fun newContext(): SimpleScope {
    val defaultContext = DispatcherProvider.getDefault()
    val defaults = Defaults5.DEFAULT_OPTIONS
    val context = CommonUtils.newContext(defaultContext, DispatcherHolder.current)
    return SimpleScope(context)
}


infix fun KSerializer2<*>.and(mn: KSerializer2<*>): SerializerTuple {
    return SerializerTuple(this, mn)
}

/**
 * Launches FlushSuspendLambda on a scope built from this controller's context, so a context
 * without a job first gets the default dispatcher from scope().
 */
fun FlushController.launchCoroutine() {
    SharedHelpers.launch(this.context.scope(), null, null, FlushSuspendLambda(this, false, null), 3)
}

/**
 * Lets a nullable string be called with a builder to append itself; a null receiver leaves the
 * builder unchanged.
 */
operator fun String?.invoke(builder: StringBuilder) {
    if (this == null) return
    builder.append(this)

}

/**
 * Cancels the job found under AppShared.jobKey with the given exception; a scope without one goes
 * to ThrowHelper.throwWithDetail, with the scope as detail.
 */
fun CoroutineScope2.cancel(e: CancellationException) {
    val job = this.coroutineContext.get(AppShared.jobKey) as ImageLoaderScope?
    if (job != null) {
        job.cancelWith(e)
    } else {
        ThrowHelper.throwWithDetail("Scope cannot be cancelled because it does not have a job: ", this)
    }
}


/**
 * Accepts radixes 2 through 36 inclusive, the range Character.digit supports. E.g. 16 returns at
 * once, while 1 or 37 builds a message and reaches throwIllegalArgument with the span 2..36.
 */
fun checkRadix(i: Int) {
    if (i in 2..36) return
    val builder = StringBuilders.buildMessage("radix ", i, " was not in valid range ")
    ThrowHelper.throwIllegalArgument(IntSpan(2, 36, 1), builder)
}


/**
 * Tries serializer sources in a fixed order and returns the first hit. The order is: a BundleState
 * for unannotated enums, a serializer method on the Companion, a no-argument serializer() on a
 * static INSTANCE, a static field whose type carries SerializerAnnotation, a nested $serializer
 * class's INSTANCE, and finally a PolymorphicTypeSerializer. Null is returned only when the
 * annotation check at the end rejects the class.
 */
fun Class<*>.serializer(vararg mns: KSerializer2<*>): KSerializer2<*>? {
    // Only enums carrying neither Serializable2 nor NoSerializer get the enum serializer built
    // from their constants.
    if (this.isEnum &&
        this.getAnnotation(Serializable2::class.java) == null &&
        this.getAnnotation(NoSerializer::class.java) == null
    ) {
        @Suppress("UNCHECKED_CAST")
        return BundleState(this.canonicalName, this.enumConstants as Array<out Enum<*>>)
    }
    val mns1 = mns.copyOf()


    // Any failure reading Companion, including a missing field, counts as having no companion.
    val o: Any? =
        try {
            val field = this.getDeclaredField("Companion")
            field.isAccessible = true
            field.get(null)
        } catch (e2: Throwable) {
            null
        }
    val mn: KSerializer2<*>? =
        o?.invokeSerializerMethod(*mns1)

    if(mn != null) return mn


    var mn1: KSerializer2<*>? = null
    try {
        val canonicalName = this.canonicalName
        // Classes under java. and kotlin. are skipped. Throwing NoSuchMethodException here lands
        // in the empty catch below, just like a missing INSTANCE field or serializer method.
        if (canonicalName == null || canonicalName.startsWith("java.") || canonicalName.startsWith("kotlin.")) {
            throw NoSuchMethodException()
        }

        val field = this.declaredFields.singleOrNull { it.name == "INSTANCE" && it.type == this && Modifier.isStatic(it.modifiers) }
            ?: throw NoSuchMethodException()
        val objectInstance = field.get(null)
        // The method must take no arguments and declare exactly KSerializer2 as its return type;
        // singleOrNull gives null when none or several match.
        val method = this.methods.singleOrNull { it.name == "serializer" && it.parameterTypes.isEmpty() && it.returnType == KSerializer2::class.java}
            ?: throw NoSuchMethodException()
        mn1 = method.invoke(objectInstance) as? KSerializer2<*>

    } catch (e: NoSuchMethodException) {
    }


    if(mn1 != null) return mn1

    val mns2 = mns.copyOf()


    // Takes the first static field whose declared type is annotated with SerializerAnnotation;
    // reading it may fail, and any failure yields null.
    val annotatedField =
        this.declaredFields.firstOrNull { Modifier.isStatic(it.modifiers) && it.type.getAnnotation(SerializerAnnotation::class.java) != null }
    val o1: Any? = if (annotatedField != null) {
        try {
            annotatedField.isAccessible = true
            annotatedField.get(null)
        } catch (e1: Throwable) {
            null
        }
    } else {
        null
    }
    var mn2: KSerializer2<*>? = o1?.invokeSerializerMethod(*mns2)


    if(mn2 == null) {
        try {
            // Looks for a nested class named $serializer and reads its public INSTANCE field; a
            // missing class or field leaves mn2 null.
            val c = this.declaredClasses.singleOrNull { it.simpleName == "\$serializer" } ?: throw NoSuchFieldException()
            mn2 = c.getField("INSTANCE").get(null) as? KSerializer2<*>
        } catch (e: NoSuchFieldException) {
        }
    }

    if(mn2 != null) return mn2

    // Without NoSerializer, the class needs Serializable2 whose with names
    // PolymorphicTypeSerializer, or null is returned; with NoSerializer present, this check is
    // skipped and the polymorphic serializer is returned.
    if (this.getAnnotation(NoSerializer::class.java) == null) {
        val annotation = this.getAnnotation(Serializable2::class.java) ?: return null
        val reflection = Reflection2.factory
        if (reflection.getOrCreateKotlinClass(annotation.with) != reflection.getOrCreateKotlinClass(PolymorphicTypeSerializer::class.java)) return null
    }
    val kotlinClass = Reflection2.factory.getOrCreateKotlinClass(this)
    return PolymorphicTypeSerializer(kotlinClass)
}

/**
 * Converts a count in the given unit to milliseconds, capping the product instead of letting it
 * overflow.
 */
fun Long.multiplyWithoutOverflow(qz: TimeUnitKind): Long {
    // Milliseconds per unit, chosen by the unit's ordinal
    val millisMultiplier = when (qz.ordinal) {
            // E.g. ordinal 5 gives 3,600,000 milliseconds, so 2 of that unit become 7,200,000.
            2 -> 1L
            3 -> 1_000L
            4 -> 60 * 1_000L
            5 -> 60 * 60 * 1_000L
            6 -> 24 * 60 * 60 * 1_000L
            else -> {
                ThrowHelper.throwWithDetail("Wrong unit for millisMultiplier: ", qz)
                return 0L
            }
        }

    // Products above 4611686018427387903 are capped at that value
    return when {
            this == 0L -> 0L
            this == 1L -> if (millisMultiplier <= 4611686018427387903L) millisMultiplier else 4611686018427387903L
            millisMultiplier == 1L -> if (this <= 4611686018427387903L) this else 4611686018427387903L
            // The sum of both operands' bit lengths bounds the product's bit length. Below 63, the
            // product always fits under the cap. At exactly 63 it may or may not, so it is
            // computed and compared. Above 63 it is certainly past the cap. E.g. 5 has 3 bits and
            // 3,600,000 has 22 bits, a sum of 25, so 18,000,000 is returned as is.
            128 - java.lang.Long.numberOfLeadingZeros(this) - java.lang.Long.numberOfLeadingZeros(millisMultiplier) < 63 -> this * millisMultiplier
            128 - java.lang.Long.numberOfLeadingZeros(this) - java.lang.Long.numberOfLeadingZeros(millisMultiplier) == 63 ->
                (this * millisMultiplier).takeIf { it <= 4611686018427387903L } ?: 4611686018427387903L
            else -> 4611686018427387903L
        }
}


/**
 * Parses a date in the form weekday, day, month name, year, time and zone, using US month and day
 * names and GMT. Any failure is logged at error level and yields null. A new formatter is built on
 * each call because SimpleDateFormat holds mutable parsing state.
 */
fun parseRfc1123Date(date: String?): Date? {
    try {
        val formatter = SimpleDateFormat("EEE',' dd' 'MMM' 'yyyy HH':'mm':'ss zzz", Locale.US)
        val rfc1123 = TimeZone.getTimeZone("GMT")
        formatter.timeZone = rfc1123
        formatter.calendar = GregorianCalendar()
        return formatter.parse(date)

    } catch (tr: AssertionError) {
        CommonUtils.log(Log.ERROR, "Failed to convert RFC1123ToDate due to a AssertionError.", tr)
    } catch (tr: ParseException) {
        CommonUtils.log(Log.ERROR, "Failed to convert RFC1123ToDate due to a ParseException.", tr)
    } catch (tr: Exception) {
        CommonUtils.log(Log.ERROR, "Failed to convert RFC1123ToDate due to a Exception.", tr)
    }

    return null
}

/**
 * Pairs the continuation with its own context and passes that wrapper both as receiver and
 * completion to startUndispatchedOrReturn, whose result is returned unchanged.
 */
fun runWithContext(q: SuspendBlock, continuation: CallContinuation): Any? {
    val wrapper = ContinuationWrapper(continuation, continuation.context)
    return CoroutineStarter2.startUndispatchedOrReturn(wrapper, true, wrapper, q)
}

fun Context.createPreferenceStore(name: String): CustomLogWrapper = CustomLogWrapper(this, name)


/**
 * Creates the request headers for the given URL.
 *
 * @param url The URL for which these headers are for.
 * @return A [HashMap] with the User-Agent header, or an empty one if none is set.
 */
fun buildUserAgentHeaders(url: String): HashMap<String, String> {
    try {
        // A malformed URL throws MalformedURLException, which is swallowed, so any string can be
        // passed in.
        val host = URL(url).host
        // The result of this host check is not used
        if (!TextUtils.isEmpty(host) && !host.endsWith(".portal.example")) {
            host.equals("portal.example")
        }
    } catch (e: MalformedURLException) {
    }

    // The header value is chosen while holding the AudienceLibrary class lock; a null or empty
    // value means the returned map stays empty.
    val userAgent: String? = synchronized(AudienceLibrary::class.java) {
        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("4.24.0")) {
            " YJAdSharedlib-ANDROID/4.24.0"
        } else {
            null
        }
    }

    return HashMap<String, String>().apply {
        if (!userAgent.isNullOrEmpty()) put("User-Agent", userAgent)
    }
}

/**
 * An explicit export_to_big_query preference wins over the manifest. Only when that preference was
 * never written is the application meta-data flag read. A missing package manager, meta-data, key
 * or package gives false, as does an app instance that getInstance cannot supply.
 */
fun isBigQueryExportEnabled(): Boolean {

    try {
        InstallationsClient.getInstance()
    } catch (ise: IllegalStateException) {
        return false
    }
    val firebaseApp: InstallationsClient = InstallationsClient.getInstance()
    firebaseApp.checkNotDeleted()
    val context: Context = firebaseApp.context

    val sharedPreferences =
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
    return if (sharedPreferences.contains("export_to_big_query")) {
        sharedPreferences.getBoolean("export_to_big_query", false)
    } else try {
        val pm = context.packageManager ?: return false
        val ai = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        ai != null && ai.metaData != null && ai.metaData.containsKey("delivery_metrics_exported_to_big_query_enabled") && ai.metaData.getBoolean(
                "delivery_metrics_exported_to_big_query_enabled", false
        )
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * A receiver that already is an ErrorContext or a SafeSuspendStep is returned unchanged, so
 * repeated calls never nest wrappers.
 */
fun SuspendStep.asSafeSerializer(): SuspendStep = if (this is ErrorContext) this
else if (this is SafeSuspendStep) this
else SafeSuspendStep(this)

/**
 * Adjusts URLEncoder's form encoding: a space, which URLEncoder writes as '+', becomes %20, '*'
 * becomes %2A and an encoded tilde returns to '~'. E.g. "a b*~" gives "a%20b%2A~". A literal '+'
 * in the input is already encoded as %2B, so the first replacement does not touch it.
 */
fun String.urlEncode(): String? {
    val encoded: String?
    try {
        encoded = URLEncoder.encode(this, "UTF-8")
        return encoded.replace("\\+".toRegex(), "%20").replace("\\*".toRegex(), "%2A").replace("%7E".toRegex(), "~")
    } catch (e: UnsupportedEncodingException) {
    }
    return null
}

/**
 * Compares upper-case forms and then their lower-case forms, because some characters only match
 * after the second mapping; e.g. with ignoreCase 'a' and 'A' match after upper-casing.
 */
fun Char.equalsIgnoreCase(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false
    val upper = Character.toUpperCase(this)
    val otherUpper = Character.toUpperCase(other)
    return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
}

/**
 * Loads the generated class named after this type, in the same package, with dots in nested names
 * turned into underscores and _Impl appended, and calls its no-argument constructor; e.g.
 * com.app.Outer.Dao maps to com.app.Outer_Dao_Impl.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Class<T>.newRoomImplementation(): T {
    val pkg = this.`package`
    val packageName = pkg?.name ?: ""
    val canonicalName = this.canonicalName
    val fullPackage = if (packageName.isEmpty()) {
        canonicalName
    } else {
        // The package prefix and its trailing dot are cut off, so only the possibly nested class
        // path remains.
        canonicalName.substring(packageName.length + 1)
    }
    val name = fullPackage.replace('.', '_') + "_Impl"
    try {
        val fullClassName = if (packageName.isEmpty()) {
            name
        } else "$packageName.$name"
        val aClass = Class.forName(
            fullClassName, true, this.classLoader
        ) as Class<T>?
        return aClass!!.getDeclaredConstructor().newInstance()
    } catch (e: ClassNotFoundException) {
        // Each reflective failure is rethrown as a RuntimeException that names the type and keeps
        // the original exception as its cause.
        throw RuntimeException(
            "Cannot find implementation for "
                    + this.canonicalName + ". " + name + " does not exist. Is Room"
                    + " annotation processor correctly configured?", e
        )
    } catch (e: IllegalAccessException) {
        throw RuntimeException(
            "Cannot access the constructor "
                    + this.canonicalName, e
        )
    } catch (e: InstantiationException) {
        throw RuntimeException(
            "Failed to create an"
                    + " instance of " + this.canonicalName, e
        )
    }

}

/**
 * Builds key=encodedValue, e.g. "q".buildQueryParam("a b") gives "q=a%20b"; it returns null only
 * when urlEncode does.
 */
fun String.buildQueryParam(value: String): String? {
    val result = value.urlEncode()
    return if (result == null) {
        null
    } else {
        "$this=$result"
    }
}

/**
 * A serializer whose descriptor already reports nullable is returned as is, so the wrapper is
 * never applied twice.
 */
fun KSerializer2<*>.makeNullableSerializer(): KSerializer2<*> {
    return if (this.descriptor.isNullable) this else NullableWrapperSerializer(this)
}

/**
 * Inspects a result value for a carried exception. An IllegalArgumentException, DateTimeException
 * or ParseException is reported as PARSE_ERROR and becomes a FailureResult holding a
 * ResponseParseException. An HttpResponseError becomes a FailureResult holding an HttpException
 * with its status code and body; requireNonNull throws if that body is null. Any other value,
 * including a success, is returned unchanged.
 */
fun handleParseResult(
    methodName: String,
    category: String,
    value: Any?
): Any? {
    val exception = ResultHelper.extractException(value)

    // Report parse failures

    if (exception is IllegalArgumentException || exception is DateTimeException || exception is ParseException) {
        AppShared.reportErrorWithType(
            NotificationType.PARSE_ERROR, methodName,
            exception, category
        )
    }

    val error: ExceptionWrapper? = when (val e = ResultHelper.extractException(value)) {
        is IllegalArgumentException -> ResponseParseException(e)
        is DateTimeException -> ResponseParseException(e)
        is ParseException -> ResponseParseException(e)
        is HttpResponseError -> HttpException(e, e.statusCode, Objects.requireNonNull(e.responseBody))
        else -> null
    }
    if (error != null) {
        return FailureResult(error)
    }

    return value
}

/**
 * Finds a serializer method declared on the receiver's own class that takes exactly as many
 * KSerializer2 parameters as were passed, and invokes it with them. A missing method gives null,
 * and a non-serializer result also gives null through the safe cast. An exception thrown inside
 * the method is rethrown, wrapped again with the cause's message.
 */
fun Any.invokeSerializerMethod(vararg mns: KSerializer2<*>): KSerializer2<*>? =
        try {
            this.javaClass.getDeclaredMethod("serializer", *Array(mns.size) { KSerializer2::class.java })
                .invoke(this, *mns) as? KSerializer2<*>
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: InvocationTargetException) {
            val cause = e.cause ?: throw e
            throw InvocationTargetException(cause, cause.message ?: e.message)
        }

/**
 * A scope with no job under AppShared.jobKey counts as active.
 */
fun CoroutineScope2.isActive(): Boolean {
    val job = this.coroutineContext.get(AppShared.jobKey) as ImageLoaderScope?
    return job?.isActive() ?: true
}

/**
 * True for exactly the eight listed codes; any other value, including zero and negatives, gives
 * false.
 */
fun isRetryableStatus(i: Int): Boolean =
    i == 43 ||
            i == 56 ||
            i == 63 ||
            i == 66 ||
            i == 83 ||
            i == 86 ||
            i == 52 ||
            i == 53

/**
 * Returns true when the current time is still before the stored om_sdk_expires date. It returns
 * false when no value is stored, when the value does not contain GMT, or when either date fails to
 * parse.
 */
fun Context.isOmSdkExpired(): Boolean? {
    val sharedPreferences = SharedHelpers.getPreferences(this)
    val omSdkExpires = sharedPreferences?.getString("om_sdk_expires", null)
    if (!TextUtils.isEmpty(omSdkExpires) && omSdkExpires!!.contains("GMT")) {
        val currentTime = Date()

        var dateString: String? = null
        // The current time is formatted into the same text form and parsed back, so both dates are
        // compared at whole-second precision; a formatting failure leaves dateString null, and
        // parsing it then fails, giving false.
        try {
            val formatter = SimpleDateFormat("EEE',' dd' 'MMM' 'yyyy HH':'mm':'ss zzz", Locale.US)
            val rfc1123 = TimeZone.getTimeZone("GMT")
            formatter.timeZone = rfc1123
            dateString = formatter.format(currentTime)

        } catch (tr: AssertionError) {
            CommonUtils.log(Log.ERROR, "Failed to convert RFC1123ToDate due to a AssertionError.", tr)
        } catch (tr: Exception) {
            CommonUtils.log(Log.ERROR, "Failed to convert RFC1123ToDate due to a Exception.", tr)
        }
        val currentDate: Date? = parseRfc1123Date(dateString)
        val expiryDate: Date? = parseRfc1123Date(omSdkExpires)

        if (currentDate != null && expiryDate != null) {
            return currentDate.before(expiryDate)
        }
    }
    return false
}
