/*
 * Shows a horizontal row of legend chips for radar message types. updateLegend keeps the entries
 * of the fixed legendItems list whose type is enabled in enabledMap and whose extended flag
 * matches expanded. It marks the entry equal to type as selected, attaches the first matching
 * warning from items and stores the result in visibleItems. It then grows or shrinks the reusable
 * holders in itemViews to the same count and binds each chip in order. expanded, type, items and
 * enabledMap are read on each call, so updateLegend must run again after they change.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarLegendPanel {
    /**
     * Display order of all chips. Each entry carries an icon, a label, a selected label and a
     * description resource, with no selection and no warning; updateLegend builds fresh copies
     * with live values.
     */
    public static final List legendItems = CollectionsKt.listOf(new LegendItem[]{new LegendItem(MessageType.WEUGC,     2131231418, 2131887049, 2131887048, 2131886967, false, null), new LegendItem(MessageType.RAIN,       2131231413, 2131887039, 2131887038, 2131886962, false, null), new LegendItem(MessageType.TYPHOON,   2131231417, 2131887047, 2131887046, 2131886966, false, null), new LegendItem(MessageType.RAIN_SNOW, 2131231414, 2131887041, 2131887040, 2131886963, false, null), new LegendItem(MessageType.SNOW_DEPTH, 2131231415, 2131887043, 2131887042, 2131886964, false, null), new LegendItem(MessageType.LIGHTNING,  2131231411, 2131887035, 2131887034, 2131886960, false, null), new LegendItem(MessageType.WIND,       2131231419, 2131887051, 2131887050, 2131886968, false, null), new LegendItem(MessageType.QUAKE,      2131231412, 2131887037, 2131887036, 2131886961, false, null), new LegendItem(MessageType.TSUNAMI,    2131231416, 2131887045, 2131887044, 2131886965, false, null)});
    public final RadarActivity activity;
    public final Listener callback;
    public final LinearLayout container;
    public boolean expanded;
    /**
     * A type mapped to false or absent from the map is hidden; display order follows legendItems,
     * not this map.
     */
    public final LinkedHashMap enabledMap;
    /**
     * Current warnings; per type only the first match in list order is shown.
     */
    public List items;
    public final LayoutInflater inflater;
    /**
     * Holders reused across updates; their count is matched to visibleItems on every update.
     */
    public final ArrayList itemViews;
    public final HorizontalScrollView scrollView;
    public ValueAnimator animator;
    public MessageType type;
    public List visibleItems;

    public RadarLegendPanel(RadarActivity activity, HorizontalScrollView horizontalScrollView, LinearLayout layout, Listener listener) {
        this.activity = activity;
        this.scrollView = horizontalScrollView;
        this.container = layout;
        this.callback = listener;
        // RAIN, WEUGC, LIGHTNING, QUAKE and TSUNAMI start enabled; the other four start disabled.
        this.enabledMap = MapsKt.linkedMapOf(new Pair[]{new Pair(MessageType.RAIN, true), new Pair(MessageType.WEUGC, true), new Pair(MessageType.TYPHOON, false), new Pair(MessageType.WIND, false), new Pair(MessageType.LIGHTNING, true), new Pair(MessageType.RAIN_SNOW, false), new Pair(MessageType.SNOW_DEPTH, false), new Pair(MessageType.QUAKE, true), new Pair(MessageType.TSUNAMI, true)});
        this.inflater = LayoutInflater.from(activity);
        EmptyList empty = EmptyList.INSTANCE;
        // Both lists start empty, so no chip exists until updateLegend runs.
        this.items = empty;
        this.itemViews = new ArrayList();
        this.visibleItems = empty;
    }

    public final void updateLegend() {
        ArrayList postUpdate = new ArrayList();
        Iterator it = legendItems.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            LegendItem item = (LegendItem) next;
            // Comparing with true treats a missing key, read as null, as disabled.
            if (Intrinsics.areEqual(this.enabledMap.get(item.type), true)) {
                // Only types whose extended flag equals expanded pass. With expanded false, an
                // enabled type whose extended flag is true is skipped.
                if (item.type.extended == this.expanded) {
                    postUpdate.add(next);
                }
            }
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(postUpdate, 10));
        Iterator it2 = postUpdate.iterator();
        while (it2.hasNext()) {
            LegendItem source = (LegendItem) it2.next();
            MessageType itemType = source.type;
            boolean selected = itemType == this.type;
            // Linear search: the first warning in items with the same type wins, null when none
            // matches.
            Iterator it3 = this.items.iterator();
            WarningInfo warning;
            while (true) {
                if (!it3.hasNext()) {
                    warning = null;
                    break;
                }
                Object next2 = it3.next();
                if (((WarningInfo) next2).getType() == itemType) {
                    warning = (WarningInfo) next2;
                    break;
                }
            }
            // A new LegendItem is built each time, so the shared static entries are never changed.
            arrayList.add(new LegendItem(itemType, source.iconRes, source.labelRes, source.selectedLabelRes, source.descriptionRes, selected, warning));
        }
        this.visibleItems = arrayList;
        ArrayList arrayList2 = this.itemViews;
        int size = arrayList2.size();
        int size2 = arrayList.size();
        LinearLayout linearLayout = this.container;
        // Matches the holders to the new count. With 3 holders and 5 items, 2 chips are inflated
        // and appended; with 5 holders and 3 items, the last 2 are removed from the end.
        if (size < size2) {
            for (int size3 = arrayList.size() - arrayList2.size(); size3 > 0; size3--) {
                View viewInflate = this.inflater.inflate(2131494259, (ViewGroup) linearLayout, false);
                linearLayout.addView(viewInflate);
                // i holds the ID being looked up, so the error names whichever child view is
                // missing.
                int i = 2131296487;
                TextView textView = (TextView) CoreUtils.findChildViewById(viewInflate, 2131296487);
                if (textView != null) {
                    i = 2131298042;
                    TextView textView2 = (TextView) CoreUtils.findChildViewById(viewInflate, 2131298042);
                    if (textView2 != null) {
                        arrayList2.add(new LegendViewHolder((FrameLayout) viewInflate, textView, textView2));
                        continue;
                    }
                }
                // Reports the missing child by resource name, and the update stops without binding
                // any chip.
                ExceptionHelper.throwNullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
                return;
            }
        } else if (arrayList2.size() > arrayList.size()) {
            for (int size4 = arrayList2.size() - arrayList.size(); size4 > 0; size4--) {
                linearLayout.removeView(((LegendViewHolder) arrayList2.remove(arrayList2.size() - 1)).root);
            }
        }
        // Holders and visibleItems now have the same size, so index i2 pairs each holder with its
        // item.
        Iterator it4 = arrayList2.iterator();
        int i2 = 0;
        while (it4.hasNext()) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            LegendViewHolder holder = (LegendViewHolder) it4.next();
            LegendItem item = (LegendItem) arrayList.get(i2);
            // The listener captures the item built in this update, including its selection and
            // warning at bind time.
            holder.root.setOnClickListener(new SheetClickListener(this, item, (byte) 1));
            TextView textView3 = holder.label;
            textView3.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            boolean isSelected = item.selected;
            Context context = this.activity;
            // Selected and unselected chips differ in label resource, text appearance, background
            // and icon tint attribute.
            if (isSelected) {
                textView3.setText(item.selectedLabelRes);
                textView3.setTextAppearance(2131952412);
                textView3.setBackgroundResource(2131231410);
                textView3.setCompoundDrawableTintList(ColorStateList.valueOf(ActivityFinder.resolveColor(context, 2130968875)));
            } else {
                textView3.setText(item.labelRes);
                textView3.setTextAppearance(2131952411);
                textView3.setBackgroundResource(2131231409);
                textView3.setCompoundDrawableTintList(ColorStateList.valueOf(ActivityFinder.resolveColor(context, 2130968950)));
            }
            WarningInfo warningInfo = item.warning;
            TextView textView4 = holder.badge;
            // Visibility 0 (VISIBLE) is used only with a warning, and 8 (GONE) otherwise.
            textView4.setVisibility(warningInfo != null ? 0 : 8);
            if (warningInfo != null) {
                textView4.setText(warningInfo.getLabel());
                int colorAttr = 2130968875;
                // Level ordinals 1 and 3 switch to the alternate text color attribute; 0, 2 and 4
                // keep the default; any other ordinal calls throwUnsupportedOperation and stops
                // the update.
                switch (warningInfo.getLevel().ordinal()) {
                    case 0:
                    case 2:
                    case 4:
                        break;
                    case 1:
                    case 3:
                        colorAttr = 2130968876;
                        break;
                    default:
                        ErrorReporter.throwUnsupportedOperation();
                        return;
                }
                textView4.setTextColor(ActivityFinder.resolveColor(context, colorAttr));
                int resValue;
                // Each of the five level ordinals maps to its own background tint attribute; any
                // other ordinal stops the update.
                switch (warningInfo.getLevel().ordinal()) {
                    case 0:
                        resValue = 2130968870;
                        break;
                    case 1:
                        resValue = 2130968884;
                        break;
                    case 2:
                        resValue = 2130968873;
                        break;
                    case 3:
                        resValue = 2130968891;
                        break;
                    case 4:
                        resValue = 2130968892;
                        break;
                    default:
                        ErrorReporter.throwUnsupportedOperation();
                        return;
                }
                textView4.setBackgroundTintList(ColorStateList.valueOf(ActivityFinder.resolveColor(context, resValue)));
            }
            // The description is set on every chip, selected or not.
            textView3.setContentDescription(context.getString(item.descriptionRes));
            i2 = i3;
        }
    }
}
