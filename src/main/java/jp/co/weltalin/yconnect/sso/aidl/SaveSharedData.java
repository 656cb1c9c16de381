/*
 * Stores one SharedData object through SharedDataService in every package returned by
 * PackageUtil.getInstalledYahooPackageList, then notifies the listener once. perform() rejects
 * null data at once and otherwise binds one SaveDataConnection per package, counting the
 * successful binds in boundCount. Each connection calls saveSharedData with the same object when
 * it connects and then decrements the shared counter. The connection that reaches zero calls
 * finishOnce(). finish() unbinds all connections, notifies the listener, and clears the listener
 * and context.
 */
package jp.co.weltalin.yconnect.sso.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.yconnect.core.util.PackageUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sdk.ISharedDataService;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sdk.SharedDataService;

public class SaveSharedData {
    private String tag = SaveSharedData.class.getSimpleName();
    private Context context;
    private SaveSharedDataListener listener;
    /**
     * Every connection created by perform(), whether bound or not; finish() unbinds all of them.
     */
    private ArrayList<SaveDataConnection> connections;
    private boolean finished;
    /**
     * Successful binds whose save call has not yet completed.
     */
    private int boundCount = 0;

    public SaveSharedData(Context context) {
        this.context = context;
    }

    public void perform(SharedData sharedData, SaveSharedDataListener listener) {
        this.listener = listener;
        this.finished = false;

        // Created before the null check so that finish() iterates over an empty list instead of a
        // missing one when the data is rejected.
        this.connections = new ArrayList<SaveDataConnection>();
        // Null data is not sent to any service; the listener is told the operation finished, just
        // as on success, and perform() returns without binding.
        if (sharedData == null) {
            YConnectLogger.error(this.tag, "sharedData is null.");
            finish();
            return;
        }

        List<String> yahooAppPackageList = PackageUtil
                .getInstalledYahooPackageList(this.context);

        for (String packageName : yahooAppPackageList) {

            // SharedDataServiceに接続して、DBへ保存
            SaveDataConnection connect = new SaveDataConnection(sharedData, this);
            Intent intent = new Intent();
            intent.setClassName(packageName, SharedDataService.class.getName());
            if (this.context.bindService(intent, connect, Context.BIND_AUTO_CREATE)) {
                this.boundCount++;
            }
            this.connections.add(connect);
        }
        // Reached when the package list is empty or every bind fails; completion is then reported
        // synchronously inside perform().
        if (this.boundCount == 0) {
            YConnectLogger.error(this.tag, "bind service error.");
            finish();
        }
    }

    /**
     * Synchronized check-and-set so that only the first caller runs finish() and notifies the
     * listener.
     */
    private synchronized void finishOnce() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        finish();
    }

    private void finish() {
        // DBへの保存が終了した時点で、サービスへのバインドを解除する
        for (ServiceConnection connection : this.connections) {
            this.context.unbindService(connection);
        }

        // Called after unbinding, whether the individual saves succeeded or not; this callback
        // gives no per-service result.
        this.listener.onFinishedSavedSharedData();

        this.listener = null;
        this.context = null;
    }

    /**
     * SharedDataServiceとの接続クラス
     */
    final class SaveDataConnection implements ServiceConnection {
        private SharedData data;
        private SaveSharedData request;
        /**
         * Refers to the enclosing instance, which is also the object perform() passes in as
         * request.
         */
        private SaveSharedData owner = SaveSharedData.this;
        private ISharedDataService service;

        public SaveDataConnection(SharedData data, SaveSharedData request) {
            this.data = data;
            this.request = request;
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            this.service = null;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            this.service = ISharedDataService.Stub.asInterface(service);
            try {
                // A failed save is logged only and does not stop the count below.
                this.service.saveSharedData(this.data);
            } catch (Exception e) {
                YConnectLogger.error(this.owner.tag, "failed to save shared data.");
                e.printStackTrace();
            }

            // Decremented after each save attempt. With 2 successful binds, the second service to
            // connect moves the count from 1 to 0 and triggers finishOnce().
            this.owner.boundCount--;
            if (this.owner.boundCount <= 0) {
                YConnectLogger.debug(this.owner.tag, "onServiceConnected end");
                this.request.finishOnce();
            }
        }
    }
}
