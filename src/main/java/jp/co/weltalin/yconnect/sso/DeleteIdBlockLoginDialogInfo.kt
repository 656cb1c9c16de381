/*
 * Holds a dialog's text: a required message plus an optional title and button labels. It is
 * Serializable so it can travel in an Intent under EXTRA_KEY.
 */
package jp.co.weltalin.yconnect.sso

import java.io.Serializable

data class DeleteIdBlockLoginDialogInfo(
    val title: String?,
    val message: String,
    val positiveButtonTitle: String?,
    val negativeButtonTitle: String?,
) : Serializable {

    companion object {
        /**
         * インテント経由でこのデータを共有するためのキー
         */
        const val EXTRA_KEY = "DELETE_ID_BLOCK_LOGIN_DIALOG_INFO"
    }
}
