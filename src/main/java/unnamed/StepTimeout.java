/*
 * Step outcomes, each paired with a durations array; FAILURE holds four entries.
 */
package unnamed;

public enum StepTimeout {
    START(new long[]{30}),
    CANCEL(new long[]{30}),
    FAILURE(new long[]{0, 30, 60, 30}),
    SUCCESS(new long[]{30});

    public final long[] durations;

    private StepTimeout(long[] durations) {
        this.durations = durations;
    }
}
