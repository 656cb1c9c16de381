/*
 * Filename filter whose rule is picked by kind. Kind 0 accepts exactly two fixed trigger names,
 * and kind 1 accepts names that start with "event" but do not end in an underscore. Any other kind
 * accepts heap dump files by extension.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class HeapDumpFileFilter implements FilenameFilter {
    public final byte kind;

    public HeapDumpFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        byte b = this.kind;
        boolean accepted = false;

        switch (b) {
            case 0:
                Object[] triggerNames = {"trigger-heap-dump-generated", "trigger-heap-dump-collection-enabled"};
                // The list is rebuilt on every call, and matching against it is exact and
                // case-sensitive.
                ArrayList list = new ArrayList<>(2);
                for (int i = 0; i < 2; i++) {
                    Object triggerName = triggerNames[i];
                    Objects.requireNonNull(triggerName);
                    list.add(triggerName);
                }
                return Collections.unmodifiableList(list).contains(name);
            case 1:
                // For example, "event_3" passes and "event_" does not.
                if (name.startsWith("event") && !name.endsWith("_")) {
                    accepted = true;
                }
                return accepted;
            default:
                // Lowercasing makes the suffix check case-insensitive, so "Dump.HPROF" passes.
                if (name.toLowerCase().endsWith(".hprof")) {
                    accepted = true;
                } else if (name.toLowerCase().endsWith(".perfetto-java-heap-dump")) {
                    accepted = true;
                }
                return accepted;
        }
    }
}
