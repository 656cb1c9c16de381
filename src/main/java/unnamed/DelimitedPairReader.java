/*
 * Reads the head entry of a shared queue and parses it as a pair of strings separated by "!". The
 * entry is only peeked, never removed. Peeking happens under the lock of the queue's state, and
 * the whole method is synchronized on this reader.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public final class DelimitedPairReader {
    public static WeakReference cachedInstance;
    public TopicSubscriptionManager queue;

    public final synchronized DelimitedPair parseNextPair() {
        String entry;
        TopicSubscriptionManager queue = this.queue;
        synchronized (queue.state) {
            entry = (String) ((ArrayDeque) queue.state).peek();
        }
        Pattern pattern = DelimitedPair.PATTERN;
        boolean empty = TextUtils.isEmpty(entry);
        DelimitedPair pair = null;
        if (!empty) {
            // Entries are stored as "first!second"
            String[] parts = entry.split("!", -1);
            // Split uses limit -1, so trailing empty parts are kept. "a!b" gives (a, b), "a!"
            // gives (a, ""), and "a!b!c" gives three parts and so null. An empty or null entry
            // also yields null.
            if (parts.length == 2) {
                pair = new DelimitedPair(parts[0], parts[1]);
            }
        }
        return pair;
    }
}
