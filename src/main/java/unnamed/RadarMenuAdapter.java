/*
 * Builds and serves a list adapter in one of two modes, chosen by the constructor's viewType byte.
 * Mode 1 flattens TsunamiDetail.EMPTY into a status row, an announced header and optional blocks
 * for observation points, forecast areas and earthquakes. Any other mode flattens
 * DailyWeatherDetail.EMPTY into a header, a severity section per entry with its prefectures, and a
 * footer. The constructor builds and submits the whole list once and installs default listeners.
 * getItemViewType reads each item's kind, onCreateViewHolder inflates and checks the layout for
 * that kind, and onBindViewHolder casts the holder by mode and hands it the item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarMenuAdapter extends ItemListAdapter {
    /**
     * Fixes the mode for the adapter's life: the constructor treats 1 as the tsunami list and
     * every other value as the daily list, while the other methods split on 0 versus non-0; not to
     * be confused with the per-item viewType parameter of onCreateViewHolder.
     */
    public final byte viewType;
    /**
     * Taken from the activity once in the constructor and reused to inflate every holder's layout.
     */
    public final LayoutInflater inflater;

    /**
     * Read only when a holder is created (mode 0 kind 5, other modes kind 1) and passed into its
     * constructor, so replacing it later does not reach holders that already exist.
     */
    public Supplier primaryListener;
    /**
     * Declared as ClickHandler2 but cast at use: to Supplier in mode 0 kind 5 and to
     * SuspendFunction2 in other modes kind 9, so any value stored here must also implement the
     * type its mode casts to, or creating that holder throws ClassCastException.
     */
    public ClickHandler2 secondaryListener;

    /**
     * Builds the entire item list immediately from the EMPTY detail of the chosen kind, submits
     * it, then installs default listeners; no code here rebuilds the list afterwards.
     */
    public RadarMenuAdapter(final RadarActivity activity, final byte viewType) {
        // The diff callback must match the item class the mode produces: ListItem for mode 1,
        // ConsentItem for every other mode.
        super(switch (viewType) {
            case 1 -> ListItem.DIFF_CALLBACK;
            default -> ConsentItem.DIFF_CALLBACK;
        });
        this.viewType = viewType;

        switch (viewType) {
            default -> {
                LayoutInflater inflater = activity.getLayoutInflater();
                // getClass() serves as a null check: it throws NullPointerException if the
                // activity has no inflater, before the field is set.
                inflater.getClass();

                this.inflater = inflater;
                // Always reads the EMPTY constant, so the rows depend only on that constant's
                // date, temperatures and sections.
                DailyWeatherDetail detail = DailyWeatherDetail.EMPTY;
                detail.getClass();
                new DailyWeatherSummary(detail.date, detail.highTemp, detail.lowTemp,
                        detail.pop, detail.icon);

                MutableListBuilder items = ParcelUtils.newBuffer();
                // Daily order: one header, then per section a severity header followed by its
                // prefecture rows, then one footer at the end.
                items.add(DailyHeaderItem.INSTANCE);

                List sections = detail.sections;
                Iterator iter = sections.iterator();

                while (iter.hasNext()) {
                    AnalyticsParam item = (AnalyticsParam) iter.next();
                    // Each section pairs a severity level (first) with its list of prefectures
                    // (second); the level is copied into the header and into every prefecture row
                    // below it.
                    SeverityLevel level = (SeverityLevel) item.first;
                    List prefectures = (List) item.second;
                    items.add(new SeverityHeaderItem(level));

                    // The capacity comes from ParcelUtils.sizeOrDefault with 10 as the other
                    // argument; it affects only allocation, never the content or order of the
                    // rows.
                    List prefectureItems = (List) new ArrayList(
                            ParcelUtils.sizeOrDefault(prefectures, 10));
                    int index = 0;
                    for (Object prefecture : prefectures) {
                        int nextIndex = index + 1;
                        // The counter can only go negative by wrapping past Integer.MAX_VALUE, so
                        // this branch guards index overflow on enormous lists; throw null makes
                        // the branch end in a throw in every case.
                        if (index < 0) {
                            ParcelUtils.throwIndexOverflow();
                            throw null;
                        }

                        Prefecture prefectureItem = (Prefecture) prefecture;
                        // Each row carries its section's level, the prefecture name, its areas
                        // joined with '、', and a last flag; for a section of three prefectures
                        // only index 2 (size 3 minus 1) gets true.
                        prefectureItems.add(new PrefectureItem(
                                level, prefectureItem.name,
                                CollectionUtils2.joinToString(prefectureItem.areas, "、", null, null,
                                        new ValueFactory2((byte) 1), 30),
                                index == prefectures.size() - 1));
                        index = nextIndex;
                    }

                    List finalList = prefectureItems;
                    // Rows are collected per section first and then appended, so the severity
                    // header always precedes its own prefectures.
                    items.addAll(finalList);
                }

                // Exactly one footer is added, even when sections is empty, in which case the list
                // is just header and footer.
                items.add(DailyFooterItem.INSTANCE);
                submitList(ParcelUtils.markFinished(items));

                // Defaults for every mode other than 1; both are DefaultCallbacks told apart only
                // by their byte argument, and the setters may replace them before any holder is
                // created.
                this.primaryListener = new DefaultCallbacks((byte) 16);
                this.secondaryListener = new DefaultCallbacks((byte) 17);

            }
            case 1 -> {
                LayoutInflater inflater = activity.getLayoutInflater();
                inflater.getClass();

                this.inflater = inflater;
                // Like the daily mode, always reads the EMPTY constant, so which optional blocks
                // appear depends on which of its lists are non-empty.
                TsunamiDetail detail = TsunamiDetail.EMPTY;
                detail.getClass();

                // Tsunami order: status, announced header, then the point block, the area block
                // and the earthquake block, each block added only when its source list is
                // non-empty.
                List areaDetails = detail.areaDetails;
                MutableListBuilder items = ParcelUtils.newBuffer();

                // The status row carries the detail's maximum level and announcement time and is
                // always first.
                items.add(new AnnouncedStatus(detail.maxLevel, detail.announceTime));
                items.add(AnnouncedHeaderItem.INSTANCE);

                List pointDetails = detail.pointDetails;

                // 観測点情報（存在する場合のみ）
                if (!pointDetails.isEmpty()) {
                    items.add(PointHeaderItem.INSTANCE);

                    // LinkedHashMap keeps groups in the order each pointCode is first seen.
                    // Example: points p1, p2, p3 with codes A, B, A give A=[p1, p3] then B=[p2],
                    // so the rows come out as area(p1), p1, p3(last), area(p2), p2(last).
                    Map groupedByCode = new LinkedHashMap();
                    Iterator iter1 = pointDetails.iterator();

                    while (iter1.hasNext()) {
                        Object item = iter1.next();
                        // A null pointCode is a valid LinkedHashMap key, so all points without a
                        // code fall into one shared group.
                        String key1 = ((DetailData) item).pointCode;
                        Object groupList = groupedByCode.get(key1);

                        // The first point with a new code creates its group; later points with the
                        // same code append to it, keeping their input order within the group.
                        if (groupList == null) {
                            groupList = new ArrayList();
                            groupedByCode.put(key1, groupList);
                        }
                        List target = (List) groupList;
                        target.add(item);
                    }

                    Iterator iter2 = groupedByCode.entrySet().iterator();
                    while (iter2.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter2.next();
                        List points = (List) entry.getValue();

                        // 地点ヘッダー
                        DetailData detailData2 = (DetailData) CollectionUtils2.first(points);
                        // The group header is built from the group's first point; no group is ever
                        // empty, because a list is only created when a point is about to be added
                        // to it.
                        items.add(new ObservationArea(detailData2));

                        Iterator iter3 = points.iterator();
                        int pointIndex = 0;

                        // 各観測点のアイテム
                        while (iter3.hasNext()) {
                            Object itemObj = iter3.next();
                            int nextIndex = pointIndex + 1;
                            // Same wrap-around guard as in the daily mode, applied per group.
                            if (pointIndex < 0) {
                                ParcelUtils.throwIndexOverflow();
                                throw null;
                            }

                            DetailData detail2 = (DetailData) itemObj;
                            // True only for the final point of its group, so each group ends with
                            // exactly one flagged row; the counter restarts at 0 for every group.
                            boolean isLast = pointIndex == points.size() - 1;
                            items.add(new DetailItem(detail2, isLast));
                            pointIndex = nextIndex;
                        }
                    }
                }

                // 地域情報（存在する場合のみ）
                if (!areaDetails.isEmpty()) {
                    items.add(AreaHeaderItem.INSTANCE);

                    Iterator iter4 = areaDetails.iterator();

                    while (iter4.hasNext()) {
                        Object areaObj = iter4.next();
                        List area = (List) areaObj;
                        // An empty inner area list yields null here and is skipped entirely, with
                        // no title row; otherwise the first entry's level titles the whole area.
                        HeaderData first = (HeaderData) CollectionUtils2.firstOrNull(area);

                        if (first != null) {
                            Level2 level = first.level;

                            // 地域タイトル
                            items.add(new AreaTitleItem(level));

                            Iterator iter5 = area.iterator();
                            int areaIndex = 0;

                            // 各予報区のアイテム
                            while (iter5.hasNext()) {
                                Object areaItemObj = iter5.next();
                                int nextAreaIndex = areaIndex + 1;
                                if (areaIndex < 0) {
                                    ParcelUtils.throwIndexOverflow();
                                    throw null;
                                }

                                HeaderData areaItem = (HeaderData) areaItemObj;
                                boolean isAreaLast = areaIndex == area.size() - 1;
                                // Each forecast row carries its own data plus a last flag that is
                                // true only for the final entry of its area, e.g. index 1 of a
                                // two-entry area.
                                items.add(new HeaderItem(areaItem, isAreaLast));
                                areaIndex = nextAreaIndex;
                            }
                        }
                    }
                }

                // 地震情報（存在する場合のみ）
                List earthquakes = detail.earthquakes;
                if (!earthquakes.isEmpty()) {
                    // The earthquake block has one header and then one row per earthquake in input
                    // order.
                    items.add(EarthquakeHeaderItem.INSTANCE);

                    Iterator iter6 = earthquakes.iterator();
                    int eqIndex = 0;

                    while (iter6.hasNext()) {
                        Object earthquakeObj = iter6.next();
                        int nextEqIndex = eqIndex + 1;
                        if (eqIndex < 0) {
                            ParcelUtils.throwIndexOverflow();
                            throw null;
                        }

                        Earthquake2 earthquake = (Earthquake2) earthquakeObj;
                        boolean isEqLast = eqIndex == earthquakes.size() - 1;
                        // Unlike the point and area rows, each quake row also receives its
                        // position in the list; for two earthquakes the rows get indexes 0 and 1
                        // and only the second is flagged last.
                        items.add(new QuakeItem(earthquake, eqIndex, isEqLast));
                        eqIndex = nextEqIndex;
                    }
                }

                // Submits the tsunami list; the defaults that follow differ from the daily mode: a
                // DefaultSupplier for the primary slot and a DefaultClickHandler for the secondary
                // one.
                submitList(ParcelUtils.markFinished(items));

                this.primaryListener = new DefaultSupplier((byte) 26);
                this.secondaryListener = new DefaultClickHandler((byte) 9);
            }
        }
    }

    @Override
    public final int getItemViewType(int index) {
        return switch (viewType) {
            default -> ((ListItem) getItem(index)).kind;
            case 0 -> ((ConsentItem) getItem(index)).kind;
        };
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int index) {
        switch (viewType) {
            default -> {
                BaseViewHolder3 holder2 = (BaseViewHolder3) holder;
                Object item = getItem(index);
                item.getClass();

                holder2.onBind((ListItem) item);
                return;
            }
            case 0 -> {
                BaseViewHolder2 holder2 = (BaseViewHolder2) holder;
                Object item = getItem(index);
                item.getClass();

                holder2.bind((ConsentItem) item);
                return;
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = this.inflater;
        // missingId holds the ID of the first required child view that was not found
        switch (this.viewType) {
            // Mode 0 handles kinds 0 to 5; any other kind goes to the unknown-view-type helper.
            case 0 -> {
                switch (viewType) {
                    case 0 -> {
                        int VIEW_TYPE = TemperatureCardViewHolder.VIEW_TYPE;
                        inflater.getClass();

                        // Each ID is stored in missingId just before its lookup, so when a lookup
                        // returns null, the ID already in missingId names the view that was
                        // absent; e.g. if the first text view exists but the second does not,
                        // missingId holds the second ID.
                        View rootView = inflater.inflate(2131494268, parent, false);
                        int missingId = 2131296779;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131296779);
                        if (textView != null) {
                            missingId = 2131296780;
                            // Some children are only checked for presence and are not passed to
                            // the binding; the layout must still contain them or creation fails.
                            if ((TextView) ViewBindings.findChildViewById(rootView, 2131296780) != null) {
                                missingId = 2131296863;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131296863);
                                if (textView2 != null) {
                                    missingId = 2131296865;
                                    if ((TextView) ViewBindings.findChildViewById(rootView, 2131296865) != null) {
                                        missingId = 2131296880;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131296880);
                                        if (textView3 != null) {
                                            missingId = 2131297548;
                                            View view = ViewBindings.findChildViewById(rootView, 2131297548);
                                            if (view != null) {
                                                missingId = 2131297561;
                                                if ((Barrier) ViewBindings.findChildViewById(rootView, 2131297561) != null) {
                                                    missingId = 2131297600;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131297600);
                                                    if (textView4 != null) {
                                                        missingId = 2131297601;
                                                        if ((TextView) ViewBindings.findChildViewById(rootView, 2131297601) != null) {
                                                            missingId = 2131297665;
                                                            TextView top = (TextView) ViewBindings.findChildViewById(rootView, 2131297665);
                                                            if (top != null) {
                                                                // Once every child is found, the root is cast to
                                                                // ConstraintLayout for the binding; a layout with
                                                                // another root type would throw ClassCastException
                                                                // here.
                                                                ConstraintLayout rootAppearance = (ConstraintLayout) rootView;
                                                                ActivityBrowserBinding binding = new ActivityBrowserBinding(rootAppearance, textView,
                                                                        textView2, textView3, view, textView4, top);
                                                                return new TemperatureCardViewHolder(binding);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Reached only when a required child was missing; the message appends the
                        // resource name of missingId, obtained from getResourceName.
                        NpeHelper.throwNpe("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(missingId)));
                    }
                    case 1 -> {
                        int VIEW_TYPE = BannerViewHolder.VIEW_TYPE;
                        inflater.getClass();

                        View inflated = inflater.inflate(2131494267, parent, false);
                        // Single-view layouts have no children to check: the inflated root is the
                        // TextView itself and fills both slots of the binding.
                        if (inflated != null) {
                            TextView textView = (TextView) inflated;
                            ItemViewBinding binding = new ItemViewBinding(textView, textView);
                            return new BannerViewHolder(binding);
                        }

                        // Reached only if inflate returned null.
                        NpeHelper.throwNpe("rootView");
                    }
                    case 2 -> {
                        int VIEW_TYPE = TextViewHolder.VIEW_TYPE;
                        inflater.getClass();

                        View inflated = inflater.inflate(2131494265, parent, false);
                        if (inflated != null) {
                            TextView root = (TextView) inflated;
                            return new TextViewHolder(root);
                        }

                        NpeHelper.throwNpe("rootView");
                    }
                    case 3 -> {
                        // Kind 3 reuses TemperatureCardViewHolder with a single-TextView binding,
                        // whereas kind 0 builds it from the full multi-view binding.
                        int VIEW_TYPE = TemperatureCardViewHolder.VIEW_TYPE;
                        inflater.getClass();

                        View inflated = inflater.inflate(2131494263, parent, false);
                        if (inflated != null) {
                            TextView root = (TextView) inflated;
                            ItemViewBinding binding = new ItemViewBinding(root, root);
                            return new TemperatureCardViewHolder(binding);
                        }

                        NpeHelper.throwNpe("rootView");
                    }
                    case 4 -> {
                        int DEFAULT = ConsentBannerHolder.VIEW_TYPE_DEFAULT;
                        inflater.getClass();

                        View rootView = inflater.inflate(2131494264, parent, false);
                        int missingId = 2131296451;
                        Space space = (Space) ViewBindings.findChildViewById(rootView, 2131296451);
                        if (space != null) {
                            missingId = 2131296459;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131296459);
                            if (textView != null) {
                                missingId = 2131296500;
                                View view = ViewBindings.findChildViewById(rootView, 2131296500);
                                if (view != null) {
                                    missingId = 2131297823;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131297823);
                                    if (textView2 != null) {
                                        ConstraintLayout rootAppearance = (ConstraintLayout) rootView;
                                        BatchRequest2 binding = new BatchRequest2(rootAppearance, space, textView, view, textView2, (byte) 21);
                                        return new ConsentBannerHolder(binding);
                                    }
                                }
                            }
                        }

                        NpeHelper.throwNpe("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(missingId)));
                    }
                    case 5 -> {
                        int DEFAULT = ConsentBannerHolder.VIEW_TYPE_DEFAULT;
                        // Kind 5 is the only mode-0 kind that takes listeners; both are
                        // null-checked with getClass() before inflating, and the secondary one
                        // must pass the Supplier cast.
                        Supplier primaryListener = this.primaryListener;
                        Supplier secondaryListener = (Supplier) this.secondaryListener;
                        inflater.getClass();
                        primaryListener.getClass();
                        secondaryListener.getClass();

                        View rootView = inflater.inflate(2131494266, parent, false);
                        int missingId = 2131296873;
                        ConstraintLayout view = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296873);
                        if (view != null) {
                            missingId = 2131296874;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296874) != null) {
                                missingId = 2131296875;
                                if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296875) != null) {
                                    missingId = 2131296877;
                                    if ((TextView) ViewBindings.findChildViewById(rootView, 2131296877) != null) {
                                        missingId = 2131296878;
                                        if ((TextView) ViewBindings.findChildViewById(rootView, 2131296878) != null) {
                                            missingId = 2131297752;
                                            ConstraintLayout constraintlayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131297752);
                                            if (constraintlayout != null) {
                                                missingId = 2131297753;
                                                if ((ImageView) ViewBindings.findChildViewById(rootView, 2131297753) != null) {
                                                    missingId = 2131297754;
                                                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131297754) != null) {
                                                        missingId = 2131297755;
                                                        if ((TextView) ViewBindings.findChildViewById(rootView, 2131297755) != null) {
                                                            missingId = 2131297756;
                                                            if ((TextView) ViewBindings.findChildViewById(rootView, 2131297756) != null) {
                                                                // This layout's root is a LinearLayout, unlike the
                                                                // ConstraintLayout roots of the other multi-view
                                                                // kinds; the holder gets both listeners along with
                                                                // the binding.
                                                                LinearLayout rootAppearance = (LinearLayout) rootView;
                                                                ConsentBinding binding = new ConsentBinding(rootAppearance, view, constraintlayout, (byte) 2);
                                                                return new ConsentBannerHolder(binding, primaryListener, secondaryListener);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        NpeHelper.throwNpe("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(missingId)));
                    }
                    // Any kind not listed above is reported with its number formatted into the
                    // message.
                    default ->
                            ThrowHelper.throwUnknownViewType(StringFormat.format(viewType, "Unknown view type: "));
                }
            }
            default -> {
                // Every mode other than 0 handles kinds 0 to 9.
                switch (viewType) {
                    case 0 -> {
                        int VIEW_TYPE = StatusViewBinder.VIEW_TYPE;
                        inflater.getClass();

                        View rootView = inflater.inflate(2131494287, parent, false);
                        int missingId = 2131298072;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131298072);
                        if (textView != null) {
                            missingId = 2131298088;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131298088);
                            if (textView2 != null) {
                                ConstraintLayout includeRoot = (ConstraintLayout) rootView;
                                LayoutBinding binding = new LayoutBinding(includeRoot, textView, textView2);
                                return new StatusViewBinder(binding);
                            }
                        }

                        NpeHelper.throwNpe("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(missingId)));
                    }
                    case 1 -> {
                        int VIEW_TYPE = StatusViewBinder.VIEW_TYPE;
                        // Kind 1 needs only the primary listener, null-checked before inflating.
                        Supplier listener = this.primaryListener;
                        inflater.getClass();
                        listener.getClass();

                        View rootView = inflater.inflate(2131494281, parent, false);
                        int missingId = 2131296874;
                        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296874) != null) {
                            missingId = 2131296875;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296875) != null) {
                                missingId = 2131296877;
                                if ((TextView) ViewBindings.findChildViewById(rootView, 2131296877) != null) {
                                    missingId = 2131296878;
                                    if ((TextView) ViewBindings.findChildViewById(rootView, 2131296878) != null) {
                                        ConstraintLayout rootAppearance = (ConstraintLayout) rootView;
                                        // Only the root goes into this binding; the four children
                                        // checked above are required but not kept.
                                        TaggedDelegate includeRoot2 = new TaggedDelegate(rootAppearance, (byte) 20);
                                        return new StatusViewBinder(includeRoot2, listener);
                                    }
                                }
                            }
                        }

                        NpeHelper.throwNpe("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(missingId)));
                    }
                    case 2 -> {
                        int VIEW_TYPE = SimpleViewHolder.VIEW_TYPE;
                        inflater.getClass();

                        View inflated = inflater.inflate(2131494284, parent, false);
                        if (inflated != null) {
                            TextView root = (TextView) inflated;
                            return new SimpleViewHolder(root);
                        }

                        NpeHelper.throwNpe("rootView");
                    }
                    case 3 -> {
                        int VIEW_TYPE = ItemViewHolder3.VIEW_TYPE;
                        inflater.getClass();

                        View inflated = inflater.inflate(2131494282, parent, false);
                        if (inflated != null) {
                            TextView root = (TextView) inflated;
                            ItemViewBinding binding = new ItemViewBinding(root, root);
                            return new ItemViewHolder3(binding);
                        }

                        NpeHelper.throwNpe("rootView");
                    }
                    case 4 -> {
                        // ListItemHolder serves both kind 4 and kind 7, built from different
                        // binding classes (BatchRequest2 here, MessageRule for kind 7).
                        int VIEW_TYPE = ListItemHolder.UNUSED_FLAG;
                        inflater.getClass();

                        View rootView = inflater.inflate(2131494283, parent, false);
                        int missingId = 2131296453;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131296453);
                        if (textView != null) {
                            missingId = 2131296500;
                            if (ViewBindings.findChildViewById(rootView, 2131296500) != null) {
                                missingId = 2131296517;
                                Space space = (Space) ViewBindings.findChildViewById(rootView, 2131296517);
                                if (space != null) {
                                    missingId = 2131296899;
                                    if ((Barrier) ViewBindings.findChildViewById(rootView, 2131296899) != null) {
                                        missingId = 2131296900;
                                        if ((TextView) ViewBindings.findChildViewById(rootView, 2131296900) != null) {
                                            missingId = 2131296901;
                                            TextView top = (TextView) ViewBindings.findChildViewById(rootView, 2131296901);
                                            if (top != null) {
                                                missingId = 2131297560;
                                                if ((Barrier) ViewBindings.findChildViewById(rootView, 2131297560) != null) {
                                                    missingId = 2131297667;
                                                    if ((TextView) ViewBindings.findChildViewById(rootView, 2131297667) != null) {
                                                        missingId = 2131297668;
                                                        TextView start = (TextView) ViewBindings.findChildViewById(rootView, 2131297668);
                                                        // Only the root, one text view, the space and two
                                                        // more text views go into the binding; the barriers
                                                        // and remaining text view are presence checks only.
                                                        if (start != null) {
                                                            ConstraintLayout includeRoot3 = (ConstraintLayout) rootView;
                                                            BatchRequest2 binding2 = new BatchRequest2(includeRoot3, textView, space, top, start, (byte) 23);
                                                            return new ListItemHolder(binding2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        NpeHelper.throwNpe("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(missingId)));
                    }
                    case 5 -> {
                        // Kinds 2, 5 and 8 all produce a SimpleViewHolder over a single TextView,
                        // each from its own layout.
                        int VIEW_TYPE = SimpleViewHolder.VIEW_TYPE;
                        inflater.getClass();

                        View inflated = inflater.inflate(2131494280, parent, false);
                        if (inflated != null) {
                            TextView root = (TextView) inflated;
                            return new SimpleViewHolder(root);
                        }

                        NpeHelper.throwNpe("rootView");
                    }
                    case 6 -> {
                        int VIEW_TYPE = StatusViewBinder.VIEW_TYPE;
                        inflater.getClass();

                        View inflated = inflater.inflate(2131494279, parent, false);
                        if (inflated != null) {
                            TextView root = (TextView) inflated;
                            ItemViewBinding binding = new ItemViewBinding(root, root);
                            return new StatusViewBinder(binding);
                        }

                        NpeHelper.throwNpe("rootView");
                    }
                    case 7 -> {
                        int VIEW_TYPE = ListItemHolder.UNUSED_FLAG;
                        inflater.getClass();

                        View rootView = inflater.inflate(2131494278, parent, false);
                        int missingId = 2131296453;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131296453);
                        if (textView != null) {
                            missingId = 2131296461;
                            if ((TextView) ViewBindings.findChildViewById(rootView, 2131296461) != null) {
                                missingId = 2131296462;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131296462);
                                if (textView2 != null) {
                                    missingId = 2131296500;
                                    View view = ViewBindings.findChildViewById(rootView, 2131296500);
                                    if (view != null) {
                                        missingId = 2131296517;
                                        Space space = (Space) ViewBindings.findChildViewById(rootView, 2131296517);
                                        if (space != null) {
                                            missingId = 2131297459;
                                            if ((Barrier) ViewBindings.findChildViewById(rootView, 2131297459) != null) {
                                                missingId = 2131297460;
                                                if ((TextView) ViewBindings.findChildViewById(rootView, 2131297460) != null) {
                                                    missingId = 2131297462;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131297462);
                                                    if (textView3 != null) {
                                                        missingId = 2131297560;
                                                        if ((Barrier) ViewBindings.findChildViewById(rootView, 2131297560) != null) {
                                                            ConstraintLayout includeRoot = (ConstraintLayout) rootView;
                                                            MessageRule binding = new MessageRule(includeRoot, textView, textView2, view, space, textView3);
                                                            return new ListItemHolder(binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        NpeHelper.throwNpe("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(missingId)));
                    }
                    case 8 -> {
                        int VIEW_TYPE = SimpleViewHolder.VIEW_TYPE;
                        inflater.getClass();

                        View inflated = inflater.inflate(2131494286, parent, false);
                        if (inflated != null) {
                            TextView root = (TextView) inflated;
                            return new SimpleViewHolder(root);
                        }

                        NpeHelper.throwNpe("rootView");
                    }
                    case 9 -> {
                        int VIEW_TYPE = MapRouteState.VIEW_TYPE;
                        // Kind 9 is the only other-mode kind that uses the secondary listener, and
                        // requires it to be a SuspendFunction2.
                        SuspendFunction2 listener2 = (SuspendFunction2) this.secondaryListener;
                        inflater.getClass();
                        listener2.getClass();

                        View rootView = inflater.inflate(2131494285, parent, false);
                        int missingId = 2131296510;
                        View v = ViewBindings.findChildViewById(rootView, 2131296510);
                        if (v != null) {
                            missingId = 2131297426;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131297426) != null) {
                                missingId = 2131298072;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131298072);
                                if (textView != null) {
                                    missingId = 2131298088;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131298088);
                                    if (textView2 != null) {
                                        missingId = 2131298108;
                                        if (ViewBindings.findChildViewById(rootView, 2131298108) != null) {
                                            ConstraintLayout includeRoot5 = (ConstraintLayout) rootView;
                                            // Two presence-only children (the image view and the
                                            // final one) are checked but left out of the binding.
                                            TrimState binding6 = new TrimState(includeRoot5, v, textView, textView2);
                                            return new MapRouteState(binding6, listener2);
                                        }
                                    }
                                }
                            }
                        }

                        NpeHelper.throwNpe("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(missingId)));
                    }
                    default ->
                            ThrowHelper.throwUnknownViewType(StringFormat.format(viewType, "Unknown view type: "));
                }
            }
        }
        // Reached only if one of the failure helpers returns instead of throwing.
        return null;
    }

    /**
     * Both branches assign the same field, so the mode does not change the outcome.
     */
    public final void setPrimaryListener(Supplier listener1) {
        switch (viewType) {
            default -> primaryListener = listener1;
            case 0 -> primaryListener = listener1;
        }
    }

    /**
     * Both overloads write the same field, overwriting each other and the constructor default; the
     * stored value must still pass the cast its mode applies in onCreateViewHolder.
     */
    public void setSecondaryListener(ClickHandler4 listener) {
        secondaryListener = listener;
    }

    public void setSecondaryListener(ListItemClickHandler listener) {
        secondaryListener = listener;
    }
}
