/*
 * Receives the broadcasts the version-check service sends. Only the show-update-dialog action does
 * anything: it passes the intent's extras to VersionCheckDialog.showDialog. The download-completed
 * and download-timeout actions are matched but left empty, so a subclass can override onReceive to
 * react to them.
 */
package jp.co.weltalin.android.common.versioncheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * バージョンチェックライブラリから送信されるアクションを処理
 *
 * このレシーバークラスをサブクラス化して、必要に応じてアクション処理をオーバーライドすることができます。
 *
 */
public class YVersionCheckReceiver extends BroadcastReceiver {
    /**
     * バージョンチェックライブラリから送信されるアクションを処理します。
     *
     * @param context  Contextインスタンス
     * @param intent 受信したIntent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent returns at once instead of failing on getAction.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("jp.co.weltalin.android.common.versioncheck.showupdatedialog".equals(action)) {
            // The extras carry the dialog options and the serialized YVersionData that the service
            // put in under "version_info".
            VersionCheckDialog.showDialog(context, intent.getExtras());
        } else if ("jp.co.weltalin.android.common.versioncheck.downloadcompleted".equals(action)) {
            // バージョン情報のダウンロード完了時は何もしない
        } else if ("jp.co.weltalin.android.common.versioncheck.downloadtimeout".equals(action)) {
            // バージョン情報のダウンロードタイムアウト時は何もしない
        }
    }
}
