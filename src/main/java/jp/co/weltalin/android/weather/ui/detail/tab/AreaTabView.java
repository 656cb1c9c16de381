/*
 * Row of area tabs with a search button, a scrollable tab strip and a moving indicator. The public
 * items list and selectedIndex drive updateTabs, which turns each Area into a TabState, grows or
 * shrinks a pool of inflated TabViewHolder rows to the same count, restyles every row and rebinds
 * a row only when its tagged Area differs. Selection changes arrive from tab clicks or from a
 * bound ViewPager2, and both go through setSelected, which refreshes the tabs and registers an
 * AreaTabScrollListener on the strip. Click outcomes are reported through three callbacks that
 * default to doing nothing.
 */
package jp.co.weltalin.android.weather.ui.detail.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.protobuf.SharedHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Area;
import unnamed.AreaTabAnimations;
import unnamed.AreaTabBinding;
import unnamed.AreaTabScrollListener;
import unnamed.LayoutChangeCallback;
import unnamed.TabState;
import unnamed.TabViewHolder;

public final class AreaTabView extends ConstraintLayout {
    public static final int ZERO = 0;
    public final AreaTabBinding binding;
    public boolean hasLinkArea;
    public final LayoutInflater inflater;
    /**
     * Read only when updateTabs runs, so a new list shows after calling it; starts empty.
     */
    public List<Area> items;
    public final float maxTextSize;
    public Function1<? super Area, Unit> onRemoveClick;
    public Function1<? super Integer, Unit> onSelectedTabClick;
    public Function1<? super Integer, Unit> onTabClick;
    public final AreaTabAnimations scrollIndicatorHelper;
    /**
     * -1 means nothing is selected yet; setSelected uses that to tell the first selection apart.
     */
    public int selectedIndex;
    /**
     * One holder per tab row, in the same order as the children of binding.tabs and, after
     * updateTabs, as long as items.
     */
    public final ArrayList<TabViewHolder> tabViewHolders;

    // Bit 2 of the mask means that no attribute set was passed.
    public AreaTabView(Context context, AttributeSet attributeSet, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attributeSet, 0);
        this.inflater = LayoutInflater.from(context);
        this.inflater.inflate(2131493555, this);
        // Each step stores the ID about to be looked up, so the exception names the first child
        // that is absent; the first lookup only checks presence.
        int missingId = 2131296387;
        if (ViewBindings.findChildViewById(this, 2131296387) != null) {
            missingId = 2131297918;
            ImageView searchButton = (ImageView) ViewBindings.findChildViewById(this, 2131297918);
            if (searchButton != null) {
                missingId = 2131298008;
                LinearLayout tabs = (LinearLayout) ViewBindings.findChildViewById(this, 2131298008);
                if (tabs != null) {
                    missingId = 2131298009;
                    AreaTabIndicatorView indicator = (AreaTabIndicatorView) ViewBindings.findChildViewById(this, 2131298009);
                    if (indicator != null) {
                        missingId = 2131298010;
                        AreaTabHorizontalScrollView scrollView = (AreaTabHorizontalScrollView) ViewBindings.findChildViewById(this, 2131298010);
                        if (scrollView != null) {
                            this.binding = new AreaTabBinding(searchButton, tabs, indicator, scrollView);
                            this.items = EmptyList.INSTANCE;
                            this.selectedIndex = -1;
                            this.onTabClick = index -> Unit.INSTANCE;
                            this.onSelectedTabClick = index -> Unit.INSTANCE;
                            this.onRemoveClick = area -> Unit.INSTANCE;
                            this.tabViewHolders = new ArrayList<>();
                            this.scrollIndicatorHelper = new AreaTabAnimations(scrollView, indicator);
                            float dimension = context.getResources().getDimension(2131166466);
                            // The cap is the smaller of 1.5 times one dimension and the other; for
                            // example 16px and 30px give min(24, 30) = 24px. Every tab title is
                            // later set to exactly this size in pixels.
                            this.maxTextSize = Math.min(context.getResources().getDimension(2131166467) * 1.5f, dimension);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public AreaTabView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public AreaTabView(Context context) {
        this(context, null, 6);
    }

    /**
     * Static entry that lets the anonymous pager callback in bindPager reach the private
     * setSelected.
     */
    public static final void selectTab(AreaTabView areaTabView, int index) {
        areaTabView.setSelected(index);
    }

    public static final void onTabClicked(AreaTabView areaTabView, Area area) {
        // indexOf matches by equals, so for duplicate areas the first index wins; an area no
        // longer in items gives -1 and the click is ignored.
        int indexOf = areaTabView.items.indexOf(area);
        if (indexOf >= 0 && indexOf < areaTabView.items.size()) {
            // The callbacks run before setSelected, while selectedIndex still holds the old value;
            // re-clicking the selected tab leaves setSelected with nothing to do.
            if (indexOf == areaTabView.selectedIndex) {
                areaTabView.onSelectedTabClick.invoke(indexOf);
            } else {
                areaTabView.onTabClick.invoke(indexOf);
            }
            areaTabView.setSelected(indexOf);
        }
    }

    public final void bindTab(TabViewHolder viewHolder, Area area) {
        View root = viewHolder.root;
        TextView title = viewHolder.title;
        TextView subtitle = viewHolder.subtitle;
        // The tag lets updateTabs skip rebinding a row that already shows an equal Area.
        root.setTag(area);
        root.setOnClickListener(v -> onTabClicked(this, area));
        viewHolder.removeButton.setOnClickListener(v -> onRemoveClick.invoke(area));
        ImageView icon = viewHolder.icon;
        boolean isTemporary = area.isTemporary;
        String displayName = area.displayName;
        // The icon shows only for temporary or current areas; its image is picked below.
        icon.setVisibility(!isTemporary && !area.isCurrent() ? View.GONE : View.VISIBLE);
        if (area.isCurrent()) {
            // A current area gets a fixed title, and its subtitle is the display name when jisCode
            // passes isJisCode, otherwise one of two fixed strings depending on hasLinkArea.
            title.setText(2131886211);
            icon.setImageResource(2131231225);
            subtitle.setVisibility(View.VISIBLE);
            if (SharedHelpers.isJisCode(area.jisCode)) {
                subtitle.setText(displayName);
                return;
            }
            if (area.isCurrent() && this.hasLinkArea) {
                subtitle.setText(2131886212);
                return;
            }
            subtitle.setText(2131886213);
            return;
        }
        // Only temporary areas get an image here; other non-current areas had the icon hidden
        // above.
        if (area.isTemporary) {
            icon.setImageResource(2131231227);
        }
        // Landmarks show their city name as the subtitle; any other area shows the title alone.
        if (area.isLandmark) {
            title.setText(displayName);
            subtitle.setText(area.cityName);
            subtitle.setVisibility(View.VISIBLE);
            return;
        }
        title.setText(displayName);
        subtitle.setVisibility(View.GONE);
    }

    public final void bindPager(ViewPager2 viewPager2) {
        // Syncs to the pager's current page at once, then follows each later page selection.
        setSelected(viewPager2.getCurrentItem());
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectTab(AreaTabView.this, position);
            }
        });
    }

    public final void setRemoveClickListener(Function1<? super Area, Unit> clickListener) {
        // Bound rows read this field on every click, so rows already bound also pick up the new
        // listener.
        this.onRemoveClick = clickListener;
    }

    public final void setSearchClickListener(Function0<Unit> clickListener) {
        this.binding.searchButton.setOnClickListener(v -> clickListener.invoke());
    }

    private final void setSelected(int index) {
        int previous = this.selectedIndex;
        // The same index returns early, so neither updateTabs nor another scroll listener runs.
        if (previous == index) {
            return;
        }
        boolean isFirstSelection = previous == -1;
        this.selectedIndex = index;
        updateTabs();
        // Added after updateTabs has changed the rows, so it is in place for the next layout of
        // the strip; the flag tells it whether this was the first selection.
        this.binding.tabs.addOnLayoutChangeListener(new AreaTabScrollListener(this, isFirstSelection));
    }

    public final void updateTabs() {
        Area firstArea = CollectionsKt.firstOrNull(this.items);
        // Tabs before this index cannot be removed.
        int firstRemovableIndex = firstArea != null && firstArea.isCurrent() ? 2 : 1;
        Iterable areas = this.items;
        ArrayList<TabState> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(areas, 10));
        int index = 0;
        for (Object next : areas) {
            int nextIndex = index + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Area area = (Area) next;
            // Example: items [current, A, B] with index 1 selected gives no remove button; with
            // index 2 selected the button shows unless B is temporary. Index 0 is never removable.
            boolean selected = index == this.selectedIndex;
            // Arguments are the area, whether it is the last item, whether its remove button
            // shows, and whether it is selected; only the selected tab can be removable.
            list.add(new TabState(area, index == CollectionsKt.getLastIndex(this.items), selected && index >= firstRemovableIndex && !area.isTemporary, selected));
            index = nextIndex;
        }
        // Extra rows are taken off the end; for example 5 holders and 3 items remove the last 2
        // rows from both the list and the strip.
        if (this.tabViewHolders.size() > list.size()) {
            int extraCount = this.tabViewHolders.size() - list.size();
            for (int removedCount = 0; removedCount < extraCount; removedCount++) {
                TabViewHolder removed = this.tabViewHolders.remove(CollectionsKt.getLastIndex(this.tabViewHolders));
                this.binding.tabs.removeView(removed.root);
            }
        } else if (this.tabViewHolders.size() < list.size()) {
            int missingCount = list.size() - this.tabViewHolders.size();
            int addedCount = 0;
            while (addedCount < missingCount) {
                ViewGroup linearLayout = this.binding.tabs;
                // Inflated without attaching so that addView appends it as the last child,
                // matching the holder about to be added at the end of tabViewHolders.
                View inflate = this.inflater.inflate(2131493533, linearLayout, false);
                linearLayout.addView(inflate);
                // missingId tracks the current lookup, as it does in the constructor. The
                // LinearLayout lookup only checks presence.
                int missingId = 2131297494;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(inflate, 2131297494);
                if (icon != null) {
                    missingId = 2131297878;
                    ImageView removeButton = (ImageView) ViewBindings.findChildViewById(inflate, 2131297878);
                    if (removeButton != null) {
                        missingId = 2131297996;
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(inflate, 2131297996);
                        if (subtitle != null) {
                            missingId = 2131298056;
                            if ((LinearLayout) ViewBindings.findChildViewById(inflate, 2131298056) != null) {
                                missingId = 2131298088;
                                TextView title = (TextView) ViewBindings.findChildViewById(inflate, 2131298088);
                                if (title != null) {
                                    // The new holder has no tag yet, so the loop below always
                                    // binds it.
                                    this.tabViewHolders.add(new TabViewHolder((ConstraintLayout) inflate, icon, removeButton, subtitle, title));
                                    addedCount++;
                                    continue;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
        }
        int position = 0;
        // Counts now match, so list.get(position) stays in range.
        for (TabViewHolder tabViewHolder : this.tabViewHolders) {
            int nextPosition = position + 1;
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TabState tabState = list.get(position);
            View root = tabViewHolder.root;
            TextView title = tabViewHolder.title;
            boolean selected = tabState.selected;
            Area area = tabState.area;
            root.setSelected(selected);
            // setTextAppearance runs first because a text appearance can set color and size; the
            // next two lines then fix both to the same values for every tab.
            title.setTextAppearance(tabState.selected ? 2131952368 : 2131952336);
            title.setTextColor(ContextCompat.getColor(title.getContext(), 2131100779));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.maxTextSize);
            // Selection and remove visibility are refreshed on every call, even when the row is
            // not rebound.
            tabViewHolder.removeButton.setVisibility(tabState.removable ? View.VISIBLE : View.GONE);
            // Rebinds only when the tagged Area is not equal to the new one, which includes every
            // newly inflated row.
            if (!Intrinsics.areEqual(area, tabViewHolder.root.getTag())) {
                bindTab(tabViewHolder, area);
            }
            position = nextPosition;
        }
        // Registered on every update, whether or not the selection changed.
        this.binding.tabs.addOnLayoutChangeListener(new LayoutChangeCallback(this, (byte) 1));
    }
}
