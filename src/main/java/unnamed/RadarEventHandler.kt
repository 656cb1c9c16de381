/*
 * Routes a one-argument call to a handler chosen by the kind byte, acting as a function reference
 * bound to receiver. invoke casts receiver and the argument to the types each kind expects. It
 * then either forwards the event to the receiver's onEvent or handles it inline by logging
 * analytics, emitting actions, updating state or launching a task on a view model or lifecycle
 * scope. Kinds 13 and 23 instead treat the argument as a continuation and run invokeTarget, which
 * calls a suspend method on the receiver. Most branches return Unit once the event is handled;
 * unmatched events call error() and return null.
 */
package unnamed

import android.appwidget.AppWidgetManager
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * kind fixes the branch for the life of the object; receiver must be an instance of the type that
 * branch casts to, or the cast throws ClassCastException.
 */
class RadarEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Byte,
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Binds AppDatabase.getterNotNull on the given database as a one-argument reference with kind
     * 19, so invoke returns its result cast to Int.
     */
    constructor(database: AppDatabase) : this(
        1,
        database,
        AppDatabase::class.java,
        "getterNotNull",
        "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;",
        0,
        19,
    )

    override fun invoke(p1: Any?): Any? {
        // Several kinds share one branch, such as 1, 2 and 3, and kinds 25 and 26 run identical
        // code; any kind not listed here, including 28 and any negative value, reaches the widget
        // branch at the end.
        when (kind) {
            0.toByte() -> {
                val that = receiver as ShareViewModel
                val event = p1 as RadarEvent
                // Clicked launches ViewModelTask on the view model's scope; every other event goes
                // to error() and yields null.
                if (event == RadarEvent.Clicked) {
                    launchTask(viewModelScopeOf(that), null, null, ViewModelTask(11, null, that), 3)
                } else {
                    error()
                    return null
                }
                return Unit
            }

            1.toByte(), 3.toByte(), 2.toByte() -> {
                (receiver as WidgetConfigViewModel2).onEvent(p1 as HomeEvent)
                return Unit
            }

            4.toByte(), 5.toByte() -> {
                (receiver as MainViewModel).onEvent(p1 as HomeEvent2)
                return Unit
            }

            6.toByte(), 7.toByte() -> {
                (receiver as ScreenViewModel).onEvent(p1 as ScreenEvent)
                return Unit
            }

            8.toByte(), 9.toByte() -> {
                (receiver as ActionViewModel).onEvent(p1 as TimeSelection)
                return Unit
            }

            10.toByte() -> {
                val that = receiver as SharedStateViewModel2
                val event = p1 as SharedEvent
                // Same pattern as kind 0, but for SharedEvent and with ViewModelTask 14.
                if (event == SharedEvent.Clicked) {
                    launchTask(viewModelScopeOf(that), null, null, ViewModelTask(14, null, that), 3)
                } else {
                    error()
                    return null
                }
                return Unit
            }

            11.toByte(), 12.toByte() -> {
                (receiver as FilterViewModel).onEvent(p1 as ConditionType)
                return Unit
            }

            13.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                return this::invokeTarget.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }

            16.toByte(), 15.toByte(), 14.toByte() -> {
                (receiver as ProviderViewModel).onEvent(p1 as LazyValueProvider)
                return Unit
            }

            17.toByte() -> {
                val alert = p1 as SheetAlertInfo
                val that = receiver as RadarActivity
                // The task receives both the activity and the alert and runs in the scope derived
                // from the activity's lifecycle registry.
                launchTask(lifecycleScopeOf(that.lifecycleRegistry), null, null, ArgumentTask(that, alert, null, 6), 3)
                return Unit
            }

            18.toByte() -> {
                val that = receiver as RadarViewModel3
                val event = p1 as TyphoonObservation
                // Refreshes only when the observation matches the last entry of the receiver's
                // observations; an event for any other entry changes nothing.
                if (isSameTarget(lastEntry(that.observations), event)) {
                    that.refresh()
                }
                return Unit
            }

            19.toByte() -> {
                // The result must be a non-null Int; a null or any other type makes the cast
                // throw.
                return (receiver as AppDatabase).getterNotNull(p1) as Int
            }

            20.toByte() -> {
                val that = receiver as ForecastViewModel
                val event = p1 as ForecastEvent
                val analytics = that.analytics
                // Close emits its action without logging; each option event logs its analytics
                // entry first, then emits the matching open action.
                if (event == ForecastEvent.CloseClicked) {
                    that.emitAction(ForecastAction.Close)
                } else if (event == ForecastEvent.FirstOptionClicked) {
                    analytics.logger.log(ForecastAnalytics.FIRST_OPTION)
                    that.emitAction(ForecastAction.OpenFirstOption)
                } else if (event == ForecastEvent.SecondOptionClicked) {
                    analytics.logger.log(ForecastAnalytics.SECOND_OPTION)
                    that.emitAction(ForecastAction.OpenSecondOption)
                } else if (event == ForecastEvent.ThirdOptionClicked) {
                    analytics.logger.log(ForecastAnalytics.THIRD_OPTION)
                    that.emitAction(ForecastAction.OpenThirdOption)
                } else {
                    error()
                    return null
                }
                return Unit
            }

            21.toByte() -> {
                val that = receiver as WidgetConfigViewModel
                val event = p1 as SettingsEvent
                val analytics = that.analytics
                // As in kind 20: close is not logged, and each of the eight item events logs its
                // own entry before emitting the matching open action.
                if (event == SettingsEvent.CloseClicked) {
                    that.emitAction(SettingsAction.Close)
                } else if (event == SettingsEvent.FirstItemClicked) {
                    analytics.logger.log(SettingsAnalytics.FIRST_ITEM)
                    that.emitAction(SettingsAction.OpenFirstItem)
                } else if (event == SettingsEvent.SecondItemClicked) {
                    analytics.logger.log(SettingsAnalytics.SECOND_ITEM)
                    that.emitAction(SettingsAction.OpenSecondItem)
                } else if (event == SettingsEvent.ThirdItemClicked) {
                    analytics.logger.log(SettingsAnalytics.THIRD_ITEM)
                    that.emitAction(SettingsAction.OpenThirdItem)
                } else if (event == SettingsEvent.FourthItemClicked) {
                    analytics.logger.log(SettingsAnalytics.FOURTH_ITEM)
                    that.emitAction(SettingsAction.OpenFourthItem)
                } else if (event == SettingsEvent.FifthItemClicked) {
                    analytics.logger.log(SettingsAnalytics.FIFTH_ITEM)
                    that.emitAction(SettingsAction.OpenFifthItem)
                } else if (event == SettingsEvent.SixthItemClicked) {
                    analytics.logger.log(SettingsAnalytics.SIXTH_ITEM)
                    that.emitAction(SettingsAction.OpenSixthItem)
                } else if (event == SettingsEvent.SeventhItemClicked) {
                    analytics.logger.log(SettingsAnalytics.SEVENTH_ITEM)
                    that.emitAction(SettingsAction.OpenSeventhItem)
                } else if (event == SettingsEvent.EighthItemClicked) {
                    analytics.logger.log(SettingsAnalytics.EIGHTH_ITEM)
                    that.emitAction(SettingsAction.OpenEighthItem)
                } else {
                    error()
                    return null
                }
                return Unit
            }

            22.toByte() -> {
                val that = receiver as ThemePickerViewModel
                val event = p1 as ThemeEvent
                val state = that.state
                // Back closes the screen only while no theme switch is in progress; during an
                // update it is ignored.
                if (event == ThemeEvent.BackPressed) {
                    if (!(state.value as ThemeState).isUpdating) {
                        that.effects.post(ThemeEffect.Close)
                    }
                } else if (event is ThemeEvent.Select) {
                    val selected = event.theme
                    val snapshot = state.value as ThemeState
                    val active = snapshot.theme
                    // A selection is dropped when there is no active theme, when an update is
                    // already running, or when the chosen theme is the same instance as the active
                    // one; identity, not equality, is compared.
                    if (active != null) {
                        if (!snapshot.isUpdating) {
                            if (active !== selected) {
                                // 更新中フラグを立ててから切り替え処理を開始する
                                do {
                                    // The loop rereads the state and retries until compareAndSet
                                    // accepts the copy, so fields changed by another writer in
                                    // between are kept. Example: from theme A with isUpdating
                                    // false, Select(B) sets isUpdating true and launches; a
                                    // Select(C) arriving before the flag is cleared sees
                                    // isUpdating and is dropped.
                                    val current = state.value
                                    if (state.compareAndSet(current, (current as ThemeState).copy(isUpdating = true))) {
                                        break
                                    }
                                } while (true)
                                launchTask(viewModelScopeOf(that), null, null, ArgumentTask(that, selected, null, 22), 3)
                            }
                        }
                    }
                } else {
                    error()
                    return null
                }
                return Unit
            }

            23.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                return this::invokeTarget.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }

            24.toByte() -> {
                val that = receiver as SettingsStateViewModel
                val event = p1 as NotificationEvent
                // Reader and writer are the same saved state, so a flag written here is seen by
                // the next read.
                val stateWriter = that.savedState
                val stateReader = that.savedState
                val logger = that.analytics.logger
                if (event == NotificationEvent.NotificationClicked) {
                    logger.log(Analytics2.NOTIFICATION_CLICK)
                    that.emitAction(NotificationAction.OpenNotificationSettings)
                    // A missing flag reads as null and counts as not yet clicked; the StateTask is
                    // launched only on the first click, while logging and the open action happen
                    // on every click.
                    val clicked = stateReader.get("KEY_NOTIFICATION_CLICKED") as Boolean?
                    if (clicked != true) {
                        stateWriter.set("KEY_NOTIFICATION_CLICKED", true)
                        launchTask(viewModelScopeOf(that), null, null, StateTask(3, null, that), 3)
                    }
                } else if (event == NotificationEvent.LocationClicked) {
                    logger.log(Analytics2.LOCATION_CLICK)
                    that.emitAction(NotificationAction.OpenLocationSettings)
                    val clicked = stateReader.get("KEY_LOCATION_CLICKED") as Boolean?
                    if (clicked != true) {
                        stateWriter.set("KEY_LOCATION_CLICKED", true)
                        launchTask(viewModelScopeOf(that), null, null, StateTask(3, null, that), 3)
                    }
                } else if (event == NotificationEvent.Shown) {
                    // 表示は一度だけ記録する
                    if (!that.shownLogged) {
                        // shownLogged lives on the view model, so the screen is recorded once per
                        // view model instance.
                        that.shownLogged = true
                        logger.log(Analytics2.SCREEN_SHOWN)
                        that.emitAction(NotificationAction.Shown)
                    }
                } else {
                    error()
                    return null
                }
                return Unit
            }

            25.toByte() -> {
                (receiver as LoginViewModel).onEvent(p1 as LoginIntent)
                return Unit
            }

            26.toByte() -> {
                (receiver as LoginViewModel).onEvent(p1 as LoginIntent)
                return Unit
            }

            27.toByte() -> {
                val that = receiver as PermissionStateViewModel
                val event = p1 as PermissionEvent
                val state = that.state
                // Mirrors kind 22 for permissions: Back is ignored while an update runs, and a
                // request is dropped when there is no active permission, during an update, or when
                // it names the active permission.
                if (event == PermissionEvent.BackPressed) {
                    if (!(state.value as PermissionState).isUpdating) {
                        that.effects.post(PermissionEffect.Close)
                    }
                } else if (event is PermissionEvent.Request) {
                    val requested = event.permission
                    val snapshot = state.value as PermissionState
                    val active = snapshot.permission
                    if (active != null) {
                        if (!snapshot.isUpdating) {
                            if (active !== requested) {
                                // 更新中フラグを立ててから切り替え処理を開始する
                                do {
                                    val current = state.value
                                    // Same retry loop as kind 22; the launched ArgumentTask then
                                    // receives the requested permission.
                                    if (state.compareAndSet(current, (current as PermissionState).copy(isUpdating = true))) {
                                        break
                                    }
                                } while (true)
                                launchTask(viewModelScopeOf(that), null, null, ArgumentTask(that, requested, null, 29), 3)
                            }
                        }
                    }
                } else {
                    error()
                    return null
                }
                return Unit
            }

            else -> {
                val that = receiver as WidgetSettingsViewModel2
                val event = p1 as WidgetEvent
                val analytics = that.analytics
                if (event == WidgetEvent.Back) {
                    that.emitAction(WidgetAction.Back)
                } else if (event is WidgetEvent.Select) {
                    val position = event.position
                    // The logged position is one-based: position 0 is recorded as 1.
                    analytics.logger.log(WidgetAnalytics.SELECT.withPosition(position + 1))
                    that.emitAction(WidgetAction.Selected(event.item))
                } else if (event is WidgetEvent.Open) {
                    val position = event.position
                    // Open is logged whether or not the widget can be opened; the task runs only
                    // when an AppWidgetManager is available.
                    logPosition(position, 1, WidgetAnalytics.OPEN, analytics.logger)
                    val widget = event.widget
                    if (that.appWidgetManager.value as AppWidgetManager? != null) {
                        launchTask(viewModelScopeOf(that), null, null, WidgetTask(that, widget, null, 8), 3)
                    }
                } else if (event == WidgetEvent.Done) {
                    analytics.logger.log(WidgetAnalytics.DONE)
                    that.emitAction(WidgetAction.Done)
                } else {
                    error()
                    return null
                }
                return Unit
            }
        }
    }

    // 参照先のサスペンド関数を呼び出し、その結果を返します
    suspend fun invokeTarget(): Any? {
        // Kind 13 calls fetch; every other kind, which from invoke means only 23, calls
        // fetchLatest.
        return when (kind) {
            13.toByte() -> {
                return (receiver as Receiver).fetch()
            }

            else -> {
                return (receiver as Receiver).fetchLatest()
            }
        }
    }
}
