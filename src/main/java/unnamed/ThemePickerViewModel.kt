/*
 * Holds the theme picker's UI state. On creation it collects the current theme from settings into
 * themeState. A buffered channel carries one-off theme events, and the companion lists the three
 * selectable modes with their label resources.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ThemePickerViewModel(
    val settings: SettingsRepository2,
) : ResettableBase() {

    val themeState = MutableStateFlow(ThemeUiState(theme = null, loading = false))
    val themeEvents = Channel<ThemeEvent>(capacity = Channel.BUFFERED)

    init {
        // Collection runs in viewModelScope and ends when the view model is cleared. Only the
        // theme field is updated, and loading keeps its value.
        viewModelScope.launch {
            settings.getCurrentTheme().collect { mode ->
                themeState.update { it.copy(theme = mode) }
            }
        }
    }

    companion object {
        val themeOptions = listOf(
            ThemeOption(ThemeMode.SYSTEM, R.string.bottom_color_following_system),
            ThemeOption(ThemeMode.LIGHT, R.string.bottom_color_white),
            ThemeOption(ThemeMode.DARK, R.string.bottom_color_black),
        )
    }
}
