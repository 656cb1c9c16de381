/*
 * Holds cues ordered by start time, each with an optional end time and a payload. It answers which
 * payload is showing at a given time, when the shown output next or last changes, and which old
 * cues may be dropped. addCues inserts each cue at its sorted position, and every lookup scans the
 * list from the front on the assumption that this order holds. An end time of
 * -9223372036854775807L counts as unset, so such a cue stays shown until a later cue starts. A
 * second constructor instead fills the list from strings for the item-list role.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CueList implements ItemListSource, CueResolver {

    /**
     * Both roles share this list. It holds sorted Cue objects for the resolver methods, or the
     * wrapped strings from the List constructor, and getItems hands out this same list.
     */
    public final ArrayList cues;

    public CueList(byte type) {
        // Type 2 and every other type both leave cues as a new empty list.
        switch (type) {
            case 2:
                this.cues = new ArrayList();
                break;
            default:
                ArrayList cues = new ArrayList();
                this.cues = cues;
                new ArrayList();
                ListEntry.DEFAULT.getClass();
                Iterable list = LazyListHolder.getList();
                ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(list, 10));
                for (ListEntry entry : (Iterable<ListEntry>) list) {
                    ((ListEntryImpl) entry).getClass();
                    arrayList.add(new EntryHandle());
                }
                break;
        }
    }

    /**
     * Returns the earliest time after timeUs at which the shown payload changes. That is the first
     * start time, the end of the cue before the next start if it ends in between, or the last
     * cue's end. Long.MIN_VALUE means no later change. Example with cues [0,5) and [10,15): timeUs
     * 3 gives 5, 6 gives 10, 12 gives 15 and 20 gives Long.MIN_VALUE.
     */
    @Override
    public final long getNextCueChangeTime(long timeUs) {
        ArrayList arrayList = this.cues;
        if (!arrayList.isEmpty()) {
            if (timeUs < ((Cue) arrayList.get(0)).startTime) {
                return ((Cue) arrayList.get(0)).startTime;
            }
            for (int i = 1; i < arrayList.size(); i++) {
                long j = ((Cue) arrayList.get(i)).startTime;
                if (timeUs < j) {
                    long j2 = ((Cue) arrayList.get(i - 1)).endTime;
                    // The previous cue's end only counts when it is set, still ahead of timeUs and
                    // before the next start; otherwise the next start is the change.
                    if (j2 != -9223372036854775807L && j2 > timeUs && j2 < j) {
                        return j2;
                    }
                    return j;
                }
            }
            // timeUs is at or past every start time here, so only the last cue's end can still
            // change the output.
            long j3 = ((Cue) AppUtils2.lastElement(arrayList)).endTime;
            if (j3 != -9223372036854775807L && timeUs < j3) {
                return j3;
            }
        }
        return Long.MIN_VALUE;
    }

    /**
     * Inserts the cue after the last cue whose start is less than or equal to its own, so equal
     * starts keep arrival order. It returns whether the new cue is what getCuesAtTime would show
     * at time j, and the start time must be set. Example: with cues starting at 0 and 10, adding
     * [5,20) at j 12 starts the flag true. The cue at 10 has begun by 12, so the flag turns false,
     * and the new cue lands at index 1.
     */
    @Override
    public final boolean addCues(Cue cue, long j) {
        int i;
        long j2 = cue.startTime;
        Preconditions.checkArgument(j2 != -9223372036854775807L);
        boolean z = false;
        // Active at j means started at or before j and not yet ended, with an unset end counting
        // as never ending.
        if (j2 <= j) {
            long j3 = cue.endTime;
            if (j3 == -9223372036854775807L || j < j3) {
                z = true;
            }
        }
        ArrayList arrayList = this.cues;
        // Scans from the end, and every cue passed over starts after the new one.
        for (i = arrayList.size() - 1; i >= 0; i--) {
            if (j2 >= ((Cue) arrayList.get(i)).startTime) {
                arrayList.add(i + 1, cue);
                return z;
            }
            // A later-starting cue that has already begun by j would be shown instead, so the new
            // cue cannot be the visible one.
            if (((Cue) arrayList.get(i)).startTime <= j) {
                z = false;
            }
        }
        // Reached when the list is empty or every cue starts later, so the cue goes first.
        arrayList.add(0, cue);
        return z;
    }

    /**
     * Returns only the payload of the latest cue starting at or before timeUs; earlier overlapping
     * cues are not merged in. It returns RegularList.EMPTY when no cue has started or that cue has
     * ended by timeUs.
     */
    @Override
    public final MediaSourceUtil getCuesAtTime(long timeUs) {
        // i counts the cues that have started by timeUs.
        int i = findIndexAfter(timeUs);
        if (i == 0) {
            ListViewIterator listViewIterator = MediaSourceUtil.emptyIterator;
            return RegularList.EMPTY;
        }
        Cue cue = (Cue) this.cues.get(i - 1);
        long j = cue.endTime;
        if (j != -9223372036854775807L && timeUs >= j) {
            ListViewIterator listViewIterator = MediaSourceUtil.emptyIterator;
            return RegularList.EMPTY;
        }
        return cue.payload;
    }

    @Override
    public final void clear() {
        this.cues.clear();
    }

    /**
     * Returns the latest time at or before timeUs at which the shown output changed. It returns
     * the unset value when the list is empty or timeUs precedes the first start. Example with cues
     * [0,5) and [10,15): timeUs 3 gives 0, 7 gives 5, 10 gives 10 and 20 gives 15.
     */
    @Override
    public final long getPreviousCueChangeTime(long timeUs) {
        ArrayList arrayList = this.cues;
        if (!arrayList.isEmpty() && timeUs >= ((Cue) arrayList.get(0)).startTime) {
            for (int i2 = 1; i2 < arrayList.size(); i2++) {
                long j = ((Cue) arrayList.get(i2)).startTime;
                if (timeUs == j) {
                    return j;
                }
                if (timeUs < j) {
                    Cue cue = (Cue) arrayList.get(i2 - 1);
                    long j2 = cue.endTime;
                    // If the preceding cue is still running at timeUs its start is the last
                    // change; otherwise its end is.
                    return (j2 == -9223372036854775807L || j2 > timeUs) ? cue.startTime : j2;
                }
            }
            Cue cue2 = (Cue) AppUtils2.lastElement(arrayList);
            long j3 = cue2.endTime;
            return (j3 == -9223372036854775807L || timeUs < j3) ? cue2.startTime : j3;
        }
        return -9223372036854775807L;
    }

    /**
     * Drops every cue before the latest started one, and that one too when it ended before timeUs.
     * A cue ending exactly at timeUs is kept. Example with cues [0,5) and [10,15): timeUs 12
     * removes only the first cue, while timeUs 20 removes both.
     */
    @Override
    public final void discardCuesBefore(long timeUs) {
        int i = findIndexAfter(timeUs);
        if (i == 0) {
            return;
        }
        ArrayList arrayList = this.cues;
        long j = ((Cue) arrayList.get(i - 1)).endTime;
        // Keep the last cue if it has no end time or is still active
        if (j == -9223372036854775807L || j >= timeUs) {
            i--;
        }
        // i of zero removes nothing; otherwise the whole leading range goes in one call.
        arrayList.subList(0, i).clear();
    }

    /**
     * Returns the index of the first cue starting after timeUs, or the size when none does. It
     * uses a linear scan that relies on the start-time order kept by addCues.
     */
    public int findIndexAfter(long timeUs) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.cues;
            if (i >= arrayList.size()) {
                return arrayList.size();
            }
            if (timeUs < ((Cue) arrayList.get(i)).startTime) {
                return i;
            }
            i++;
        }
    }

    /**
     * Returns the backing list itself, so callers see later changes and any change they make
     * alters this object.
     */
    @Override
    public final List getItems() {
        return this.cues;
    }

    @Override
    public final void release() {
    }

    /**
     * Wraps each string in a ValueHolder4 with ValueDefaults.DEFAULT, keeping input order, in a
     * list sized up front. A null list throws at getClass.
     */
    public CueList(List<String> list) {
        list.getClass();
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = (String) list.get(i);
            arrayList.add(new ValueHolder4(str, ValueDefaults.DEFAULT, (byte) 1));
        }
        this.cues = arrayList;
    }
}
