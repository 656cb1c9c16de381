/*
 * Establishes one DUID across the packages from CustomLogUtil.getSignedPackageNames by binding to
 * CustomLogDataShareService in each of them. initDuid uses the DUID saved in preferences if there
 * is one; otherwise bindGetDuidServices binds every package and counts the pending bindings. Each
 * GetDuidConnection callback keeps the oldest non-empty DUID. When the count reaches zero, that
 * callback creates a UUID if none was found, unbinds all get connections and calls
 * bindSetDuidServices to push the result to every package. SetDuidConnection callbacks count down
 * their own counter and unbind the set connections at zero; counters, lists and the current
 * service are shared manager fields.
 */
package jp.co.weltalin.android.customlog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

public final class DuidManager {
    /**
     * The current best DUID; it stays empty until it is taken from preferences, from a service, or
     * from a new UUID.
     */
    public String duid = "";
    /**
     * This is both the initialized flag and the comparison stamp: initDuid sets it to the start
     * time, so only a service value older than that can replace duid.
     */
    public long duidTimestamp = 0;
    public SensPreferenceStore preferences = null;

    /**
     * AIDLサービス
     */
    public ICustomLogDataShareService service = null;
    public final Context context;
    // Serviceの接続カウント
    public int pendingGetDuidCount = 0;
    /**
     * Both counters are reset to 0 at the start of their bind pass and counted down by the
     * matching connection callbacks.
     */
    public int pendingSetDuidCount = 0;

    // サービスコネクション
    public ArrayList getDuidConnections;
    /**
     * These lists hold only connections that bound successfully; each is set to null after its
     * connections are unbound, so a second unbind pass does nothing.
     */
    public ArrayList setDuidConnections;

    /**
     * コンストラクタ
     */
    public DuidManager(Context context) {
        //初期化
        this.context = context;
        this.preferences = new SensPreferenceStore(context);
    }


    /**
     * DUIDを初期化
     */
    public final synchronized void initDuid() {
        // Every call after the first returns at once, even if the service pass has not finished.
        if (this.duidTimestamp != 0) {
            // すでに初期化済みの場合は何もしない
            return;
        }

        // 初期化
        duidTimestamp = System.currentTimeMillis();

        // pref に保存されている duid を参照し、無ければすべてのサービスをbindする
        SharedPreferences sharedPreferences = preferences.prefs;
        // Without a preference store the saved DUID reads as empty, which starts the service pass.
        String preferenceDuid = sharedPreferences == null ? "" : sharedPreferences.getString("yssens_duid", "");
        if (preferenceDuid.equals("")) {
            bindGetDuidServices();
        } else {
            duid = preferenceDuid;
            String duidMessage = "DUID保持済み: " + preferenceDuid;
            String logTag = CustomLogUtil.sharedBCookie;
            LoggerProvider.getLogger();
        }
    }

    /**
     * DUIDを取得する
     */
    public final synchronized void bindGetDuidServices() {

        //すべてのサービスを標準に取得する
        pendingGetDuidCount = 0;
        ArrayList pns = CustomLogUtil.getSignedPackageNames(this.context);
        getDuidConnections = new ArrayList();
        LoggerProvider.getLogger();
        // Each package gets its own connection object; only connections whose bindService returned
        // true are kept and counted, so the counter matches the kept list.
        for (int i = 0, n = pns.size(); i < n; i++) {
            String packageName = (String) pns.get(i);
            GetDuidConnection getDuidConnection = new GetDuidConnection();
            // getDuid終了時にbindServiceするため、カウントとBindingをremoveするためこのクラスを保持しておく
            getDuidConnection.manager = this;

            Intent intent = new Intent(CustomLogDataShareService.class.getName());
            intent.setClassName(packageName, CustomLogDataShareService.class.getName());
            if (context.bindService(
                    intent, getDuidConnection, Context.BIND_AUTO_CREATE)) {
                getDuidConnections.add(getDuidConnection);
                pendingGetDuidCount++;
                LoggerProvider.getLogger();
            } else {
                context.unbindService(getDuidConnection);
                LoggerProvider.getLogger();
            }
        }
    }

    /**
     * Serviceの取得完了した際のコネクションクラス
     */
    public final class GetDuidConnection implements ServiceConnection {
        /**
         * Back-reference used to unbind the get connections and to start the set pass; the
         * callback skips both while it is null.
         */
        public DuidManager manager;

        @Override
        public final void onServiceConnected(ComponentName className, IBinder boundService) {
            //自ライブラリのAIDL経由でサービスを呼び出す
            try {
                // The count drops before the remote call, so a package whose call fails below
                // still counts as answered.
                pendingGetDuidCount--;
                service = ICustomLogDataShareService.Stub.asInterface(boundService);
                Map map = service.getDuid();
                // The service answers with a map that uses the same "yssens_duid" key as the
                // preferences.
                String getDuid = (String) map.get("yssens_duid");
                // The timestamp must parse as a long. A missing or non-numeric value counts as 0,
                // so this service's DUID is not adopted.
                long getTimestamp;
                try {
                    getTimestamp = Long.valueOf((String) map.get("yssens_duid_timestamp"));
                } catch (NumberFormatException nfe) {
                    getTimestamp = 0;
                }
                String packageName = className.getPackageName();

                if (CustomLogUtil.isNotEmpty(getDuid)) {
                    LoggerProvider.getLogger();
                } else {
                    LoggerProvider.getLogger();
                }
                // This callback acts when its answer has a DUID or when it is the last pending
                // one; an empty answer from a non-final package is ignored.
                if (CustomLogUtil.isNotEmpty(getDuid) || pendingGetDuidCount <= 0) {
                    // Example: initDuid set the stamp to 1700; a service returning stamp 1200
                    // replaces duid, then one returning 1500 does not, because 1500 is not below
                    // 1200.
                    if (
                            CustomLogUtil.isNotEmpty(getDuid) &&
                            getTimestamp != 0 &&
                            getTimestamp < duidTimestamp) {
                        // Serviceから返ってきた値の方が古い場合は、上書き
                        LoggerProvider.getLogger();

                        duid = getDuid;
                        duidTimestamp = getTimestamp;
                    }
                    // Only the final callback finishes the pass. If no package supplied a DUID, it
                    // creates a random UUID, falling back to the current millisecond time as text,
                    // and that new DUID keeps the init time as its stamp. The chosen DUID and
                    // stamp are then pushed to every package.
                    if (pendingGetDuidCount <= 0 && this.manager != null) {
                        if (duid.equals("")) {
                            // まだ初期化されていない場合
                            String newDuid = "";
                            try {
                                newDuid = UUID.randomUUID().toString();
                            } catch (Exception exception) {
                                newDuid = Long.toString(System.currentTimeMillis());
                            }
                            duid = newDuid;
                            LoggerProvider.getLogger();
                        }

                        // bindServiceされているなすべて解除
                        DuidManager getManager = this.manager;
                        // Unbinding runs under the manager's lock, the same lock
                        // bindGetDuidServices holds, so the list is not replaced mid-loop.
                        synchronized (getManager) {
                            if (getManager.getDuidConnections != null) {
                                for (int i = 0, n = getManager.getDuidConnections.size(); i < n; i++) {
                                    ServiceConnection serviceConnection =
                                            (ServiceConnection) getManager.getDuidConnections.get(i);
                                    getManager.context.unbindService(serviceConnection);
                                }
                                getManager.getDuidConnections = null;
                            }
                        }

                        // duidをすべてのサービスで保存
                        this.manager.bindSetDuidServices(duid, duidTimestamp);
                    }
                }
            } catch (Exception e) {
                // A failure of the remote call or of the timestamp parse's caller lands here; it
                // is reported, and the bindings are left as they are.
                CustomLogUtil.reportException(
                        "CustomLogGetDuidConnection.onServiceConnected", e);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName className) {
            // Only the shared service reference is cleared; counters and lists are left unchanged.
            service = null;
        }
    }

    /**
     * DUIDを保存するサービスを検索する
     */
    public final synchronized void bindSetDuidServices(String setDuid, long setDuidTimestamp) {
        //すべてのサービスを標準に取得する
        if (CustomLogUtil.isNotEmpty(setDuid) && setDuidTimestamp != 0) {
            // Reached only with a non-empty DUID and a nonzero stamp; otherwise no service is
            // bound.
            pendingSetDuidCount = 0;
            ArrayList pns = CustomLogUtil.getSignedPackageNames(this.context);
            setDuidConnections = new ArrayList();

            LoggerProvider.getLogger();

            for (int i = 0, n = pns.size(); i < n; i++) {
                String packageName = (String) pns.get(i);
                // Each connection keeps its own final copy of the value and stamp, so later
                // changes to the manager's fields do not alter what is sent.
                SetDuidConnection conn = new SetDuidConnection(setDuid, setDuidTimestamp);
                // setDuid終了時にbindServiceするため、カウントとBindingをremoveするためこのクラスを保持しておく
                conn.manager = this;

                Intent intent = new Intent(CustomLogDataShareService.class.getName());
                intent.setClassName(packageName, CustomLogDataShareService.class.getName());
                if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                    setDuidConnections.add(conn);
                    pendingSetDuidCount++;
                    LoggerProvider.getLogger();
                } else {
                    context.unbindService(conn);
                    LoggerProvider.getLogger();
                }
            }
        }
    }

    /**
     * setDuidしたあとのコネクションクラス
     */
    public final class SetDuidConnection implements ServiceConnection {

        public final String duid2;
        public final long duidTimestamp2;
        public DuidManager manager;

        public SetDuidConnection(String duid, long duidTimestamp) {
            this.duid2 = duid;
            this.duidTimestamp2 = duidTimestamp;
        }

        @Override
        public final void onServiceConnected(ComponentName className, IBinder boundService) {
            //自ライブラリのAIDL経由でサービスを呼び出す
            try {
                service = ICustomLogDataShareService.Stub.asInterface(boundService);
                // result stays false when setDuid throws, so that package is logged as failed but
                // is still counted down.
                boolean result = false;
                try {
                    result = service.setDuid(this.duid2, this.duidTimestamp2);
                } catch (Exception setException) {
                    CustomLogUtil.reportException(
                            "CustomLogSetDuidConnection.onServiceConnected", setException);
                }
                // The count drops after setDuid returns or throws.
                pendingSetDuidCount--;
                String packageName = className.getPackageName();
                if (result) {
                    String logTag = CustomLogUtil.sharedBCookie;
                    LoggerProvider.getLogger();
                } else {
                    String logTag = CustomLogUtil.sharedBCookie;
                    LoggerProvider.getLogger();
                }

                // When the last set callback arrives, every set connection is unbound under the
                // manager's lock and the list is cleared.
                if (pendingSetDuidCount <= 0) {
                    DuidManager setManager = this.manager;
                    if (setManager != null) {
                        // bindServiceされているなすべて解除
                        synchronized (setManager) {
                            if (setManager.setDuidConnections != null) {
                                for (int i = 0, n = setManager.setDuidConnections.size(); i < n; i++) {
                                    ServiceConnection serviceConnection =
                                            (ServiceConnection) setManager.setDuidConnections.get(i);
                                    setManager.context.unbindService(serviceConnection);
                                }
                                setManager.setDuidConnections = null;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                CustomLogUtil.reportException(
                        "CustomLogSetDuidConnection.onServiceConnected", e);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName className) {
            service = null;
        }
    }
}
