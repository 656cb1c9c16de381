/*
 * Renders one row of a list. render takes an item scope, an index, a composer and change flags,
 * decides whether the row must be drawn, and if so draws options.get(index) with a remembered
 * selection handler. Kind 0 draws OptionItem rows against an OptionSelection, and any other kind
 * draws ChipOption rows against a ChipSelection. Both paths otherwise share the same flag, group
 * and remember steps.
 */
package unnamed;

import java.util.List;

public final class OptionRowContent implements LoadCallback {
   public final byte kind;
   public final List options;
   public final Object selected;
   public final Function1 onSelect;
   public final MutableValue enabledState;

   public OptionRowContent(List options, Object selected, Function1 onSelect, MutableValue enabledState, byte kind) {
      this.kind = kind;
      this.options = options;
      this.selected = selected;
      this.onSelect = onSelect;
      this.enabledState = enabledState;
   }

   public final Object render(Object scopeValue, Object indexValue, Object composerValue, Object changedValue) {
      byte kind = this.kind;
      Object unit = Unit.INSTANCE;
      Object empty = EmptyMarker.EMPTY;
      Object selected = this.selected;
      List options = this.options;
      MutableValue enabledState = this.enabledState;
      Function1 onSelect = this.onSelect;
      switch (kind) {
         case 0: {
            AnimationSpecFactory itemScope = (AnimationSpecFactory)scopeValue;
            int index = ((Number)indexValue).intValue();
            Composer composer = (Composer)composerValue;
            int changed = ((Number)changedValue).intValue();
            int flags;
            // If the caller left the bits under mask 6 unset, the composer is asked about the
            // scope: 4 is recorded if it changed, 2 if not. The index bits under mask 48 get 32 or
            // 16 the same way; for example, changed 0 with nothing changed gives 18.
            if ((changed & 6) == 0) {
               flags = changed | (composer.changed(itemScope) ? 4 : 2);
            } else {
               flags = changed;
            }

            if ((changed & 48) == 0) {
               flags |= composer.changed(index) ? 32 : 16;
            }

            // The second argument is false only when the flags under mask 147 equal exactly 146,
            // which the 18 from the example above does not.
            if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
               OptionItem item = (OptionItem)options.get(index);
               composer.startReplaceableGroup(-638315067);
               // True only for the row whose index is the last index of the selection's items,
               // which is not the same as the last index of options.
               boolean isLast = true;
               if (index != ParcelUtils.lastIndex(((OptionSelection)selected).items)) {
                  isLast = false;
               }

               boolean enabled = (Boolean)enabledState.getValue();
               boolean callbackChanged = composer.changed(onSelect);
               Object handler = composer.rememberedValue();
               // The stored handler is reused unless onSelect changed or nothing has been stored
               // yet; this branch builds it with byte 0 and the chip branch with byte 1.
               if (callbackChanged || handler == empty) {
                  handler = new SelectHandler(onSelect, enabledState, (byte)0);
                  composer.updateRememberedValue(handler);
               }

               PanelConstants.drawOption(isLast, item, enabled, (Function1)handler, composer, 0);
               // Closes the group opened above. Every drawn row must pair the two calls, while a
               // skipped row calls skipToGroupEnd instead.
               composer.endGroup(false);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            AnimationSpecFactory itemScope = (AnimationSpecFactory)scopeValue;
            int index = ((Number)indexValue).intValue();
            Composer composer = (Composer)composerValue;
            int changed = ((Number)changedValue).intValue();
            int flags;
            if ((changed & 6) == 0) {
               flags = changed | (composer.changed(itemScope) ? 4 : 2);
            } else {
               flags = changed;
            }

            if ((changed & 48) == 0) {
               flags |= composer.changed(index) ? 32 : 16;
            }

            if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
               ChipOption chip = (ChipOption)options.get(index);
               composer.startReplaceableGroup(-894300507);
               boolean isLast = index == ParcelUtils.lastIndex(((ChipSelection)selected).items);
               boolean enabled = (Boolean)enabledState.getValue();
               boolean callbackChanged = composer.changed(onSelect);
               Object handler = composer.rememberedValue();
               if (callbackChanged || handler == empty) {
                  handler = new SelectHandler(onSelect, enabledState, (byte)1);
                  composer.updateRememberedValue(handler);
               }

               CardConstants.drawChip(isLast, chip, enabled, (Function1)handler, composer, 0);
               composer.endGroup(false);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
