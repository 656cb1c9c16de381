package unnamed;

import java.util.List;

/**
 * An immutable type descriptor built from a Fetcher source, a ResultMode and an enabled flag. It
 * has no fallback and no children, and its annotation holder starts out empty. makeNullable
 * changes only the flag: it returns this when the flag already matches and a copy otherwise.
 * equals and hashCode cover source, mode and enabled, while toString shows only the mode.
 */
public final class ResultState extends TypeBase implements TypeBase2 {
   public final Fetcher source;
   public final ResultMode mode;
   public final boolean enabled;
   public final ItemsHolder items;

   public ResultState(Fetcher source, ResultMode mode, boolean enabled) {
      super(UnsupportedJavaType.INSTANCE);
      this.source = source;
      this.mode = mode;
      this.enabled = enabled;
      // Each instance gets its own holder seeded with EmptyItems; the holder plays no part in
      // equality, so equal instances may hold different holders.
      this.items = new ItemsHolder(EmptyItems.INSTANCE);
   }

   @Override
   public final FallbackInfo getFallback()
   {
      return null;
   }

   @Override
   public final TypeBase makeNullable(boolean enabled) {
      // For example, makeNullable(true) on an instance whose enabled is true returns the same
      // object, while makeNullable(false) allocates a new one.
      return enabled == this.enabled ? this : new ResultState(this.source, this.mode, enabled);
   }

   public final Fetcher getSource() {
      return this.source;
   }

   public final ResultMode getMode() {
      return this.mode;
   }

   @Override
   public final List getChildren() {
      return EmptyItems.INSTANCE;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ResultState) {
         Fetcher otherSource = ((ResultState)other).source;
         if (RuntimeHelpers.areEqual(this.source, otherSource) && this.mode == ((ResultState)other).mode && this.enabled == ((ResultState)other).enabled) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      Fetcher source = this.source;
      // A null source hashes to 0, but mode must be non-null because mode.hashCode() is called
      // directly.
      int hashCode = source != null ? source.hashCode() : 0;
      int hashCode2 = this.mode.hashCode();
      int hashCode3 = Boolean.hashCode(this.enabled);
      // The fields are folded with the usual multiply-by-31 pattern in the same order that equals
      // checks them.
      return ((hashCode * 31 + hashCode2) * 31 + hashCode3);
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public final ItemsSource getLazyAnnotations() {
      return this.items;
   }

   @Override
   public final String toString() {
      return this.mode.toString();
   }
}
