package jp.co.weltalin.yconnect.data.storage

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * FIDOログリスト
 *
 * 文字列をキーとした Map で、値としてFIDO認証の最終失敗日時、及び最終昇格日時を記録する。
 */
internal class FidoLogList : LinkedHashMap<String, FidoLogList.FidoLog>() {

    /**
     * FIDOログ
     *
     * @property [lastFailureTime] FIDO認証の最終の失敗日時
     * @property [lastPromotionTime] 最終の昇格日時
     */
    data class FidoLog(
        @SerializedName("fido_last_failure_time")
        var lastFailureTime: Long,
        @SerializedName("fido_last_promotion_time")
        var lastPromotionTime: Long
    )

    /**
     * FIDOログリストを文字列化する。
     *
     * @return [String] FIDOログリストの文字列
     */
    override fun toString(): String {
        /**
         * An empty map yields an empty string instead of "{}"; otherwise Gson writes each key with
         * its FidoLog under the fido_last_failure_time and fido_last_promotion_time field names.
         */
        return if (this.size == 0) {
            // リストに含まれる数が0であれば、空文字を返す。
            ""
        } else {
            // リストに含まれる数が1以上であれば、JSONに変換する。
            Gson().toJson(this)
        }
    }
}
