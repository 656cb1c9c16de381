package jp.co.weltalin.android.weather.ui.menu

/**
 * A page of the menu. [MenuRootActivity] shows a back stack of these keys, the last one on top;
 * back takes the top one off. Each page lists the pages it leads to in [children].
 */
sealed interface MenuNavKey {

    val children: List<MenuNavKey> get() = emptyList()

    /** The menu itself, for the area shown on the main screen (jisCode, empty when none). */
    data class Menu(val jisCode: String) : MenuNavKey {
        override val children get() = listOf(Settings, EditArea)
    }

    data object Settings : MenuNavKey {
        override val children get() = listOf(ThemeSettings, VideoAutoPlaySettings, SettingsPush, Widget, OldWidget, QuickTool, LinkArea)
    }

    data object EditArea : MenuNavKey
    data object ThemeSettings : MenuNavKey
    data object VideoAutoPlaySettings : MenuNavKey

    data object SettingsPush : MenuNavKey {
        override val children get() = listOf(PushArea, PushConfiguration)
    }

    data object Widget : MenuNavKey
    data object OldWidget : MenuNavKey
    data object QuickTool : MenuNavKey
    data object LinkArea : MenuNavKey
    data object PushArea : MenuNavKey
    data object PushConfiguration : MenuNavKey
}
