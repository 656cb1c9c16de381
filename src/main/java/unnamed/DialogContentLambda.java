/*
 * Composable content for one of two settings sections; which one depends on kind, and kind is
 * fixed by the constructor used. Kind 0 shows a title and the text for the current single choice.
 * Any other kind shows a title and the labels of the selected display options, joined by a middle
 * dot. Both branches skip their group when the composer reports no work. Both also remember a
 * click action built around onDismiss, and rebuild it only when onDismiss changes or no action has
 * been stored yet.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class DialogContentLambda implements ThreeArgFunction {
    /**
     * Set to 0 by the (state, onDismiss) constructor and to 1 by the (onDismiss, state)
     * constructor; the switch's default handles 1.
     */
    public final byte kind;
    public final CardState state;
    public final OneArgFunction onDismiss;

    public DialogContentLambda(OneArgFunction onDismiss, CardState state) {
        this.kind = 1;
        this.onDismiss = onDismiss;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        EmptyValue empty = EmptyMarker.EMPTY;
        CardState state = this.state;
        OneArgFunction onDismiss = this.onDismiss;
        switch (kind) {
            case 0: {
                AnimationSpecFactory column = (AnimationSpecFactory) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = (Integer) obj3;
                column.getClass();
                // shouldRun receives bit 0 of the flags and whether the bits under 0x11 differ
                // from 0x10; for example, flags 16 give false and flags 17 give true.
                if (composer.shouldRun(intValue & 1, (intValue & 0x11) != 16)) {
                    String title = RequestParams.getString(2131886689, composer);
                    // The displayed text is the string resource that titleResId picks for
                    // state.settings.choice.
                    String text = RequestParams.getString(ProgressIndicators.titleResId(state.settings.choice), composer);
                    boolean changed = composer.hasChanged(onDismiss);
                    Object action = composer.nextRememberedValue();
                    // The stored action is reused unless onDismiss changed or the slot still holds
                    // the EMPTY marker, so one action survives across runs.
                    if (changed || action == empty) {
                        // The byte tag passed here is 9, while the other branch passes 7, so each
                        // section gets its own CallbackLambda variant.
                        action = new CallbackLambda(onDismiss, (byte) 9);
                        composer.storeRememberedValue(action);
                    }
                    UiUtils.TitledSection(title, text, (Supplier) action, composer, 0);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            default: {
                AnimationSpecFactory column = (AnimationSpecFactory) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = (Integer) obj3;
                column.getClass();
                if (composer.shouldRun(intValue & 1, (intValue & 0x11) != 16)) {
                    // The lookups of the option labels are wrapped in their own group, which
                    // closes at endGroup(false) before the title is read.
                    composer.startGroup(644665431);
                    ArrayList selected = new ArrayList<>();
                    // The options are walked in DisplayOption.all order and not in the order of
                    // selectedOptions, so the labels always appear in that fixed order.
                    Iterator iterator = DisplayOption.all.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        DisplayOption option = (DisplayOption) next;
                        if (state.settings.selectedOptions.contains(option)) {
                            selected.add(next);
                        }
                    }
                    // The list is presized from sizeOrDefault on the filtered list, with 10 as the
                    // default argument.
                    ArrayList labels = new ArrayList<>(CollectionSizes.sizeOrDefault(selected, 10));
                    for (DisplayOption option : (ArrayList<DisplayOption>) selected) {
                        labels.add(RequestParams.getString(ProgressIndicators.labelResId(option), composer));
                    }
                    composer.endGroup(false);
                    String title = RequestParams.getString(2131886672, composer);
                    // Labels are joined with U+30FB; for example, labels A and B become "A・B".
                    String text = CollectionUtils2.joinToString(labels, "\u30fb", null, null, null, 62);
                    boolean changed = composer.hasChanged(onDismiss);
                    Object action = composer.nextRememberedValue();
                    if (changed || action == empty) {
                        action = new CallbackLambda(onDismiss, (byte) 7);
                        composer.storeRememberedValue(action);
                    }
                    UiUtils.TitledSection(title, text, (Supplier) action, composer, 0);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
        }
    }

    /**
     * This constructor sets kind 0, which selects the single-choice branch of invoke.
     */
    public DialogContentLambda(CardState state, OneArgFunction onDismiss) {
        this.kind = 0;
        this.state = state;
        this.onDismiss = onDismiss;
    }
}
