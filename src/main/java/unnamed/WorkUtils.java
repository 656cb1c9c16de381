package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import jp.co.weltalin.android.customlog.CustomLogEICookieManager;
import jp.co.weltalin.android.mfn.MFN;

/** The experiments SDK's helpers: the user's id (the logging SDK's EI cookie), the app's version, and the callbacks. */
public final class WorkUtils {

    public static String getEiCookie(Context context) {
        return new CustomLogEICookieManager(context).getEICookie();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            DebugLogger.error("アプリバージョンの取得に失敗しました", e);
            return null;
        }
    }

    /** Calls back for the experiments, on the main thread when MFN.changeListenerCallThread(true) was set. */
    public static void resumeWithList(ResultCallback3 callback, List<String> experimentIds) {
        resume(callback, experimentIds, MFN.getChangeThreadFlg());
    }

    /** The same for the scenarios, by the scenarios' own thread setting. */
    public static void resumeWithListLegacy(ResultCallback3 callback, List<String> experimentIds) {
        resume(callback, experimentIds, MfnConfig.changeThread);
    }

    private static void resume(ResultCallback3 callback, List<String> experimentIds, boolean onMainThread) {
        if (callback == null) {
            return;
        }
        if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(experimentIds));
        } else {
            callback.onResult(experimentIds);
        }
    }
}
