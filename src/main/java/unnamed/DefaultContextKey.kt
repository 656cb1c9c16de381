/*
 * Defines a set of tag constants, each a DefaultContextKey that differs only in its kind byte, and
 * a helper that builds constructor signature strings. DefaultContextKey implements many
 * single-purpose interfaces and answers most of them with fixed values, such as a tag name, NaN,
 * null or true. It also carries standalone helpers: picking the widget with the smallest id,
 * loading a notification image as a bitmap, building and running a signed lookup GET request, and
 * refreshing an access token under a lock. Shared state lives outside the class: the user agent
 * cached in AppIdentity.userAgent and the error cached on the lock passed to refreshAccessToken.
 * The companion object layers weather icons into one white-tinted bitmap and builds ordered sets
 * of qualified member names.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.SystemClock
import android.webkit.URLUtil
import android.webkit.WebSettings

import androidx.core.graphics.drawable.IconCompat

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException

import kotlin.math.roundToInt

import org.w3c.dom.Element

/**
 * No shown member except toString reads kind, and toString only special-cases 12, so these
 * instances behave alike apart from that value.
 */
@JvmField
val TAG_ZERO = DefaultContextKey(0)

@JvmField
val PACKAGE_VIEW_DESCRIPTOR_FACTORY = NamedKey("PackageViewDescriptorFactory", 3)

/**
 * Builds one descriptor per argument, so "I" gives "<init>(I)V"; an empty vararg gives an empty
 * array.
 */
fun constructorSignatures(vararg types: String): Array<String> {
    return Array(types.size) { "<init>(${types[it]})V" }
}

@JvmField
val TAG_ONE = DefaultContextKey(1)

@JvmField
val TAG_TWO = DefaultContextKey(2)

@JvmField
val TAG_THREE = DefaultContextKey(3)

@JvmField
val TAG_FOUR = DefaultContextKey(4)

@JvmField
val TAG_FIVE = DefaultContextKey(5)

@JvmField
val TAG_SIX = DefaultContextKey(6)

@JvmField
val TAG_SEVEN = DefaultContextKey(7)

@JvmField
val TAG_EIGHT = DefaultContextKey(8)

@JvmField
val TAG_NINE = DefaultContextKey(9)

@JvmField
val TAG_TEN = DefaultContextKey(10)

@JvmField
val TAG_TWELVE = DefaultContextKey(12)

@JvmField
val TAG_THIRTEEN = DefaultContextKey(13)

@JvmField
val TAG_SEVENTEEN = DefaultContextKey(17)

@JvmField
val TAG_EIGHTEEN = DefaultContextKey(18)

@JvmField
val TAG_NINETEEN = DefaultContextKey(19)

@JvmField
val TAG_TWENTY = DefaultContextKey(20)

@JvmField
val TAG_TWENTY_ONE = DefaultContextKey(21)

@JvmField
val TAG_TWENTY_TWO = DefaultContextKey(22)

@JvmField
val TAG_TWENTY_THREE = DefaultContextKey(23)

@JvmField
val TAG_TWENTY_FIVE = DefaultContextKey(25)

@JvmField
val REFERENTIAL_POLICY = ReferentialPolicy()

class DefaultContextKey(val kind: Byte) : ManagedRecursiveFunction, KeyMarker, SerializableKey, MultipartRequestContent, EqualityChecker2, PlatformFilter, TagProvider, ValueFactory, ElementParser {
    // The identity argument is not read; every instance built this way has kind 27.
    constructor(identity: AppIdentity) : this(27)

    override fun getTagName(): String {
        return "AdSystem"
    }

    // Wraps the element's text, or null when getTextContentOrNull finds none, in an AdSystem; this
    // pairs with the "AdSystem" tag name above.
    override fun parse(element: Element): Any {
        return AdSystem(element.getTextContentOrNull())
    }

    override fun color(): Long {
        return ColorValues.unspecified
    }

    override fun modifierFactory(): ModifierFactory? {
        return null
    }

    override fun typeParameter(transformation: TypeArgument): TypeParameter? {
        return null
    }

    override fun floatValue(): Float = Float.NaN

    // The receiver must be a ParameterizedDescriptor or the cast throws. The sequence is lazy, so
    // TO_DESCRIPTOR runs on each supertype only while the result is iterated, and again on every
    // new iteration.
    override fun neighbors(receiver: Any?): Iterable<Any?> {
        val interruptHandler = receiver as ParameterizedDescriptor
        return interruptHandler.getTypeConstructor().getSupertypes()
            .asSequence()
            .map(SupertypeMappers.TO_DESCRIPTOR)
            .asIterable()
    }

    // Answers true for every descriptor and member, null included.
    override fun isFunctionAvailable(context: ParameterizedDescriptor, string: MemberFunction?) = true

    // Compares by identity, so two distinct but equal objects count as different.
    override fun equivalent(a: Any?, b: Any?) = a === b

    // Token codes 1 and 3 both go to JsonPoints.readPoint. Code 7 reads two doubles as x and y,
    // each times scale, so 2.0 and 3.0 with scale 1.5 give PointF(3.0, 4.5). Any other code throws
    // with the token's name.
    override fun readValue(reader: JsonTokenReader, scale: Float): Any {
        val token = reader.peekToken()
        if (token == 1) {
            return JsonPoints.readPoint(reader, scale)
        }
        if (token == 3) {
            return JsonPoints.readPoint(reader, scale)
        }
        if (token == 7) {
            val point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
            // Skips any values left after the two coordinates so the reader is left past them.
            while (reader.hasNext()) {
                reader.skipValue()
            }
            return point
        }
        throw IllegalArgumentException("Cannot convert json to point. Next token is " + StringHelpers.tokenName(token))
    }

    override fun toString(): String {
        return when (kind) {
            12.toByte() -> "ReferentialEqualityPolicy"
            else -> super.toString()
        }
    }

    // Returns an empty ImageLoaded when there is no widget manager or no widgets at all. Otherwise
    // it picks the widget type holding the smallest id over all types. For example, type A with
    // ids [7, 3] and type B with [5] gives A and id 3, with a total of 3.
    suspend fun loadWidgetLocation(context: Context): ImageLoaded {
        val widgetManager = AppWidgetManager.getInstance(context) ?: return ImageLoaded()
        val pairs = WidgetType.entries.map { type ->
            val receiverClass = WidgetRegistry.getReceiverClass(type)
            val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context, receiverClass))
            AnalyticsParam(type, widgetIds)
        }

        val totalWidgetCount = pairs.sumOf { it.second.size }

        if (totalWidgetCount == 0) return ImageLoaded()

        // Types with no ids are dropped first because min() throws on an empty array; on equal
        // minimums minBy keeps the first in WidgetType.entries order.
        val (widgetType, minId) = pairs
            .filter { it.second.isNotEmpty() }
            .map { (widgetType, ids) -> AnalyticsParam(widgetType, ids.min()) }
            .minBy { it.second }

        // A failed refresh yields an empty string, but the count and preset name are still
        // returned.
        val widgetImage = try {
            WidgetRegistry.refreshWidget(
                context,
                widgetType,
                LazyValue2(context).forWidget(minId)
            ).getValue()
        } catch (error: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being reported as
            // an empty image.
            throw error
        } catch (error: Exception) {
            ""
        }

        return ImageLoaded(
            widgetImage as String?,
            totalWidgetCount,
            widgetType.presetName()
        )
    }

    // Returns null when "image_url" is missing, is not an http or https URL, fails to load, or
    // loads with no image.
    suspend fun loadImageBitmap(appContext: Context, data: Map<String, String>): Bitmap? {
        val imageUrl = data["image_url"] ?: return null

        // 画像URLでない場合はパース失敗として処理する
        if (!URLUtil.isNetworkUrl(imageUrl)) return null

        return try {
            val builder = ImageRequestBuilder(appContext)
            ImageKeys.register(builder)
            builder.data = imageUrl
            val request = builder.build()
            ImageLoaderProvider.get(appContext).execute(request).getImage()?.toBitmap()
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into a null result.
            throw error
        } catch (error: Exception) {
            null
        }
    }

    // The path and query depend on whether baFromServiceCount is empty. Empty selects the lookup
    // path with an appid parameter. Non-empty selects the elookup path plus a Bearer Authorization
    // header. age and gender become the type and priority parameters, so age 1 and gender 2 give
    // "type=1&priority=2". Null header inputs are sent as empty strings, except message, whose
    // header is omitted.
    @Throws(MalformedURLException::class)
    fun lookupACookie(context: Context, appId: String?, deviceId: String?, spid: String?, message: String?, scene: String?, optOut: Boolean, baFromServiceCount: String?, age: Int, gender: Int): HttpResponse3 {
        val builder = RetrofitClient()
        val path = if (baFromServiceCount.isNullOrEmpty()) "/v2/acookie/lookup" else "/v2/acookie/elookup"
        val url = URL("https", "aai.yahooapis.jp", path)
        val query = if (baFromServiceCount.isNullOrEmpty()) "$url?appid=YOUR_APP_ID&type=$age&priority=$gender" else "$url?type=$age&priority=$gender"
        builder.setUrl(query)
        builder.setHeader("Host", "aai.yahooapis.jp")
        // The user agent is built only while AppIdentity.userAgent is null, then stored there and
        // reused by later calls.
        var ua = AppIdentity.userAgent
        if (ua == null) {
            var defaultUserAgent = WebSettings.getDefaultUserAgent(context)
            // replaceFirst leaves the string unchanged when the pattern is not present.
            if (Build.VERSION.SDK_INT >= 37) {
                // 簡略化されたOS表記を実際のOSバージョンと機種名に置き換える
                defaultUserAgent = Pattern.compile("Android 10; K;").matcher(defaultUserAgent)
                    .replaceFirst("Android ${Build.VERSION.RELEASE}; ${Build.MODEL};")
            }
            ua = "$defaultUserAgent YJACookie-ANDROID/2.6.0"
            AppIdentity.userAgent = ua
        }
        builder.setHeader("User-Agent", ua)
        builder.setHeader("X-Z-Appname", context.packageName)
        builder.setHeader("X-Z-YahooJ-A-Cookie", appId ?: "")
        builder.setHeader("X-Z-Shared-A-Cookie", deviceId ?: "")
        builder.setHeader("X-Z-Backup-A-Cookie", spid ?: "")
        if (message != null) {
            builder.setHeader("X-Z-YahooJ-A-Cookie-Pre-Id", message)
        }
        builder.setHeader("X-Z-Ifa", scene ?: "")
        builder.setHeader("X-Z-Optout", optOut.toString())
        if (!baFromServiceCount.isNullOrEmpty()) {
            val authorization = "Bearer $baFromServiceCount"
            builder.setHeader("Authorization", authorization)
            // 先頭12文字以外を*で伏せた値
            authorization.take(12).padEnd(authorization.length, '*')
        }
        // Sends an empty version when the package lookup fails or versionName is null.
        builder.setHeader("X-Z-Appversion", try { context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "" } catch (e: PackageManager.NameNotFoundException) { "" } )
        builder.setHeader("X-Z-Sdkversion", "2.6.0")
        builder.setHeader("X-Z-Os", "Android")
        val osVersion: String? = Build.VERSION.RELEASE
        // Falls back to "1.0" when the release string is null or empty.
        builder.setHeader("X-Z-Osversion", if (osVersion.isNullOrEmpty()) "1.0" else osVersion)
        builder.setMethod("GET", null)
        val request = HttpRequest(builder)
        val startTime = SystemClock.uptimeMillis()
        val client = AppIdentity.prefs
        // Runs the call synchronously on the calling thread through the Firebase Performance
        // OkHttp wrapper, so it must not run on the main thread.
        val result = FirebasePerfOkHttpClient.execute(HttpCall(client, request, false))
        val endTime = SystemClock.uptimeMillis()
        return result
    }

    // Synchronized on this, so refreshes through the same instance run one at a time. Returns null
    // when no tokens are stored for spid. Otherwise it returns the current access token, or a
    // refreshed one when the current token expires within the next 3600 seconds or equals nonce.
    // With now at 1000 and expiresAt at 4000, 4000 < 4600, so a refresh happens.
    fun refreshAccessToken(context: Context, lock: AccountSecretStore, webspotsdk: jp.co.weltalin.yconnect.infrastructure.nativesession.a, scope: LoginUrlHelper, applicationContext: GeoHash, idToken: String, spid: String, nonce: String?): String? {
        synchronized(this) {
            try {
                // ロックを取得後、例外が発生していたら処理を終了する
                lock.cachedError?.let { throw it }
                // ログインしているIDのトークンを取得
                val tokens = webspotsdk.e(CaseInsensitiveId(spid)).getOrNull() as TokenPair?
                if (tokens != null) {
                    val accessToken = tokens.accessGrant.accessToken
                    if (accessToken.expiresAt < (System.currentTimeMillis() / 1000) + 60 * 60 || accessToken.token == nonce) {
                        // 更新処理実行
                        val refreshTokenInfo = TokenRefreshRequest(tokens.accessGrant.refreshToken, idToken)
                        refreshTokenInfo.execute()
                        // 新idToken, 新accessTokenの取得
                        val newIdToken = refreshTokenInfo.idTokenIssuedAt
                        val newAccessToken = refreshTokenInfo.response as TokenRecord
                        // 新idTokenの有効期限をみる
                        if (tokens.idToken.claims.expiration < newIdToken) {
                            throw RefreshTokenException(
                                "expired_idToken",
                                "IdToken is expired."
                            )
                        }
                        val now = System.currentTimeMillis() / 1000
                        val expiresIn = newAccessToken.expiresIn
                        // This exception is caught below and rethrown as a system_error
                        // RefreshTokenException.
                        if (expiresIn < 0) {
                            throw IllegalArgumentException("TimeSpan seconds must be non-negative.")
                        }
                        // トークン更新
                        val result = webspotsdk.g(
                            TokenPair(
                                tokens.idToken,
                                AccessGrant(
                                    PayloadExpiry(
                                        newAccessToken.accessToken,
                                        now + expiresIn - 60
                                    ),
                                    tokens.accessGrant.refreshToken
                                )
                            )
                        )
                        // 保存失敗判定
                        if (result is LoadFailure) {
                            // The extracted exception is rethrown; if it is not a
                            // RefreshTokenException, the catch below wraps it as system_error.
                            throw (result.error as UnknownToken).exception
                        }
                        return newAccessToken.accessToken
                    }
                    return accessToken.token
                }
            } catch (e: Exception) {
                // Any other exception becomes system_error with its message plus "."; that wrapper
                // leaves the catch block at once, so it is never cached on the lock.
                if (e !is RefreshTokenException) {
                    e.let {
                        throw RefreshTokenException("system_error", "${it.message}.")
                    }
                }
                // A RefreshTokenException for which a() is true is kept in lock.cachedError, and
                // every later call rethrows it right after taking the lock.
                if (e.a()) {
                    lock.cachedError = e
                }
                throw e
            }
        }
        return null
    }

    companion object {
        /**
         * With classic set, the alternate table is tried first and then the main table, and a miss
         * in both uses ic_weather_default. For an IntValue2 sensor the second layer comes from
         * percentIcons at value / 10, so 45 gives index 4. If either drawable cannot be loaded, a
         * warning is logged and null is returned.
         */
        fun buildWeatherIcon(
            context: Context,
            weatherId: Int,
            sensor: PrecipitationMeasure,
            classic: Boolean
        ): IconCompat? {
            val primaryIconRes = when {
                classic -> WeatherIconTable.alternateWeatherIcons[weatherId] ?: WeatherIconTable.weatherIcons[weatherId]
                else -> WeatherIconTable.weatherIcons[weatherId]
            } ?: R.drawable.ic_weather_default

            val fallbackIconRes = when (sensor) {
                is IntValue2 -> WeatherIconTable.percentIcons[sensor.value / 10]
                else -> R.drawable.weather_fallback_default
            }

            val primary = context.getDrawableCompat(primaryIconRes)
            val fallback = context.getDrawableCompat(fallbackIconRes)

            if (primary == null) {
                warn("no icon: weather:$primaryIconRes")
                return null
            }

            if (fallback == null) {
                warn("no icon: percent:$fallbackIconRes")
                return null
            }

            // The bitmap takes the primary drawable's intrinsic size. Both layers are stretched to
            // fill it, with the primary drawn first and the second layer painted over it.
            return Bitmap.createBitmap(
                primary.intrinsicWidth,
                primary.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).let { bitmap ->
                val canvas = Canvas(bitmap)
                listOf(primary, fallback).forEach { drawable ->
                    drawable.mutate()
                    drawable.setTint(Color.WHITE)
                    val width = canvas.width
                    val height = canvas.height
                    val bounds = drawable.bounds
                    val left = bounds.left
                    val top = bounds.top
                    val right = bounds.right
                    val bottom = bounds.bottom
                    // 一時的に drawable 全体を書き込む領域にする
                    drawable.setBounds(0, 0, width, height)
                    drawable.draw(canvas)
                    // 書き込んだあと既存の領域に戻す
                    drawable.setBounds(left, top, right, bottom)
                }
                IconCompat.createWithBitmap(bitmap)
            }
        }

        /**
         * Uses weather id 999 with GeoHash.DEFAULT as the sensor in non-classic mode, so the same
         * lookup, fallback and null rules apply.
         */
        fun buildDefaultIcon(context: Context): IconCompat? =
            buildWeatherIcon(context, 999, GeoHash.DEFAULT, false)

        /**
         * Runs block once and returns its result unchanged, including Unit from the default block
         * and null.
         */
        fun invokeOnce(
            keys: Array<String>,
            block: () -> Any? = {}
        ): Any? {
            val caller = Thread.currentThread().stackTrace[4]
            val className = caller.className
            val methodName = caller.methodName
            val result = block()

            return if (result is Unit) result
            else {
                result.toString()
                result
            }
        }

        fun wrapSource(sd: ContinuationImpl3Source): ValueCallbackHolder {
            // Throws ClassCastException when sd is not a ValueSource.
            return ValueCallbackHolder(sd as ValueSource)
        }

        /**
         * Keeps insertion order and drops duplicates. For example, prefix "p" with names "a", "b",
         * "a" gives {"p.a", "p.b"}.
         */
        fun qualifyNames(prefix: String, vararg names: String): LinkedHashSet<String> {
            val linkedHashSet = LinkedHashSet<String>()
            names.forEach { name ->
                linkedHashSet.add("$prefix.$name")
            }
            return linkedHashSet
        }

        fun javaLangNames(className: String, vararg names: String): LinkedHashSet<String> {
            // For example, "String" and "length" give "java/lang/String.length".
            return qualifyNames("java/lang/$className", *names)
        }

        fun javaUtilNames(className: String, vararg names: String): LinkedHashSet<String> {
            return qualifyNames("java/util/$className", *names)
        }

        fun classModality(yr: SerializedModality?): ClassModality {
            // A null or unlisted modality maps to FINAL.
            return when (yr) {
                SerializedModality.Final -> ClassModality.FINAL
                SerializedModality.Open -> ClassModality.OPEN
                SerializedModality.Abstract -> ClassModality.ABSTRACT
                SerializedModality.Sealed -> ClassModality.SEALED
                else -> ClassModality.FINAL
            }
        }
    }
}
