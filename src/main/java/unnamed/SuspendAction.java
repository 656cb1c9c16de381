/*
 * Applies one of four operations, chosen by type, to the argument it is invoked with, each using
 * the stored time value. Type 0 runs a pending callback with the time and resumes a waiting
 * continuation with its outcome. Type 1 emits a tick event. Type 2 appends the time in whole
 * seconds plus a suffix to a label. Any other type reads work-spec rows from a database. Every
 * throwable is rethrown unchanged through sneakyThrow, so checked exceptions escape without being
 * declared.
 */
package unnamed;

import java.util.ArrayList;

public final class SuspendAction implements UnaryFunction {
    public final byte type;
    public final long time;

    @Override
    public final Object invoke(Object obj) {
        try {
            // The expected argument type depends on type; a mismatch throws ClassCastException,
            // which the outer catch rethrows.
            switch (this.type) {
                case 0: {
                    long currentTimeMillis = this.time;
                    ContinuationHolder continuationHolder = (ContinuationHolder) obj;
                    UnaryFunction function1 = continuationHolder.callback;
                    // The continuation is resumed only when both the callback and the continuation
                    // are present; otherwise this case does nothing but still returns
                    // UnitValue.INSTANCE.
                    if (function1 != null) {
                        PendingContinuation cancellableContinuation = continuationHolder.continuation;
                        if (cancellableContinuation != null) {
                            Object result;
                            try {
                                // Any throwable from the callback is wrapped in FailureResult, so
                                // the continuation is resumed with a failure instead of the
                                // exception escaping here.
                                result = function1.invoke(currentTimeMillis);
                            } catch (Throwable t) {
                                result = new FailureResult(t);
                            }
                            // resumeWith receives either the callback's value or the wrapped
                            // failure, exactly once per invocation.
                            cancellableContinuation.resumeWith(result);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    long currentTimeMillis = this.time;
                    EventEmitter emitter = (EventEmitter) obj;
                    emitter.emit(EventType.TICK, currentTimeMillis);
                    // Unlike the other cases, type 1 returns null rather than UnitValue.INSTANCE.
                    return null;
                }
                case 2: {
                    LabelSink labelSink = (LabelSink) obj;
                    long currentTimeMillis = this.time;
                    labelSink.getClass();
                    // Integer division drops the sub-second part. For example, time 2500 gives 2
                    // followed by the suffix, and 999 gives 0.
                    String format = currentTimeMillis / 1000L + "\u79d2";
                    LabelUtils.appendLabel(labelSink, format);
                    return UnitValue.INSTANCE;
                }
                default: {
                    long currentTimeMillis = this.time;
                    Database database = (Database) obj;
                    database.getClass();
                    // Selects rows whose last_enqueue_time is at least the stored time and whose
                    // state is one of three listed values, newest first.
                    QueryCursor query = database.query("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                    try {
                        // Binds the stored time to the query's single placeholder, which is
                        // parameter 1.
                        query.bindLong(1, currentTimeMillis);
                        // Each column index is looked up by name once, before the loop, so each
                        // row is then read by position.
                        int columnIndexOrThrow = ViewMeasurementUtils.getColumnIndexOrThrow(query, "id");
                        int columnIndexOrThrow2 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "state");
                        int columnIndexOrThrow3 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "worker_class_name");
                        int columnIndexOrThrow4 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "input_merger_class_name");
                        int columnIndexOrThrow5 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "input");
                        int columnIndexOrThrow6 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "output");
                        int columnIndexOrThrow7 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "initial_delay");
                        int columnIndexOrThrow8 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "interval_duration");
                        int columnIndexOrThrow9 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "flex_duration");
                        int columnIndexOrThrow10 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "run_attempt_count");
                        int columnIndexOrThrow11 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "backoff_policy");
                        int columnIndexOrThrow12 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "backoff_delay_duration");
                        int columnIndexOrThrow13 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "last_enqueue_time");
                        int columnIndexOrThrow14 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "minimum_retention_duration");
                        int columnIndexOrThrow15 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "schedule_requested_at");
                        int columnIndexOrThrow16 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "run_in_foreground");
                        int columnIndexOrThrow17 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "out_of_quota_policy");
                        int columnIndexOrThrow18 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "period_count");
                        int columnIndexOrThrow19 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "generation");
                        int columnIndexOrThrow20 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "next_schedule_time_override");
                        int columnIndexOrThrow21 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "next_schedule_time_override_generation");
                        int columnIndexOrThrow22 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "stop_reason");
                        int columnIndexOrThrow23 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "trace_tag");
                        int columnIndexOrThrow24 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "backoff_on_system_interruptions");
                        int columnIndexOrThrow25 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "required_network_type");
                        int columnIndexOrThrow26 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "required_network_request");
                        int columnIndexOrThrow27 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "requires_charging");
                        int columnIndexOrThrow28 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "requires_device_idle");
                        int columnIndexOrThrow29 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "requires_battery_not_low");
                        int columnIndexOrThrow30 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "requires_storage_not_low");
                        int columnIndexOrThrow31 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "trigger_content_update_delay");
                        int columnIndexOrThrow32 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "trigger_max_content_delay");
                        int columnIndexOrThrow33 = ViewMeasurementUtils.getColumnIndexOrThrow(query, "content_uri_triggers");
                        // With no matching rows the loop never runs and an empty list is returned.
                        ArrayList arrayList = new ArrayList();
                        while (query.moveToNext()) {
                            String _columnIndexOrThrow = query.getString(columnIndexOrThrow);
                            // The integer state column is read as a long, narrowed to int and
                            // mapped to a WorkState.
                            WorkState state = CollectionUtils.intToState((int) query.getLong(columnIndexOrThrow2));
                            WorkData emptyData = WorkData.EMPTY;
                            // Builds one WorkSpecRecord per row. Integer columns are read with
                            // getLong and narrowed to int where needed. Flag columns count as true
                            // when non-zero. Blob columns are decoded through helper converters.
                            // The constraint columns are gathered into one WorkConstraints.
                            // trace_tag and backoff_on_system_interruptions stay null when their
                            // column is NULL.
                            arrayList.add(new WorkSpecRecord(_columnIndexOrThrow, state, query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), FlowBuilder.dataFromBytes(query.getBlob(columnIndexOrThrow5)), FlowBuilder.dataFromBytes(query.getBlob(columnIndexOrThrow6)), query.getLong(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), new WorkConstraints(CollectionUtils.bytesToNetworkRequest(query.getBlob(columnIndexOrThrow26)), CollectionUtils.intToNetworkType((int) query.getLong(columnIndexOrThrow25)), (int) query.getLong(columnIndexOrThrow27) != 0, (int) query.getLong(columnIndexOrThrow28) != 0, (int) query.getLong(columnIndexOrThrow29) != 0, (int) query.getLong(columnIndexOrThrow30) != 0, query.getLong(columnIndexOrThrow31), query.getLong(columnIndexOrThrow32), CollectionUtils.bytesToContentUriTriggers(query.getBlob(columnIndexOrThrow33))), (int) query.getLong(columnIndexOrThrow10), CollectionUtils.intToBackoffPolicy((int) query.getLong(columnIndexOrThrow11)), query.getLong(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14), query.getLong(columnIndexOrThrow15), (int) query.getLong(columnIndexOrThrow16) != 0, CollectionUtils.intToOutOfQuotaPolicy((int) query.getLong(columnIndexOrThrow17)), (int) query.getLong(columnIndexOrThrow18), (int) query.getLong(columnIndexOrThrow19), query.getLong(columnIndexOrThrow20), (int) query.getLong(columnIndexOrThrow21), (int) query.getLong(columnIndexOrThrow22), query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23), query.isNull(columnIndexOrThrow24) ? null : Boolean.valueOf((int) query.getLong(columnIndexOrThrow24) != 0)));
                        }
                        return arrayList;
                    } finally {
                        // The cursor is closed whether the loop finishes, a read throws, or the
                        // list is returned.
                        query.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword here only lets the method end
            // without a return value.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at run time, so this throws the original throwable as it is,
        // checked or not, with no wrapping.
        throw (T) thrown;
    }

    public SuspendAction(byte type, long time) {
        this.type = type;
        this.time = time;
    }
}
