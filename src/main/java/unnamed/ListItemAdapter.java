/*
 * Feeds rows of area or data entries to a list, in one of four layouts chosen by the constructor
 * and held in variant. c() gives the row count, e() the view type at a position, m() creates a
 * holder for a type and k() fills it, so all four must agree on how positions map to items. items
 * is cast per variant: a List for variants 0, 2 and 3, an AreaGroup for variant 1. Bound rows get
 * click listeners built with this adapter and a byte tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public final class ListItemAdapter extends ds9 {

    /**
     * Always 0 to 3, fixed by the constructor; the switches in c, e, k and m branch on it.
     */
    public final byte variant;
    /**
     * Typed per variant: AreaSearchLambda, AreaSearchSource, ListSource or HostActivity for 0 to
     * 3; among c, e, k and m only variant 3's binding reads it.
     */
    public final Object owner;
    /**
     * Typed per variant: AreaSearchAction, AreaSearchLambda, SelectAction or ListSource for 0 to
     * 3.
     */
    public final ActionBase callback;
    public final LayoutInflater inflater;
    /**
     * Starts as p53.a, or AreaGroup.EMPTY for variant 1, and must keep the type its variant casts
     * it to.
     */
    public Object items;

    /**
     * Variant 2: a list of areas that shows a single footer row when the list is empty.
     */
    public ListItemAdapter(HostActivity hostActivity, ListSource listSource, SelectAction selectAction) {
        this.variant = (byte) 2;
        this.owner = listSource;
        this.callback = selectAction;
        LayoutInflater layoutInflater = hostActivity.getLayoutInflater();
        this.inflater = layoutInflater;
        this.items = p53.a;
    }

    /**
     * Variant 3: data entries, each shown as a data row or a label row.
     */
    public ListItemAdapter(HostActivity hostActivity, ListSource listSource) {
        this.variant = (byte) 3;
        this.owner = hostActivity;
        this.callback = listSource;
        LayoutInflater layoutInflater = hostActivity.getLayoutInflater();
        this.inflater = layoutInflater;
        this.items = p53.a;
    }

    /**
     * Variant 0: a fixed first row, the areas, and a closing row, or a placeholder row when there
     * are no areas.
     */
    public ListItemAdapter(HostActivity hostActivity, AreaSearchLambda areaSearchLambda, AreaSearchAction areaSearchAction) {
        this.variant = (byte) 0;
        this.owner = areaSearchLambda;
        this.callback = areaSearchAction;
        LayoutInflater layoutInflater = hostActivity.getLayoutInflater();
        this.inflater = layoutInflater;
        this.items = p53.a;
    }

    /**
     * Variant 1: one AreaGroup's areas followed by a row showing the group name.
     */
    public ListItemAdapter(HostActivity hostActivity, AreaSearchSource areaSearchSource, AreaSearchLambda areaSearchLambda) {
        this.variant = (byte) 1;
        this.owner = areaSearchSource;
        this.callback = areaSearchLambda;
        LayoutInflater layoutInflater = hostActivity.getLayoutInflater();
        this.inflater = layoutInflater;
        this.items = AreaGroup.EMPTY;
    }

    @Override
    public final int c() {
        switch (this.variant) {
            case 0:
                // Example: 3 areas give 5 rows, the first row at 0, areas at 1 to 3 and the
                // closing row at 4; an empty list gives 2.
                return ((List) this.items).size() + 2;
            case 1:
                // Rows for the areas plus one extra row after them.
                return ((AreaGroup) this.items).areas.size() + 1;
            case 2:
                int size = ((List) this.items).size();
                // Never below 1, so an empty list still yields one row.
                return size < 1 ? 1 : size;
            default:
                return ((List) this.items).size();
        }
    }

    @Override
    public final int e(int i) {
        switch (this.variant) {
            case 0:
                if (i == 0) {
                    return 0;
                }
                // With no areas every row after the first is type 3; c allows only position 1
                // here.
                if (((List) this.items).isEmpty()) {
                    return 3;
                }
                // Positions 1 to size are areas (type 1); position size + 1 is the closing row
                // (type 2).
                return i >= ((List) this.items).size() + 1 ? 2 : 1;
            case 1:
                List list = ((AreaGroup) this.items).areas;
                // Area positions give 1; the extra position, equal to size, gives 0.
                return (i < 0 || i >= list.size()) ? 0 : 1;
            case 2:
                // Type 1 appears only for an empty list, at its single row.
                return ((List) this.items).isEmpty() ? 1 : 0;
            default:
                // Entries with a null item become label rows (0), others data rows (1).
                return ((NamedValue2) ((List) this.items).get(i)).item == null ? 0 : 1;
        }
    }

    @Override
    public final void k(ct9 baseViewHolder, int i) {
        switch (this.variant) {
            case 0:
                // Holder classes match the types built in m, so this instanceof chain stands in
                // for the view type.
                if (baseViewHolder instanceof ContextHolder) {
                    ((ContextHolder) baseViewHolder).params.label.setText(2131886711);
                    return;
                } else if (baseViewHolder instanceof ConfigDelegate) {
                    // Subtracts the first row to get the list index.
                    int position = i - 1;
                    Area area = (Area) ((List) this.items).get(position);
                    LayoutBinding layoutBinding = ((ConfigDelegate) baseViewHolder).config;
                    layoutBinding.valueView.setText(area.displayName);
                    layoutBinding.labelView.setText(CoreUtils.getPrefectureName(area.jisCode) + area.cityName);
                    // The listener captures the list index, not the adapter position.
                    layoutBinding.root.setOnClickListener(new ItemClickListener(this, position, area, (byte) 0));
                    return;
                } else if (baseViewHolder instanceof FrameViewHolder) {
                    ((TextView) ((FrameViewHolder) baseViewHolder).binding.value).setOnClickListener(new ClickListener(this, (byte) 3));
                    return;
                } else {
                    if (baseViewHolder instanceof EmptyStateHolder) {
                        ((EmptyStateHolder) baseViewHolder).binding.label.setText(2131886713);
                        return;
                    }
                    return;
                }
            case 1:
                final AreaGroup areaGroup = (AreaGroup) this.items;
                if (baseViewHolder instanceof HeaderHolder) {
                    HeaderHolder headerHolder = (HeaderHolder) baseViewHolder;
                    LayoutViewHolder layoutViewHolder = headerHolder.binding;
                    String str = areaGroup.name;
                    layoutViewHolder.view.setText(str);
                    // The group name is handed to the listener as well as shown.
                    headerHolder.binding.layout.setOnClickListener(new ClickActionListener(this, str, (byte) 0));
                    return;
                }
                if (baseViewHolder instanceof AreaItemHolder) {
                    // No offset: the extra row sits after the areas, so positions equal list
                    // indices.
                    Area area2 = (Area) areaGroup.areas.get(i);
                    LayoutBinding layoutBindingInflate = ((AreaItemHolder) baseViewHolder).binding;
                    layoutBindingInflate.valueView.setText(area2.displayName);
                    layoutBindingInflate.labelView.setText(CoreUtils.getPrefectureName(area2.jisCode) + area2.cityName);
                    layoutBindingInflate.root.setOnClickListener(new ItemClickListener(this, i, area2, (byte) 1));
                    return;
                }
                return;
            case 2:
                if (baseViewHolder instanceof AreaHolder) {
                    Area area3 = (Area) ((List) this.items).get(i);
                    AreaHolder areaHolder = (AreaHolder) baseViewHolder;
                    LayoutBinding layoutBindingInflate2 = areaHolder.binding;
                    layoutBindingInflate2.valueView.setText(area3.displayName);
                    layoutBindingInflate2.labelView.setText(CoreUtils.getPrefectureName(area3.jisCode) + area3.cityName);
                    areaHolder.binding.root.setOnClickListener(new ItemClickListener(this, i, area3, (byte) 2));
                    return;
                }
                if (baseViewHolder instanceof FooterHolder) {
                    ((FooterHolder) baseViewHolder).binding.view.setOnClickListener(new ClickListener(this, (byte) 4));
                    return;
                }
                return;
            default:
                // Fetched before the holder check; both holder kinds read the same entry.
                NamedValue2 namedValue2 = (NamedValue2) ((List) this.items).get(i);
                if (baseViewHolder instanceof DataItemHolder) {
                    DataItem dataItem = namedValue2.item;
                    // A data holder whose entry has a null item is left as it is.
                    if (dataItem != null) {
                        ItemViewBinding itemViewBinding2 = ((DataItemHolder) baseViewHolder).binding;
                        itemViewBinding2.label.setText(dataItem.title);
                        itemViewBinding2.root.setOnClickListener(new ItemClickListener(this, i, dataItem, (byte) 3));
                        return;
                    }
                    return;
                }
                if (baseViewHolder instanceof WrappedSourceHolder) {
                    TextView textView2 = ((WrappedSourceHolder) baseViewHolder).source.label;
                    // Formats a string resource with the entry's label through the owning
                    // activity.
                    textView2.setText(((HostActivity) this.owner).getString(2131886179, namedValue2.label));
                    return;
                }
                return;
        }
    }

    @Override
    public final ct9 m(ViewGroup viewGroup, int i) {
        TextView textView;
        View viewInflate;
        LayoutInflater layoutInflater = this.inflater;
        switch (this.variant) {
            case 0:
                switch (i) {
                    case 0:
                        // Type 0: the inflated root itself is the TextView and fills both binding
                        // fields.
                        viewInflate = layoutInflater.inflate(2131493527, viewGroup, false);
                        if (viewInflate == null) {
                            Failures.nullPointer("rootView");
                            return null;
                        }
                        textView = (TextView) viewInflate;
                        return new ContextHolder(new ItemViewBinding(textView, textView));
                    case 1:
                        // Area rows use LayoutBinding.inflate, as in variants 1 and 2.
                        return new ConfigDelegate(LayoutBinding.inflate(layoutInflater, viewGroup));
                    case 2:
                        View viewInflate2 = layoutInflater.inflate(2131493526, viewGroup, false);
                        // The root is a FrameLayout whose child with this id becomes the clickable
                        // text.
                        TextView textView2 = (TextView) CoreUtils.findChildView(viewInflate2, 2131296535);
                        if (textView2 != null) {
                            return new FrameViewHolder(new AnimatedValueHolder((FrameLayout) viewInflate2, textView2, (byte) 18));
                        }
                        Failures.nullPointer("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(2131296535)));
                        return null;
                    // Type 3 and any other type build the empty-state holder.
                    default:
                        viewInflate = layoutInflater.inflate(2131493525, viewGroup, false);
                        if (viewInflate == null) {
                            Failures.nullPointer("rootView");
                            return null;
                        }
                        textView = (TextView) viewInflate;
                        return new EmptyStateHolder(new ItemViewBinding(textView, textView));
                }
            case 1:
                if (i == 0) {
                    View viewInflate3 = layoutInflater.inflate(2131493530, viewGroup, false);
                    // missingId is set before each lookup, so on failure it names the first child
                    // not found.
                    int missingId = 2131296781;
                    TextView textView3 = (TextView) CoreUtils.findChildView(viewInflate3, 2131296781);
                    if (textView3 != null) {
                        missingId = 2131297494;
                        ImageView imageView = (ImageView) CoreUtils.findChildView(viewInflate3, 2131297494);
                        if (imageView != null) {
                            missingId = 2131297722;
                            TextView textView4 = (TextView) CoreUtils.findChildView(viewInflate3, 2131297722);
                            if (textView4 != null) {
                                // Only the third view goes into the holder; the first two must
                                // still exist.
                                return new HeaderHolder(new LayoutViewHolder((ConstraintLayout) viewInflate3, textView4));
                            }
                        }
                    }
                    Failures.nullPointer("Missing required view with ID: ".concat(viewInflate3.getResources().getResourceName(missingId)));
                    return null;
                }
                LayoutBinding layoutBindingInflate = LayoutBinding.inflate(layoutInflater, viewGroup);
                return new AreaItemHolder(layoutBindingInflate);
            case 2:
                // Type 0 is an area row; any other type builds the footer from a two-child layout.
                if (i == 0) {
                    LayoutBinding layoutBindingInflate2 = LayoutBinding.inflate(layoutInflater, viewGroup);
                    return new AreaHolder(layoutBindingInflate2);
                }
                View viewInflate4 = layoutInflater.inflate(2131493529, viewGroup, false);
                int missingFooterId = 2131297578;
                TextView textView5 = (TextView) CoreUtils.findChildView(viewInflate4, 2131297578);
                if (textView5 != null) {
                    missingFooterId = 2131297674;
                    TextView textView6 = (TextView) CoreUtils.findChildView(viewInflate4, 2131297674);
                    if (textView6 != null) {
                        // The footer holder keeps the first text view; the second is only checked
                        // for presence.
                        return new FooterHolder(new LayoutViewHolder((ConstraintLayout) viewInflate4, textView5));
                    }
                }
                Failures.nullPointer("Missing required view with ID: ".concat(viewInflate4.getResources().getResourceName(missingFooterId)));
                return null;
            default:
                // Type 1 is a data row; any other type wraps an inflated TextView as a label row.
                if (i == 1) {
                    return new DataItemHolder(ItemViewBinding.inflate(layoutInflater, viewGroup));
                }
                viewInflate = layoutInflater.inflate(2131493527, viewGroup, false);
                if (viewInflate == null) {
                    Failures.nullPointer("rootView");
                    return null;
                }
                textView = (TextView) viewInflate;
                return new WrappedSourceHolder(new ItemViewBinding(textView, textView));
        }
    }
}
