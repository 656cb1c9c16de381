/*
 * One Function1 whose behaviour is fixed at construction by a kind byte; invoke switches on it and
 * casts the input to whatever that case expects. Cases range from constant values and field
 * projections to cleanup calls and SQL work on a connection, including a full read of scheduled
 * work specifications into records. Any Throwable, checked ones included, leaves invoke unwrapped
 * through sneakyThrow, so callers see the original exception type.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class DispatchFunction2 implements Function1 {
    /**
     * Selects the case in invoke; values 17 and up, and negative bytes, fall to the default that
     * returns Boolean.TRUE.
     */
    public final byte kind;

    public DispatchFunction2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            byte kind = this.kind;
            // Shared return value for the cases that act only for their side effect.
            Unit unit = Unit.INSTANCE;
            switch (kind) {
                case 0: {
                    // Ignores the input.
                    return Counters.valueOf(1);
                }
                case 1: {
                    // Deletes every row of block_user; the statement is closed in finally even if
                    // step throws.
                    SqlConnection connection = (SqlConnection) input;
                    SqlStatement statement = connection.prepare("DELETE FROM block_user");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                case 2: {
                    File file = (File) input;
                    // Returns the file size as a boxed long; an IOException from Files.size
                    // reaches the outer catch and is rethrown as is.
                    return Files.size(file.toPath());
                }
                case 3: {
                    // Cases 3 and 4 call release or cancel on the input and return Unit.
                    Releasable releasable = (Releasable) input;
                    SharedKey defaultKey = SharedKeys.DEFAULT_KEY;
                    releasable.release();
                    return unit;
                }
                case 4: {
                    Cancelable cancelable = (Cancelable) input;
                    SharedKey defaultKey = SharedKeys.DEFAULT_KEY;
                    cancelable.cancel();
                    return unit;
                }
                case 5: {
                    Expiry expiry = (Expiry) input;
                    // True only while the time remaining until the deadline compares greater than
                    // zero; exactly zero remaining gives false.
                    return DurationMath.compare(Expiry.remaining(expiry.deadline), Durations.ZERO) > 0;
                }
                case 6: {
                    // Ignores the input and returns a fresh value from DefaultInstances.
                    return DefaultInstances.create();
                }
                case 7: {
                    Byte value = (Byte) input;
                    // Renders the byte as two lowercase hex digits; Formatter adds 256 to negative
                    // bytes, so 10 gives "0a" and -1 gives "ff".
                    return String.format("%02x", value);
                }
                case 8: {
                    ValueHolder holder = (ValueHolder) input;
                    // Resets the holder to 0.0 rather than returning a value.
                    holder.setValue(0.0);
                    return unit;
                }
                // Cases 9 to 11 each project one field of a DataRecord, and case 12 returns the
                // input unchanged.
                case 9:
                    return ((DataRecord) input).tertiary;
                case 10:
                    return ((DataRecord) input).secondary;
                case 11:
                    return ((DataRecord) input).primary;
                case 12: {
                    return input;
                }
                case 13: {
                    SqlConnection connection = (SqlConnection) input;
                    // Counts workspec rows whose content_uri_triggers value is non-empty and whose
                    // state is outside the listed codes.
                    SqlStatement statement = connection.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
                    int count;
                    try {
                        // If step reports no row the count falls back to 0; otherwise the long in
                        // the first column is narrowed to int.
                        count = statement.step() ? (int) statement.getLong(0) : 0;
                    } finally {
                        statement.close();
                    }
                    return count;
                }
                case 14: {
                    SqlConnection connection = (SqlConnection) input;
                    // Loads every workspec row with state 0 and a schedule_requested_at other than
                    // -1 into WorkSpecRecord objects.
                    SqlStatement statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
                    ArrayList list;
                    try {
                        // All column indexes are resolved once before the loop; a missing column
                        // throws here, before any row is read, and the finally still closes the
                        // statement.
                        int idColumn = CursorUtil.columnIndexOrThrow(statement, "id");
                        int stateColumn = CursorUtil.columnIndexOrThrow(statement, "state");
                        int workerClassNameColumn = CursorUtil.columnIndexOrThrow(statement, "worker_class_name");
                        int inputMergerClassNameColumn = CursorUtil.columnIndexOrThrow(statement, "input_merger_class_name");
                        int inputColumn = CursorUtil.columnIndexOrThrow(statement, "input");
                        int outputColumn = CursorUtil.columnIndexOrThrow(statement, "output");
                        int initialDelayColumn = CursorUtil.columnIndexOrThrow(statement, "initial_delay");
                        int intervalDurationColumn = CursorUtil.columnIndexOrThrow(statement, "interval_duration");
                        int flexDurationColumn = CursorUtil.columnIndexOrThrow(statement, "flex_duration");
                        int runAttemptCountColumn = CursorUtil.columnIndexOrThrow(statement, "run_attempt_count");
                        int backoffPolicyColumn = CursorUtil.columnIndexOrThrow(statement, "backoff_policy");
                        int backoffDelayDurationColumn = CursorUtil.columnIndexOrThrow(statement, "backoff_delay_duration");
                        int lastEnqueueTimeColumn = CursorUtil.columnIndexOrThrow(statement, "last_enqueue_time");
                        int minimumRetentionDurationColumn = CursorUtil.columnIndexOrThrow(statement, "minimum_retention_duration");
                        int scheduleRequestedAtColumn = CursorUtil.columnIndexOrThrow(statement, "schedule_requested_at");
                        int runInForegroundColumn = CursorUtil.columnIndexOrThrow(statement, "run_in_foreground");
                        int outOfQuotaPolicyColumn = CursorUtil.columnIndexOrThrow(statement, "out_of_quota_policy");
                        int periodCountColumn = CursorUtil.columnIndexOrThrow(statement, "period_count");
                        int generationColumn = CursorUtil.columnIndexOrThrow(statement, "generation");
                        int nextScheduleTimeOverrideColumn = CursorUtil.columnIndexOrThrow(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationColumn = CursorUtil.columnIndexOrThrow(statement, "next_schedule_time_override_generation");
                        int stopReasonColumn = CursorUtil.columnIndexOrThrow(statement, "stop_reason");
                        int traceTagColumn = CursorUtil.columnIndexOrThrow(statement, "trace_tag");
                        int backoffOnSystemInterruptionsColumn = CursorUtil.columnIndexOrThrow(statement, "backoff_on_system_interruptions");
                        int requiredNetworkTypeColumn = CursorUtil.columnIndexOrThrow(statement, "required_network_type");
                        int requiredNetworkRequestColumn = CursorUtil.columnIndexOrThrow(statement, "required_network_request");
                        int requiresChargingColumn = CursorUtil.columnIndexOrThrow(statement, "requires_charging");
                        int requiresDeviceIdleColumn = CursorUtil.columnIndexOrThrow(statement, "requires_device_idle");
                        int requiresBatteryNotLowColumn = CursorUtil.columnIndexOrThrow(statement, "requires_battery_not_low");
                        int requiresStorageNotLowColumn = CursorUtil.columnIndexOrThrow(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayColumn = CursorUtil.columnIndexOrThrow(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayColumn = CursorUtil.columnIndexOrThrow(statement, "trigger_max_content_delay");
                        int contentUriTriggersColumn = CursorUtil.columnIndexOrThrow(statement, "content_uri_triggers");
                        list = new ArrayList<>();
                        while (statement.step()) {
                            String id = statement.getText(idColumn);
                            // Integer codes for state, backoff policy, quota policy and network
                            // type are turned into their types by WorkTypeConverters.
                            WorkState state = WorkTypeConverters.intToState((int) statement.getLong(stateColumn));
                            String workerClassName = statement.getText(workerClassNameColumn);
                            String inputMergerClassName = statement.getText(inputMergerClassNameColumn);
                            byte[] inputBlob = statement.getBlob(inputColumn);
                            WorkData emptyData = WorkData.EMPTY;
                            // The input and output blobs are each decoded by WorkDataSerializer.
                            WorkData inputData = WorkDataSerializer.fromByteArray(inputBlob);
                            WorkData outputData = WorkDataSerializer.fromByteArray(statement.getBlob(outputColumn));
                            long initialDelay = statement.getLong(initialDelayColumn);
                            long intervalDuration = statement.getLong(intervalDurationColumn);
                            long flexDuration = statement.getLong(flexDurationColumn);
                            int runAttemptCount = (int) statement.getLong(runAttemptCountColumn);
                            BackoffMode backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyColumn));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationColumn);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn);
                            // Stored integers become booleans by comparing with zero, so any
                            // nonzero value counts as true.
                            boolean runInForeground = (int) statement.getLong(runInForegroundColumn) != 0;
                            QuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyColumn));
                            int periodCount = (int) statement.getLong(periodCountColumn);
                            int generation = (int) statement.getLong(generationColumn);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationColumn);
                            int stopReason = (int) statement.getLong(stopReasonColumn);
                            // trace_tag stays null when the column is SQL NULL rather than reading
                            // text from it.
                            boolean traceTagIsNull = statement.isNull(traceTagColumn);
                            Boolean backoffOnSystemInterruptions = null;
                            String traceTag = traceTagIsNull ? null : statement.getText(traceTagColumn);
                            Number backoffFlag;
                            // backoff_on_system_interruptions is three-state: SQL NULL gives a
                            // null Boolean, 0 gives false, any other value true.
                            if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
                                backoffFlag = null;
                            } else {
                                backoffFlag = (int) statement.getLong(backoffOnSystemInterruptionsColumn);
                            }
                            if (backoffFlag != null) {
                                backoffOnSystemInterruptions = backoffFlag.intValue() != 0;
                            }
                            NetworkKind requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(requiredNetworkTypeColumn));
                            NetworkRequestSpec requiredNetworkRequest = WorkTypeConverters.toNetworkRequest(statement.getBlob(requiredNetworkRequestColumn));
                            boolean requiresCharging = (int) statement.getLong(requiresChargingColumn) != 0;
                            boolean requiresDeviceIdle = (int) statement.getLong(requiresDeviceIdleColumn) != 0;
                            boolean requiresBatteryNotLow = (int) statement.getLong(requiresBatteryNotLowColumn) != 0;
                            boolean requiresStorageNotLow = (int) statement.getLong(requiresStorageNotLowColumn) != 0;
                            long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn);
                            long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn);
                            LinkedHashSet contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn));
                            // The network, charging, idle, battery, storage, content-delay and
                            // trigger columns are grouped into one WorkConstraints passed with the
                            // rest of the row.
                            WorkConstraints constraints = new WorkConstraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                                    requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                            list.add(new WorkSpecRecord(id, state, workerClassName, inputMergerClassName, inputData, outputData, initialDelay,
                                    intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                                    lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                                    periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason,
                                    traceTag, backoffOnSystemInterruptions));
                        }
                    } finally {
                        // Closing here runs even when decoding a row throws; rows already added
                        // are then discarded along with the exception.
                        statement.close();
                    }
                    // An empty result set gives an empty list, not null.
                    return list;
                }
                case 15: {
                    PatternBuilder builder = (PatternBuilder) input;
                    // Appends a start element, a '-' separator and an end element to the builder,
                    // in that order.
                    PatternBuilder.appendStart(builder);
                    PatternBuilders.appendSeparator(builder, '-');
                    PatternBuilder.appendEnd(builder);
                    return unit;
                }
                case 16: {
                    ExtrasLookup extras = (ExtrasLookup) input;
                    // Pulls the use case and dependency from the extras by their AccountViewModel
                    // keys; a value of the wrong type throws ClassCastException when cast.
                    Object useCase = extras.get(AccountViewModel.USE_CASE_KEY);
                    jp.co.weltalin.yconnect.domain.usecase.a typedUseCase = (jp.co.weltalin.yconnect.domain.usecase.a) useCase;
                    Object dependency = extras.get(AccountViewModel.DEPENDENCY_KEY);
                    AccountDependency typedDependency = (AccountDependency) dependency;
                    return new AccountViewModel(typedUseCase, typedDependency);
                }
                default:
                    // Reached for any kind without its own case.
                    return Boolean.TRUE;
            }
        } catch (Throwable thrown) {
            // Because the catch wraps the whole switch, failures from the SQL calls and from
            // closing statements also pass through here unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Files.size) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is and no return value
        // is ever produced.
        throw (T) thrown;
    }
}
