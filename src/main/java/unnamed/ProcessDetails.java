/*
 * Describes a process by name, pid, importance and default flag, with value-style toString, equals
 * and hashCode over all four.
 */
package unnamed;

public final class ProcessDetails extends ProcessInfo {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails(int pid, int importance, String name, boolean isDefaultProcess) {
        this.processName = name;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = isDefaultProcess;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProcessDetails{processName=");
        sb.append(this.processName);
        sb.append(", pid=");
        sb.append(this.pid);
        sb.append(", importance=");
        sb.append(this.importance);
        sb.append(", defaultProcess=");
        // The builder, the flag and "}" are passed to StringBuilders.appendBooleanAndEnd to finish
        // the text.
        return StringBuilders.appendBooleanAndEnd(sb, this.defaultProcess, "}");
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof ProcessInfo) {
            ProcessDetails other = (ProcessDetails) o;

            // processName must be non-null here and in hashCode, since both call methods on it.
            if (this.processName.equals(other.processName)
                    && this.pid == other.pid
                    && this.importance == other.importance
                    && this.defaultProcess == other.defaultProcess) {
                return true;
            }
        }

        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.processName;
        int n = str.hashCode();
        int n2 = 1000003;
        // The name hash is XORed with 1000003 and multiplied by it; pid and importance are each
        // XORed in and multiplied by 1000003. The boolean's 1231 or 1237, the values
        // Boolean.hashCode uses, is XORed in last with no multiply.
        int n3 = (n ^ n2) * n2;
        int n5 = (n3 ^ this.pid) * n2;
        int n7 = (n5 ^ this.importance) * n2;
        n = this.defaultProcess ? 1231 : 1237;
        return n ^ n7;
    }
}
