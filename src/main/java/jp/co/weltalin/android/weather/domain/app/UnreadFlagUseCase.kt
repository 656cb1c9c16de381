package jp.co.weltalin.android.weather.domain.app

/** Refreshes whether there are unread notices (the menu badge). */
interface UnreadFlagUseCase {
    suspend fun updateUnreadFlag()
}
