/*
 * Handles the platform's view-translation callbacks for a view that hosts a content-capture
 * manager. Each callback casts the view to ContentCaptureHost, records the new translate status on
 * its CaptureManager, then walks the manager's current semantics-node map. For each node whose
 * SHOWING_SUBSTITUTION state matches, it fires that node's substitution action. Show turns the
 * substitution on for nodes whose value is false, hide turns it off for nodes whose value is true,
 * and clear runs the clear action on any node that has the property at all. All three callbacks
 * return true on every path.
 */
package unnamed;

import android.view.View;
import android.view.translation.ViewTranslationCallback;

public final class ContentCaptureTranslationCallback implements ViewTranslationCallback {

    /**
     * Holds no state, so one instance can serve every view; the per-view data lives in each host's
     * CaptureManager.
     */
    public final static ContentCaptureTranslationCallback INSTANCE = new ContentCaptureTranslationCallback();

    /**
     * Sets the status to SHOW_ORIGINAL before touching any node. For each node whose
     * SHOWING_SUBSTITUTION value is non-null, whether true or false, it invokes CLEAR_SUBSTITUTION
     * with no argument and ignores the Boolean result. Nodes lacking the property, the action or
     * its function are skipped.
     */
    @Override // android.view.translation.ViewTranslationCallback
    public final boolean onClearTranslation(View view) {
        // A null view throws NullPointerException here, before the cast; a view not implementing
        // ContentCaptureHost fails the cast with ClassCastException.
        view.getClass();
        CaptureManager manager = ((ContentCaptureHost) view).getContentCaptureManager$ui();
        manager.getClass();
        manager.translateStatus = TranslateStatus.SHOW_ORIGINAL;
        SemanticsNodeMap nodes = manager.getCurrentSemanticsNodes();
        Object[] values = nodes.values;
        long[] metadata = nodes.metadata;
        // The last metadata word is never scanned as a group of its own: with metadata of length
        // 3, only groups 0 and 1 are walked. Fewer than two words gives a negative value, so the
        // loop is skipped and the method returns true.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            // Walks the occupied slots of the map, eight control bytes per group
            while (true) {
                long slots = metadata[group];
                // Group-level test made before the per-byte loop; when it fails, all eight slots
                // of the group are passed over without reading values.
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 8 for each group before lastGroup and 7 for lastGroup itself. Earlier,
                    // group - lastGroup is negative, its complement is non-negative and the
                    // unsigned shift yields 0; at lastGroup the difference is 0, ~0 is -1 and the
                    // shift yields 1.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // The low byte is the current slot's control byte; a value below 128 (top
                        // bit clear) marks a full slot, and only those slots are dereferenced.
                        if ((0xffL & slots) < 128L) {
                            // Slot index is group * 8 + slot, e.g. group 2, slot 3 reads
                            // values[19]; the cast expects each full slot to hold a NodeEntry.
                            PropertyMap props = ((NodeEntry) values[(group << 3) + slot]).node.config.props;
                            Object showing = props.get(NodeProperties.SHOWING_SUBSTITUTION);
                            Object found = null;
                            if (showing == null) {
                                showing = null;
                            }
                            // Any non-null value qualifies here, unlike the exact Boolean
                            // comparisons in the other two callbacks.
                            if (showing != null) {
                                Object actionValue = props.get(NodeActions.CLEAR_SUBSTITUTION);
                                if (actionValue != null) {
                                    found = actionValue;
                                }
                                LabeledAction labeledAction = (LabeledAction) found;
                                if (labeledAction != null) {
                                    Supplier action = (Supplier) labeledAction.action;
                                    if (action != null) {
                                        // The result is discarded; the callback reports true
                                        // whatever the action returns.
                                        Boolean result = (Boolean) action.invoke();
                                    }
                                }
                            }
                        }
                        // Moves the next slot's control byte into the low eight bits for the test
                        // above.
                        slots >>= 8;
                    }
                    // Only lastGroup has fewer than 8 slots, so this ends the walk after the final
                    // group has been scanned.
                    if (slotCount != 8) {
                        return true;
                    }
                }
                // Also ends the walk when the final group failed the group-level test and its
                // slots were never visited.
                if (group == lastGroup) {
                    return true;
                }
                group++;
            }
        }
        return true;
    }

    /**
     * Runs the same walk as onClearTranslation, also recording SHOW_ORIGINAL. It touches only
     * nodes whose SHOWING_SUBSTITUTION equals Boolean.TRUE, calling their SHOW_SUBSTITUTION action
     * with false.
     */
    @Override // android.view.translation.ViewTranslationCallback
    public final boolean onHideTranslation(View view) {
        view.getClass();
        CaptureManager manager = ((ContentCaptureHost) view).getContentCaptureManager$ui();
        manager.getClass();
        manager.translateStatus = TranslateStatus.SHOW_ORIGINAL;
        SemanticsNodeMap nodes = manager.getCurrentSemanticsNodes();
        Object[] values = nodes.values;
        long[] metadata = nodes.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((0xffL & slots) < 128L) {
                            PropertyMap props = ((NodeEntry) values[(group << 3) + slot]).node.config.props;
                            Object showing = props.get(NodeProperties.SHOWING_SUBSTITUTION);
                            Object found = null;
                            if (showing == null) {
                                showing = null;
                            }
                            // A missing property reads as null and is not equal to TRUE, so such
                            // nodes are left alone.
                            if (KotlinHelpers.areEqual(showing, Boolean.TRUE)) {
                                Object actionValue = props.get(NodeActions.SHOW_SUBSTITUTION);
                                if (actionValue != null) {
                                    found = actionValue;
                                }
                                LabeledAction labeledAction = (LabeledAction) found;
                                if (labeledAction != null) {
                                    Function1 action = (Function1) labeledAction.action;
                                    if (action != null) {
                                        Boolean result = (Boolean) action.invoke(Boolean.FALSE);
                                    }
                                }
                            }
                        }
                        slots >>= 8;
                    }
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (group == lastGroup) {
                    return true;
                }
                group++;
            }
        }
        return true;
    }

    /**
     * Records SHOW_TRANSLATED, then calls SHOW_SUBSTITUTION with true only on nodes whose
     * SHOWING_SUBSTITUTION is exactly Boolean.FALSE. Nodes whose value is true, or that lack the
     * property, are not touched.
     */
    @Override // android.view.translation.ViewTranslationCallback
    public final boolean onShowTranslation(View view) {
        view.getClass();
        CaptureManager manager = ((ContentCaptureHost) view).getContentCaptureManager$ui();
        manager.getClass();
        manager.translateStatus = TranslateStatus.SHOW_TRANSLATED;
        SemanticsNodeMap nodes = manager.getCurrentSemanticsNodes();
        Object[] values = nodes.values;
        long[] metadata = nodes.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((0xffL & slots) < 128L) {
                            PropertyMap props = ((NodeEntry) values[(group << 3) + slot]).node.config.props;
                            Object showing = props.get(NodeProperties.SHOWING_SUBSTITUTION);
                            Object found = null;
                            if (showing == null) {
                                showing = null;
                            }
                            if (KotlinHelpers.areEqual(showing, Boolean.FALSE)) {
                                Object actionValue = props.get(NodeActions.SHOW_SUBSTITUTION);
                                if (actionValue != null) {
                                    found = actionValue;
                                }
                                LabeledAction labeledAction = (LabeledAction) found;
                                if (labeledAction != null) {
                                    Function1 action = (Function1) labeledAction.action;
                                    if (action != null) {
                                        Boolean result = (Boolean) action.invoke(Boolean.TRUE);
                                    }
                                }
                            }
                        }
                        slots >>= 8;
                    }
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (group == lastGroup) {
                    return true;
                }
                group++;
            }
        }
        return true;
    }
}
