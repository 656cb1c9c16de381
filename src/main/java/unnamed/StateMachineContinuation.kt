/*
 * Keeps several app flows consistent: SSO login, syncing the saved area list with the server,
 * handling push messages, drawing the map widget, and streaming the animator duration scale.
 * Network and handler calls are wrapped in Result, with CancellationException rethrown, so
 * failures are logged or shown as fallback UI instead of being thrown. Login work runs under
 * refreshMutex. The widget's three fetches run at the same time. The settings observer is
 * registered only while the flow is being collected.
 */
package unnamed

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews
import jp.co.weltalin.android.weather.app.push.PushService
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal suspend fun LoginSessionManager.loginWithSso(
  ssoLoginTypeDetail: SSOLoginTypeDetail,
  refreshToken: String
) {
  // Holding refreshMutex across both publishes and the user-info fetch makes other holders of the
  // same mutex wait until the whole login sequence ends. Subscribers see the login state and event
  // before user info is fetched.
  refreshMutex.withLock {
    loginState.publish(true)
    loginEvents.publish(LoginEvent(true, toLoginType(ssoLoginTypeDetail), refreshToken))
    fetchUserInfo(true, true, UserInfoTrigger.LOGIN)
  }
}

internal suspend fun RetrofitClient.fetchAreaList(bearer: String): Result<Boolean> {
  val response = try {
    Result.success(api.getMyAreas("Bearer $bearer"))
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    Result.failure(e)
  }
  val logged = logResultFailure("MyAreaRepository.download", null, response)
  val exception = logged.exceptionOrNull()
  if (exception != null) {
    // Only HTTP errors log their status code, but every failure is returned to the caller.
    if (exception is ApiHttpException) {
      logErrorWithValue(ErrorEvent.MY_LOCATION_DL_HTTP, exception.statusCode.toString(), exception, null)
    }
    return Result.failure(exception)
  }
  val newRaw = logged.getOrThrow().toAreaList()
  // An empty server list returns success(false) and leaves the stored list as it is.
  if (newRaw.areas.isEmpty()) {
    return Result.success(false)
  }
  val old = loadAreaList()

  // Example: the device has seven areas and the server returns A, B, C. The device's sixth and
  // seventh areas, F and G, are appended to give A, B, C, F, G. The server's current code is kept
  // only if it is among the first five, otherwise the first code is used. With five or fewer
  // stored areas, the server list is used unchanged.
  val newSorted = if (old.areas.size <= 5) {
    newRaw
  } else {
    // サーバーの一覧の後ろに、端末側の6件目以降を重複なしで追加
    val uniq = newRaw.areas.plus(old.areas.drop(5)).distinctBy { it.code }
    val udl = newRaw.currentAreaCode
    if (udl.isNotEmpty() && uniq.take(5).any { it.code == udl }) {
      AreaList(udl, uniq)
    } else {
      AreaList(uniq.first().code, uniq)
    }
  }
  saveAreaList(old, newSorted)

  // 選択中の地域または先頭5件がサーバーと異なる場合のみアップロード
  if (newRaw.currentAreaCode != newSorted.currentAreaCode ||
    newRaw.areas.take(5) != newSorted.areas.take(5)
  ) {
    uploadAreaList(bearer, newSorted)
  }
  applyAreaList(old, newSorted)
  // Reports whether the merged list differs from the previously stored one, as judged by
  // hasChanged.
  return Result.success(hasChanged(old, newSorted))
}

internal suspend fun PushService.handlePushMessage(
  dispatcher: PushSettingsSource,
  entity: PushMessageHandler,
  payload: HashMap<String, String>
) {
  // Any non-cancellation failure from loading settings or handling the payload is only logged, so
  // the caller never sees it.
  val result = try {
    val message = dispatcher.load()
    entity.handle(this, payload, message)
    Result.success(Unit)
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    Result.failure(e)
  }
  val exception = result.exceptionOrNull()
  if (exception != null) {
    logError(ErrorEvent.PUSH_ERROR, exception)
  }
}

internal suspend fun MapWidgetUpdater.update(request: WidgetConfig, area: Area) {
  val widgetId = request.widgetId
  // All three requests start before any is awaited, so the total wait is set by the slowest one.
  // Each yields a Result that is checked below.
  val weatherDeferred = scope.async { fetchWeather(area) }
  val typhoonDeferred = scope.async { fetchTyphoon() }
  val mapDeferred = scope.async { fetchMap() }
  val weather = weatherDeferred.await()
  val typhoon = typhoonDeferred.await()
  val map = mapDeferred.await()
  val bgColorSet = request.skin
  // The TOKYO skin picks one set of background, colors and icon. Every other skin gets the other
  // set.
  val ui = when (bgColorSet) {
    WidgetSkin.TOKYO -> WidgetColors(
      2131230859,
      context.getColor(2131100737),
      context.getColor(2131100778),
      2131230971,
    )
    else -> WidgetColors(
      2131230858,
      context.getColor(2131100736),
      context.getColor(2131100777),
      2131230970,
    )
  }
  val views = RemoteViews(context.packageName, 2131494247).apply {
    setInt(R.id.fallbackContainer, "setBackgroundColor", ui.backgroundColor)
    setInt(R.id.fallbackBg, "setBackgroundResource", ui.backgroundResId)
    setTextViewText(R.id.textLocationName, area.name)
    setTextColor(R.id.textLocationName, ui.textColor)
    if (area.hasLocationIcon()) {
      setImageViewResource(R.id.imageLocationIcon, ui.iconResId)
      setViewVisibility(R.id.imageLocationIcon, View.VISIBLE)
    } else {
      setViewVisibility(R.id.imageLocationIcon, View.GONE)
    }
    setTextColor(R.id.weatherNowLabelField, ui.textColor)
    setTextColor(R.id.pollutionLevelLabelField, ui.textColor)
    setTextColor(R.id.rainMessageField, ui.textColor)
    setTextColor(R.id.weatherContainer, ui.textColor)
    setTextColor(R.id.textWeatherPinpoint, ui.textColor)
    setTextColor(R.id.textWeatherNow, ui.textColor)
    setTextColor(R.id.textWeatherPollution, ui.textColor)
    val intentPinpoint = createWidgetIntent(context, request, area, WidgetDestination.DETAIL)
    // The widget id is the request code, so each widget instance gets its own click intents.
    setOnClickPendingIntent(
      R.id.fallbackContainer,
      PendingIntent.getActivity(
        context,
        widgetId,
        intentPinpoint,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    )
    setOnClickPendingIntent(
      R.id.buttonRainFallMap,
      PendingIntent.getActivity(
        context,
        widgetId,
        createWidgetIntent(context, request, area, WidgetDestination.RAIN_RADAR),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    )
    setOnClickPendingIntent(
      R.id.buttonTyphoonRadar,
      PendingIntent.getActivity(
        context,
        widgetId,
        createWidgetIntent(context, request, area, WidgetDestination.TYPHOON_RADAR),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    )
    if (weather.isSuccess) {
      // Only the first forecast item is shown. Null, from an empty list or a failed fetch, is
      // passed to bindForecast.
      bindForecast(this, weather.getOrThrow().items.getOrNull(0))
    } else {
      bindForecast(this, null)
    }
    // A failed typhoon fetch counts as no typhoons, which hides the typhoon radar button.
    val typhoonInfo = if (typhoon.isSuccess) typhoon.getOrThrow() else TyphoonInfo.EMPTY
    setViewVisibility(
      R.id.buttonTyphoonRadar,
      if (typhoonInfo.typhoons.isEmpty()) View.GONE else View.VISIBLE
    )
  }
  val bounds = area.bounds
  val zoom = area.zoom
  if (map.isSuccess) {
    // On success the views go to bindMap together with the area's bounds and zoom. Only the
    // failure branch pushes the views to the widget here.
    bindMap(views, map.getOrThrow(), bounds, zoom)
  } else {
    // 地図の取得に失敗した場合は地図なしで更新し、更新の失敗は無視する
    try {
      appWidgetManager.updateAppWidget(appWidgetId, views)
    } catch (e: Exception) {
    }
  }
}

internal suspend fun FlowCollector<Float>.observeAnimatorScale(
  contentResolver: ContentResolver,
  settingsUri: Uri,
  observer: LifecycleAwareObserver,
  changes: Channel<Unit>,
  context: Context
) {
  // The observer is registered before the loop and removed in finally, so completion, cancellation
  // or an error while emitting all unregister it. The loop runs until the channel is closed. The
  // value falls back to 1.0 when the setting is absent.
  contentResolver.registerContentObserver(settingsUri, false, observer)
  try {
    // 変更通知のたびにアニメーション倍率を読み直して流す
    for (change in changes) {
      emit(Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f))
    }
  } finally {
    contentResolver.unregisterContentObserver(observer)
  }
}
