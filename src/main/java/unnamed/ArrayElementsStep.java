/*
 * Emits each element of the array in input slot 0 to output, in array order.
 */
package unnamed;

public final class ArrayElementsStep extends ArrayStep {
    public static final ArrayElementsStep INSTANCE = new ArrayElementsStep(0, 1, 1);

    public ArrayElementsStep(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void emit(StepInput input, StepOutput output, StepEnvironment env, SheetBinding binding, Sink host) {
        // An empty array emits nothing; a value that is not an Object[] fails the cast.
        for (Object element : (Object[]) input.objectAt(0)) {
            output.accept(element);
        }
    }
}
