package repository

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps the feed's latest build date and the one last read in the app's preferences. */
@Singleton
class MenuBadgeStateRepositoryImpl @Inject constructor(context: Context) : MenuBadgeStateRepository {

    private val preferences = context.getSharedPreferences("menu_badge_state", Context.MODE_PRIVATE)
    private val state = MutableStateFlow(read())

    override fun stateFlow(): Flow<MenuBadgeStateRepository.MenuBadgeState> = state

    override fun updateLatestNotice(buildDate: String) {
        preferences.edit().putString(KEY_LATEST, buildDate).apply()
        state.value = read()
    }

    override fun markNoticesRead() {
        preferences.edit().putString(KEY_READ, preferences.getString(KEY_LATEST, "")).apply()
        state.value = read()
    }

    private fun read(): MenuBadgeStateRepository.MenuBadgeState {
        val latest = preferences.getString(KEY_LATEST, "").orEmpty()
        return MenuBadgeStateRepository.MenuBadgeState(latest.isNotEmpty() && latest != preferences.getString(KEY_READ, ""))
    }

    private companion object {
        const val KEY_LATEST = "latest_notice_build_date"
        const val KEY_READ = "read_notice_build_date"
    }
}
