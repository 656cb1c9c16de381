/*
 * Reports whether the privacy-policy agreement modal should be shown. There is one singleton
 * object for each reason it is skipped or a fetch failed, plus Success, which carries the fetched
 * config and contents. Each case passes a fixed label that the base class uses as its string form
 * and its equality key.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

internal sealed class ShouldDisplayModalResult(private val label: String) {
    /**
     * 表示頻度の制御により同意モーダルを表示しない
     */
    object FrequencyControl: ShouldDisplayModalResult("FrequencyControl")

    /**
     * ローカルで同意済みであることが保存されているため同意モーダルは表示しない
     */
    object AlreadyAgreeByLocalStorage: ShouldDisplayModalResult("AlreadyAgreeByLocalStorage")

    /**
     * 設定の取得に失敗
     */
    object FailedFetchConfig: ShouldDisplayModalResult("FailedFetchConfig")

    /**
     * PPAの取得に失敗
     */
    object FailedFetchPpa: ShouldDisplayModalResult("FailedFetchPpa")

    /**
     * 表示コンテンツの取得に失敗
     */
    object FailedFetchContents: ShouldDisplayModalResult("FailedFetchContents")

    /**
     * PPAにより同意済みであることが確認されたため同意モーダルを表示しない
     */
    object AlreadyAgreeByPpa: ShouldDisplayModalResult("AlreadyAgreeByPpa")

    /**
     * 有効な設定が存在しないため同意モーダルを表示しない
     */
    object EnabledConfigIsNotExists: ShouldDisplayModalResult("EnabledConfigIsNotExists")

    /**
     * 無効フラグがONになっているため同意モーダルを表示しない
     */
    object DisabledFlagOn: ShouldDisplayModalResult("DisabledFlagOn")

    /**
     * 同意モーダルの表示に必要な設定とコンテンツを取得できた
     */
    data class Success(val currentConfig: CurrentConfig, val contentsResponse: ContentsResponse): ShouldDisplayModalResult("Success")

    override fun equals(other: Any?): Boolean {
        /**
         * Two results are equal when the other object's hash code matches the hash of this label,
         * so FrequencyControl equals FrequencyControl but not DisabledFlagOn.
         */
        return other != null && other.hashCode() == hashCode()
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    /**
     * Returns the bare label, such as DisabledFlagOn. Success is a data class, so it generates its
     * own equals, hashCode and toString, and these label-based versions apply only to the
     * singleton objects.
     */
    override fun toString(): String {
        return label
    }
}
