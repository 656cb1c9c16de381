/*
 * Implements two unrelated callbacks over the same four fields, whose meaning depends on the
 * method called. onComplete reads them as a setup task, a result wrapper and a result value.
 * buildAll reads them as a track chooser, selection parameters and a per-renderer support array.
 * withLat is a flag in both.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class LatchCallback
        implements CompletionListener,
        TrackInfoFactory {
    public final Object owner;
    public final Object receiver;
    public final boolean withLat;
    public final Object withLon;

    public LatchCallback(Object object, Object object2, Object object3, boolean bl) {
        this.owner = object;
        this.receiver = object2;
        this.withLat = bl;
        this.withLon = object3;
    }

    @Override
    public void onComplete(Exception exception) {
        SetupTask task = (SetupTask) this.owner;
        TaskWrapper result = (TaskWrapper) this.receiver;
        ResultValue value = (ResultValue) this.withLon;
        // A failure is passed straight to the wrapper, and no result is set.
        if (exception != null) {
            result.setException(exception);
            return;
        }
        // When the flag is set, an ErrorTask runs on a new thread with the latch, and the result
        // is delivered only after the latch opens or two seconds pass; a timeout still falls
        // through to trySetResult.
        if (this.withLat) {
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new ErrorTask(task, latch, (byte) 11)).start();
            ExecutorService executorService = SharedExecutors.DEFAULT;
            boolean interrupted = false;
            try {
                long remaining = 2000000000L;
                long deadline = System.nanoTime() + 2000000000L;
                // wait up to two seconds, resuming after interrupts
                while (true) {
                    try {
                        latch.await(remaining, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException interruptedException) {
                        // An interrupt shortens the wait to what is left of the original deadline
                        // instead of restarting it; once that reaches zero or below, await returns
                        // at once.
                        remaining = deadline - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    // The interrupt status swallowed while waiting is restored for the caller.
                    Thread.currentThread().interrupt();
                }
            }
        }
        result.trySetResult(value);
    }

    @Override
    public TrackInfoList buildAll(int n, MediaTrackGroup trackGroup, int[] nArray) {
        TrackChooser chooser = (TrackChooser) this.owner;
        SelectionParams params = (SelectionParams) this.receiver;
        int[] support = (int[]) this.withLon;
        FormatFilter filter = new FormatFilter(chooser, params);
        int rendererSupport = support[n];
        FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
        CommonUtil.checkNonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int count = 0;
        // One TrackInfo is built per track in the group, each given the renderer support
        // support[n] and its own entry nArray[i].
        for (int i = 0; i < trackGroup.length; ++i) {
            TrackInfo info = new TrackInfo(n, trackGroup, i, params, nArray[i], this.withLat, filter, rendererSupport);
            int needed = count + 1;
            // The array starts with room for 4 and is copied to a larger size only when the
            // capacity ArrayGrowth returns for count + 1 exceeds its length.
            int capacity = ArrayGrowth.expandedCapacity(items.length, needed);
            if (capacity > items.length) {
                items = Arrays.copyOf(items, capacity);
            }
            items[count] = info;
            count = needed;
        }
        return FrozenList.fromArray(count, items);
    }
}
