package jp.co.weltalin.android.weather.core.app.account

enum class RefreshTokenState {
    NOT_EXPIRED,
    REFRESHED,
    EXPIRED,
    NEED_REISSUE,
}
