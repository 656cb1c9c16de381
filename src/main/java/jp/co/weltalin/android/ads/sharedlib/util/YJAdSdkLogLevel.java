package jp.co.weltalin.android.ads.sharedlib.util;

import android.util.Log;

/**
 * ログレベル
 * logcatへのログ出力レベルを設定できます。
 *
 */
public abstract class YJAdSdkLogLevel {

    /** ログレベル */
    public static int logLevel = Log.INFO;

}
