/*
 * Combines a value registry for saveable entries with a delegate that provides composable content
 * per key. register, validate and consume go straight to the registry, while provide and evict run
 * through the delegate. toMap walks the slot set and passes each key it holds to the delegate
 * before returning the registry's map.
 */
package unnamed;

import java.util.Map;

public final class CompositionCache implements CacheSource, CacheDelegate {
   public final ValueRegistry cache;
   public final CacheDelegate delegate;
   public final Callback2 slots;

   /**
    * The registry is built from initialValues and a provider wrapping backing, and slots is a
    * fresh Callback2.
    */
   public CompositionCache(CacheSource backing, Map initialValues, CacheDelegate delegate) {
      RegistryLambda provider = new RegistryLambda(backing, (byte) 13);
      LocalScopeType scopeType = LocalScopes.VALUE;
      this.cache = new ValueRegistry(initialValues, provider);
      this.delegate = delegate;
      Callback2 slotDefaults = SlotDefaults.VALUE;
      this.slots = new Callback2();
   }

   @Override
   public final CacheEntry register(String key, ValueProvider factory) {
      return this.cache.register(key, factory);
   }

   @Override
   public final void provide(Object key, ComposableLambda5 content, ComposeContext $composer, int $changed) {
      $composer.startGroup(-858296452);
      int $dirty = $changed;
      // Each parameter's change state uses two bits. When the caller sets neither, the composer is
      // asked: 4, 32 or 256 marks key, content or this as changed, and 2, 16 or 128 marks it
      // unchanged.
      if ((($changed & 6) == 0)) {
         $dirty = $changed | ($composer.changed(key) ? 4 : 2);
      }

      if ((($changed & 48) == 0)) {
         $dirty |= $composer.changed(content) ? 32 : 16;
      }

      if ((($changed & 384) == 0)) {
         $dirty |= $composer.changed(this) ? 256 : 128;
      }

      // Work is skipped only when bit 0 is clear and the masked bits equal 146, that is when all
      // three parameters reported unchanged.
      if (($composer.shouldRun($dirty & 1, ($dirty & 147) != 146))) {
         // Masking with 126 passes on only the key and content state bits to the delegate.
         this.delegate.provide(key, content, $composer, $dirty & 126);
         boolean invalid = $composer.changed(this) | $composer.changed(key);
         Object remembered = $composer.remembered();
         // The side-effect lambda is rebuilt when this or key changed or when nothing is
         // remembered yet, so it always captures the current pair.
         if (invalid || remembered == EmptyMarker.EMPTY) {
            Object effect = new SwitchLambda(this, key, (byte) 19);
            remembered = effect;
            $composer.remember(effect);
         }

         EffectUtils.sideEffect(key, (OneArgFunction) remembered, $composer);
      } else {
         $composer.skip();
      }

      RestartScope scope = $composer.endGroup();
      if (scope != null) {
         // Registers a restart lambda with the original $changed so the group can run again with
         // the same arguments.
         scope.updater = new WidgetContentLambda(this, key, content, $changed, (byte) 7);
      }

   }

   @Override
   public final boolean validate(Object key) {
      return this.cache.validate(key);
   }

   // Evicts every key held in the slot set before returning the saved values.
   @Override
   public final Map toMap() {
      long[] metadata = this.slots.metadata;
      Object[] elements = this.slots.elements;
      int lastIndex = metadata.length - 2;
      if (lastIndex >= 0) {
         int groupIndex = 0;

         while(true) {
            long group = metadata[groupIndex];
            // A group is scanned only when at least one of its eight bytes is not one with the top
            // bit set and the lowest bit clear; within a scanned group, bytes below 128 mark
            // occupied slots.
            if (((~(group << 7) & group & -9187201950435737472L) != -9187201950435737472L)) {
               // Every group covers 8 slots except the one at lastIndex, which covers 7. For
               // metadata of length 3, lastIndex is 1, so group 0 checks 8 slots and group 1
               // checks 7.
               int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);
               int slot = 0;

               while(true) {
                  if (slot < slotCount) {
                     long slotByte = group & 255L;
                     if (!((slotByte < 128L))) {
                        slot++;
                        group >>= 8;
                        continue;
                     }

                     // The element position is group index times 8 plus the slot offset; for
                     // example, group 1 slot 2 reads element 10.
                     Object element = elements[(groupIndex << 3) + slot];
                     this.delegate.evict(element);
                     slot++;
                     group >>= 8;
                     continue;
                  }

                  // Finishing the shorter final group means the whole set has been walked, so the
                  // map is returned.
                  if (slotCount != 8) {
                     return this.cache.toMap();
                  }
                  break;
               }
            }

            if (groupIndex == lastIndex) {
               return this.cache.toMap();
            }

            groupIndex++;
         }
      } else {
         // With fewer than two metadata words no group is scanned and nothing is evicted.
         return this.cache.toMap();
      }
   }

   @Override
   public final Object consume(String key) {
      return this.cache.consume(key);
   }

   @Override
   public final void evict(Object key) {
      this.delegate.evict(key);
   }
}
