/*
 * Holds three untyped slots (owner, state, store) and a closed flag, and each constructor fills
 * them with different kinds of objects. One class therefore serves as a spatializer listener
 * registration, a disk cache entry editor, a job list, a subtitle-aware extractor output and
 * several plain holders. Every method casts the slots to the types one particular constructor
 * stored, so a method is only meaningful on an instance built by that constructor. In the
 * cache-editor form, abort, commit and newSink lock the cache and refuse any call after closed is
 * set, and completeEdit runs only while the entry still names this instance as its current editor.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import jp.co.weltalin.android.weather.ui.browser.BrowserActivity;

public final class AudioSpatializerHolder implements ExtractorOutput {

    /**
     * Primary object, depending on the constructor: the spatializer, a context, a cache entry, a
     * wrapped extractor output, a source handle or an activity.
     */
    public final Object owner;

    /**
     * Secondary object, for example the listener Handler, the written flags of a cache edit, the
     * subtitle parser factory, a lazy value or a view binding.
     */
    public Object state;

    /**
     * Third object, for example the state listener, the owning DiskCache, a job list, a
     * SparseArray of subtitle wrappers, a handler or a request.
     */
    public Object store;

    /**
     * Meaning depends on the form: immersive audio present, edit finished, pending jobs or post,
     * or a non-subtitle track created.
     */
    public boolean closed;

    /**
     * Registers a state listener on the system spatializer only when an audio manager is found and
     * disabled is not TRUE; otherwise all three slots are null and closed is false.
     */
    public AudioSpatializerHolder(Context context, SpatializerOwner spatializerOwner, Boolean disabled) {
        AudioManager manager;
        if (context == null) {
            manager = null;
        } else {
            manager = AudioServices.getAudioManager(context);
        }
        boolean z = false;
        // A null disabled counts as enabled, so only Boolean.TRUE skips registration.
        if (manager != null && (disabled == null || !disabled)) {
            Spatializer spatializer = manager.getSpatializer();
            owner = spatializer;
            // closed becomes true for any immersive audio level other than 0.
            this.closed = spatializer.getImmersiveAudioLevel() != 0 ? true : z;
            SpatializerStateListener listener = new SpatializerStateListener(spatializerOwner);
            store = listener;
            // Looper.myLooper() is null on a thread without a Looper, so registration needs a
            // Looper thread for the Handler to be built.
            Looper looper = Looper.myLooper();
            Checks.checkStateNotNull(looper);
            Handler handler = new Handler(looper);
            state = handler;
            // Callbacks are delivered through an executor built on this handler, so they run on
            // the constructing thread's looper.
            spatializer.addOnSpatializerStateChangedListener(new LooperExecutor(handler), listener);
            return;
        }
        owner = null;
        this.closed = false;
        state = null;
        store = null;
    }

    /**
     * Ends the edit without keeping it. Under the cache lock, completeEdit gets success false only
     * if this is still the entry's current editor. The editor is then closed, so a later abort,
     * commit or newSink throws IllegalStateException.
     */
    public void abort() {
        DiskCache cache = (DiskCache) store;
        synchronized (cache) {
            if (closed) {
                throw new IllegalStateException("Check failed.");
            }
            if (Intrinsics.areEqual(((CacheEntry) owner).currentEditor, this)) {
                cache.completeEdit(this, false);
            }
            closed = true;
        }
    }

    /**
     * Runs only while closed is true, which the no-argument constructor sets. It calls h(null) on
     * each job in store, empties the list and clears closed, so a repeat call does nothing.
     */
    public void cancelJobs() {
        if (closed) {
            ArrayList jobs = (ArrayList) store;
            for (Job job : (ArrayList<Job>) jobs) {
                job.h(null);
            }
            jobs.clear();
            closed = false;
        }
    }

    /**
     * Same steps as abort, but completeEdit gets true. Either call closes the editor for good.
     */
    public void commit() {
        DiskCache cache = (DiskCache) store;
        synchronized (cache) {
            if (closed) {
                throw new IllegalStateException("Check failed.");
            }
            if (Intrinsics.areEqual(((CacheEntry) owner).currentEditor, this)) {
                cache.completeEdit(this, true);
            }
            closed = true;
        }
    }

    /**
     * Takes no lock and ignores closed. If this is still the current editor, a closed cache
     * finishes the edit at once as failed; an open cache only flags the entry as detached.
     */
    public void detach() {
        CacheEntry entry = (CacheEntry) owner;
        if (Intrinsics.areEqual(entry.currentEditor, this)) {
            DiskCache cache = (DiskCache) store;
            if (cache.closed) {
                cache.completeEdit(this, false);
                return;
            }
            entry.detached = true;
        }
    }

    public CacheEntry getEntry() {
        return (CacheEntry) owner;
    }

    /**
     * Null when the entry was readable at construction.
     */
    public boolean[] getWritten() {
        return (boolean[]) state;
    }

    /**
     * Gives a sink for dirty file i, wrapped in a GuardedSink with a lambda over the cache and
     * this editor. If this is no longer the current editor, or the file cannot be opened, a
     * DiscardingSink is returned, so writes are dropped.
     */
    public FileSink newSink(int i) {
        DiskCache cache = (DiskCache) store;
        DiscardingSink discarding;
        synchronized (cache) {
            if (closed) {
                throw new IllegalStateException("Check failed.");
            }
            if (Intrinsics.areEqual(((CacheEntry) owner).currentEditor, this)) {
                // Only a not-yet-readable entry records which files this edit wrote. The array has
                // two slots, so i must be 0 or 1 here.
                if (!((CacheEntry) owner).readable) {
                    boolean[] written = (boolean[]) state;
                    // getClass() acts as a null check on the flags array.
                    written.getClass();
                    written[i] = true;
                }
                FilePath file = (FilePath) ((CacheEntry) owner).dirtyFiles.get(i);
                FileSink sink;
                try {
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    CacheFileSystem fileSystem = cache.fileSystem;
                    sink = fileSystem.sink(file, false);
                } catch (FileNotFoundException fileNotFoundException) {
                    return new DiscardingSink(0);
                }
                return new GuardedSink(sink, new SwitchLambda(cache, this, (byte) 9));
            }
            discarding = new DiscardingSink(0);
        }
        return discarding;
    }

    /**
     * Posts one HolderRunnable to the queue in store only while closed is true, then clears it, so
     * repeated calls post at most once.
     */
    public void release() {
        if (!closed) {
            return;
        }
        ((MessageQueueHolder) store).post(new HolderRunnable(this, (byte) 6));
        closed = false;
    }

    /**
     * Forwards to the wrapped output first. Only after a non-subtitle track was created are all
     * cached subtitle wrappers marked ended.
     */
    @Override
    public void endTracks() {
        SparseArray sparseArray = (SparseArray) store;
        ((ExtractorOutput) owner).endTracks();
        if (closed) {
            for (int i = 0; i < sparseArray.size(); i++) {
                ((SubtitleTrackOutput) sparseArray.valueAt(i)).tracksEnded = true;
            }
        }
    }

    /**
     * Tracks of type 3 are wrapped in a SubtitleTrackOutput cached per id, so the underlying track
     * is requested once per id and later calls get the same wrapper. Any other type passes
     * straight through and sets closed.
     */
    @Override
    public TrackOutput track(int i, int i1) {
        SparseArray sparseArray = (SparseArray) store;
        ExtractorOutput output = (ExtractorOutput) owner;
        if (i1 != 3) {
            closed = true;
            return output.track(i, i1);
        }
        SubtitleTrackOutput existing = (SubtitleTrackOutput) sparseArray.get(i);
        if (existing != null) {
            return existing;
        }
        SubtitleTrackOutput created = new SubtitleTrackOutput(output.track(i, i1), (SubtitleParserFactory) state);
        sparseArray.put(i, created);
        return created;
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        ((ExtractorOutput) owner).seekMap(seekMap);
    }

    public AudioSpatializerHolder(Context context) {
        owner = context;
        ActionRunner2 initializer = new ActionRunner2(this, (byte) 5);
        // The lazy value is built by ActionRunner2 on first access, with synchronized
        // initialization.
        state = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
        store = new ContextState();
    }

    /**
     * Job-list form: closed starts true so the first cancelJobs call runs.
     */
    public AudioSpatializerHolder() {
        owner = new Object();
        state = new ArrayList();
        store = new ArrayList();
        closed = true;
    }

    public AudioSpatializerHolder(ExtractorOutput output, SubtitleParserFactory parserFactory) {
        owner = output;
        state = parserFactory;
        store = new SparseArray();
    }

    /**
     * The handler on looper goes into store, and the CapabilitiesReceiver gets its own handler on
     * looper1.
     */
    public AudioSpatializerHolder(Context context, Looper looper, Looper looper1, PlaybackConfig config, HandlerFactory handlerFactory) {
        owner = context.getApplicationContext();
        store = handlerFactory.createHandler(looper, null);
        state = new CapabilitiesReceiver(this, handlerFactory.createHandler(looper1, null), config);
    }

    public AudioSpatializerHolder(SourceHandle source, TargetHandle target, RequestHandle request) {
        owner = source;
        state = target;
        store = request;
        closed = true;
    }

    /**
     * Cache-editor form: a readable entry needs no written flags; otherwise a two-slot array
     * records the files this edit opened.
     */
    public AudioSpatializerHolder(DiskCache cache, CacheEntry entry) {
        store = cache;
        owner = entry;
        boolean[] written;
        if (entry.readable) {
            written = null;
        } else {
            written = new boolean[2];
        }
        state = written;
    }

    public AudioSpatializerHolder(BrowserActivity activity, BrowserViewBinding binding) {
        owner = activity;
        state = binding;
        store = new ArrayList();
    }
}
