/*
 * Turns deep links, web links and in-app areas into RadarArguments and starts ZoomRadarActivity
 * with them. URI paths first parse the query into arguments; when a JIS code is present,
 * appendArea looks the area up through the weather API before the Intent is built. launch
 * subscribes to that Single and starts the activity on success, while launchWithArea and
 * launchFromWeb skip the lookup when they already hold enough data. createIntent is where every
 * path ends, and it prefers area values over raw query values.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single
import jp.co.weltalin.android.weather.domain.converter.AreaConverter
import jp.co.weltalin.android.weather.domain.service.WeatherApiServiceImpl
import jp.co.weltalin.android.weather.ui.util.AreaQuery
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.util.extension.disposeOnDestroy
import textutil.ArrayUtils
import container.AppContainer
import unnamed.Area

object ZoomRadarStarter {

    /**
     * [RadarArguments] を元に、[Area] をセットして返す
     *
     * @param arguments [RadarArguments]
     * @return [Single<RadarArguments>]
     */
    fun appendArea(arguments: RadarArguments): Single<RadarArguments> {
        // With no JIS code, the arguments are emitted unchanged and no request is made.
        val jisCode = arguments.jisCode ?: return Single.just(arguments)
        return WeatherApiServiceImpl(AppContainer.instance).getJisInfo(jisCode)
            .map {
                // The same arguments object is changed in place and emitted, so the caller's
                // instance also gets the area.
                arguments.area = AreaConverter.convert(it)
                arguments
            }
            .onErrorReturn(ArgumentsFallback(arguments))
    }

    /**
     * 外部リンクから [RadarArguments] を取得
     *
     * @param uri
     * @return [Single<RadarArguments>]
     */
    fun argumentsFromUri(uri: Uri): Single<RadarArguments> {
        val arguments = RadarArguments()
        // The referrer is "from" first, then "appfr", and "urlscheme" if neither is present.
        arguments.referrer = uri.getQueryParameter("from")
            ?: uri.getQueryParameter("appfr")
            ?: "urlscheme"

        // zoom
        arguments.zoomLevel = uri.getQueryParameter("zoom")?.takeIf { value:String -> value.toDoubleOrNull() != null }

        // mode
        arguments.mode = RadarMode.fromValue(uri.getQueryParameter("mode")) ?: RadarMode.RAIN

        val jisCode: String = AreaQuery.resolve(uri.getQueryParameter("area"), uri.getQueryParameter("jis"))

        // The JIS code is stored only when ArrayUtils.isNotEmpty accepts the resolved value, so
        // appendArea finds null in other cases.
        if (ArrayUtils.isNotEmpty(jisCode)) {
            arguments.jisCode = jisCode
        }

        // latitude
        arguments.latitude = uri.getQueryParameter("lat")?.takeIf { val value = it.toDoubleOrNull(); value != null }

        // longitude
        arguments.longitude = uri.getQueryParameter("lon")?.takeIf { val value = it.toDoubleOrNull(); value != null }

        // The result may wait on a network lookup, so callers get a Single rather than the
        // arguments themselves.
        return appendArea(arguments)
    }

    /**
     * [Intent] の作成
     *
     * @param context [Context]
     * @param arguments [RadarArguments]
     * @return [Intent]
     */
    fun createIntent(context: Context, arguments: RadarArguments): Intent {
        val area = arguments.area
        return Intent(context, ZoomRadarActivity::class.java).apply {
            putExtra("EXTRA_REFERRER", arguments.referrer)
            putExtra("EXTRA_MODE", arguments.mode.name)
            // A missing or non-numeric zoom string falls back to 8.0.
            putExtra("EXTRA_ZOOM_LEVEL", arguments.zoomLevel?.toDoubleOrNull() ?: 8.0)
            // The JIS code, latitude and longitude come from the resolved area when there is one,
            // and from the raw query values otherwise.
            putExtra("EXTRA_JIS_CODE", area?.jisCode ?: arguments.jisCode)
            putExtra("EXTRA_LATITUDE", area?.latitude ?: arguments.latitude)
            putExtra("EXTRA_LONGITUDE", area?.longitude ?: arguments.longitude)
            putExtra("EXTRA_APPEAL_TYPE", arguments.appealType)
            putExtra("EXTRA_AREA", arguments.area)
            putExtra("EXTRA_OLD_SHORTCUT", arguments.oldShortcut)
        }
    }

    /**
     * No zoom is set, so the Intent gets the 8.0 default, and the JIS code and coordinates come
     * only from the area.
     */
    fun buildIntentWithArea(
        context: Context,
        area: Area?,
        mode: RadarMode,
        referrer: String?,
        oldShortcut: Boolean,
    ): Intent =
        createIntent(
            context,
            RadarArguments().apply {
                this.area = area
                this.mode = mode
                this.referrer = referrer
                this.oldShortcut = oldShortcut
            },
        )

    /**
     * Same as buildIntentWithArea, with oldShortcut fixed to false.
     */
    fun buildIntentForArea(
        context: Context,
        area: Area?,
        mode: RadarMode,
        referrer: String?,
    ): Intent =
        buildIntentWithArea(
            context = context,
            area = area,
            mode = mode,
            referrer = referrer,
            oldShortcut = false,
        )

    /**
     * [Uri] チェック
     *
     * @param uri [Uri]
     * @return [Boolean]
     */
    fun isZoomRadarUri(uri: Uri): Boolean =
        uri.host == "weather.example" && when (uri.path) {
            "/weather/zoomradar/",
            "/weather/zoomradar/lightning/",
            "/weather/zoomradar/rainsnow/",
            -> true
            else -> false
        }

    /**
     * 起動
     *
     * @param single [RadarArguments] の [Single]
     * @param context [Context]
     */
    fun launch(single: Single<RadarArguments>, context: Context) {
        // On success the activity is started with the built Intent; errors are dropped, so a
        // failed Single starts nothing.
        val disposable = single
            .g(vc.a_2.c)
            .subscribe(
                { arguments ->
                    context.startActivity(createIntent(context, arguments))
                },
                { /* nop */ },
            )
        // Only a LifecycleOwner context has the subscription tied to its destruction; with other
        // contexts, nothing here disposes it.
        if (context is LifecycleOwner) {
            context.disposeOnDestroy(disposable)
        }
    }

    /**
     * 起動
     *
     * @param context [Context]
     * @param uri [Uri]
     * @param area [Area]
     */
    fun launchWithArea(context: Context, uri: Uri, area: Area) {
        // area が無いときはフォールバック
        val jisCode = area.jisCode
        // An area without a JIS code can't be used directly, so the full URI path, which does the
        // lookup, is taken instead.
        if (ArrayUtils.isNotEmpty(jisCode).not()) {
            launchFromUri(uri, context)
            return
        }

        // パラメータ補正
        val jisCode2 = AreaQuery.resolve(uri.getQueryParameter("area"), uri.getQueryParameter("jis"))

        // area と jis コードの乖離がある場合もフォールバック
        if (ArrayUtils.isNotEmpty(jisCode2) && jisCode != jisCode2) {
            launchFromUri(uri, context)
            return
        }

        // lat と lon が指定されている場合もフォールバック
        val lat = uri.getQueryParameter("lat") ?: ""
        val lon = uri.getQueryParameter("lon") ?: ""
        // Explicit coordinates in the URI also take the URI path, but only when both lat and lon
        // are non-empty.
        if (lat.isNotEmpty() && lon.isNotEmpty()) {
            launchFromUri(uri, context)
            return
        }

        val arguments = RadarArguments().apply {
            // The zoom string is not checked here; createIntent turns a non-numeric value into
            // 8.0.
            zoomLevel = uri.getQueryParameter("zoom")
            mode = RadarMode.fromValue(uri.getQueryParameter("mode")) ?: RadarMode.RAIN
            // This path defaults the referrer to "extra", not "urlscheme".
            referrer = uri.getQueryParameter("from") ?: "extra"
            this.area = area
        }
        val intent = createIntent(context = context, arguments = arguments)

        // This path starts the activity right away, with no API call and no subscription.
        context.startActivity(intent)
    }

    /**
     * 外部スキームからの起動
     *
     * @param uri 受け取ったIntentのData
     * @param context [Context]
     */
    fun launchFromUri(uri: Uri, context: Context) {
        launch(argumentsFromUri(uri), context)
    }

    /**
     * 外部WEBからの起動
     *
     * @param uri 受け取ったIntentのData
     * @param context [Context]
     */
    fun launchFromWeb(uri: Uri, context: Activity) {
        val arguments = RadarArguments()

        // The mode comes from the URL path, and every path other than the two listed gives RAIN.
        arguments.mode = when (uri.path) {
            "/weather/zoomradar/rainsnow/" -> RadarMode.RAIN_SNOW
            "/weather/zoomradar/lightning/" -> RadarMode.LIGHTNING
            else -> RadarMode.RAIN
        }
        arguments.referrer = "web"
        // Web links carry the zoom in "z", not "zoom", and zoom, lat and lon are passed on without
        // the numeric check that argumentsFromUri applies.
        arguments.zoomLevel = uri.getQueryParameter("z")
        arguments.latitude = uri.getQueryParameter("lat")
        arguments.longitude = uri.getQueryParameter("lon")

        val jis = uri.getQueryParameter("jis")
        val normalized: String = ArrayUtils.normalize(jis ?: "")
        // A usable normalized JIS code sends the launch through the async area lookup; otherwise
        // the activity starts at once with the values it already has.
        if (ArrayUtils.isNotEmpty(normalized)) {
            arguments.jisCode = normalized
            launch(appendArea(arguments), context)
        } else {
            context.startActivity(createIntent(context, arguments))
        }
    }
}
