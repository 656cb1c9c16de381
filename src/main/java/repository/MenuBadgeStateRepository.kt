package repository

import kotlinx.coroutines.flow.Flow

/** Whether the menu button shows its badge (unread notices). */
interface MenuBadgeStateRepository {
    fun stateFlow(): Flow<MenuBadgeState>

    data class MenuBadgeState(val showBadge: Boolean)
}
