/*
 * Opens a landing-page URL, preferring a caller-supplied Intent and falling back to a plain
 * ACTION_VIEW intent when none is given or no activity can handle it.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * ブラウザを起動するためのユーティリティクラス
 * ブラウザ呼び出し部分を共通化。
 *
 */
public class BrowserOpenUtil {
    public static void openUrl(Context context, String lpUrl, Intent loopingResolver, String lpExtraName) {
            if (loopingResolver == null) {
                // ブラウザ呼び出し
                launchViewAction(context, lpUrl);
                return;
            }

            try {
                // 指定されたIntentでブラウザを起動
                if (lpExtraName == null) {
                    // With no extra name the URL becomes the intent's data; otherwise it travels
                    // under that extra key and the data is left untouched.
                    loopingResolver.setData(Uri.parse(lpUrl)); //LP_URL
                } else {
                    loopingResolver.putExtra(lpExtraName, lpUrl);
                }

                // setFlags replaces any flags already on the caller's Intent. NEW_TASK is needed
                // because the context may not be an Activity.
                loopingResolver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(loopingResolver);
            }catch(ActivityNotFoundException e) {
                // ブラウザ呼び出し
                launchViewAction(context, lpUrl);
            }
    }
    
    /**
     * Fallback path that lets the system choose any handler for the URL.
     */
    private static void launchViewAction(Context context, String lpUrl) {
        Intent viewAction = new Intent(Intent.ACTION_VIEW, Uri.parse(lpUrl));
        viewAction.setAction(Intent.ACTION_VIEW);
        viewAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(viewAction);
    }
}
