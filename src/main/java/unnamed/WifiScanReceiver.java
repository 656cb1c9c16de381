/*
 * Broadcast receiver that, once a listener is set, reads the Wi-Fi manager's latest scan results,
 * filters them, and passes the list to a coroutine launched in the stored scope. filterScanResults
 * drops blank SSIDs, SSIDs that contain an excluded keyword, and signals weaker than -85. It then
 * sorts what is left and keeps at most 30. Errors while reading results are swallowed, and nothing
 * is launched when the listener, manager, results or scope is missing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WifiScanReceiver extends BroadcastReceiver {
    /**
     * Matched as substrings with the contains flag true, so an SSID that contains any of these
     * words is dropped.
     */
    public static final List excludedSsidKeywords = StdlibUtils.listOf(new String[]{"Hotspot", "Android", "iPhone", "OPPO", "Pixel", "Galaxy", "xiaomi", "Xperia"});
    public final Context appContext;
    public DelayCounter listener;
    public CoroutineScope2 scope;

    public WifiScanReceiver(Context context) {
        super();
        this.appContext = context;
    }

    public static List filterScanResults(List scanResults) {
        List list;
        ArrayList candidates = new ArrayList();
        Iterator iterator = scanResults.iterator();
        while (iterator.hasNext()) {
            Object result = iterator.next();
            String ssid = ((ScanResult) result).SSID;
            // A result with a null SSID throws NullPointerException here.
            ssid.getClass();
            if (StringUtils.isBlank(ssid)) {
                continue;
            }
            list = WifiScanReceiver.excludedSsidKeywords;
            if (list == null || !list.isEmpty()) {
                Iterator keywordIterator = list.iterator();
                boolean excluded = false;

                while (keywordIterator.hasNext()) {
                    if (StringUtils.contains(ssid, ((String) keywordIterator.next()), true)) {
                        excluded = true;

                        break;
                    }
                }

                if (excluded) {
                    continue;
                }
            }

            candidates.add(result);
        }

        ArrayList strongResults = new ArrayList();
        Iterator candidateIterator = candidates.iterator();

        while (candidateIterator.hasNext()) {
            Object e = candidateIterator.next();
            // Keeps results at -85 or stronger. For example, a level of -70 passes and -90 is
            // dropped.
            if (((ScanResult) e).level >= -85) {
                strongResults.add(e);
            }
        }

        // Order comes from SortComparator kind 10. take then keeps the first 30, or all of them if
        // there are fewer.
        list = CollectionUtils.sortedWith(strongResults, new SortComparator((byte) 10));
        return CollectionUtils.take(list, 30);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent != null) {
            intent.getAction();
        }
        // Without a listener, the scan results are never read.
        if(this.listener == null) {
            return;
        }
        Context applicationContext;
        Object systemService;
        // The Wi-Fi service is looked up through the application context. A null context, or a
        // service that is not a WifiManager, leaves manager null.
        if(context != null && (applicationContext = context.getApplicationContext()) != null) {
            systemService = applicationContext.getSystemService("wifi");
        }
        else {
            systemService = null;
        }
        WifiManager manager;
        if((systemService instanceof WifiManager)) {
            manager = (WifiManager) systemService;
        }
        else {
            manager = null;
        }
        Object outcome;
        if(manager == null) {
            outcome = null;
        }
        else {
            try {
                List<ScanResult> scanResults = manager.getScanResults();
                if(scanResults == null) {
                    outcome = null;
                }
                else {
                    outcome = WifiScanReceiver.filterScanResults(scanResults);
                }
            }
            catch(Throwable e) {
                // Any throwable from reading or filtering is captured as a FailureResult, which is
                // then treated the same as having no results.
                outcome = new FailureResult(e);
            }
        }
        List results = (List) (outcome instanceof FailureResult ? null : outcome);
        if(results != null) {
            CoroutineScope2 scope = this.scope;
            if(scope != null) {
                // The coroutine is launched only when results exist and a scope has been set; it
                // receives this receiver and the filtered list.
                SuspendTaskLambda task = new SuspendTaskLambda(this, results, null, (byte) 6);
                BuildersKt.launch(scope, null, null, task, 3);
            }
        }
    }
}
