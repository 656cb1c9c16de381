package jp.co.weltalin.android.silop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LorraraReceiveCoroutine;
import unnamed.CoroutineContextKt;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineJob;
import unnamed.CoroutineLauncher;
import unnamed.DispatchersKt;
import unnamed.MessageUtils;
import unnamed.SharedDispatcher;
import unnamed.SharedDispatchers;

public final class LorraraReceiver extends BroadcastReceiver {
    public static final int initialCode;

    static {
        initialCode = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // goAsync keeps the broadcast pending after onReceive returns. The result is handed to the
        // coroutine, so the broadcast stays open until that result is finished.
        BroadcastReceiver.PendingResult result = goAsync();
        CoroutineJob job = DispatchersKt.createJob();
        // Read only for its side effect; the value itself is not used.
        SharedDispatcher dispatcher = SharedDispatchers.current;
        // The work runs on the background dispatcher under a new job, so onReceive returns at
        // once. The job is also passed to the coroutine.
        CoroutineLauncher.launch(MessageUtils.createScope(CoroutineContextKt.plus(job, CoroutineDispatchers.background)), null, null,
                new LorraraReceiveCoroutine(this, intent, context, result, job, null, (byte) 0), 3);
    }
}
