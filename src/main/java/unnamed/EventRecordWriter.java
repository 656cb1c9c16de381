/*
 * Bundles unrelated callbacks in one class: the three Object fields are cast to different types in
 * each interface method, so the constructor arguments must suit whichever method the instance is
 * used through. apply writes one event record into SQLite tables, with a storage cap and chunking
 * for large payloads. consume picks a mapper path by eventFlags, handle launches a coroutine tied
 * to a future, onComplete hands parsed rollouts to an executor, and run passes a snapshot result
 * to Snapshotter.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.SnapshotCompleteCallback;
import com.mapbox.maps.SnapshotOverlayCallback;
import com.mapbox.maps.SnapshotResultCallback;
import com.mapbox.maps.Snapshotter;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class EventRecordWriter implements Handler2, ActivityResultHandler, Consumer2, SuccessHandler, Transformer, SnapshotCompleteCallback {
    /**
     * Read only by consume, where 2 selects the Map path and any other value the Boolean path.
     */
    public final byte eventFlags;
    public final Object store;
    public final Object event;
    public final Object transport;

    public EventRecordWriter(Object store, Object event, Object transport, byte eventFlags) {
        this.eventFlags = eventFlags;
        this.store = store;
        this.event = event;
        this.transport = transport;
    }

    @Override
    public Object apply(Object obj) {
        SqlEventStore eventStore = (SqlEventStore) this.store;
        EventRecord eventRecord = (EventRecord) this.event;
        EncodedEventPayload payload = eventRecord.payload;
        String transportName = eventRecord.transportName;
        TransportContext transportContext = (TransportContext) this.transport;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Integer zero = 0;
        long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // Used size is page_size times page_count, e.g. 4096 × 2500 = 10,240,000 bytes.
        long usedBytes = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        StoreConfig config = eventStore.config;
        // At or above the cap, one dropped event is recorded under CACHE_FULL and nothing is
        // inserted.
        if (usedBytes >= config.maxStorageSizeBytes) {
            eventStore.recordDroppedEvent(1L, DropReason.CACHE_FULL, transportName);
            return -1L;
        }
        Long existingContextId = SqlEventStore.getTransportContextId(database, transportContext);
        long contextId;
        // An existing transport context row is reused; otherwise a new one is inserted with
        // next_request_ms 0 and its id taken from the insert.
        if (existingContextId != null) {
            contextId = existingContextId;
        } else {
            ContentValues contextValues = new ContentValues();
            contextValues.put("backend_name", transportContext.backendName);
            contextValues.put("priority", Integer.valueOf(PriorityCodes.toValue(transportContext.priority)));
            contextValues.put("next_request_ms", zero);
            byte[] extras = transportContext.extras;
            // Extras are Base64-encoded with flag 0 and the column is left out when they are null.
            if (extras != null) {
                contextValues.put("extras", Base64.encodeToString(extras, 0));
            }
            contextId = database.insert("transport_contexts", null, contextValues);
        }
        int maxBlobSize = config.maxBlobByteSizePerRow;
        byte[] payloadBytes = payload.bytes;
        boolean inline;
        // A payload exactly maxBlobSize long still counts as inline.
        if (payloadBytes.length <= maxBlobSize) {
            inline = true;
        } else {
            inline = false;
        }
        ContentValues eventValues = new ContentValues();
        eventValues.put("context_id", Long.valueOf(contextId));
        eventValues.put("transport_name", transportName);
        eventValues.put("timestamp_ms", Long.valueOf(eventRecord.eventMillis));
        eventValues.put("uptime_ms", Long.valueOf(eventRecord.uptimeMillis));
        eventValues.put("payload_encoding", payload.encoding.name);
        eventValues.put("code", eventRecord.code);
        eventValues.put("num_attempts", zero);
        eventValues.put("inline", Boolean.valueOf(inline));
        // Non-inline rows keep an empty payload; their bytes go to event_payloads after the events
        // insert.
        eventValues.put("payload", inline ? payloadBytes : new byte[0]);
        eventValues.put("product_id", eventRecord.productId);
        eventValues.put("pseudonymous_id", eventRecord.pseudonymousId);
        eventValues.put("experiment_ids_clear_blob", eventRecord.experimentIdsClearBlob);
        eventValues.put("experiment_ids_encrypted_blob", eventRecord.experimentIdsEncryptedBlob);
        List list = eventRecord.experimentIdsEncryptedList;
        byte[] encodedList;
        // A null list is stored as an empty blob, not as null.
        if (list == null) {
            encodedList = new byte[0];
        } else {
            // Each blob is written as a 4-byte length followed by its bytes.
            byte[][] blobs = (byte[][]) list.toArray(new byte[0][]);
            int prefixBytes = blobs.length * 4;
            int dataBytes = 0;
            for (byte[] blob : blobs) {
                dataBytes += blob.length;
            }
            // The buffer is sized to exactly four bytes per blob plus the data, so array() has no
            // slack; blobs of 3 and 5 bytes give 8 + 8 = 16 bytes, each length written big-endian.
            ByteBuffer buffer = ByteBuffer.allocate(dataBytes + prefixBytes);
            int blobCount = blobs.length;
            for (int index = 0; index < blobCount; index++) {
                byte[] blob = blobs[index];
                buffer.putInt(blob.length);
                buffer.put(blob);
            }
            encodedList = buffer.array();
        }
        eventValues.put("experiment_ids_encrypted_list_blob", encodedList);
        eventValues.put("pseudonymous_id_update_receiver_class_name", eventRecord.pseudonymousIdUpdateReceiverClassName);
        // The returned row id becomes event_id for the chunk and metadata rows, so this insert
        // must come before them.
        long insert = database.insert("events", null, eventValues);
        if (!inline) {
            // Payloads too large to inline are stored as numbered chunks.
            int chunkCount = (int) Math.ceil((double) payloadBytes.length / maxBlobSize);
            for (int sequence = 1; sequence <= chunkCount; sequence++) {
                byte[] chunk = Arrays.copyOfRange(payloadBytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, payloadBytes.length));
                ContentValues chunkValues = new ContentValues();
                chunkValues.put("event_id", Long.valueOf(insert));
                chunkValues.put("sequence_num", Integer.valueOf(sequence));
                chunkValues.put("bytes", chunk);
                database.insert("event_payloads", null, chunkValues);
            }
        }
        // Each metadata entry becomes its own event_metadata row keyed by the new event id.
        for (Map.Entry entry : Collections.unmodifiableMap(eventRecord.metadata).entrySet()) {
            ContentValues metadataValues = new ContentValues();
            metadataValues.put("event_id", Long.valueOf(insert));
            metadataValues.put("name", (String) entry.getKey());
            metadataValues.put("value", (String) entry.getValue());
            database.insert("event_metadata", null, metadataValues);
        }
        return Long.valueOf(insert);
    }

    @Override
    public void consume(Object obj) {
        // Each branch casts the fields to its own types, so eventFlags must agree with what was
        // passed to the constructor.
        switch (this.eventFlags) {
            case 2:
                MultiFunction multiFunction = (MultiFunction) this.store;
                ActivityMapper mapper = (ActivityMapper) this.event;
                BaseComponentActivity baseComponentActivity = (BaseComponentActivity) this.transport;
                Map map = (Map) obj;
                // getClass() throws NullPointerException on a null map before invoke runs.
                map.getClass();
                multiFunction.invoke(map, mapper.map(baseComponentActivity));
                return;
            default:
                BinaryFunction binaryFunction = (BinaryFunction) this.store;
                ActivityMapper activityMapper = (ActivityMapper) this.event;
                RadarActivity radarActivity = (RadarActivity) this.transport;
                Boolean bool = (Boolean) obj;
                // getClass() throws NullPointerException on a null Boolean before invoke runs.
                bool.getClass();
                binaryFunction.invoke(bool, activityMapper.map(radarActivity));
                return;
        }
    }

    @Override
    public Object handle(CompleterHolder completerHolder) {
        CoroutineContext coroutineContext = (CoroutineContext) this.store;
        StartMode startMode = (StartMode) this.event;
        SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.transport;
        ImageLoaderScope imageLoaderScope = (ImageLoaderScope) coroutineContext.get(NullSupport.variantSix);
        MultiTaskRunnable multiTaskRunnable = new MultiTaskRunnable(imageLoaderScope, (byte) 7);
        FutureBase future = completerHolder.future;
        // With no future, no listener is attached but the coroutine is still launched.
        if (future != null) {
            future.addListener(multiTaskRunnable, DirectExecutor.INSTANCE);
        }
        return CoroutineBuilders.launch(MessageUtils.createScope(coroutineContext), null, startMode,
                new CoroutineTask(suspendFunction2, completerHolder, null, (byte) 8), 1);
    }

    @Override
    public void onComplete(Object obj) {
        WeatherSupport weatherSupport = (WeatherSupport) this.store;
        Task task = (Task) this.event;
        CrashReporter crashReporter = (CrashReporter) this.transport;
        try {
            // Lets the checked exception be caught below.
            if (false) {
                throw (ApiException2) null;
            }
            RolloutsPayload result = (RolloutsPayload) task.getResult();
            if (result != null) {
                RolloutsInfo parseRollouts = ((TaggedHolder2) weatherSupport.secondary).parseRollouts(result);
                ((Executor) weatherSupport.tertiary).execute(new CallbackRunnable2(
                        crashReporter, parseRollouts, (byte) 1));
            }
        } catch (ApiException2 ignored) {
        }
    }

    @Override
    public void run(Expected expected) {
        Snapshotter.b((Snapshotter) this.store, (SnapshotResultCallback) this.event,
                (SnapshotOverlayCallback) this.transport, expected);
    }
}
