/*
 * ArrayStep whose shared default has parts 0, 0, 3. Its process step ignores the block, state,
 * binding and registry and only completes the sink.
 */
package unnamed;

public final class FineVersion extends ArrayStep {
    public static final FineVersion DEFAULT = new FineVersion(0, 0, 3);

    public FineVersion(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void process(BlockContext block, StepState state, OutputSink sink, SheetBinding binding, StepRegistry registry) {
        sink.complete();
    }
}
