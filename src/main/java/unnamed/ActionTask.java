/*
 * Runs one of several small deferred actions picked by kind, with first and second as that
 * action's two inputs. Each branch casts the inputs to the types it needs, does its work and
 * returns Unit.INSTANCE or a built value. The work covers Android resource and listener cleanup,
 * WorkManager cancellation, log sender creation, HTTP/2 stream and settings handling, and JSON
 * name checks. Several branches take a shared lock before touching shared registries. The settings
 * branch (kind 7) queues a second ActionTask of kind 8, which gets the merged settings through a
 * shared ObjectRef.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.animation.DecelerateInterpolator;

import androidx.work.impl.WorkDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jp.co.weltalin.android.yas.logsender.infra.datasource.LogRecordDatabase;

public final class ActionTask implements Function0 {
    /**
     * Picks the branch in invoke; 0 to 15 have their own cases and any other value runs the
     * default branch.
     */
    public final byte kind;

    /**
     * Inputs are cast in invoke to the types the kind expects, so a mismatch shows up there as
     * ClassCastException.
     */
    public final Object first;

    public final Object second;

    /**
     * Argument order differs from field order: the kind comes last.
     */
    public ActionTask(Object p1, Object p2, byte p3) {
        kind = p3;
        first = p1;
        second = p2;
    }

    // Merges the received settings into the peer settings and widens the write window of open streams.
    private final Object applySettings() {
        ReaderRunnable reader = (ReaderRunnable) this.first;
        Http2Settings settings = (Http2Settings) this.second;
        // Holds the merged settings so the queued kind 8 task reads the same object that was
        // applied and acknowledged.
        ObjectRef newSettings = new ObjectRef();
        Http2Connection connection = (Http2Connection) reader.connection;
        int i;
        long delta;
        Http2Stream[] streams;
        // The writer lock is held from the merge until the ack is written; the connection lock is
        // held only for the merge and the queuing.
        synchronized (connection.writer) {
            synchronized (connection) {
                Http2Settings previous = connection.peerSettings;
                Http2Settings merged = new Http2Settings();
                previous.getClass();
                i = 0;
                // Settings ids 0 to 9 are tracked, and bit id of set marks whether values[id] is
                // present. Previous values are copied first, then received ones overwrite the same
                // ids. Example: previous id 4 = 65535 and received id 4 = 1048576 gives merged id
                // 4 = 1048576, while ids only in previous keep their values.
                for (int id = 0; id < 10; id++) {
                    if ((1 << id & previous.set) != 0) {
                        merged.put(id, previous.values[id]);
                    }
                }
                for (int id = 0; id < 10; id++) {
                    if ((1 << id & settings.set) != 0) {
                        merged.put(id, settings.values[id]);
                    }
                }
                newSettings.element = merged;
                // Example: an initial window going from 65535 to 1048576 gives delta 983041, added
                // to every open stream's writeWindow below; a smaller new window gives a negative
                // delta.
                delta = (long) merged.getInitialWindowSize() - previous.getInitialWindowSize();
                // Snapshot of the streams, taken under the lock and only when the window changed
                // and streams exist; otherwise null and the loop below is skipped.
                streams = delta != 0L && !connection.streams.isEmpty()
                        ? (Http2Stream[]) connection.streams.values().toArray(new Http2Stream[0])
                        : null;
                Http2Settings applied = (Http2Settings) newSettings.element;
                applied.getClass();
                connection.peerSettings = applied;
                // The listener callback runs later on the writer queue as kind 8, not on this
                // thread.
                TaskQueue.executeDefault(connection.writerQueue, connection.connectionName + " onSettings", 0L,
                        new ActionTask(connection, newSettings, (byte) 8), 6);
            }
            // A failed ack write closes the whole connection with PROTOCOL_ERROR as both codes.
            try {
                connection.writer.applyAndAckSettings((Http2Settings) newSettings.element);
            } catch (IOException e1) {
                ErrorCode code = ErrorCode.PROTOCOL_ERROR;
                connection.close(code, code, e1);
            }
        }
        // Windows are updated after both connection locks are released, each under its own
        // stream's monitor. notifyAll runs only when the window grew, waking threads that wait on
        // that stream.
        if (streams != null) {
            int length = streams.length;
            // i was set to 0 above and serves as the stream index here.
            while (i < length) {
                Http2Stream stream = streams[i];
                synchronized (stream) {
                    stream.writeWindow += delta;
                    if (delta > 0L) {
                        stream.notifyAll();
                    }
                    i++;
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    SheetController controller = (SheetController) this.first;
                    SheetSnapshot snapshot = (SheetSnapshot) this.second;
                    // Clears dragging and restores the snapshot first, so the animation starts
                    // from the restored state. It then animates from 0 to the current targetOffset
                    // with 150 as the duration argument.
                    controller.dragging = false;
                    ((SheetStateStore) controller.stateStore.getValue()).restore(snapshot);
                    SheetController.animateOffset(controller, 0, ((Number) controller.targetOffset.invoke()).intValue(), 150L,
                            new DecelerateInterpolator(), new SheetAction(controller, (byte) 4), 16);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TrackerSubscription subscription = (TrackerSubscription) this.first;
                    TrackerListener listener = (TrackerListener) this.second;
                    ReceiverTracker tracker = subscription.tracker;
                    // Remove and the emptiness check run under one lock. A listener that is not
                    // present makes remove return false, so the receiver is not unregistered
                    // again.
                    synchronized (tracker.lock) {
                        // The receiver is unregistered once the last listener is gone.
                        if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                            Logger logger = Logger.get();
                            int level = TrackerLog.level;
                            logger.getClass();
                            tracker.context.unregisterReceiver(tracker.receiver);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String workId = (String) this.first;
                    WorkManagerCore workManager = (WorkManagerCore) this.second;
                    workId.getClass();
                    WorkDatabase workDatabase = workManager.workDatabase;
                    workDatabase.getClass();
                    // The cancellation runs inside a single database transaction; the schedulers
                    // are run only after it has finished.
                    CancelWorkAction action = new CancelWorkAction(workDatabase, workId, workManager, (byte) 0);
                    workDatabase.runInTransaction(new TransactionBody(action, (byte) 11));
                    WorkSchedulers.schedule(workManager.configuration, workDatabase, workManager.schedulers);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ScopeOwner owner = (ScopeOwner) this.first;
                    KeyHolder key = (KeyHolder) this.second;
                    return LazyFactory.create(new PairedRequest(owner, key));
                }
            case 4:
                {
                    LogSenderModule module = (LogSenderModule) this.first;
                    SenderCallbacks callbacks = (SenderCallbacks) ((SenderRequest) this.second).callbacks;
                    callbacks.getClass();
                    Object o;
                    try {
                        // Lazily builds the shared LogRecordDatabase. The instance is checked
                        // again after the lock is taken, so a thread that waited reuses the one
                        // just built.
                        Logger lock = LogRecordDatabase.LOCK;
                        DatabaseFactory factory = (DatabaseFactory) module.databaseFactory;
                        LogRecordDatabase database = LogRecordDatabase.instance;
                        if (database == null) {
                            synchronized (lock) {
                                database = LogRecordDatabase.instance;
                                if (database == null) {
                                    database = (LogRecordDatabase) ((DatabaseBuilder) factory.invoke()).build();
                                    LogRecordDatabase.instance = database;
                                }
                            }
                        }
                        LogRecordDao dao = database.logRecordDao();
                        LogRecordRepository repository = new LogRecordRepository(((LogConfig) module.config).limits, dao,
                                (SdkLogger) module.logger, (ExecutionContext) module.executionContext);
                        LogUploader uploader = new LogUploader(repository, (IdProvider) module.idProvider,
                                (SdkLogger) module.logger, (SessionStore) module.sessionStore);
                        o = new LogSender((Transport) module.transport, (LogConfig) module.config, uploader, repository,
                                (SessionStore) module.sessionStore, (SdkLogger) module.logger, callbacks);
                    } catch (Throwable e1) {
                        o = new ResultFailure(e1);
                    }
                    // Without a usable database a fallback sender is returned.
                    Throwable e1 = ResultUtils.exceptionOrNull(o);
                    if (e1 != null) {
                        ((SdkLogger) module.logger).error(new ErrorMessage(e1, (byte) 6));
                        o = new FallbackLogSender((IdProvider) module.idProvider, (SdkLogger) module.logger,
                                (SessionStore) module.sessionStore, callbacks);
                    }
                    return (LogSenderApi) o;
                }
            case 5:
                {
                    FlushLogsTask task = (FlushLogsTask) this.first;
                    int size = ((List) this.second).size();
                    // Example: a list of 3 entries gives "FlushLogs[" + task + "]: sending 3
                    // logs".
                    return "FlushLogs[" + task + "]: sending " + size + " logs";
                }
            case 6:
                {
                    Http2Connection connection = (Http2Connection) this.first;
                    Http2Stream stream = (Http2Stream) this.second;
                    // An IOException from the listener is reported and the stream is closed with
                    // PROTOCOL_ERROR; an IOException from that close is ignored.
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        connection.listener.onStream(stream);
                    } catch (IOException e1) {
                        Platform platform = Platforms.current;
                        Platforms.current.getClass();
                        FailureLog.report();
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            stream.close(ErrorCode.PROTOCOL_ERROR, e1);
                        } catch (IOException e2) {}
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                return applySettings();
            case 8:
                {
                    Http2Connection connection = (Http2Connection) this.first;
                    ObjectRef settingsRef = (ObjectRef) this.second;
                    // Reads the settings through the ObjectRef filled by kind 7.
                    connection.listener.onSettings(connection, (Http2Settings) settingsRef.element);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    SerialDescriptor descriptor = (SerialDescriptor) this.first;
                    JsonFormat json = (JsonFormat) this.second;
                    // Maps each alternative JSON name to the index of the element that declares
                    // it; LinkedHashMap keeps the order in which names are found.
                    Map map = new LinkedHashMap<>();
                    JsonNaming.check(json, descriptor);
                    int count = descriptor.getElementsCount();
                    for (int i = 0; i < count; i++) {
                        Iterable annotations = descriptor.getElementAnnotations(i);
                        ArrayList list = new ArrayList<>();
                        for (Object o : annotations) {
                            if (o instanceof JsonNames) {
                                list.add(o);
                            }
                        }
                        // Elements for which singleOrNull gives null add no names.
                        JsonNames jsonNames = (JsonNames) CollectionUtils.singleOrNull(list);
                        if (jsonNames != null) {
                            String[] names = jsonNames.names();
                            if (names != null) {
                                for (String name : names) {
                                    String kindLabel;
                                    if (Equality.areEqual(descriptor.getKind(), SerialKindConstants.ENUM)) {
                                        kindLabel = "enum value";
                                    } else {
                                        kindLabel = "property";
                                    }
                                    // A name seen before throws, naming both elements. Example:
                                    // element 2 suggesting "id" after element 0 did names elements
                                    // 2 and 0. A name repeated within one element's list also
                                    // throws, naming that element twice.
                                    if (map.containsKey(name)) {
                                        String message = "The suggested name '" + name + "' for " + kindLabel + " "
                                                + descriptor.getElementName(i)
                                                + " is already one of the names for " + kindLabel + " "
                                                + descriptor.getElementName(((Number) CommonUtils.getValue(name, map)).intValue())
                                                + " in " + descriptor;
                                        throw new JsonNamingException(ErrorMessages.format(-1, message, null, null, null), null);
                                    }
                                    map.put(name, i);
                                }
                            }
                        }
                    }
                    // With no names found, EmptyMap.INSTANCE is returned instead of the new map.
                    return map.isEmpty() ? EmptyMap.INSTANCE : map;
                }
            case 10:
                // The holder's lazy class is resolved first, then passed to the function, whose
                // result is returned.
                return ((Function1) this.first).invoke((Class) ((ClassHolder) this.second).lazyClass.getValue());
            case 11:
                {
                    String serialName = (String) this.first;
                    DescriptorSource source = (DescriptorSource) this.second;
                    return SerialDescriptors.build(serialName, DescriptorKinds.PRIMARY, new SerialDescriptor[0],
                            new DescriptorBuilder(source, (byte) 13));
                }
            case 12:
                // Resolves using the spec's name in the given context.
                return CommonUtils.resolve((Context) this.first, ((ResourceSpec) this.second).name);
            case 13:
                ((AppOpsManager) this.first).stopWatchingMode((OpChangeWatcher) this.second);
                return Unit.INSTANCE;
            case 14:
                {
                    NetworkListener listener = (NetworkListener) this.first;
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
                    // Runs under NetworkMonitor.LOCK. When no listener is left, the callback is
                    // unregistered and the cached network, capabilities and registered flag are
                    // reset, so a later registration starts from a clean state.
                    synchronized (NetworkMonitor.LOCK) {
                        Map listeners = NetworkMonitor.listeners;
                        listeners.remove(listener);
                        // The shared callback is dropped once the last listener is gone.
                        if (listeners.isEmpty()) {
                            Logger logger = Logger.get();
                            int level = NetworkLog.level;
                            logger.getClass();
                            connectivityManager.unregisterNetworkCallback(NetworkMonitor.callback);
                            NetworkMonitor.currentNetwork = null;
                            NetworkMonitor.currentCapabilities = null;
                            NetworkMonitor.registered = false;
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    // Mode 0 is Context.MODE_PRIVATE; getClass throws NullPointerException if null
                    // is returned.
                    SharedPreferences sharedPreferences = ((Context) this.first).getSharedPreferences((String) this.second, 0);
                    sharedPreferences.getClass();
                    return sharedPreferences;
                }
            default:
                {
                    OnceFlag flag = (OnceFlag) this.first;
                    SessionTracker tracker = (SessionTracker) this.second;
                    // The flag is set after the first new id, so later runs with the same flag
                    // leave the session id unchanged.
                    if (!flag.done) {
                        tracker.session.id = UUID.randomUUID();
                        flag.done = true;
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
