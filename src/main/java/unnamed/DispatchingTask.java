/*
 * Bundles several unrelated zero-argument callables behind one function-reference class; the kind
 * byte chooses which body invoke runs against the bound receiver. The branches capture a margin,
 * look up a view's content-capture session, test the current thread's name, flush queued focus
 * changes, resolve a share value, check a reflected method against operator-name rules, check
 * stream availability, finish an activity, and read a cookie value by reflection. Every branch
 * runs inside one try, and its catch rethrows whatever was thrown as the same object.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.contentcapture.ContentCaptureSession;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;

import jp.co.weltalin.android.ads.acookie.YJACookieLibrary;

public final class DispatchingTask extends FunctionReference implements Supplier {

    /**
     * Selects the invoke branch. The receiver given to the superclass must have the type that this
     * branch casts it to.
     */
    public final byte kind;

    public DispatchingTask(byte b) {
        // For kind 8 the reference is bound to ACookieProvider.INSTANCE as getACookie. For any
        // other kind it is bound to the shared blocking-thread checker as isBlockingThread, which
        // matches the receivers that the default branch and the kind 2 branch cast to.
        super(0, b == 8 ? ACookieProvider.INSTANCE : SharedInstances.blockingThreadChecker, b == 8 ? ACookieProvider.class : BlockingThreadChecker.class, b == 8 ? "getACookie" : "isBlockingThread", b == 8 ? "getACookie()Ljava/lang/String;" : "isBlockingThread()Z", 0);
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    ActionSheetManager manager = (ActionSheetManager) this.receiver;
                    // Stores the content view's current bottom margin in lastState before the
                    // state is set to 1. Layout params that carry no margins record 0.
                    ViewGroup.LayoutParams layoutParams = manager.binding.contentView.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                            ? (ViewGroup.MarginLayoutParams) layoutParams
                            : null;
                    manager.lastState = marginParams != null ? marginParams.bottomMargin : 0;
                    manager.setStateValue(1);
                    return Unit.INSTANCE;
                }
                case 1: {
                    View view = (View) this.receiver;
                    // The content-capture flag is set only on API 30 and above; the session lookup
                    // below runs only on API 29 and above.
                    if (Build.VERSION.SDK_INT >= 30) {
                        AndroidApiCompat.setImportantForContentCapture(view);
                    }
                    // Yields null below API 29 or when the view has no session. Otherwise it wraps
                    // the session and the view in a MultiHolder of kind 9.
                    ContentCaptureSession session = Build.VERSION.SDK_INT >= 29 ? view.getContentCaptureSession() : null;
                    return session != null ? new MultiHolder(session, view, (byte) 9) : null;
                }
                case 2: {
                    ((BlockingThreadChecker) this.receiver).getClass();
                    String name = Thread.currentThread().getName();
                    // Returns a Boolean that is true when the current thread's name contains the
                    // given text, with the third argument passed as false.
                    return StringUtils.contains(name, "Firebase Blocking Thread #", false);
                }
                case 3: {
                    // Flushes queued focus work. It sends events either to every queued event node
                    // or along the active target's ancestors, resets focus when needed, and then
                    // empties both queues.
                    FocusInvalidationQueue queue = (FocusInvalidationQueue) this.receiver;
                    NodeSet focusTargets = queue.focusTargets;
                    NodeSet eventNodes = queue.eventNodes;
                    FocusOwnerState owner = queue.owner;
                    FocusTargetNode activeTarget = owner.getActiveTarget();
                    // With no active target, every queued event node is visited in slot order.
                    if (activeTarget == null) {
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        // lastIndex is the last metadata group scanned. With fewer than two
                        // metadata words it is negative, so the scan is skipped.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // each group packs eight one-byte slots; a byte below 0x80 marks a filled slot
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Gives 8 slots to each group before lastIndex and 7 to the
                                    // last group. For example, with lastIndex 2: group 1 gives
                                    // ~(-1)>>>31 = 0, so 8 slots; group 2 gives ~0>>>31 = 1, so 7
                                    // slots.
                                    int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + slot]).dispatchFocusEvent();
                                            throw null;
                                        }
                                        // Shifts the next slot's control byte into the low eight
                                        // bits for the test above.
                                        slots >>= 8;
                                    }
                                    // A count other than 8 occurs only on the last group, so the
                                    // scan ends there.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastIndex) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else if (activeTarget.isAttached) {
                        // An attached target that is itself queued is invalidated before any event
                        // is sent.
                        if (focusTargets.contains(activeTarget)) {
                            activeTarget.invalidateFocus();
                        }
                        activeTarget.getFocusState();
                        // Logs an error but carries on when the target's node is detached.
                        if (!activeTarget.node.isAttached) {
                            Logger3.error("visitAncestors called on an unattached node");
                        }
                        // Walks upward from the target's node one layout node at a time. Each
                        // parent layout node is entered at its tail modifier.
                        ModifierNode current = activeTarget.node;
                        LayoutNode layoutNode = Alignment.layoutNodeOf(activeTarget);
                        int targetDepth = 0;
                        while (layoutNode != null) {
                            // The modifier walk runs only when the layout node's head reports a
                            // 0x1400 kind bit somewhere among its children; otherwise that layout
                            // node is passed over.
                            if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x1400) != 0) {
                                for (; current != null; current = current.parent) {
                                    int kindSet = current.kindSet;
                                    if ((kindSet & 0x1400) != 0) {
                                        // targetDepth counts ancestors that carry the 0x400 bit.
                                        // The first queued event node met is dispatched, with
                                        // depth 1 or less and deeper depths handled in separate
                                        // branches.
                                        if ((kindSet & 0x400) != 0) {
                                            targetDepth++;
                                        }
                                        if (current instanceof FocusEventNode && eventNodes.contains(current)) {
                                            if (targetDepth <= 1) {
                                                ((FocusEventNode) current).dispatchFocusEvent();
                                                throw null;
                                            }
                                            ((FocusEventNode) current).dispatchFocusEvent();
                                            throw null;
                                        }
                                    }
                                }
                            }
                            // Moves to the parent layout node. If the parent exists but has no
                            // node chain, current becomes null and none of its modifiers are
                            // walked.
                            layoutNode = layoutNode.getParent();
                            if (layoutNode != null) {
                                SessionContext nodes = layoutNode.nodes;
                                if (nodes != null) {
                                    current = (TailModifierNode) nodes.tail;
                                    continue;
                                }
                            }
                            current = null;
                        }
                        // After the ancestor walk, the same slot scan as in the no-target case
                        // visits every queued event node.
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            ((FocusEventNode) elements[(group << 3) + slot]).dispatchFocusEvent();
                                            throw null;
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastIndex) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    // Focus is reset when there is no active target or when the root target's
                    // state is Inactive.
                    if (owner.getActiveTarget() == null || ((FocusTargetNode) owner.rootTarget).getFocusState() == FocusState.Inactive) {
                        owner.resetFocus();
                    }
                    // The end of each finished flush empties both queues and clears isScheduled.
                    focusTargets.clear();
                    eventNodes.clear();
                    queue.isScheduled = false;
                    return Unit.INSTANCE;
                }
                case 4:
                    // Resolves key 7 through the share request's delegate.
                    return ((ShareRequest) this.receiver).delegate.resolve(7);
                case 5: {
                    // Returns true when the reflected method has a shape allowed for its operator
                    // name, and false otherwise. Static methods are always rejected.
                    Method method = (Method) this.receiver;
                    boolean valid = true;
                    if (!Modifier.isStatic(method.getModifiers())) {
                        // The name is tested against the operator names in a fixed order. A method
                        // named invoke is accepted with any parameter list.
                        Identifier name = Identifier.of(method.getName());
                        int length = method.getParameterTypes().length;
                        boolean varArgs = method.isVarArgs();
                        if (name.equals(OperatorNames.GET)) {
                            // get needs at least one parameter. set needs two or more parameters
                            // and no varargs, so set(x) is rejected.
                            if (length < 1) {
                                valid = false;
                            }
                        } else if (name.equals(OperatorNames.SET)) {
                            if (length < 2 || varArgs) {
                                valid = false;
                            }
                        } else if (name.equals(OperatorNames.GET_VALUE)) {
                            // getValue, setValue and provideDelegate need exactly 2, 3 and 2
                            // parameters respectively, with no varargs. In each case the second
                            // parameter's type must accept a PropertyRef.
                            if (!varArgs && length == 2) {
                                Class<?> secondType = method.getParameterTypes()[1];
                                if (!secondType.isAssignableFrom(PropertyRef.class)) {
                                    valid = false;
                                }
                            } else {
                                valid = false;
                            }
                        } else if (name.equals(OperatorNames.SET_VALUE)) {
                            if (!varArgs && length == 3) {
                                Class<?> secondType = method.getParameterTypes()[1];
                                if (!secondType.isAssignableFrom(PropertyRef.class)) {
                                    valid = false;
                                }
                            } else {
                                valid = false;
                            }
                        } else if (name.equals(OperatorNames.PROVIDE_DELEGATE)) {
                            if (!varArgs && length == 2) {
                                Class<?> secondType = method.getParameterTypes()[1];
                                if (!secondType.isAssignableFrom(PropertyRef.class)) {
                                    valid = false;
                                }
                            } else {
                                valid = false;
                            }
                        } else if (!name.equals(OperatorNames.INVOKE)) {
                            boolean isContains = name.equals(OperatorNames.CONTAINS);
                            Class<Boolean> booleanType = boolean.class;
                            if (isContains) {
                                // contains needs one non-varargs parameter and a primitive boolean
                                // return type; a boxed Boolean return fails the check.
                                if (length != 1 || varArgs || !Intrinsics.areEqual(method.getReturnType(), booleanType)) {
                                    valid = false;
                                }
                            } else if (name.equals(OperatorNames.ITERATOR)) {
                                if (length != 0) {
                                    valid = false;
                                }
                            } else if (name.equals(OperatorNames.NEXT)) {
                                if (length != 0) {
                                    valid = false;
                                }
                            } else if (name.equals(OperatorNames.HAS_NEXT)) {
                                if (length != 0 || !Intrinsics.areEqual(method.getReturnType(), booleanType)) {
                                    valid = false;
                                }
                            } else if (name.equals(OperatorNames.EQUALS)) {
                                // equals must take exactly one parameter, and its type must be
                                // Object.
                                if (length != 1 || !Intrinsics.areEqual(method.getParameterTypes()[0], Object.class)) {
                                    valid = false;
                                }
                            } else if (name.equals(OperatorNames.COMPARE_TO)) {
                                // compareTo must return primitive int and take one non-varargs
                                // parameter.
                                if (!Intrinsics.areEqual(method.getReturnType(), int.class) || length != 1 || varArgs) {
                                    valid = false;
                                }
                            } else if (OperatorNames.BINARY_OPERATIONS.contains(name)) {
                                if (length != 1 || varArgs) {
                                    valid = false;
                                }
                            } else if (OperatorNames.UNARY_OPERATIONS.contains(name)) {
                                if (length != 0) {
                                    valid = false;
                                }
                            } else if (name.equals(OperatorNames.INC) || name.equals(OperatorNames.DEC)) {
                                // inc and dec pass only when the declaring class can accept the
                                // return type; parameters are not checked.
                                valid = method.getDeclaringClass().isAssignableFrom(method.getReturnType());
                            } else if (OperatorNames.ASSIGNMENT_OPERATIONS.contains(name)) {
                                // Assignment operators must return void and take one non-varargs
                                // parameter.
                                if (!Intrinsics.areEqual(method.getReturnType(), void.class) || length != 1 || varArgs) {
                                    valid = false;
                                }
                            } else {
                                // Any other name passes only if it has an identifier that matches
                                // COMPONENT_REGEX. A name with no identifier fails.
                                String identifier = name.getIdentifierOrNull();
                                if (identifier != null) {
                                    valid = OperatorNames.COMPONENT_REGEX.matches(identifier);
                                } else {
                                    valid = false;
                                }
                            }
                        }
                    } else {
                        valid = false;
                    }
                    return valid;
                }
                case 6: {
                    StreamHolder holder = (StreamHolder) this.receiver;
                    // True only when the API reports available and the dispatcher's current items
                    // are non-empty. The item check is skipped when the API is unavailable.
                    return holder.api.isAvailable() && !((Collection) holder.dispatcher.items.getValue()).isEmpty();
                }
                case 7:
                    ((Activity) this.receiver).finish();
                    // Finishes the activity and returns Unit.
                    return Unit.INSTANCE;
                default: {
                    ((ACookieProvider) this.receiver).getClass();
                    int libraryMarker = YJACookieLibrary.a;
                    // Looks up the public no-argument getValue on the library class and calls it
                    // with a null target, as a static method. Any result that is not a String,
                    // null included, gives null.
                    Method method = YJACookieLibrary.class.getMethod("getValue", null);
                    Object value = method.invoke(null, null);
                    return value instanceof String ? (String) value : null;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from any branch propagates as the same object, unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used when the caller supplies the receiver and the reference metadata for a kind.
     */
    public DispatchingTask(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    // rethrows checked exceptions from reflection without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
