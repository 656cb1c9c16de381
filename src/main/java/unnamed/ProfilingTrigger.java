/*
 * Value class of three final fields, with equals, hashCode and toString each covering all three.
 */
package unnamed;

/** Describes what triggered profiling and the state of heap dump collection. */
public final class ProfilingTrigger extends TriggerBase {
  public final int trigger;
  public final boolean heapDumpCollectionEnabled;
  public final boolean heapDumpGenerated;

  public ProfilingTrigger(int trigger, boolean heapDumpCollectionEnabled, boolean heapDumpGenerated) {
    this.trigger = trigger;
    this.heapDumpCollectionEnabled = heapDumpCollectionEnabled;
    this.heapDumpGenerated = heapDumpGenerated;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The class is final, so this check accepts only ProfilingTrigger itself and keeps equals
    // symmetric.
    if (o instanceof ProfilingTrigger) {
      ProfilingTrigger that = (ProfilingTrigger) o;
      return (this.trigger == that.trigger)
           && (this.heapDumpCollectionEnabled == that.heapDumpCollectionEnabled)
           && (this.heapDumpGenerated == that.heapDumpGenerated);
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    // Each field is folded in with XOR after a multiply by 1000003, and int overflow simply wraps.
    // Booleans map to 1231 and 1237, the values Boolean.hashCode uses, so objects that are equal
    // always hash alike.
    h *= 1000003;
    h ^= this.trigger;
    h *= 1000003;
    h ^= heapDumpCollectionEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= heapDumpGenerated ? 1231 : 1237;
    return h;
  }

  @Override public String toString() {
    // The labels read isHeapDumpCollectionEnabled and wasHeapDumpGenerated, not the field names.
    return "ProfilingTrigger{"
        + "trigger=" + trigger + ", "
        + "isHeapDumpCollectionEnabled=" + heapDumpCollectionEnabled + ", "
        + "wasHeapDumpGenerated=" + heapDumpGenerated
        + "}";
  }
}
