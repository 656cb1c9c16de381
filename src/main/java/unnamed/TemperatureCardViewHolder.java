/*
 * Binds a CardItem into one of two layouts, fixed by which constructor ran. An ItemViewBinding
 * gives mode 0 and draws a SeverityBadgeItem as a tinted badge chip. An ActivityBrowserBinding
 * gives mode 1 and fills a SeverityDetailItem into label, value, note, rain-chance and trend texts
 * plus a tinted marker. Both modes share one TaggedHolder2: its secondary supplies per-level
 * colors and its primary supplies strings. Items of other types leave the views unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Locale;
import java.util.Objects;

public final class TemperatureCardViewHolder extends BaseViewHolder2 {

    public static final int x = 0;
    public static final int y;

    /**
     * 0 for the badge layout and 1 for the detail layout; each constructor sets it alongside
     * binding, so the cast in s always matches the binding's real type.
     */
    public final byte mode;

    /**
     * s casts its primary to Context for strings and its secondary to SeverityColors for colors.
     */
    public final TaggedHolder2 formatter;
    public final Object binding;

    static {
        y = 0;
    }

    public TemperatureCardViewHolder(ActivityBrowserBinding binding) {
        // requireNonNull makes a null root fail before BaseViewHolder2 receives it.
        super(Objects.requireNonNull((ConstraintLayout) binding.root));
        this.mode = 1;
        this.binding = binding;
        // The formatter is built from the root view's Context.
        this.formatter = new TaggedHolder2(Objects.requireNonNull(((ConstraintLayout) binding.root).getContext()), (byte) 14);
    }

    public TemperatureCardViewHolder(ItemViewBinding w) {
        super(w.root);
        this.mode = 0;
        this.binding = w;
        this.formatter = new TaggedHolder2(Objects.requireNonNull(w.root.getContext()), (byte) 14);
    }

    /**
     * Each branch repeats the same steps: pick a color by level, tint a mutated shape drawable,
     * set the text color, then set the texts.
     */
    @Override
    public final void s(CardItem model) {
        TaggedHolder2 formatter = this.formatter;
        Object binding = this.binding;
        switch (mode) {
            case 0:
                if (model instanceof SeverityBadgeItem) {
                    ItemViewBinding binder = (ItemViewBinding) binding;
                    SeverityBadgeItem status = (SeverityBadgeItem) model;
                    TextView chip = binder.badgeText;

                    SeverityLevel level = status.level;
                    // A null level throws NullPointerException before any view is touched.
                    level.getClass();
                    SeverityColors manager = (SeverityColors) formatter.secondary;
                    Context ctx = manager.context;

                    // apply background tint
                    int color = manager.backgroundColor(level);
                    // The drawable loads by resource id from the color helper's context; only a
                    // GradientDrawable can take the tint below.
                    Drawable baseDrawable = bx1.p(ctx, 2131231469);

                    GradientDrawable gHelper = baseDrawable instanceof GradientDrawable
                            ? (GradientDrawable) baseDrawable
                            : null;
                    GradientDrawable gHelper_for_tinted_bg = null;
                    if (gHelper != null) {
                        // mutate gives this drawable its own state, so setting the color does not
                        // recolor other views using the same resource.
                        gHelper.mutate();
                        gHelper.setColor(ColorStateList.valueOf(color));
                        gHelper_for_tinted_bg = gHelper;
                    }
                    // If the resource is not a GradientDrawable, the chip background is cleared to
                    // null rather than left untinted.
                    chip.setBackground(gHelper_for_tinted_bg);

                    // apply text color
                    int textColor = manager.textColor(level);
                    chip.setTextColor(textColor);

                    // apply text
                    String label = ((Context) formatter.primary).getString(2131887071, level.label);
                    // The text is string resource 2131887071 formatted with the level's label.
                    chip.setText(label);
                }
                break;
            default: {
                ActivityBrowserBinding binder = (ActivityBrowserBinding) binding;
                if (model instanceof SeverityDetailItem) {
                    TextView label = (TextView) binder.labelText;
                    TextView value = (TextView) binder.valueText;
                    TextView note = (TextView) binder.noteText;
                    TextView rainChance = (TextView) binder.rainChanceText;
                    TextView trend = (TextView) binder.trendText;
                    View marker = (View) binder.marker;

                    SeverityDetailItem status = (SeverityDetailItem) model;

                    SeverityLevel level = status.level;
                    EmptyStateHolder direction = status.direction;

                    // Throws NullPointerException on a null level, before the marker or texts
                    // change.
                    level.getClass();
                    SeverityColors manager = (SeverityColors) formatter.secondary;
                    Context ctx = manager.context;

                    // apply background tint
                    int color = manager.backgroundColor(level);
                    Drawable baseDrawable = bx1.p(ctx, 2131231470);

                    GradientDrawable gHelper = baseDrawable instanceof GradientDrawable
                            ? (GradientDrawable) baseDrawable
                            : null;
                    GradientDrawable gHelper_for_tinted_bg = null;
                    if (gHelper != null) {
                        gHelper.mutate();
                        gHelper.setColor(ColorStateList.valueOf(color));
                        gHelper_for_tinted_bg = gHelper;
                    }
                    // The marker gets the tinted shape, or null when the resource is not a
                    // GradientDrawable.
                    marker.setBackground(gHelper_for_tinted_bg);

                    // apply text color
                    int textColor = manager.textColor(level);
                    label.setTextColor(textColor);
                    // Label and value share the level's text color; note, rain chance and trend
                    // keep their existing colors.
                    value.setTextColor(textColor);

                    // apply text
                    CharSequence valueText = (CharSequence) ((Context) formatter.primary).getString(2131887075, level == SeverityLevel.UNKNOWN ? "---" : level.label);
                    // An UNKNOWN level puts "---" into the format string instead of its label.
                    label.setText(valueText);
                    value.setText(formatter.getLabelFor(direction));

                    String noteText = status.note;
                    // An empty note shows "---"; a null note throws NullPointerException at
                    // length().
                    note.setText(noteText.length() == 0 ? "---" : noteText);

                    // A null rainChance shows "---"; otherwise it gets one decimal after an M
                    // prefix, so 4.0 gives "M4.0". Locale.JAPAN keeps a period as the decimal
                    // separator whatever the device locale.
                    String rainText = status.rainChance == null ? "---"
                            : String.format(Locale.JAPAN, "M%.1f", status.rainChance);

                    rainChance.setText(rainText);

                    CharSequence bundleTitle = formatter.formatStatus(status.trend);
                    // Trend text comes from formatter.formatStatus.
                    trend.setText(bundleTitle);
                }
            }
        }
    }
}
