package jp.co.weltalin.yconnect.sso

import java.io.Serializable

/**
 * ログイン結果
 */
sealed class LoginResult : Serializable {
    /**
     * ログイン成功
     *
     * @property loginTypeDetail ログイン種別詳細
     * @property serviceUrl サービス連携URL
     */
    data class Success(
        val loginTypeDetail: SSOLoginTypeDetail,
        val serviceUrl: String?
    ) : LoginResult()

    /**
     * ログイン失敗
     *
     * @property loginTypeDetail ログイン種別詳細
     * @property error エラー情報
     */
    data class Failure(
        val loginTypeDetail: SSOLoginTypeDetail,
        val error: Throwable?
    ) : LoginResult()
}
