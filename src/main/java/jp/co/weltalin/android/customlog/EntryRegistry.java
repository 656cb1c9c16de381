package jp.co.weltalin.android.customlog;

import java.util.HashMap;

/**
 * The sessions of the app, one entry per sender id (namespace) and tag (label). An entry is
 * started and stopped by CustomLogAnalyticsImpl, which sends its values as the dwell event and
 * then resets it. Callers lock the registry around find and create.
 */
public final class EntryRegistry {
    public static final EntryRegistry INSTANCE = new EntryRegistry();

    private final HashMap<String, Entry> entries = new HashMap<>();

    private EntryRegistry() {}

    private static String key(String namespace, String label) {
        return namespace + "\u0000" + (label == null ? "" : label);
    }

    public synchronized Entry find(String namespace, String label) {
        return entries.get(key(namespace, label));
    }

    public synchronized void create(String namespace, String label) {
        entries.put(key(namespace, label), new Entry(namespace, label == null ? "" : label));
    }

    public synchronized void setExtraL(String namespace, String label, String value) {
        Entry e = find(namespace, label);
        if (e != null) e.extraL = value;
    }

    public synchronized void setExtraM(String namespace, String label, String value) {
        Entry e = find(namespace, label);
        if (e != null) e.extraM = value;
    }

    public synchronized void setExtraN(String namespace, String label, String value) {
        Entry e = find(namespace, label);
        if (e != null) e.extraN = value;
    }

    /** Starts the entry's next session; only the time of its last stop stays. */
    public synchronized void reset(String namespace, String label) {
        Entry old = find(namespace, label);
        if (old == null) return;
        Entry e = new Entry(old.appName, old.name);
        e.prevEndTime = old.lastTime;
        entries.put(key(namespace, label), e);
    }

    public static final class Entry {
        public final String appName;
        public final String name;
        /** Seconds active, and seconds inactive between a stop and the next start. */
        public int durationSec;
        public int activeSec;
        /** Epoch seconds of the first start, the last stop, and the stop of the session before. */
        public long firstTime;
        public long lastTime;
        public long prevEndTime;
        /** The inactive intervals in seconds, comma-separated. */
        public String intervals = "";
        /** Where the session came from (__from), went to (__to), and the scheme it was opened by. */
        public String sessionId = "";
        public String category = "";
        public String tag = "";
        /** The day, week and month retention values. */
        public String extraL = "";
        public String extraM = "";
        public String extraN = "";
        public final HashMap<String, String> params = new HashMap<>();
        /** How many times the session became active. */
        public int count;
        private long startedAt;

        Entry(String appName, String name) {
            this.appName = appName;
            this.name = name;
        }

        /** Makes the session active: the time in epoch seconds, or 0 when it was active already. */
        public Long start() {
            if (startedAt != 0L) return 0L;
            long now = System.currentTimeMillis() / 1000;
            if (firstTime == 0L) {
                firstTime = now;
            } else if (lastTime != 0L) {
                int gap = (int) (now - lastTime);
                activeSec += gap;
                intervals = intervals.isEmpty() ? Integer.toString(gap) : intervals + "," + gap;
            }
            startedAt = now;
            count++;
            return now;
        }

        /** Makes the session inactive: the time in epoch seconds, or 0 when it wasn't active. */
        public Long stop() {
            if (startedAt == 0L) return 0L;
            long now = System.currentTimeMillis() / 1000;
            durationSec += (int) (now - startedAt);
            startedAt = 0L;
            lastTime = now;
            return now;
        }
    }
}
