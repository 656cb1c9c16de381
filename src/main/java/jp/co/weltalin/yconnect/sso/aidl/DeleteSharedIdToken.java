/*
 * Binds to SharedDataService in every package returned by PackageUtil.getInstalledYahooPackageList
 * and asks each bound service to delete its shared ID token, then reports one completion to the
 * listener. perform() starts the binds and counts the successful ones in boundCount. Each
 * DeleteTokenConnection makes the delete call when it connects and decrements that shared counter.
 * The connection that brings it to zero calls finishOnce(). finish() unbinds every stored
 * connection, notifies the listener, and then drops the listener and context.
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
import jp.co.weltalin.yconnect.sdk.SharedDataService;

public class DeleteSharedIdToken {
    private String tag = DeleteSharedIdToken.class.getSimpleName();
    private Context context;
    private DeleteSharedIdTokenListener listener;
    /**
     * Holds every connection created by perform(), whether its bind succeeded or not, so that
     * finish() can unbind each one.
     */
    private ArrayList<DeleteTokenConnection> connections;
    /**
     * Set by the first finishOnce() call, so later callbacks cannot notify the listener a second
     * time.
     */
    private boolean finished;
    /**
     * Number of successful binds whose onServiceConnected has not yet run; it reaching zero means
     * all services have been asked to delete.
     */
    private int boundCount = 0;

    public DeleteSharedIdToken(Context context) {
        this.context = context;
    }

    public void perform(DeleteSharedIdTokenListener listener) {
        this.listener = listener;
        this.finished = false;
        List<String> yahooAppPackageList = PackageUtil
                .getInstalledYahooPackageList(this.context);

        // SharedDataServiceに接続
        this.connections = new ArrayList<DeleteTokenConnection>();
        for (String packageName : yahooAppPackageList) {
            DeleteTokenConnection deleteTokenConnection = new DeleteTokenConnection(this);
            Intent intent = new Intent();
            intent.setClassName(packageName, SharedDataService.class.getName());
            // Only binds that bindService reports as started are counted, because only those are
            // expected to call back and decrement the counter.
            if (this.context.bindService(intent, deleteTokenConnection, Context.BIND_AUTO_CREATE)) {
                this.boundCount++;
            }
            // Failed binds are stored as well, so finish() unbinds them together with the rest.
            this.connections.add(deleteTokenConnection);
        }

        // Covers an empty package list or every bind failing; the listener is then notified
        // synchronously, before perform() returns.
        if (this.boundCount == 0) {
            // サービスにbindしていない場合は完了
            YConnectLogger.error(this.tag, "bind service error.");
            this.finish();
        }
    }

    /**
     * Synchronized check-and-set of finished, so that only the first caller runs finish().
     */
    private synchronized void finishOnce() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        finish();
    }

    private void finish() {
        // 削除が終了した時点で、サービスへのバインドを解除する
        for (ServiceConnection connection : this.connections) {
            this.context.unbindService(connection);
        }

        // The listener is called only after all bindings have been released.
        this.listener.onFinishedDeleteSharedIdToken();

        // Clearing these stops this object from keeping the caller's listener and context alive
        // after completion.
        this.listener = null;
        this.context = null;
    }

    /**
     * SharedDataServiceとの接続クラス
     */
    final class DeleteTokenConnection implements ServiceConnection {
        private DeleteSharedIdToken token;
        /**
         * Bound to the enclosing instance; perform() also passes that same instance as token, so
         * both fields point to one object.
         */
        private DeleteSharedIdToken owner = DeleteSharedIdToken.this;
        private ISharedDataService service;

        public DeleteTokenConnection(DeleteSharedIdToken token) {
            this.token = token;
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            this.service = null;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the AIDL proxy so the remote methods can be called.
            this.service = ISharedDataService.Stub.asInterface(service);
            try {
                this.service.deleteSharedIdToken();
            } catch (Exception e) {
                // A failed delete is only logged; the connection still counts as done below.
                YConnectLogger.error(this.owner.tag, "failed to delete shared data.");
                e.printStackTrace();
            }

            // Decremented whether the delete succeeded or threw. With 3 successful binds, the
            // third connection to arrive takes the count from 1 to 0 and triggers finishOnce().
            this.owner.boundCount--;
            if (this.owner.boundCount <= 0) {
                YConnectLogger.debug(this.owner.tag, "onServiceConnected end");
                this.token.finishOnce();
            }
        }
    }
}
