/*
 * Composes a text element by building RemoteViews from one of two layouts, setting its line limit,
 * size, text and color, and then showing it through AppUtils. The composer and an int of flags
 * arrive as the two arguments. When shouldRun says no, the group is skipped and no views are
 * built.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public final class RemoteTextViewUpdater implements BinaryFunction {
    public final String text;
    public final ChartColor2 color;
    public final float fontSize;
    public final int maxLines;
    public final boolean altLayout;

    public RemoteTextViewUpdater(String text, ChartColor2 color, float fontSize, int maxLines, boolean altLayout) {
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.maxLines = maxLines;
        this.altLayout = altLayout;
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int intValue = (Integer) obj2;
        // Flags 2 (bit 1 set, bit 0 clear) give shouldRun(0, false), and flags 3 give (1, true).
        if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
            // The context comes from the composition local, and its package name is what the
            // RemoteViews is created with.
            Context context = (Context) composer.read(ContextLocals.LOCAL_CONTEXT);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), this.altLayout ? 2131494328 : 2131494327);
            // Integer.MAX_VALUE means no line limit
            if (this.maxLines != Integer.MAX_VALUE) {
                remoteViews.setInt(R.id.remote_text, "setMaxLines", this.maxLines);
            }
            // Unit 1 is TypedValue's dip unit, so fontSize is read as density-independent pixels.
            remoteViews.setTextViewTextSize(R.id.remote_text, 1, this.fontSize);
            remoteViews.setTextViewText(R.id.remote_text, this.text);
            ChartColor2 color = this.color;
            // separate day and night colors are only applied from API 31
            if ((color instanceof DayNightColorProvider) && Build.VERSION.SDK_INT >= 31) {
                DayNightColorProvider colors = (DayNightColorProvider) color;
                RemoteViewsColors.setDayNightInt(remoteViews, R.id.remote_text, "setTextColor", PanelConstants.toArgbInt(colors.day), PanelConstants.toArgbInt(colors.night));
            } else {
                // Any other color provider, or any API level below 31, resolves a single color
                // against the context.
                remoteViews.setTextColor(R.id.remote_text, PanelConstants.toArgbInt(color.resolve(context)));
            }
            AppUtils.show(remoteViews, null, composer, 0);
        } else {
            composer.skipGroup();
        }
        return UnitValue.INSTANCE;
    }
}
