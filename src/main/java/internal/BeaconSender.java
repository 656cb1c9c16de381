package internal;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Sends the page beacons of one page: each beacon is one GET of {@link ConfigHolder#beaconUrl}
 * whose query holds the space id (s), the session (_sid), the kind (_ev), the time (_ts) and the
 * beacon's own values.
 */
public class BeaconSender {

    public static class Config {
        public boolean logEnabled;
    }

    /** One link shown in view: section, link name and position. */
    public class InViewItem {
        public final String sec;
        public final String slk;
        public final String pos;

        public InViewItem(String sec, String slk, String pos) {
            this.sec = sec;
            this.slk = slk;
            this.pos = pos;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof InViewItem)) return false;
            InViewItem other = (InViewItem) o;
            return sec.equals(other.sec) && slk.equals(other.slk) && pos.equals(other.pos);
        }

        @Override
        public int hashCode() {
            return Objects.hash(sec, slk, pos);
        }
    }

    /** Ends the session of a page that was left. */
    public static class PageOutTask implements Runnable {
        private final BeaconSender sender;

        public PageOutTask(BeaconSender sender) {
            this.sender = sender;
        }

        @Override
        public void run() {
            sender.sessionId = null;
        }
    }

    public final Config config = new Config();
    public final Map<String, Integer> linkIndexes = new HashMap<>();
    public final List<String> viewables = new ArrayList<>();
    public final List<InViewItem> inViewItems = new ArrayList<>();
    public String sessionId;
    public Map pageParams;
    public long spaceId;
    private final String secret;

    public BeaconSender(Context context, String accessKey) {
        this(context, "", accessKey);
    }

    public BeaconSender(Context context, String applicationId, String secret) {
        this.secret = secret == null ? "" : secret;
        renewSession();
    }

    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public void renewSession() {
        sessionId = UUID.randomUUID().toString();
    }

    public void logDebug(String kind, String text) {
        Log.d("YSSens", kind + ": " + text);
    }

    /** The index of a link within its section, counted from 1 in the order first seen. */
    public int linkIndex(String sec, String slk, String pos) {
        String key = sec + ":" + slk + ":" + pos;
        Integer index = linkIndexes.get(key);
        if (index == null) {
            int count = 0;
            for (String k : linkIndexes.keySet()) {
                if (k.startsWith(sec + ":")) count++;
            }
            index = count + 1;
            linkIndexes.put(key, index);
        }
        return index;
    }

    public void queueViewable(String viewable) {
        viewables.add(viewable);
    }

    public void flushViewable() {
        if (viewables.isEmpty()) return;
        Map<String, String> values = new LinkedHashMap<>();
        values.put("vw", String.join(",", viewables));
        viewables.clear();
        send("viewable", values);
    }

    public void sendView(String secName, Map payload) {
        Map<String, String> values = new LinkedHashMap<>();
        if (secName != null && !secName.isEmpty()) values.put("sec", secName);
        if (payload != null) {
            Object keys = payload.get("keys");
            if (keys instanceof Map) {
                for (Object e : ((Map) keys).entrySet()) {
                    Map.Entry entry = (Map.Entry) e;
                    values.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            Object linkData = payload.get("linkData");
            if (linkData != null) values.put("_lk", String.valueOf(linkData));
        }
        send("view", values);
    }

    public void sendClick(String slk, String actionCode, String linkData, HashMap<String, String> params) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("slk", slk);
        values.put("_cl", actionCode);
        if (linkData != null && !linkData.isEmpty()) values.put("_lk", linkData);
        if (params != null) values.putAll(params);
        send("click", values);
    }

    public void sendEvent(String actionCode, HashMap<String, String> params) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("_ac", actionCode);
        if (params != null) values.putAll(params);
        send("event", values);
    }

    public void sendOutViews(ArrayList<HashMap<String, String>> viewEntries) {
        List<String> outs = new ArrayList<>();
        for (HashMap<String, String> entry : viewEntries) {
            InViewItem item = new InViewItem(entry.get("sec"), entry.get("slk"), entry.get("pos") == null ? "" : entry.get("pos"));
            if (inViewItems.remove(item)) {
                outs.add("-" + item.sec + ":" + linkIndex(item.sec, item.slk, item.pos) + "#" + currentTimestamp());
            }
        }
        viewables.addAll(outs);
    }

    public void endPage() {
        inViewItems.clear();
    }

    public void startBeacon(String pageName, HashMap<String, String> params) {
        Map<String, String> values = new LinkedHashMap<>();
        if (pageName != null) values.put("pg", pageName);
        if (params != null) values.putAll(params);
        send("start", values);
    }

    public void scrollBeacon(Point offset, String pageKey, String pageValue) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("x", String.valueOf(offset.x));
        values.put("y", String.valueOf(offset.y));
        if (pageKey != null && pageValue != null) values.put(pageKey, pageValue);
        send("scroll", values);
    }

    private void send(String event, Map<String, String> values) {
        Uri.Builder builder = Uri.parse(ConfigHolder.getInstance().beaconUrl).buildUpon()
                .appendQueryParameter("s", spaceId != 0 ? String.valueOf(spaceId) : secret)
                .appendQueryParameter("_sid", sessionId)
                .appendQueryParameter("_ev", event)
                .appendQueryParameter("_ts", currentTimestamp());
        for (Map.Entry<String, String> e : values.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        String url = builder.build().toString();
        if (config.logEnabled) logDebug(event, url);
        AsyncRunner.execute(() -> {
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(url).openConnection();
                con.getResponseCode();
            } catch (Exception e) {
                Log.w("YSSens", "beacon not sent: " + e);
            } finally {
                if (con != null) con.disconnect();
            }
        });
    }
}
