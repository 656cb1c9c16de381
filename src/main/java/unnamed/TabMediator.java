/*
 * Several jobs share the same untyped fields. Each constructor decides what config, adapterRef,
 * sessionBuilder, target and attached hold, so a method works only on an instance built by the
 * constructor it expects. The session constructor and buildIntent assemble a browser VIEW intent
 * and its options. The TabLayout constructor, attach and populateTabs keep the tabs in step with a
 * ViewPager2 adapter. The EntryCache constructor, getDelegate and detach manage an open file sink.
 * updateState runs one pointer-event pass, and onPageScrolled writes an index and offset into
 * state holders. Depending on the use, attached acts as an attach marker, a close-once guard, a
 * reentrancy guard or an intent extra value.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shared holder whose fields are used differently depending on the constructor: a custom tab intent builder, a link
 * between a {@link TabLayout} and a {@link ViewPager2}, a cache entry editor, a pointer event pass and a scroll
 * position update.
 */
final public class TabMediator {
    public Object config;
    public Object adapterRef;
    public Object sessionBuilder;
    public Object target;
    public boolean attached;

    /**
     * A null session gives a plain VIEW intent with no package and no session extra. Setting
     * attached to true here later makes buildIntent set the instant-apps extra to true.
     */
    public TabMediator(ObserverSetHolder session) {
        Intent intent = new Intent("android.intent.action.VIEW");
        this.target = intent;
        this.sessionBuilder = new ByteHolder((byte) 22);
        this.attached = true;
        if (session != null) {
            // Pins the intent to the package of the session's ComponentName, and puts the
            // session's callback binder under the customtabs session key.
            intent.setPackage(((ComponentName) session.second).getPackageName());
            SessionCallback callback = (SessionCallback) session.first;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", callback);
            intent.putExtras(bundle);
        }
    }

    /**
     * Constructs a mediator for the given {@link TabLayout}, {@link ViewPager2} and tab configuration.
     *
     * @param tabLayout  The {@link TabLayout} to link with the {@link ViewPager2}.
     * @param viewPager  The {@link ViewPager2} to link the {@link TabLayout} with.
     * @param tabConfigurationStrategy The configuration used to set up each tab.
     */
    public TabMediator(
        TabLayout tabLayout,
        ViewPager2 viewPager,
        TabConfig tabConfigurationStrategy) {
        // attached stays false here, which lets attach run once.
        this.target = tabLayout;
        this.sessionBuilder = viewPager;
        this.config = tabConfigurationStrategy;
    }

    public TabMediator() {
    }

    /**
     * Links the {@link TabLayout} and the {@link ViewPager2} together and registers the necessary listeners. After this
     * call the TabLayout will always represent the state of the ViewPager2 (so make sure both are set up before calling
     * this).
     *
     * <p>Reports an error if the mediator is already attached, or no adapter has been set on the {@link ViewPager2}.
     */
    public void attach() {
        if (attached) {
            ThrowHelper.throwIllegalState("TabLayoutMediator is already attached");
            return;
        }
        // target and sessionBuilder hold the TabLayout and the ViewPager2 only when the TabLayout
        // constructor was used.
        TabLayout tabLayout = (TabLayout) this.target;
        ViewPager2 viewPager = (ViewPager2) this.sessionBuilder;

        // The adapter is stored before the null check because populateTabs and the adapter
        // observer read it from adapterRef.
        this.adapterRef = viewPager.getAdapter();
        if (this.adapterRef == null) {
            ThrowHelper.throwIllegalState(
                "TabLayoutMediator attached before ViewPager2 has an "
                    + "adapter");
            return;
        }

        // The flag is set only after both checks pass, so a rejected call does not mark the
        // mediator as attached.
        attached = true;

        // Add our custom OnPageChangeCallback to the ViewPager
        viewPager.registerOnPageChangeCallback(new PageChangeCallback(tabLayout));

        // Now we'll add a tab selected listener to set ViewPager's current item
        TabSelectedListener onTabSelectedListener = new TabSelectedListener(viewPager);
        // A new listener is built on each call, so the contains check prevents a duplicate only if
        // TabSelectedListener defines equality; otherwise it always adds.
        ArrayList selectedListeners = tabLayout.selectedListeners;
        if (!selectedListeners.contains(onTabSelectedListener)) {
            selectedListeners.add(onTabSelectedListener);
        }

        // Observe the adapter so the tabs follow its data
        AdapterObserver adapterDataObserver = new AdapterObserver(this);
        BaseListAdapter adapter = (BaseListAdapter) this.adapterRef;
        adapter.registerObserver(adapterDataObserver);
        // Now update the scroll position to match the ViewPager's current item
        populateTabs();
        // Runs after populateTabs so the scroll position refers to tabs that already exist.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0F, true, true, true);
    }

    /**
     * Marks this entry as done once, then releases the sink and closes the holder.
     */
    public void detach() {
        // Only the EntryCache constructor gives adapterRef and sessionBuilder the types cast here.
        // Checking and setting attached under the cache's lock means only the first of several
        // concurrent calls goes on to release and close.
        synchronized ((EntryCache) adapterRef) {
            if (attached) {
                return;
            }
            attached = true;
        }
        HeaderParser.release((Sink2) this.sessionBuilder);
        // An IOException from close is ignored, so detach never fails after the sink has been
        // released.
        try {
            ((AudioSpatializerHolder) this.target).close();
        } catch (IOException e) {
        }

    }

    /**
     * Opens file 1 through the holder right away and builds the delegate with this mediator, so
     * the sink exists before getDelegate is called; detach later releases it.
     */
    public TabMediator(EntryCache container, AudioSpatializerHolder assetManager) {
        this.adapterRef = container;
        this.target = assetManager;
        Sink2 source = assetManager.openFile(1);
        this.sessionBuilder = source;
        this.config = new EntryDelegate(container, this , source);
    }

    public EntryDelegate getDelegate() {
        return (EntryDelegate)this.config;
    }

    public BrowserIntent buildIntent() {
        Intent intent = (Intent)this.target;
        // The flag only records whether a session binder was already present; without one, a null
        // binder is added so the intent still carries the session key.
        boolean hasToolbarColor = intent.hasExtra("android.support.customtabs.extra.SESSION");
        Bundle startAnimationBundle = null;

        if (!hasToolbarColor) {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        }

        // attached is true for any instance from the session constructor.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", attached);

        Bundle toolbarExtras = new Bundle();
        intent.putExtras(toolbarExtras);

        // adapterRef is read as an optional Bundle of extra intent values and merged in when
        // present.
        Bundle startAnimationBundle2 = (Bundle)this.adapterRef;
        if (startAnimationBundle2 != null) {
            intent.putExtras(startAnimationBundle2);
        }

        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE" /*CustomTabsIntent.EXTRA_SHARE_STATE*/, 0);

        // Takes the first locale of the adjusted default list; for en-US the tag is "en-US". An
        // empty list leaves the tag null, and no header is added.
        LocaleList lcs = LocaleList.getAdjustedDefault();
        String languageTag = null;
        if (lcs.size() > 0) {
            Locale lc = lcs.get(0);
            languageTag = lc.toLanguageTag();
        }

        if (!TextUtils.isEmpty(languageTag)) {
            Bundle headersBundle;
            if (intent.hasExtra("com.android.browser.headers")) {
                headersBundle = intent.getBundleExtra("com.android.browser.headers");
            } else {
                headersBundle = new Bundle();
            }

            // A caller-supplied Accept-Language header is kept; the locale tag is written only
            // when the key is missing.
            if (!headersBundle.containsKey("Accept-Language")) {
                headersBundle.putString("Accept-Language", languageTag);
                intent.putExtra("com.android.browser.headers", headersBundle);
            }
        }

        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion >= 34) {
            // On API 34 and above, ActivityOptions is created lazily in config, and the API 36
            // block below reuses the same instance, so both settings land in one options object.
            if (this.config == null) {
                this.config = ActivityOptions.makeBasic();
            }

            Api34Options.apply((ActivityOptions) this.config);
        }

        if (currentVersion >= 36) {
            if (this.config == null) {
                this.config = ActivityOptions.makeBasic();
            }

            // The flag defaults to false when it is absent, so background interaction is accepted
            // unless the caller disabled it.
            boolean acceptsInteractions = !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION",
                false);
            ActivityOptions options = (ActivityOptions) this.config;
            Api36Options.applyBackgroundInteraction(options, acceptsInteractions);
        }

        // Below API 34, config stays null for the session constructor, and the returned intent
        // carries no options bundle.
        ActivityOptions backgroundInteractionBundle = (ActivityOptions) this.config;
        if (backgroundInteractionBundle != null) {
            startAnimationBundle = backgroundInteractionBundle.toBundle();
        }

        return new BrowserIntent(intent, startAnimationBundle, (byte) 15);
    }


    /**
     * Rebuilds the tabs from the adapter and selects the pager's current item.
     */
    public void populateTabs() {
        TabLayout tabLayout = (TabLayout) this.target;
        ArrayList tabs = tabLayout.tabs;

        // Removing every tab first makes each call a full rebuild instead of an append.
        tabLayout.removeAllTabs();
        final BaseListAdapter adapter = (BaseListAdapter) this.adapterRef;
        if (adapter != null) {
            // pageData.pages must hold at least adapterCount entries, or get(i) throws.
            int adapterCount = adapter.getItemCount();
            for (int i = 0; i < adapterCount; i++) {
                TabEntry tab = tabLayout.newTab();
                TabConfig config = (TabConfig)this.config;
                TabPageData pageData = (TabPageData) config.data;
                TabClickHandler clickHandler = (TabClickHandler) config.handler;
                String title = ((PageInfo) pageData.pages.get(i)).title;
                // Numeric titles get a suffix appended
                if (StringParsing.toIntOrNull(title) != null) {
                    title = title.concat("\u53f7");
                }
                // TextUtils.isEmpty(null) is always true, so the content description is set
                // whenever the title is non-empty.
                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(title)) {
                    tab.view.setContentDescription(title);
                }
                tab.text = title;
                TabEntryView view = tab.view;
                if (view != null) {
                    view.update();
                }
                // The click listener captures i, so it reports the adapter position of its own
                // tab.
                tab.view.setOnClickListener(new TabClickListener(clickHandler, i, (byte) 1));
                tab.view.setOnLongClickListener(new TabLongClickListener());

                // Add the tab at the end and shift the positions after it
                int position = tabs.size();
                if (tab.parent != tabLayout) {
                    ThrowHelper.throwIllegalArgument("Tab belongs to a different TabLayout.");
                    return;
                }
                tab.position = position;
                tabs.add(position, tab);
                int count = tabs.size();
                int newIndicatorPosition = -1;
                for (int j = position + 1; j < count; j++) {
                    if (((TabEntry) tabs.get(j)).position == tabLayout.indicatorPosition) {
                        newIndicatorPosition = j;
                    }
                    ((TabEntry) tabs.get(j)).position = j;
                }
                tabLayout.indicatorPosition = newIndicatorPosition;

                TabEntryView tabView = tab.view;
                tabView.setSelected(false);
                tabView.setActivated(false);
                ViewGroup strip = tabLayout.slidingTabIndicator;
                int index = tab.position;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
                // With mode 1 and tabGravity 0, each tab gets width 0 and weight 1 so the tabs
                // share the strip equally; otherwise each one wraps its content.
                if (tabLayout.mode == 1 && tabLayout.tabGravity == 0) {
                    params.width = 0;
                    params.weight = 1.0F;
                } else {
                    params.width = -2;
                    params.weight = 0.0F;
                }
                strip.addView(tabView, index, params);
            }
            // Make sure we reflect the currently set ViewPager item
            if (adapterCount > 0) {
                // Clamps the pager's item to the last tab. A pager at item 5 with 3 tabs selects
                // tab 2, and nothing is selected again if that tab is already selected.
                int lastItem = tabLayout.getTabCount() - 1;
                final int currItem =
                    Math.min(((ViewPager2) this.sessionBuilder).getCurrentItem(), lastItem);
                if (currItem != tabLayout.getSelectedTabPosition()) {
                    TabEntry curItem = (currItem >= 0) && (currItem < tabLayout.getTabCount())
                        ? (TabEntry) tabs.get(currItem)
                        : null;
                    tabLayout.selectTab(curItem, true);
                }
            }
        }
    }

    /**
     * Result bits: bit 0 is what dispatchChanges returned; bit 1 is set when movement is not
     * suppressed and some pointer that moved is consumed; bit 2 is set when any pointer is
     * consumed. For example, a dispatch that returns true with nothing consumed gives 1. A nested
     * call made during a pass returns 0 at once.
     */
    public int updateState(ApiClient2 serial, PositionMapper state, boolean partial) {
        HitPathRegistry cache = (HitPathRegistry)this.sessionBuilder;
        HitResultList batchRequest = (HitResultList)this.adapterRef;

        if (this.attached) {
            return 0;
        }

        try {
            // attached works as a reentrancy flag for this pass and is cleared in finally, even
            // when produce or dispatch throws.
            this.attached = true;
            PointerEventData updatedData = ((PointerChangeProducer) this.config).produce(serial, state);
            PointerChangeArray entities = (PointerChangeArray) updatedData.changes;
            boolean canAddToBatch = true;

            // The batch stays open only if no pointer is pressed now or was pressed before,
            // meaning every pointer is hovering.
            int i = 0;
            while (true) {
                if (i >= entities.size()) break;
                PointerChange entity = (PointerChange) entities.valueAt(i);
                if (entity.pressed || entity.previousPressed) {
                    canAddToBatch = false;
                    break;
                }
                i++;
            }

            for (int j = 0; j < entities.size(); j++) {
                PointerChange entity = (PointerChange) entities.valueAt(j);
                // In hover-only passes every pointer is hit-tested; otherwise only pointers that
                // just went down are. batchRequest is reused and cleared after each hit path is
                // stored.
                if (canAddToBatch || BoxLayout.changedToDown(entity)) {
                    MultiHolder stateHolder = (MultiHolder) this.target;

                    stateHolder.hitTest(entity.position, batchRequest, entity.type, true);
                    if (!batchRequest.entries.isEmpty()) {
                        cache.addHitPath(entity.id, batchRequest, BoxLayout.changedToDown(entity));
                        batchRequest.clear();
                    }
                }
            }

            boolean lastItem = cache.dispatchChanges(updatedData, partial);
            int lastItemBit = lastItem ? 1 : 0;
            int retainedCannedAccess = 0;

            // Bit 1 counts only pointers whose position changed by a nonzero packed offset and
            // that are consumed.
            if (!updatedData.movementSuppressed) {
                int k = 0;
                while (true) {
                    if (k >= entities.size()) break;
                    PointerChange entity = (PointerChange)entities.valueAt(k);
                    if (!PackedOffsets.equal(BoxLayout.positionChange(entity, true), 0L) && entity.isConsumed()) {
                        retainedCannedAccess = 1;
                        break;
                    }
                    k++;
                }
            }

            int hasExpectedEntities = 0;
            int l = 0;
            while (true) {
                if (l >= entities.size()) break;
                if (((PointerChange) entities.valueAt(l)).isConsumed()) {
                    hasExpectedEntities = 1;
                    break;
                }
                l++;
            }

            // Combine results into integer
            return lastItemBit | (retainedCannedAccess << 1) | (hasExpectedEntities << 2);
        } finally {
            this.attached = false;
        }
    }

    public void onPageScrolled(int index, int offset) {
        // A negative index raises an argument error; for int values the float cast does not change
        // the sign.
        if (!((float)index >= 0.0F)) {
            ArgumentErrors.raise("Index should be non-negative (" + index + ")");
        }

        ((IntStateHolder)this.target).set(index);

        PageState pageState = (PageState)this.adapterRef;
        // The range is recomputed only when the index changes. slotStart rounds the index down to
        // a multiple of 30: index 47 gives slotStart 30 and a range from 0 to 160, while index 145
        // gives 120 and a range from 20 to 250.
        if (index != pageState.lastIndex) {
            pageState.lastIndex = index;
            int slotStart = index / 30 * 30;
            IndexRange range = CoreUtils.range(Math.max(slotStart - 100, 0), slotStart + 130);
            pageState.range.setValue(range);
        }

        ((IntStateHolder)this.sessionBuilder).set(offset);
    }
}
