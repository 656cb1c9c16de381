/*
 * Resolves an account repository from the given activity for the tryToShow extension, and keeps a
 * companion URL and flag.
 */
package jp.co.weltalin.android.weather.ui.detail

import account.AccountRepositoryProvider
import androidx.activity.ComponentActivity
import entrypoint.invoke

/**
 * プライバシーポリシー同意モーダルの表示を担う。
 *
 * [activity] Activityオブジェクト
 */
class PrivacyPolicyAgreementPresenter(
    private val activity: ComponentActivity,
) {
    /**
     * Built on first access, so creating the presenter does no lookup.
     */
    internal val accountRepository by lazy {
        invoke(AccountRepositoryComponent::class.java, activity)
            .startPageRepository()
    }

    /** Activity からアカウント関連のリポジトリを取り出すための入口。 */
    interface AccountRepositoryComponent : AccountRepositoryProvider

    companion object {
        /** プライバシーポリシー同意のプロモーションURL。 */
        const val promotionUrl =
            "https://id.auth.example/federation/promotion/start/?useCaseCode=01-pp_modal-weather_app&successUrl=weatherapp%3A%2F%2Fclose&cancelUrl=weatherapp%3A%2F%2Fclose"

        /**
         * Lives in the companion, so one value is shared by every presenter in the process.
         */
        var shown = false
    }
}
