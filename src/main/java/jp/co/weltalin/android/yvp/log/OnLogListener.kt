/*
 * Holds only the nested LogType enum of log categories; YvpPlayer.logAction sends its entries
 * under ACTION_LOG.
 */
package jp.co.weltalin.android.yvp.log

interface OnLogListener {
    enum class LogType {
        /**
         * Yvpが作成したインスタンスIDや各サービスキーなどの必要ログ
         */
        ST_LOG,

        /**
         * エラー情報やロード情報などの監視ログ
         */
        MONITORING_LOG,

        /**
         * アクションログ
         */
        ACTION_LOG,

        /**
         * フェイテレスAPIのリクエストログ
         */
        FEAPI_REQUEST_LOG
    }
}
