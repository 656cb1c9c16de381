package jp.co.weltalin.android.silop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import jp.co.weltalin.android.silop.work.worker.SendLorraraWorker;

public final class LorraraReceiver extends BroadcastReceiver {
    public static final int initialCode;

    static {
        initialCode = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // goAsync keeps the broadcast pending after onReceive returns; the work is handed on from
        // a background thread, and the broadcast is finished once that is done.
        final BroadcastReceiver.PendingResult result = goAsync();
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                // Without extras nothing is scheduled, but the broadcast is still finished.
                if (intent.getExtras() != null) {
                    Data input = new Data.Builder()
                            .putString("lorrara_log", intent.toUri(Intent.URI_INTENT_SCHEME))
                            .build();
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SendLorraraWorker.class)
                            .setInputData(input)
                            .build();
                    // REPLACE under one fixed unique name means a newer broadcast supersedes any
                    // send still queued.
                    WorkManager.getInstance(appContext)
                            .enqueueUniqueWork("silop-work-send_lorrara", ExistingWorkPolicy.REPLACE, request);
                }
            } finally {
                result.finish();
            }
        }).start();
    }
}
