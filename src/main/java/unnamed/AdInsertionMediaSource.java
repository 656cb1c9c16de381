/*
 * Builds a media period for a media item by choosing a child MediaSource for the item's content
 * type and then wrapping the result for clipping. Child sources are created on first use and
 * cached in a MediaSourceRegistry. The constructor installs a new holder in the registry and
 * clears its caches. updateListener and prepare each write to the shared SharedState under its
 * monitor and then forward to every cached child source. createPeriod is the only place a child
 * source is created, and it gives that source the listener and prepares it before caching it, so
 * sources created before and after these calls end up in the same state.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class AdInsertionMediaSource implements MediaSource {
    public static final int defaultFlags;

    static {
        // Always 0; no other assignment exists.
        defaultFlags = 0;
    }

    /**
     * Registry that holds the shared state, the current listener and the period and source caches;
     * every method reaches them through this one instance.
     */
    public final MediaSourceRegistry factoryHolder;
    /**
     * Starts as ByteHolder(25) and is replaced by updateListener; createPeriod also asks it
     * whether a format is supported and what its kind is.
     */
    public ByteHolder listener;

    public AdInsertionMediaSource(Context context, SharedState sharedState) {
        MultiHolder holder = new MultiHolder(context, (byte) 20);
        this.listener = new ByteHolder((byte) 25);
        this.factoryHolder = new MediaSourceRegistry(sharedState, this.listener);
        // Switching to a different holder empties both caches, so no period or source cached under
        // the old holder is reused afterwards.
        if (holder != this.factoryHolder.currentHolder) {
            this.factoryHolder.currentHolder = holder;
            this.factoryHolder.periodCache.clear();
            this.factoryHolder.sourceCache.clear();
        }
    }

    @Override
    public final void updateListener(ByteHolder newListener) {
        // The listener is stored in three places: this object, the registry (read when a new child
        // is created) and the shared state (under its lock). Each cached child source then
        // receives it as well.
        this.listener = newListener;
        MediaSourceRegistry holder = this.factoryHolder;
        holder.listener = newListener;
        SharedState state = (SharedState) holder.sharedState;
        synchronized (state) {
            state.listener = newListener;
        }
        for (MediaSource source : (Collection<MediaSource>) holder.sourceCache.values()) {
            source.updateListener(newListener);
        }
    }

    @Override
    public final void prepare() {
        MediaSourceRegistry holder = this.factoryHolder;
        SharedState state = (SharedState) holder.sharedState;
        synchronized (state) {
            state.prepared = true;
        }
        for (MediaSource source : (Collection<MediaSource>) holder.sourceCache.values()) {
            source.prepare();
        }
    }

    @Override
    public final void maybeThrowError() {
        MediaSourceRegistry holder = this.factoryHolder;
        SharedState state = (SharedState) holder.sharedState;
        synchronized (state) {}
    }

    @Override
    public final MediaPeriod createPeriod(MediaItemHolder mediaItem) {
        MediaItemHolder item = mediaItem;
        // Dereferencing localConfig throws NullPointerException when the item has no local
        // configuration, so createPeriod requires one.
        mediaItem.localConfig.getClass();
        String scheme = mediaItem.localConfig.uri.getScheme();
        if (scheme != null && scheme.equals("ssai")) {
            throw null;
        }
        boolean isImage = Objects.equals(mediaItem.localConfig.mimeType, "application/x-image-uri");
        ClippingConfig config = mediaItem.localConfig;
        if (isImage) {
            long imageDurationMs = config.durationMs;
            String label = TimeUtil.LABEL;
            throw null;
        }
        // The content type derived from the URI and MIME type selects the child source and is also
        // its cache key.
        int contentType = TimeUtil.contentTypeOf(config.uri, config.mimeType);
        // -9223372036854775807L is Long.MIN_VALUE + 1; any other duration sets hasDuration in the
        // shared state, under its lock.
        if (mediaItem.localConfig.durationMs != -9223372036854775807L) {
            SharedState state = (SharedState) this.factoryHolder.sharedState;
            synchronized (state) {
                state.hasDuration = true;
            }
        }
        MediaSource mediaSource;
        try {
            MediaSourceRegistry holder = this.factoryHolder;
            HashMap sourceCache = (HashMap) holder.sourceCache;
            // Cache lookup keyed by the boxed content type. On a miss, loadSupplier may throw
            // ClassNotFoundException, which is rethrown below as IllegalStateException.
            mediaSource = (MediaSource) sourceCache.get(contentType);
            if (mediaSource == null) {
                // A new child is set up in this order: listener, prepare, maybeThrowError, then
                // put. If any of these calls throws, the put is skipped and the next request for
                // this content type tries to create the source again.
                mediaSource = (MediaSource) holder.loadSupplier(contentType).get();
                mediaSource.updateListener((ByteHolder) holder.listener);
                mediaSource.prepare();
                mediaSource.maybeThrowError();
                sourceCache.put(contentType, mediaSource);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Fields of the live configuration that hold the sentinel (Long.MIN_VALUE + 1 for times,
        // -Float.MAX_VALUE for speeds) are written again onto a builder copy, which is then
        // rebuilt and compared with the original.
        DrmSessionSource liveBuilder = mediaItem.liveConfig.buildUpon();
        ConverterFactory converter = mediaItem.liveConfig;
        if (converter.targetOffsetMs == -9223372036854775807L) {
            liveBuilder.targetOffsetMs = -9223372036854775807L;
        }
        if (converter.minSpeed == -3.4028235E38f) {
            liveBuilder.minSpeed = -3.4028235E38f;
        }
        if (converter.maxSpeed == -3.4028235E38f) {
            liveBuilder.maxSpeed = -3.4028235E38f;
        }
        if (converter.minOffsetMs == -9223372036854775807L) {
            liveBuilder.minOffsetMs = -9223372036854775807L;
        }
        if (converter.maxOffsetMs == -9223372036854775807L) {
            liveBuilder.maxOffsetMs = -9223372036854775807L;
        }
        ConverterFactory rebuilt = new ConverterFactory(liveBuilder);
        // Only when the rebuilt live configuration differs is a new item made. It keeps the id
        // (null becomes ""), the metadata (null becomes MediaMetadata.EMPTY), the policy, the clip
        // end and the local configuration fields, and takes the rebuilt live configuration.
        // Otherwise the original item is passed on.
        if (!rebuilt.equals(mediaItem.liveConfig)) {
            new ViewStateMapper();
            List keys = Collections.EMPTY_LIST;
            ImmutableList tracks = ImmutableLists.EMPTY;
            ClipPosition clipPosition = mediaItem.clipPosition;
            TimelineBuilder timeline = new TimelineBuilder(0);
            timeline.clipEndMs = clipPosition.clipEndMs;
            String str = mediaItem.mediaId;
            MediaMetadata metadata = mediaItem.metadata;
            mediaItem.liveConfig.buildUpon();
            EmptyPolicy policy = mediaItem.policy;
            ClippingConfig oldConfig = mediaItem.localConfig;
            Uri uri;
            String mimeType;
            long durationMs;
            // Without a local configuration the URI stays null, so newConfig below is null and the
            // duration falls back to Long.MIN_VALUE + 1.
            if (oldConfig != null) {
                mimeType = oldConfig.mimeType;
                uri = oldConfig.uri;
                keys = oldConfig.keys;
                tracks = oldConfig.tracks;
                new ViewStateMapper();
                durationMs = oldConfig.durationMs;
            } else {
                uri = null;
                mimeType = null;
                durationMs = -9223372036854775807L;
            }
            DrmSessionSource liveBuilder2 = rebuilt.buildUpon();
            ClippingConfig newConfig = uri != null ? new ClippingConfig(uri, mimeType, null, keys, tracks, durationMs) : null;
            item = new MediaItemHolder(str == null ? "" : str, new AudioSourceFactory(timeline), newConfig,
                    new ConverterFactory(liveBuilder2), metadata == null ? MediaMetadata.EMPTY : metadata, policy);
        }
        // The child source builds the base period from the item, which may have been rebuilt
        // above.
        MediaPeriod createPeriod = mediaSource.createPeriod(item);
        List trackList = item.localConfig.tracks;
        // With an empty track list the base period is returned without a group wrapper.
        if (!trackList.isEmpty()) {
            MediaPeriod[] periods = new MediaPeriod[trackList.size() + 1];
            periods[0] = createPeriod;
            if (trackList.size() > 0) {
                FormatBuilder builder = new FormatBuilder();
                ((TrackRef) trackList.get(0)).getClass();
                builder.mimeType = null;
                ((TrackRef) trackList.get(0)).getClass();
                builder.language = null;
                ((TrackRef) trackList.get(0)).getClass();
                builder.selectionFlags = 0;
                ((TrackRef) trackList.get(0)).getClass();
                builder.roleFlags = 0;
                ((TrackRef) trackList.get(0)).getClass();
                builder.label = null;
                ((TrackRef) trackList.get(0)).getClass();
                builder.id = null;
                Response format = new Response(builder);
                new ValueMatchResult((byte) 1);
                // When the listener supports the format, a copy is built with the cues MIME type,
                // the sample MIME type as codecs, and the kind the listener reports.
                if (this.listener.supportsFormat(format)) {
                    FormatBuilder cuesBuilder = format.buildUpon();
                    cuesBuilder.mimeType = MediaUtil.normalize("application/x-media3-cues");
                    cuesBuilder.codecs = format.sampleMimeType;
                    cuesBuilder.kind = this.listener.kindOf(format);
                    new Response(cuesBuilder);
                }
                ((TrackRef) trackList.get(0)).getClass();
                throw null;
            }
            createPeriod = new MediaPeriodGroup(periods);
        }
        ClipPosition e = item.clipPosition;
        // A clip end of Long.MIN_VALUE means no clipping. Any other value sets endMs and hasEnd on
        // a ClippingBuilder, marks it built and wraps the period in a ClippingPeriod. Each setter
        // is guarded by checkState(!built), so the builder cannot be changed once it is built.
        if (e.clipEndMs != Long.MIN_VALUE) {
            ClippingBuilder clipping = new ClippingBuilder(createPeriod);
            Preconditions.checkState(!clipping.built);
            long j = e.clipEndMs;
            Preconditions.checkState(!clipping.built);
            clipping.endMs = j;
            Preconditions.checkState(!clipping.built);
            clipping.hasEnd = true;
            Preconditions.checkState(!clipping.built);
            Preconditions.checkState(!clipping.built);
            Preconditions.checkState(!clipping.built);
            clipping.built = true;
            createPeriod = new ClippingPeriod(clipping);
        }
        item.localConfig.getClass();
        item.localConfig.getClass();
        return createPeriod;
    }

    /**
     * Looks up the public constructor that takes a ValueSource3 and calls it. Any exception,
     * whether from lookup, access or the constructor itself, is rethrown as IllegalStateException.
     */
    public static MediaSource createInstance(Class mediaSourceClass, ValueSource3 value) {
        try {
            Constructor constructor = mediaSourceClass.getConstructor(ValueSource3.class);
            return (MediaSource) constructor.newInstance(value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
