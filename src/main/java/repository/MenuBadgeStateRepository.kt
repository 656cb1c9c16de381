package repository

import kotlinx.coroutines.flow.Flow

/** Whether the menu button shows its badge: while the notice feed has news the user has not read. */
interface MenuBadgeStateRepository {
    fun stateFlow(): Flow<MenuBadgeState>

    /** The notice feed's latest build date, as just fetched. */
    fun updateLatestNotice(buildDate: String)

    /** The notices have been read: the badge goes until the feed changes again. */
    fun markNoticesRead()

    data class MenuBadgeState(val showBadge: Boolean)
}
