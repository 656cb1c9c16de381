/*
 * Defines the closed set of failures a login can report. The two redirect-error outcomes share a
 * parent, so callers can match them together or apart.
 */
package jp.co.weltalin.yconnect.domain.usecase

sealed class SloginException : Exception() {
    // ネットワークエラー用（タイムアウト、レスポンスエラーなど）
    data object NetworkError : SloginException()

    // responseUrlが空の場合
    data object EmptyResponseUrlError : SloginException()

    // responseUrlが正しくない場合
    sealed class ResponseUrlError : SloginException() {
        // 再度ログインが必要な場合
        data object NeedReLoginError : ResponseUrlError()

        // システムエラー等
        data object SystemServerError : ResponseUrlError()
    }

    // Cookieが更新されない場合
    data object EmptyCookieError : SloginException()
}
