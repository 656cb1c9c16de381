/*
 * Turns each incoming value into a result chosen by mode and forwards it to the delegate, or drops
 * it. Modes 2, 4 and 5 read stored preferences into theme, auto-play or widget state; mode 3
 * passes on a tsunami's maximum level. Modes 2 to 5 and the fallback cast the value, so a value of
 * another type throws ClassCastException.
 */
package unnamed

/**
 * Maps or filters each value before passing it on to [delegate]; [mode] selects the conversion.
 */
class EmitFilter(val delegate: ActionCallback2, val mode: Byte) : ActionCallback2 {

    /**
     * The second argument is ignored; only delegate and mode are kept.
     */
    constructor(delegate: ActionCallback2, v: Any?, mode: Byte) : this(delegate, mode)

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Emits a Boolean that is true only for a null value.
            0 -> delegate.emit(value == null)

            1 -> {
                // Any other value is dropped without emitting.
                if (value == MessageType.WEUGC) {
                    delegate.emit(value)
                }
            }

            2 -> {
                val prefs = value as EventEmitter
                val rawMode = prefs[SettingsRepository2.APP_THEME_MODE_KEY]
                // An unrecognised stored name falls back to SYSTEM, while a missing key uses the
                // default state's theme mode.
                val themeMode = rawMode?.let {
                    ThemeMode.values().firstOrNull { mode -> mode.name == it } ?: ThemeMode.SYSTEM
                } ?: SettingsState.DEFAULT.themeMode
                delegate.emit(SettingsState(themeMode))
            }

            3 -> {
                val tsunami = value as TsunamiDetail
                delegate.emit(tsunami.maxLevel)
            }

            4 -> {
                val prefs = value as EventEmitter
                val rawMode = prefs[AutoPlaySettings.autoPlayTypeKey]
                // Both unrecognised and missing names give the default auto-play type.
                val autoPlayMode = rawMode?.let { mode ->
                    AutoPlayType.values().firstOrNull { it.name == mode } ?: AutoPlayState.DEFAULT.autoPlayType
                } ?: AutoPlayState.DEFAULT.autoPlayType
                delegate.emit(AutoPlayState(autoPlayMode))
            }

            5 -> {
                val prefs = value as EventEmitter
                // Missing keys read as 0L timestamps and false.
                delegate.emit(
                    WidgetUpdateState(
                        prefs[PreferencesKeys2.LAST_UPDATE_TIME_KEY] ?: 0L,
                        prefs[PreferenceKey<Long>("LAST_UPDATE_REQUEST_TIME_LONG")] ?: 0L,
                        prefs[PreferencesKeys2.HAS_CURRENT_AREA_KEY] ?: false
                    )
                )
            }

            else -> {
                // Every mode other than 0 to 5 lands here; only layouts whose scale is 1 pass.
                val cls = value as CardLayoutState
                if (cls.scale == 1) {
                    delegate.emit(cls)
                }
            }
        }
    }

}
