/*
 * Compose restart lambda that redraws the chart: invoke receives a Composer and reruns DrawChart
 * with the captured model, style, positioner, four flags and change mask. The second invoke
 * argument is not used, and Unit is returned.
 */
package unnamed;

public final class UpdateInvoker implements SuspendFunction2 {

    public final ChartModel model;
    public final ChartStyle style;
    public final AxisContentPositioner positioner;
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;
    public final boolean fourthOption;
    /**
     * Change flags captured when the group was scheduled, replayed on each restart.
     */
    public final int changed;

    public UpdateInvoker(ChartModel model, ChartStyle style, AxisContentPositioner positioner, boolean firstOption, boolean secondOption, boolean thirdOption, boolean fourthOption, int changed) {
        this.model = model;
        this.style = style;
        this.positioner = positioner;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit is forced on before the flags pass through Compose's updateChangedFlags.
        int i = Boxing.updateChangedFlags(this.changed | 1);
        GraphComposablesKt.DrawChart(this.model, this.style, this.positioner, this.firstOption, this.secondOption, this.thirdOption, this.fourthOption, composer, i);
        return Unit.INSTANCE;
    }
}
