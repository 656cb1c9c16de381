/*
 * Public facade for sending analytics beacons through one BeaconSender created in the constructor.
 * Every entry point wraps its work in a catch of Throwable that only logs through DebugLog. As a
 * result, failures never reach the caller, including a sender that failed to build and stayed
 * null. View, click, event, scroll and page-start calls pass straight to the sender. In-view
 * tracking keeps a set of shown items on the sender so each is queued once, and page-out reports
 * all of them as out of view before ending the page. The async variants run the same calls on
 * AsyncRunner.
 */
package jp.co.weltalin.android.yssens;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import internal.AsyncRunner;
import internal.BeaconSender;
import internal.ConfigHolder;
import internal.DefaultBeaconParams;
import internal.EventPayloads;
import internal.KeyValidator;
import internal.PublishListener;

public class YSSensBeaconer {
    
    /**
     * Shared by all calls; the deprecated beaconer and the single-argument doViewBeacon pass data
     * to each other through its pageParams field.
     */
    BeaconSender beaconSender;
    
    @Deprecated
    public YSSensBeaconer() {
        this(null, "");
    }

    /**
     * This deprecated two-argument form builds the sender from an access key; the current
     * constructor takes an application id and a secret.
     */
    @Deprecated
    public YSSensBeaconer(Context context, String accessKey) {
        try {
            beaconSender = new BeaconSender(context, accessKey);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.YSSensBeaconer", e);
        }
    }
    
    public YSSensBeaconer(Context context, String applicationId, String secret) {
        try {
            beaconSender = new BeaconSender(context, applicationId, secret);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.YSSensBeaconer", e);
        }
    }
    
    public void resetSession() {
        try {
            BeaconSender sender = beaconSender;
            // The session id and all link, viewable and in-view records are cleared before
            // renewing, so the next session starts with nothing marked as shown.
            sender.sessionId = null;
            sender.linkIndexes.clear();
            sender.viewables.clear();
            sender.inViewItems.clear();
            sender.renewSession();
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.resetSession", e);
        }
    }
    
    @Deprecated
    public void beaconer(YSSensMap payload) {
        try {
            BeaconSender sender = beaconSender;
            Object spaceIdValue = payload.get("spaceId");
            // Only a String spaceId is parsed; a non-numeric one throws and is logged, and
            // pageParams is then not stored either.
            if (spaceIdValue instanceof String) {
                String spaceId = spaceIdValue.toString();
                if (YSmartSensor.isEmpty(spaceId)) {
                    DebugLog.warnInvalidParameter();
                } else {
                    sender.spaceId = Long.parseLong(spaceId);
                }
            }
            // The stored payload is consumed by the next doViewBeacon(secName), which sends it
            // once and clears it.
            sender.pageParams = payload;
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.beaconer", e);
        }
    }
    
    @Deprecated
    public void doViewBeacon(String secName) {
        try {
            BeaconSender sender = beaconSender;
            // Sends whatever beaconer stored, or null if nothing was stored since the last send.
            sender.sendView(secName, sender.pageParams);
            sender.pageParams = null;
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doViewBeacon", e);
        }
    }
    
    public void doViewBeacon(String secName, YSSensList linkData) {
        try {
            BeaconSender sender = beaconSender;
            YSSensMap payload = new YSSensMap();
            payload.put("linkData", linkData);
            sender.sendView(secName, payload);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doViewBeacon", e);
        }
    }
    
    @Deprecated
    public void doViewBeacon(String secName, YSSensList linkData, DefaultBeaconParams params) {
        try {
            BeaconSender sender = beaconSender;
            if (params == null) {
                // A null params still produces an empty keys map in the payload.
                params = new DefaultBeaconParams();
            }
            Map keys = new YSSensMap();
            // Entries are copied as raw pairs, with values unchanged, nulls included.
            for (Object item : params.values.entrySet()) {
                Map.Entry param = (Map.Entry) item;
                keys.put(param.getKey(), param.getValue());
            }
            YSSensMap payload = new YSSensMap();
            payload.put("linkData", linkData);
            payload.put("keys", keys);
            sender.sendView(secName, payload);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doViewBeacon", e);
        }
    }
    
    public void doViewBeacon(String secName, YSSensList linkData, HashMap<String, String> params) {
        try {
            BeaconSender sender = beaconSender;
            if (params == null) {
                params = new HashMap<String, String>();
            }
            Map<String, Object> keys = new YSSensMap();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Null values are sent as empty strings; e.g. {a=null} becomes keys {a=""}.
                keys.put(param.getKey(), param.getValue() != null ? param.getValue() : "");
            }
            YSSensMap payload = new YSSensMap();
            payload.put("linkData", linkData);
            payload.put("keys", keys);
            sender.sendView(secName, payload);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doViewBeacon", e);
        }
    }
    
    public void flushViewable() {
        try {
            // Flushes the viewables queued by doInViewsBeacon without ending the page.
            beaconSender.flushViewable();
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.flushViewable", e);
        }
    }
    
    public void doPageInBeacon() {
        try {
            BeaconSender sender = beaconSender;
            String timestamp = BeaconSender.currentTimestamp();
            HashMap<String, String> params = new HashMap<String, String>();
            // Page-in marks its time with a leading #, page-out with ~, both under the same
            // p_viewtime event.
            params.put("viewtime", "#".concat(String.valueOf(timestamp)));
            sender.sendEvent("p_viewtime", params);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doPageInBeacon", e);
        }
    }
    
    public void doPageOutBeacon() {
        try {
            BeaconSender sender = beaconSender;
            // 表示中の項目をすべて表示外として送る
            if (sender.inViewItems.size() > 0) {
                ArrayList<HashMap<String, String>> viewEntries = new ArrayList<HashMap<String, String>>();
                // Each shown item becomes a sec/slk/pos map, the same shape doInViewsBeacon
                // accepts.
                for (BeaconSender.InViewItem item : sender.inViewItems) {
                    HashMap<String, String> viewEntry = new HashMap<String, String>();
                    viewEntry.put("sec", item.sec);
                    viewEntry.put("slk", item.slk);
                    viewEntry.put("pos", item.pos);
                    viewEntries.add(viewEntry);
                }
                sender.sendOutViews(viewEntries);
            }
            // Steps run in this order: out-views for shown items, page end, flush of queued
            // viewables, the ~ viewtime event, and a PageOutTask posted 500 ms later.
            sender.endPage();
            sender.flushViewable();
            String timestamp = BeaconSender.currentTimestamp();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("viewtime", "~".concat(String.valueOf(timestamp)));
            sender.sendEvent("p_viewtime", params);
            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread; otherwise it throws and the catch only logs.
            new Handler().postDelayed(new BeaconSender.PageOutTask(sender), 500L);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doPageOutBeacon", e);
        }
    }
    
    public void doInViewsBeacon(ArrayList<HashMap<String, String>> viewEntries) {
        try {
            BeaconSender sender = beaconSender;
            if (viewEntries != null) {
                String timestamp = BeaconSender.currentTimestamp();
                Iterator<HashMap<String, String>> iterator = viewEntries.iterator();
                while (iterator.hasNext()) {
                    HashMap<String, String> viewEntry = iterator.next();
                    String secName = viewEntry.get("sec");
                    String linkName = viewEntry.get("slk");
                    // Entries without both sec and slk are skipped with a warning; a missing pos
                    // becomes an empty string.
                    if (!YSmartSensor.isEmpty(secName) && !YSmartSensor.isEmpty(linkName)) {
                        String position = viewEntry.get("pos");
                        if (position == null) {
                            position = "";
                        }
                        // InViewItem is an inner class of BeaconSender, so it is created through
                        // this sender instance.
                        BeaconSender.InViewItem item = sender.new InViewItem(secName, linkName, position);
                        // 初めて表示された項目だけ送る
                        if (!sender.inViewItems.contains(item)) {
                            sender.inViewItems.add(item);
                            // The index comes from the sender for this sec, slk and pos triple,
                            // and the queued text carries it in place of the link name.
                            int index = sender.linkIndex(secName, linkName, position);
                            // The queued text is +, section, colon, link index, # and timestamp;
                            // e.g. sec top, index 3 and time T give +top:3#T.
                            sender.queueViewable(String.format(Locale.getDefault(), "+%s:%s%s%s", secName, String.valueOf(index), "#", timestamp));
                        }
                        continue;
                    }
                    DebugLog.warnInvalidParameter();
                }
            }
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doInViewsBeacon", e);
        }
    }
    
    public void doClickBeacon(String secName, String linkName, String actionCode) {
        // The shorter click overloads fill linkData with an empty string and params with null.
        doClickBeacon(secName, linkName, actionCode, "");
    }
    
    public void doClickBeacon(String secName, String linkName, String actionCode, String linkData) {
        doClickBeacon(secName, linkName, actionCode, linkData, null);
    }
    
    public void doClickBeacon(String secName, String linkName, String actionCode, String linkData, HashMap<String, String> params) {
        try {
            beaconSender.sendClick(linkName, actionCode, linkData, params);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doClickBeacon", e);
        }
    }
    
    public void doEventBeacon(String actionCode, HashMap<String, String> params) {
        try {
            BeaconSender sender = beaconSender;
            // A null action code is rejected with a warning before anything is sent.
            if (actionCode == null) {
                DebugLog.warnInvalidParameter();
                return;
            }
            // 不正なキーは取り除く
            if (params != null) {
                Iterator<String> iterator = params.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (KeyValidator.hasValidLength(key) && KeyValidator.hasValidCharacters(key)) {
                        continue;
                    }
                    // Keys that fail the length or character check are removed from the caller's
                    // own map, not from a copy.
                    iterator.remove();
                }
            }
            // The debug description is built only when logging is enabled in the sender's config.
            if (sender.config.logEnabled) {
                sender.logDebug("Event", EventPayloads.describe(actionCode, params));
            }
            sender.sendEvent(actionCode, params);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doEventBeacon", e);
        }
    }
    
    public static void doStartBeacon(Context context) {
        doStartBeacon(context, null, null);
    }

    public static void doStartBeacon(Context context, String pageName, HashMap<String, String> params) {
        try {
            // The static form needs no instance: it builds a throwaway sender with an empty key
            // and the shared ConfigHolder settings.
            new BeaconSender(context, "", ConfigHolder.getInstance().settings).startBeacon(pageName, params);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doStartBeacon", e);
        }
    }
    
    public void doStartBeacon() {
        doStartBeacon(null, null);
    }
    
    public void doStartBeacon(String pageName, HashMap<String, String> params) {
        try {
            // The instance form starts the beacon on the sender built by the constructor.
            beaconSender.startBeacon(pageName, params);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doStartBeacon", e);
        }
    }
    
    public void doViewBeacon(String secName, YSSensMap payload) {
        try {
            beaconSender.sendView(secName, payload);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doViewBeacon", e);
        }
    }
    
    public void doAsyncViewBeacon(String secName, YSSensList linkData) {
        // Runs the synchronous doViewBeacon on AsyncRunner, so failures are still caught and
        // logged by that method.
        AsyncRunner.execute(new Runnable() {
            @Override
            public void run() {
                doViewBeacon(secName, linkData);
            }
        });
    }
    
    public void doAsyncViewBeacon(String secName, YSSensList linkData, HashMap<String, String> params) {
        AsyncRunner.execute(new Runnable() {
            @Override
            public void run() {
                doViewBeacon(secName, linkData, params);
            }
        });
    }
    
    public void doAsyncViewBeacon(String secName, YSSensMap payload) {
        AsyncRunner.execute(new Runnable() {
            @Override
            public void run() {
                doViewBeacon(secName, payload);
            }
        });
    }
    
    public void doAsyncClickBeacon(String secName, String linkName, String actionCode) {
        doAsyncClickBeacon(secName, linkName, actionCode, "");
    }

    public void doAsyncClickBeacon(String secName, String linkName, String actionCode, String linkData) {
        doAsyncClickBeacon(secName, linkName, actionCode, linkData, null);
    }

    public void doAsyncClickBeacon(String secName, String linkName, String actionCode, String linkData, HashMap<String, String> params) {
        // Calls the sender directly, so this Runnable carries its own catch.
        AsyncRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    beaconSender.sendClick(linkName, actionCode, linkData, params);
                } catch (Throwable e) {
                    DebugLog.logError("YSSensBeaconer.doAsyncClickBeacon", e);
                }
            }
        });
    }
    
    public void doInViewBeacon(String secName, String linkName) {
        doInViewBeacon(secName, linkName, "");
    }

    public void doInViewBeacon(String secName, String linkName, String linkData) {
        // Wraps one item into the list form; linkData is stored as the pos value.
        HashMap<String, String> viewEntry = new HashMap<String, String>();
        viewEntry.put("sec", secName);
        viewEntry.put("slk", linkName);
        viewEntry.put("pos", linkData);
        ArrayList<HashMap<String, String>> viewEntries = new ArrayList<HashMap<String, String>>();
        viewEntries.add(viewEntry);
        doInViewsBeacon(viewEntries);
    }
    
    public void doOutViewBeacon(String secName, String linkName) {
        doOutViewBeacon(secName, linkName, "");
    }

    public void doOutViewBeacon(String secName, String linkName, String linkData) {
        // Same single-entry wrapping for out-of-view, sent straight to sendOutViews without
        // consulting the in-view set.
        HashMap<String, String> viewEntry = new HashMap<String, String>();
        viewEntry.put("sec", secName);
        viewEntry.put("slk", linkName);
        viewEntry.put("pos", linkData);
        ArrayList<HashMap<String, String>> viewEntries = new ArrayList<HashMap<String, String>>();
        viewEntries.add(viewEntry);
        doOutViewsBeacon(viewEntries);
    }
    
    public void doOutViewsBeacon(ArrayList<HashMap<String, String>> viewEntries) {
        try {
            beaconSender.sendOutViews(viewEntries);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doOutViewsBeacon", e);
        }
    }
    
    /**
     * The scroll variants differ only in the page key: none, ltarget with the section, or streamid
     * with the stream id.
     */
    public void doScrollBeacon(Point offset) {
        doScrollBeaconWithPageKeyValue(offset, null, null);
    }
    
    public void doScrollBeaconWithSec(Point offset, String secName) {
        doScrollBeaconWithPageKeyValue(offset, "ltarget", secName);
    }
    
    public void doScrollBeaconWithStreamId(Point offset, String streamIdValue) {
        doScrollBeaconWithPageKeyValue(offset, "streamid", streamIdValue);
    }
    
    public void doScrollBeaconWithPageKeyValue(Point offset, String pageKey, String pageValue) {
        try {
            // All scroll variants end here, with pageKey and pageValue null for the plain form.
            beaconSender.scrollBeacon(offset, pageKey, pageValue);
        } catch (Throwable e) {
            DebugLog.logError("YSSensBeaconer.doScrollBeaconWithPageKeyValue", e);
        }
    }

    @Deprecated
    public void setPublishListener(PublishListener listener) {
    }
}
