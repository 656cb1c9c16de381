/*
 * Collects a trigger and two heap-dump flags into a ProfilingTrigger. initFlags records which
 * setters have run: bit 1 for the trigger, bit 2 for collection enabled, bit 4 for generated.
 * build succeeds only when all three bits are set (value 7); otherwise it reports the names of the
 * missing properties. Calling a setter again overwrites its value and leaves its bit set.
 */
package unnamed;

public final class HeapDumpOptionsBuilder {
   public boolean heapDumpCollectionEnabled;
   public boolean heapDumpGenerated;
   public byte initFlags;
   public int trigger;

   public HeapDumpOptionsBuilder() {
   }

   public final ProfilingTrigger build() {
      if (this.initFlags != 7) {
         StringBuilder missing = new StringBuilder();
         if ((this.initFlags & 1) == 0) {
            missing.append(" trigger");
         }

         if ((this.initFlags & 2) == 0) {
            missing.append(" isHeapDumpCollectionEnabled");
         }

         if ((this.initFlags & 4) == 0) {
            missing.append(" wasHeapDumpGenerated");
         }

         // Example: if only setTrigger ran, the flags are 1, so the message lists "
         // isHeapDumpCollectionEnabled wasHeapDumpGenerated". Each name carries a leading space.
         ThrowHelper.reportError(StringBuilders.concat("Missing required properties:", missing));
         return null;
      } else {
         return new ProfilingTrigger(this.trigger, this.heapDumpCollectionEnabled, this.heapDumpGenerated);
      }
   }

   public final void setHeapDumpCollectionEnabled(boolean enabled) {
      this.heapDumpCollectionEnabled = enabled;
      this.initFlags |= 2;
   }

   public final void setTrigger(int trigger) {
      this.trigger = trigger;
      this.initFlags |= 1;
   }

   public final void setHeapDumpGenerated(boolean generated) {
      this.heapDumpGenerated = generated;
      this.initFlags |= 4;
   }

   public HeapDumpOptionsBuilder(int unused) {
   }
}
