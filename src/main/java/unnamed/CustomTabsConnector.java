/*
 * Picks a browser package that can serve Custom Tabs, binds to its service while the observed
 * lifecycle is started, and keeps the resulting session for other code to read. All state lives in
 * static fields, so onStateChanged, the connection callbacks and any reader share one selection,
 * one bound flag and one session. ON_START binds only when not already bound, and ON_STOP unbinds
 * only when bound, so repeated starts or stops do nothing. appContext2 must be assigned before an
 * ON_START or ON_STOP that reaches it, because a null context ends that branch with a throw.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CustomTabsConnector extends BaseImageScaler implements LifecycleListener {
    public static Context appContext2;
    /**
     * True only after a bind call returned true, and cleared on ON_STOP.
     */
    public static boolean bound;
    /**
     * Set when the default browser is one of the excluded packages and differs from the chosen
     * one; in that case nothing is bound.
     */
    public static boolean usingFallback;
    /**
     * Package picked on ON_START, or the default browser's package when usingFallback is set; it
     * may be null when no candidate is found.
     */
    public static String selectedPackage;
    /**
     * Current Custom Tabs session: null until newSession succeeds, and reset on disconnect or
     * ON_STOP.
     */
    public static AdSessionConfig session;
    public static final CustomTabsConnector INSTANCE = new CustomTabsConnector();
    /**
     * Default-browser packages that cause fallback instead of binding to another browser.
     */
    public static final Set<String> excludedPackages = ArrayUtils.setOf(new String[]{"jp.co.weltalin.android.yjtop", "jp.co.weltalin.android.ybrowser"});
    /**
     * Tie-break order used when several packages qualify and the default browser is not among
     * them.
     */
    public static final List<String> preferredPackages = ListUtils.listOf(new String[]{"com.android.chrome", "org.mozilla.firefox", "com.microsoft.emmx"});
    public static final TaskScope scope;

    static {
        TaskDispatcher unusedDispatcher = DispatcherDefaults.DEFAULT;
        scope = BuiltinSerializersKt.createScope(DispatcherHolder.dispatcher.plus(JobFactory.create()));
    }

    @Override // unnamed.BaseImageScaler
    public final void onCustomTabsServiceConnected(ComponentName name, AdCallback client) {
        name.getClass();
        AdSessionConfig adSessionConfig = null;
        // A ConnectionTask holding the client is launched in the shared scope whether or not the
        // session below is created.
        ConnectionTask task = new ConnectionTask((byte) 2, null, client);
        CoroutineLauncher.launch(CustomTabsConnector.scope, null, null, task, 3);
        DeepLinkRouter router = new DeepLinkRouter((byte) 15);
        TabsService service = (TabsService) client.binder;
        TabsCallback callback = new TabsCallback(router);
        boolean created;
        // A RemoteException from the binder counts as a failed session, leaving session null
        // instead of propagating.
        try {
            created = ((TabsServiceProxy) service).newSession(callback);
        } catch (RemoteException e) {
            created = false;
        }
        if (created) {
            adSessionConfig = new AdSessionConfig(service, callback, (ComponentName) client.componentName, false);
        }
        // The field is assigned on both paths, so a failed newSession also clears any earlier
        // session.
        session = adSessionConfig;
    }

    @Override // unnamed.LifecycleListener
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        switch (event) {
            case ON_START:
                if (!bound) {
                    Context context = appContext2;
                    if (context == null) {
                        Checks.throwUninitialized("context");
                        throw null;
                    }
                    PackageManager packageManager = context.getPackageManager();
                    packageManager.getClass();
                    // Resolves the default handler for a browsable web URL; a null result or null
                    // activity info leaves defaultPackage null.
                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com/"));
                    browserIntent.addCategory("android.intent.category.BROWSABLE");
                    ResolveInfo defaultInfo = TypeUtils.resolveActivity(packageManager, browserIntent);
                    ActivityInfo defaultActivity;
                    String defaultPackage;
                    if (defaultInfo != null && (defaultActivity = defaultInfo.activityInfo) != null) {
                        defaultPackage = defaultActivity.packageName;
                    } else {
                        defaultPackage = null;
                    }
                    PackageManager packageManager1 = context.getPackageManager();
                    packageManager1.getClass();
                    Intent browserIntent2 = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com/"));
                    browserIntent2.addCategory("android.intent.category.BROWSABLE");
                    // Collects the package of every activity able to open that URL into a set used
                    // to filter the services below, skipping entries without activity info.
                    Iterable browsers = TypeUtils.queryActivities(packageManager1, browserIntent2, 196608);
                    ArrayList arrayList = new ArrayList<>();
                    for (ResolveInfo info : (Iterable<ResolveInfo>) browsers) {
                        ActivityInfo activityInfo = info.activityInfo;
                        String browserPackage;
                        if (activityInfo != null) {
                            browserPackage = activityInfo.packageName;
                        } else {
                            browserPackage = null;
                        }
                        if (browserPackage != null) {
                            arrayList.add(browserPackage);
                        }
                    }
                    Set browserPackages = CollectionUtils.toSet(arrayList);
                    PackageManager packageManager2 = context.getPackageManager();
                    packageManager2.getClass();
                    // Lists services answering the Custom Tabs action; API 33 and up uses the
                    // ResolveInfoFlags overload and older levels use the int-flag one.
                    Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
                    Iterable queryIntentServices;
                    if (Build.VERSION.SDK_INT >= 33) {
                        queryIntentServices = packageManager2.queryIntentServices(intent, PackageManager.ResolveInfoFlags.of(0L));
                        queryIntentServices.getClass();
                    } else {
                        queryIntentServices = packageManager2.queryIntentServices(intent, 0);
                        queryIntentServices.getClass();
                    }
                    ArrayList arrayList2 = new ArrayList<>();
                    for (ResolveInfo info : (Iterable<ResolveInfo>) queryIntentServices) {
                        ServiceInfo serviceInfo = info.serviceInfo;
                        String servicePackage;
                        if (serviceInfo != null) {
                            servicePackage = serviceInfo.packageName;
                        } else {
                            servicePackage = null;
                        }
                        if (servicePackage != null) {
                            arrayList2.add(servicePackage);
                        }
                    }
                    // Keeps only service packages that are also browsers, in service query order,
                    // and that order decides the last-resort pick.
                    ArrayList arrayList3 = new ArrayList<>();
                    for (Object obj : arrayList2) {
                        if (browserPackages.contains((String) obj)) {
                            arrayList3.add(obj);
                        }
                    }
                    // Example: services [A, B, C] and browsers {A, C, D} give [A, C]. With default
                    // D outside that list, the first preferred package found in it wins, and A is
                    // chosen if none is found. A single match is taken without looking at the
                    // default.
                    String chosen;
                    if (arrayList3.isEmpty()) {
                        chosen = null;
                    } else if (arrayList3.size() == 1) {
                        chosen = (String) arrayList3.get(0);
                    } else if (defaultPackage == null || !arrayList3.contains(defaultPackage)) {
                        Iterator iterator = preferredPackages.iterator();
                        Object candidate;
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                        } while (!arrayList3.contains((String) candidate));
                        chosen = (String) candidate;
                        if (chosen == null) {
                            chosen = (String) arrayList3.get(0);
                        }
                    } else {
                        chosen = defaultPackage;
                    }
                    selectedPackage = chosen;
                    String bindPackage;
                    // If the default browser is excluded and is not the chosen one, the default is
                    // recorded and no bind happens. A null chosen with a non-excluded default
                    // reaches the else branch with a null bindPackage and also skips binding.
                    if (!Checks.areEqual(defaultPackage, chosen) && CollectionUtils.contains((Iterable) excludedPackages, defaultPackage)) {
                        usingFallback = true;
                        selectedPackage = defaultPackage;
                        bindPackage = null;
                    } else {
                        usingFallback = false;
                        bindPackage = selectedPackage;
                    }
                    // Breaking here leaves bound false, so the next ON_START repeats the whole
                    // selection.
                    if (bindPackage == null) {
                        break;
                    }
                    Object result;
                    // Any throw from the bind is wrapped as a Failure, which maps to false below,
                    // so a failed bind never escapes onStateChanged.
                    try {
                        Context context2 = appContext2;
                        if (context2 == null) {
                            Checks.throwUninitialized("context");
                            throw null;
                        }
                        result = AdCallback.bind(context2, bindPackage, this);
                    } catch (Throwable th) {
                        result = new Failure(th);
                    }
                    Boolean fallback = Boolean.FALSE;
                    bound = (Boolean) (result instanceof Failure ? fallback : result);
                }
                break;
            case ON_STOP:
                if (bound) {
                    // Unbind errors are swallowed, and the flags are reset either way so that the
                    // next ON_START can bind again.
                    try {
                        Context context3 = appContext2;
                        if (context3 == null) {
                            Checks.throwUninitialized("context");
                            throw null;
                        }
                        context3.unbindService(this);
                    } catch (Throwable ignored) {
                    }
                    bound = false;
                    session = null;
                }
                break;
            default:
                break;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        name.getClass();
        // Only the session is dropped here; bound stays true, so ON_START will not rebind until an
        // ON_STOP clears it.
        session = null;
    }
}
