/*
 * A render step that writes one start/end pair. It takes a RenderArg from scope slot 1 and a
 * PointValue from slot 0, then ends with the argument and the argument's resolution of that point.
 */
package unnamed;

public final class SharedRenderer extends ArrayStep {
    public static final SharedRenderer DEFAULT = new SharedRenderer(0, 2, 1);

    public SharedRenderer(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void render(RenderScope renderScope, RenderState renderState, RenderWriter renderWriter, SheetBinding slots, RenderFlags renderFlags) {
        RenderArg renderArg = (RenderArg) renderScope.get(1);
        PointValue pointValue = (PointValue) renderScope.get(0);
        renderWriter.start();
        renderWriter.end(renderArg, renderArg.resolve(pointValue));
        renderWriter.finish();
    }
}
