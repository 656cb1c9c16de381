/*
 * Writes a ProcessInfo into a ValueWriter as four named fields: process name, pid, importance and
 * the default-process flag. The field keys are created once as static constants and reused by
 * every encode call.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements Encoder2 {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldKey processName = FieldKey.of("processName");
    public static final FieldKey pid = FieldKey.of("pid");
    public static final FieldKey importance = FieldKey.of("importance");
    public static final FieldKey defaultProcess = FieldKey.of("defaultProcess");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast directly, so values of any other type throw ClassCastException.
        ProcessInfo processInfo = (ProcessInfo) obj;
        ValueWriter valueEncoderContext = (ValueWriter) obj2;
        valueEncoderContext.writeObject(processName, processInfo.processName);
        valueEncoderContext.writeInt(pid, processInfo.pid);
        valueEncoderContext.writeInt(importance, processInfo.importance);
        valueEncoderContext.writeBoolean(defaultProcess, processInfo.defaultProcess);
    }
}
