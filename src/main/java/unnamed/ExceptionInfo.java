/*
 * Immutable record of one exception: its type, an optional reason, a list of frames, an optional
 * nested cause and an overflow count. Equality and hashing cover all five fields, so instances
 * built from equal values compare equal and hash alike. A chain of causes is compared link by link
 * through each cause's own equals.
 */
package unnamed;

import java.util.List;

public final class ExceptionInfo extends ExceptionBase {
    public final String type;
    public final String reason;
    public final List frames;
    public final ExceptionBase causedBy;
    public final int overflowCount;

    public ExceptionInfo(String type, String reason, List frames, ExceptionBase causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExceptionBase) {
            ExceptionInfo exceptionInfo = (ExceptionInfo) ((ExceptionBase) obj);
            String str = exceptionInfo.type;
            // type is dereferenced without a null check here and in hashCode, so it must be
            // non-null. reason and causedBy may be null, and two nulls count as equal.
            if (this.type.equals(str)) {
                String str2 = exceptionInfo.reason;
                String str3 = this.reason;
                if ((str3 == null ? str2 == null : str3.equals(str2)) && this.frames.equals(exceptionInfo.frames)) {
                    ExceptionBase exceptionBase = exceptionInfo.causedBy;
                    ExceptionBase exceptionBase2 = this.causedBy;
                    if ((exceptionBase2 == null ? exceptionBase == null : exceptionBase2.equals(exceptionBase)) && this.overflowCount == exceptionInfo.overflowCount) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step xors in one field's hash and multiplies by 1000003. A null reason or cause
        // contributes 0, and overflowCount is xored in last without a further multiply.
        int hashCode = (this.type.hashCode() ^ 1000003) * 1000003;
        String str = this.reason;
        int hashCode2 = (((hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ this.frames.hashCode()) * 1000003;
        ExceptionBase exceptionBase = this.causedBy;
        return this.overflowCount ^ ((hashCode2 ^ (exceptionBase != null ? exceptionBase.hashCode() : 0)) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Exception{type=");
        sb.append(this.type);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", frames=");
        sb.append(this.frames);
        sb.append(", causedBy=");
        sb.append(this.causedBy);
        sb.append(", overflowCount=");
        // The count and the closing "}" are handed to StringFormat.appendIntSuffix, whose result
        // is the finished string.
        return StringFormat.appendIntSuffix(this.overflowCount, "}", sb);
    }
}
