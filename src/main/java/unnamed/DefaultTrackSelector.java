/*
 * Holds track-selection configuration and spatializer state behind a lock, and offers static
 * helpers for choosing tracks. getLanguageMatchLevel ranks how well a track's language matches a
 * requested one. selectTracksForType groups candidate tracks for one renderer type and returns the
 * best group under a comparator. updateSpatializerState and release share the spatializer fields:
 * the first may post a message to the helper, and release checks the calling thread, unregisters
 * the spatializer listener and clears the helper so later updates do nothing.
 */
package unnamed;

import android.content.Context;
import android.media.Spatializer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DefaultTrackSelector {
    public static final ValueOrdering ORDERING = new ComparingOrdering(new ComparatorLambda((byte) 4));
    public final Context appContext;
    public final TrackParameters defaultParameters;
    /**
     * Guards reads of defaultParameters and spatializerHolder in updateSpatializerState, and of
     * accessThread in release.
     */
    public final Object lock;
    public final MultiTypeTag trackInfoFactory;
    public SingletonHolder audioCapabilities;
    public Thread accessThread;
    public PlayerHandler spatializerHelper;
    public SelectionParameters trackSelectionParameters;
    public AudioSpatializerHolder spatializerHolder;
    public Boolean spatializerAvailable;

    public DefaultTrackSelector(Context context) {
        MultiTypeTag tag = new MultiTypeTag((byte) 29);
        TrackParameters parameters = TrackParameters.DEFAULT;

        this.lock = new Object();
        this.appContext = context.getApplicationContext();
        this.trackInfoFactory = tag;
        if (parameters != null) {
            this.defaultParameters = parameters;
        } else {
            parameters.getClass();
            TrackParametersBuilder builder = new TrackParametersBuilder(parameters);
            builder.copyFrom(parameters);
            TrackParameters built = new TrackParameters(builder);
            this.defaultParameters = built;
        }
        this.audioCapabilities = SingletonHolder.INSTANCE;
    }

    /**
     * Scores from 4 down to 0. An exact match gives 4. A prefix match in either direction gives 3:
     * "en" against "en-US" gives 3 because "en-US".startsWith("en"). Equal subtags before the
     * first '-' give 2: "en-GB" against "en-US" gives 2. A missing track language gives 1 when
     * acceptMissing is set. Anything else gives 0.
     */
    public static int getLanguageMatchLevel(Response response, String language, boolean acceptMissing) {
        // Exact equality is tested before normalizing, so "und" requested against a track labelled
        // "und" still scores 4.
        if (!TextUtils.isEmpty(language) && language.equals(response.language)) {
            return 4;
        }
        String norm = normalizeLanguage(language);
        String norm1 = normalizeLanguage(response.language);
        if (norm1 == null || norm == null) {
            // A missing requested language scores 0 even when acceptMissing is set; only a missing
            // track language can score 1.
            return (acceptMissing && norm1 == null) ? 1 : 0;
        }
        if (norm1.startsWith(norm) || norm.startsWith(norm1)) {
            return 3;
        }
        String utilValue = TimeUtil.value;
        return norm1.split("-", 2)[0].equals(norm.split("-", 2)[0]) ? 2 : 0;
    }

    /**
     * Null, empty and "und" all become null. Other tags come back unchanged, with no case folding,
     * so "EN" and "en" only reach level 2 or 3 through the later checks if their text matches.
     */
    public static String normalizeLanguage(String str) {
        if (TextUtils.isEmpty(str) || TextUtils.equals(str, "und")) {
            return null;
        }
        return str;
    }

    /**
     * Renderer index i2 counts only when its type equals i. Per group, each item's typeId acts as
     * a support level: 0 skips the item, 1 makes a single-item selection, and other values start a
     * list. The list gathers later items of support 2 that share the key, and those items are
     * marked so they start no selection of their own. Example: supports [2,2,1] with items 0 and 1
     * sharing a key give selections [0,1] and [2]. The result is null when nothing is selectable.
     */
    public static Pair selectTracksForType(int i, TrackMapping mapping, int[][][] supports, TrackCandidates candidates, Comparator comparator) {
        ArrayList selections = new ArrayList();
        for (int i2 = 0; i2 < mapping.length; i2++) {
            if (i == mapping.types[i2]) {
                TrackGroupList groupList = mapping.groups[i2];
                for (int i3 = 0; i3 < groupList.length; i3++) {
                    TrackGroupEntry group = groupList.get(i3);
                    CandidateList candidateList = candidates.getCandidates(i2, group, supports[i2][i3]);
                    boolean[] added = new boolean[group.length];
                    for (int i4 = 0; i4 < group.length; i4++) {
                        AbstractItem item = (AbstractItem) candidateList.get(i4);
                        int support = item.typeId();
                        // Skip unsupported tracks and tracks already added
                        if (!added[i4] && support != 0) {
                            AbstractCollection selection;
                            if (support == 1) {
                                selection = ItemList.of(item);
                            } else {
                                ArrayList arrayList = new ArrayList();
                                arrayList.add(item);
                                for (int i6 = i4 + 1; i6 < group.length; i6++) {
                                    AbstractItem other = (AbstractItem) candidateList.get(i6);
                                    if (other.typeId() == 2 && item.isSameKey(other)) {
                                        arrayList.add(other);
                                        added[i6] = true;
                                    }
                                }
                                selection = arrayList;
                            }
                            selections.add(selection);
                        }
                    }
                }
            }
        }
        if (selections.isEmpty()) {
            return null;
        }
        // Every selection starts with the item that created it, so the chosen list is non-empty
        // and list.get(0) below always exists.
        List list = (List) Collections.max(selections, comparator);
        int[] tracks = new int[list.size()];
        for (int i7 = 0; i7 < list.size(); i7++) {
            tracks[i7] = ((AbstractItem) list.get(i7)).position;
        }

        AbstractItem item = (AbstractItem) list.get(0);
        // The definition takes the owner of the first item and the positions of all chosen items;
        // the pair adds that first item's id.
        TrackDefinition definition = new TrackDefinition(item.owner, tracks);

        return Pair.create(definition, item.id);
    }

    public final void updateSpatializerState() {
        boolean z;
        synchronized (this.lock) {
            // The condition is read under the lock. The dispatch below happens after the lock is
            // released.
            z = this.defaultParameters.tunnelingEnabled && Build.VERSION.SDK_INT >= 32 && this.spatializerHolder != null && this.spatializerHolder.closed;
        }
        if (z) {
            PlayerHandler playerHandler = this.spatializerHelper;
            // The helper field is read without the lock. After release it is null, so no message
            // is sent.
            if (playerHandler != null) {
                playerHandler.handler.dispatch(10);
            }
        }
    }

    public final void release() {
        synchronized (this.lock) {
            // The thread check applies only once accessThread has been set; before that, release
            // runs from any thread.
            if (this.accessThread != null) {
                StateChecks.check("DefaultTrackSelector is accessed on the wrong thread.", this.accessThread == Thread.currentThread());
            }
        }
        if (Build.VERSION.SDK_INT >= 32 && this.spatializerHolder != null) {
            AudioSpatializerHolder holder = this.spatializerHolder;
            Handler handler = (Handler) holder.state;
            Spatializer spatializer = (Spatializer) holder.owner;
            if (spatializer != null) {
                SpatializerListener listener = (SpatializerListener) holder.store;
                // The listener is removed and pending handler messages are dropped only when
                // spatializer, listener and handler are all present. On API 32+ the holder is
                // cleared either way.
                if (listener != null && handler != null) {
                    spatializer.removeOnSpatializerStateChangedListener(listener);
                    handler.removeCallbacksAndMessages(null);
                }
            }

            this.spatializerHolder = null;
        }
        // Clearing these makes later updateSpatializerState calls skip the dispatch.
        this.spatializerHelper = null;
        trackSelectionParameters = null;
    }
}
