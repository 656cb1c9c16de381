/*
 * A queue of operations stored in three arrays: the steps, their int arguments and their object
 * arguments. push appends a step and grows the arrays so its declared argument counts fit. execute
 * runs the steps in order through a cursor whose int and object offsets advance by each finished
 * step's counts, then calls reset. When an array grows, it gains min(capacity, 1024) slots, or
 * more if a single step needs it.
 */
package unnamed;

import java.util.Arrays;

public final class StepStack extends MapParser {
    public ArrayStep[] steps = new ArrayStep[16];
    public int[] offsets = new int[16];
    public Object[] values = new Object[16];
    /**
     * size is the number of queued steps, totalLength the int slots used, and totalCount the
     * object slots used.
     */
    public int size = 0;
    public int totalLength = 0;
    public int totalCount = 0;

    public final void reset() {
        this.size = 0;
        this.totalLength = 0;
        Object[] values = this.values;
        int last = this.totalCount - 1;
        if (last >= 0) {
            // Only the used object slots are nulled, so queued references are released; the int
            // slots need no clearing.
            Arrays.fill(values, 0, last + 1, (Object) null);
        }
        this.totalCount = 0;
    }

    public final void execute(NodeApplier applier, SlotTableWriter writer, RememberTracker tracker, ErrorContext errorContext) {
        if (this.size != 0) {
            // The cursor starts at step 0 with both argument offsets at zero.
            OperationCursor cursor = new OperationCursor(0);
            cursor.stack = this;
            StepStack stepStack = (StepStack) cursor.stack;
            while (true) {
                ArrayStep arrayStep = stepStack.steps[cursor.index];
                SlotAnchor anchor = arrayStep.anchorOf(cursor);
                try {
                    arrayStep.execute(cursor, applier, writer, tracker, errorContext);
                } catch (Throwable e) {
                    if (errorContext != null) {
                        // The failure is reported with the step's anchor before it is rethrown;
                        // because of the throw, reset is skipped and the queued steps remain.
                        AppUtil.handleSuppressed(e, new OperationErrorInfo(anchor, writer, errorContext, (byte) 10));
                    }
                    throw e;
                }
                // cursor.index is read again after the step runs, and then compared with the
                // current size.
                int index = cursor.index;
                int stepCount = stepStack.size;
                if (index >= stepCount) {
                    break;
                }
                // move the argument offsets past the step just executed
                ArrayStep current = stepStack.steps[index];
                // For example, a step with 2 ints and 1 object moves the next step's int arguments
                // 2 slots further on and its object arguments 1 slot further on.
                cursor.intOffset += current.intCount;
                cursor.objectOffset += current.objectCount;
                index++;
                cursor.index = index;
                if (index >= stepCount) {
                    break;
                }
            }
        }
        // reset also runs when the queue was empty, leaving all counters at zero.
        reset();
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final void push(ArrayStep arrayStep) {
        int size = this.size;
        ArrayStep[] steps = this.steps;
        if (size == steps.length) {
            // The step array doubles up to a capacity of 1024 and then grows by 1024 each time;
            // for example, 16 becomes 32 and 2048 becomes 3072.
            ArrayStep[] newSteps = new ArrayStep[(size > 1024 ? 1024 : size) + size];
            System.arraycopy(steps, 0, newSteps, 0, size);
            this.steps = newSteps;
        }
        int length = this.totalLength;
        int intCount = arrayStep.intCount;
        int objectCount = arrayStep.objectCount;
        int requiredInts = length + intCount;
        int[] offsets = this.offsets;
        int intCapacity = offsets.length;
        if (requiredInts > intCapacity) {
            int grownInts = (intCapacity > 1024 ? 1024 : intCapacity) + intCapacity;
            // Taking the larger of the grown size and the required size makes one large step fit;
            // for example, capacity 16, 10 used and intCount 40 gives max(32, 50) = 50.
            int[] newOffsets = new int[grownInts >= requiredInts ? grownInts : requiredInts];
            ArrayUtils.copyRange(0, 0, intCapacity, offsets, newOffsets);
            this.offsets = newOffsets;
        }
        int requiredObjects = this.totalCount + objectCount;
        Object[] values = this.values;
        int objectCapacity = values.length;
        if (requiredObjects > objectCapacity) {
            int grownObjects = (objectCapacity > 1024 ? 1024 : objectCapacity) + objectCapacity;
            Object[] newValues = new Object[grownObjects >= requiredObjects ? grownObjects : requiredObjects];
            System.arraycopy(values, 0, newValues, 0, objectCapacity);
            this.values = newValues;
        }
        // push only reserves room and updates the counts; the argument slots themselves are not
        // written here.
        this.steps[this.size] = arrayStep;
        this.size++;
        this.totalLength += arrayStep.intCount;
        this.totalCount += objectCount;
    }
}
