/*
 * Renders one row of a lazily composed list. The mode byte decides which row type the shared
 * items, content and state fields are cast to. Each branch merges the caller's change flags with
 * the composer's own checks for the scope and the index. It then either skips the group or draws
 * the item at idx, with a separator or last-row flag that depends on whether idx is the final
 * index. Every branch returns Unit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ComposableItemLambda implements LoadCallback {
    public final List items;
    public final ClickHandler2 content;
    public final Object state;
    /**
     * Mode 0 renders summary rows, 1 quick-tool rows, 2 select-option rows and 3 grid cells; any
     * other value renders menu rows.
     */
    public final byte mode;

    /**
     * The two constructors differ only in parameter order. The second stores its Function1
     * argument in the ClickHandler2-typed content field.
     */
    public ComposableItemLambda(List items, ClickHandler2 content, Object state, byte mode) {
        this.mode = mode;
        this.items = items;
        this.content = content;
        this.state = state;
    }

    public ComposableItemLambda(List items, Object state, Function1 content, byte mode) {
        this.mode = mode;
        this.items = items;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke2(Object scope, Object index, Object composer, Object changed) {
        byte mode = this.mode;
        Unit result = Unit.INSTANCE;
        ClickHandler2 content = this.content;
        Object state = this.state;
        List items = this.items;
        switch (mode) {
            case 0: {
                AnimationSpecFactory animator = (AnimationSpecFactory) scope;
                int idx = ((Number) index).intValue();
                Composer comp = (Composer) composer;
                int flags = ((Number) changed).intValue();

                // Bits 6 describe the scope argument and bits 48 describe the index. When the
                // caller left either pair at zero, the composer is asked directly: 4 or 32 mean
                // changed, 2 or 16 mean unchanged.
                int mask = flags;
                if ((flags & 6) == 0) {
                    mask = flags | (comp.changedInstance(animator) ? 4 : 2);
                }
                if ((flags & 48) == 0) {
                    mask |= (comp.changedInt(idx) ? 32 : 16);
                }
                // The second argument is false only when mask & 0x93 equals 146, that is bits 2,
                // 16 and 128 set and bit 1 clear. For example, flags 128 with both arguments
                // unchanged gives 128|2|16 = 146, so skipping is allowed. Flags 0 gives 18 and
                // passes true.
                if (comp.shouldExecute(mask & 1, (mask & 0x93) != 146)) {
                    // idx must be a valid position in items, or List.get throws.
                    SummaryItem item = (SummaryItem) items.get(idx);
                    // Each branch uses its own constant group key so the composer can match this
                    // row's group across recompositions.
                    comp.startReplaceableGroup(-975996328);
                    EmptyIterable.SummaryRow(item, (Function1) content, comp, 0);
                    UiState st = (UiState) state;
                    // The last index comes from the state's list, not the items field. With three
                    // entries, rows 0 and 1 get a divider and row 2 does not.
                    if (idx != ParcelUtils.lastIndex(st.items)) {
                        SharedUiUtils.DividerRow(0, comp);
                    }
                    comp.endReplaceableGroup();
                } else {
                    // Nothing changed, so the composer keeps the previous output for this row's
                    // group.
                    comp.skipToGroupEnd();
                }
                return result;
            }

            case 1: {
                AnimationSpecFactory animator = (AnimationSpecFactory) scope;
                int idx = ((Number) index).intValue();
                Composer comp = (Composer) composer;
                int flags = ((Number) changed).intValue();

                int mask = flags;
                if ((flags & 6) == 0) {
                    mask = flags | (comp.changedInstance(animator) ? 4 : 2);
                }
                if ((flags & 48) == 0) {
                    mask |= (comp.changedInt(idx) ? 32 : 16);
                }
                if (comp.shouldExecute(mask & 1, (mask & 0x93) != 146)) {
                    Object item = items.get(idx);
                    // Masking with 0x7e, shifting right by 3 and masking with 14 moves the index
                    // bits (16/32) down to 2/4. These are passed as the changed flags for
                    // QuickToolRow's first parameter. For example, mask 32 (index changed) yields
                    // 4.
                    int mask2 = mask & 0x7e;
                    QuickToolArea area = (QuickToolArea) item;
                    comp.startReplaceableGroup(886984577);
                    // Instead of drawing a divider here, whether the row is last is passed to
                    // QuickToolRow.
                    CardConstants.QuickToolRow(idx, idx == ParcelUtils.lastIndex(((QuickToolState) state).items), area, (Function1) content, comp, (mask2 >> 3) & 14);
                    comp.endReplaceableGroup();
                } else {
                    comp.skipToGroupEnd();
                }
                return result;
            }

            case 2: {
                AnimationSpecFactory animator = (AnimationSpecFactory) scope;
                int idx = ((Number) index).intValue();
                Composer comp = (Composer) composer;
                int flags = ((Number) changed).intValue();

                int mask = flags;
                if ((flags & 6) == 0) {
                    mask = flags | (comp.changedInstance(animator) ? 4 : 2);
                }
                if ((flags & 48) == 0) {
                    mask |= (comp.changedInt(idx) ? 32 : 16);
                }
                if (comp.shouldExecute(mask & 1, (mask & 0x93) != 146)) {
                    // In this mode items must be an ArrayList and content a ClickHandler, unlike
                    // the Function1 cast used by the other branches.
                    SelectOption option = (SelectOption) ((ArrayList) items).get(idx);
                    comp.startReplaceableGroup(-1598021010);
                    ((ClickHandler) content).invoke(option, comp, 0);
                    // The last index is state's size minus one. An empty state list gives -1, so
                    // every row gets a separator.
                    if (idx != ((ArrayList) state).size() - 1) {
                        // Both outcomes open a group, each with a distinct key, so the slot
                        // structure stays consistent when a row becomes or stops being the last
                        // one.
                        comp.startReplaceableGroup(-1597957585);
                        ModifierBase modifier = ModifierBase.INSTANCE;
                        // The separator is a surface drawn with a padded modifier built from the
                        // empty base modifier.
                        ComposeHelpers.ShowSurface(CardConstants.withPadding(modifier, 16.0F, 0.0F, 0.0F, 0.0F, 14), 0.0F, 0L, comp, 6, 6);
                        comp.endReplaceableGroup();
                    } else {
                        comp.startReplaceableGroup(-1597866290);
                        comp.endReplaceableGroup();
                    }
                    comp.endReplaceableGroup();
                } else {
                    comp.skipToGroupEnd();
                }
                return result;
            }

            case 3: {
                AnimationSpecFactory animator = (AnimationSpecFactory) scope;
                int idx = ((Number) index).intValue();
                Composer comp = (Composer) composer;
                int flags = ((Number) changed).intValue();

                int mask = flags;
                if ((flags & 6) == 0) {
                    mask = flags | (comp.changedInstance(animator) ? 4 : 2);
                }
                if ((flags & 48) == 0) {
                    mask |= (comp.changedInt(idx) ? 32 : 16);
                }
                if (comp.shouldExecute(mask & 1, (mask & 0x93) != 146)) {
                    GridCell item = (GridCell) items.get(idx);
                    comp.startReplaceableGroup(1838655337);
                    GridState st = (GridState) state;
                    boolean isLast = idx == ParcelUtils.lastIndex(st.items);
                    // The grid cell receives the isLast flag and a fixed changed value of 8.
                    ComposableSingletons.ShowItem(item, isLast, (Function1) content, comp, 8);
                    comp.endReplaceableGroup();
                } else {
                    comp.skipToGroupEnd();
                }
                return result;
            }

            default: {
                AnimationSpecFactory animator = (AnimationSpecFactory) scope;
                int idx = ((Number) index).intValue();
                Composer comp = (Composer) composer;
                int flags = ((Number) changed).intValue();

                int mask = flags;
                if ((flags & 6) == 0) {
                    mask = (comp.changedInstance(animator) ? 4 : 2) | flags;
                }
                if ((flags & 48) == 0) {
                    mask |= (comp.changedInt(idx) ? 32 : 16);
                }
                if (comp.shouldExecute(mask & 1, (mask & 0x93) != 146)) {
                    Menu2 menuItem = (Menu2) items.get(idx);
                    comp.startReplaceableGroup(1396855638);
                    MenuState st = (MenuState) state;
                    boolean isLast = idx == ParcelUtils.lastIndex(st.items);
                    ModifierBase modifier = ModifierBase.INSTANCE;
                    // The menu row's modifier is derived from the list scope through
                    // applyAnimations, and the row also receives the isLast flag.
                    ContextUtils.MenuItemRow(menuItem, isLast, AnimationSpecFactory.applyAnimations(animator, modifier), (Function1) content, comp, 8);
                    comp.endReplaceableGroup();
                } else {
                    comp.skipToGroupEnd();
                }
                return result;
            }
        }
    }
}
