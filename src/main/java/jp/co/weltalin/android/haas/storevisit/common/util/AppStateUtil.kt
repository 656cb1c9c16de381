/*
 * Reads this process's importance from ActivityManager and classifies it as foreground, counting a
 * foreground service as foreground, or otherwise as background.
 */
package jp.co.weltalin.android.haas.storevisit.common.util

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.os.Build
import androidx.annotation.RequiresApi
import jp.co.weltalin.android.haas.storevisit.common.model.AppState

/**
 * アプリ状態の取得
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun getAppState(): AppState {
    val info: RunningAppProcessInfo = RunningAppProcessInfo()
    // runCatching turns any exception from the memory-state query into UNKNOWN instead of letting
    // it propagate to the caller.
    val result = runCatching {
        ActivityManager.getMyMemoryState(info)
    }
    return if (result.isSuccess) {
        if (info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
        ) {
            AppState.FOREGROUND
        } else {
            AppState.BACKGROUND
        }
    } else {
        AppState.UNKNOWN
    }
}
