/*
 * Runs the SDK start-up steps against the shared CustomLogPrivate owner, setting its transmitter,
 * lastSentTime and startTime. The steps run in a fixed order. A Throwable in any step is reported
 * and ends the remaining steps. An auto-event failure has its own catch, so first-launch recording
 * and DUID creation still run after it.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

/**
 * 起動スレッドです。
 * - App共有IDの初期化
 * - イベント保存領域の生成
 * - イベント送信領域の初期化
 * - 送信時刻・インストール時刻の初期化
 * - 自動イベント取得
 * - 初回起動の判定・記録
 * - DUIDの生成
 */
public final class StartTask implements Runnable {

    public final CustomLogPrivate owner;

    /**
     * コンストラクタです。
     * @param customLogPrivate スコープオブジェクト
     */
    public StartTask(CustomLogPrivate customLogPrivate) {
        owner = customLogPrivate;
    }

    /**
     * 1) App共有IDの初期化
     * 2) イベント保存領域の生成
     * 3) イベント送信領域の初期化
     * 4) 送信時刻・インストール時刻の初期化
     * 5) 自動イベント取得
     * 6) 初回起動の判定・記録
     * 7) DUIDの生成
     */
    @Override
    public final void run() {
        try {
            // 1) App共有IDの初期化
            AppSharedIdManager.initAppSharedId(owner.context);

            // 2) イベント保存領域の生成
            SQLiteEventBuffer transmitter = new SQLiteEventBuffer(owner.maxDatabaseBufferRows);
            // The SQLite buffer is put on the owner before its usability is checked.
            owner.transmitter = transmitter;
            
            // 3) 保存領域が使用できない場合はイベント送信領域を初期化
            if (!transmitter.isTimeToSend()) {
                owner.initTransmitter();
            }

            // 4) 送信時刻・インストール時刻の初期化
            owner.lastSentTime = (System.currentTimeMillis() / 1000);
            String tag = CustomLogUtil.LOG_TAG;
            // Read from private preferences under "time". It falls back to 0 when the key is
            // missing or there is no context.
            owner.startTime = owner.context != null ? owner.context.getSharedPreferences("YSSensInstallEvent", Context.MODE_PRIVATE)
                    .getLong("time", 0) : 0;

            // 5) 自動イベント取得
            CustomLogAutoEvent autoEvent = new CustomLogAutoEvent();
            try {
                // Auto events are logged only when their settings allow it.
                if (autoEvent.settings.enabled) { // 自動イベント許可設定
                    autoEvent.logAutoEvent();
                }
            } catch (Exception e) {
                CustomLogUtil.reportException("CustomLogAutoEvent.logAutoEvent", e);
            }

            // 6) 初回起動の判定・記録
            owner.setFirstLaunch();

            // 7) DUIDの生成
            DuidManager duidManager = new DuidManager(owner.context);
            // Runs last, after first launch has been recorded.
            duidManager.initDuid();
        } catch (Throwable e) {
            CustomLogUtil.reportException("CustomLogPrivate.start.thread.run", e);
        }
    }
}
