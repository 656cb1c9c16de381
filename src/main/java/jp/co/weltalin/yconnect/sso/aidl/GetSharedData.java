/*
 * Asks SharedDataService in each package returned by PackageUtil.getInstalledYahooPackageList for
 * its SharedData. It reports the first non-null result to the listener, or null once every bound
 * service has answered without data. perform() binds to the services and counts the successful
 * binds. Each GetDataConnection stores what its service returns in the shared data field. A
 * non-null value finishes the request at once; a null value decrements boundCount, and the
 * connection that reaches zero finishes with null. finishOnce() makes sure the listener is
 * notified only once. finish() then unbinds all connections and drops the listener and context.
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

public class GetSharedData {
    private String tag = GetSharedData.class.getSimpleName();
    private GetSharedDataListener listener;
    private Context context;
    private ArrayList<GetDataConnection> connections;
    private boolean finished;
    /**
     * Reset to 0 at the start of perform(); it counts the binds still waiting for a service
     * answer.
     */
    private int boundCount;

    /**
     * Written by every connection, so it holds the latest value fetched by any service; it is
     * cleared to null each time a connection is created.
     */
    private SharedData data;

    public GetSharedData(Context context) {
        this.context = context;
    }

    public void perform(GetSharedDataListener listener) {
        this.listener = listener;
        this.finished = false;
        List<String> yahooAppPackageList = PackageUtil
                .getInstalledYahooPackageList(this.context);


        // SharedDataServiceに接続
        this.boundCount = 0;
        this.connections = new ArrayList<GetDataConnection>();
        for (String packageName : yahooAppPackageList) {
            GetDataConnection connection = new GetDataConnection(this);
            // The intent carries the service class name both as its action and as its explicit
            // component in the target package.
            Intent intent = new Intent(SharedDataService.class.getName());
            intent.setClassName(packageName, SharedDataService.class.getName());
            if (this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                this.boundCount++;
            }
            this.connections.add(connection);
        }

        if (this.boundCount == 0) {
            // サービスにbindしていない場合は完了
            YConnectLogger.error(this.tag, "bind service error.");
            // No service could be bound, so the listener receives null.
            this.finish(null);
        }
    }

    /**
     * Synchronized guard: if two services both return data, the first finishOnce() delivers its
     * result and the second returns here without effect.
     */
    private synchronized void finishOnce(SharedData data) {
        YConnectLogger.debug(this.tag, "onServiceFinished.");
        if (this.finished) {
            return;
        }
        this.finished = true;
        finish(data);
    }

    private void finish(SharedData data) {
        // 取得が終了した時点で、サービスへのバインドを解除する
        for (ServiceConnection connection : this.connections) {
            this.context.unbindService(connection);
        }

        this.listener.onFinishedGetSharedData(data);

        this.listener = null;
        this.context = null;
    }

    /**
     * SharedDataServiceとの接続クラス
     */
    final class GetDataConnection implements ServiceConnection {
        private GetSharedData owner = GetSharedData.this;
        private ISharedDataService service;
        private GetSharedData request;

        public GetDataConnection(GetSharedData request) {
            this.request = request;
            // Clears any result left over from an earlier perform(), so a stale value cannot
            // satisfy the non-null check below.
            GetSharedData.this.data = null;
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            YConnectLogger.debug(this.owner.tag, "onServiceDisconnected.");
            this.service = null;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            YConnectLogger.debug(this.owner.tag, "onServiceConnected.");
            this.service = ISharedDataService.Stub.asInterface(service);
            try {
                // If the call throws, data keeps its previous value, which is still null unless
                // another service has already answered with data.
                this.owner.data = this.service.getSharedData();
            } catch (Exception e) {
                YConnectLogger.error(this.owner.tag, "failed to get shared data.");
                e.printStackTrace();
            }
            // A non-null result finishes the request without decrementing the counter; connections
            // that answer later reach finishOnce() and return early.
            if (this.owner.data != null) {
                YConnectLogger.debug(this.owner.tag, "onServiceConnected end");
                this.request.finishOnce(this.owner.data);
            } else {
                // For example, with 2 successful binds that both return null, the first answer
                // moves the count from 2 to 1 and the second from 1 to 0, which reports null.
                this.owner.boundCount--;
                if (this.owner.boundCount <= 0) {
                    YConnectLogger.debug(this.owner.tag, "onServiceConnected end");
                    this.request.finishOnce(null);
                }
            }
        }
    }
}
