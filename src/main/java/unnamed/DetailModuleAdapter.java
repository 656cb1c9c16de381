/*
 * Adapter for a single row, the hourly forecast card. onCreateViewHolder inflates the card,
 * resolves its child views into an HourlyBinding, and wires an HourlyForecastViewHolder with
 * listeners and three callbacks that must already be assigned. bindViewHolder then pushes the
 * adapter's public state (items, unitSet, displayMode, overlay) into that holder: all of it when
 * there is no payload, or only the parts named by UpdateType payloads. Attach and detach keep
 * boundHolder in step and start or pause measurement on an optional observer held in bindingLink.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.weather.ui.detail.module.TodayTomorrowLayout;
import jp.co.weltalin.android.weather.ui.detail.module.TouchInterceptFrameLayout;

/**
 * The state fields are plain public fields with no change notification of their own.
 * bindViewHolder reads them only at bind time, so a holder shows a new value only after the next
 * full or payload bind that covers that field.
 */
public final class DetailModuleAdapter extends BaseListAdapter {
    /**
     * Null until assigned from outside. onCreateViewHolder refuses to build a holder without it,
     * and copies the reference into the new holder's logger field.
     */
    public WeatherDetailViewModel logger;

    /**
     * Passed unchanged, together with model, into the constructor of each HourlyForecastViewHolder
     * created here.
     */
    public final DataRepository actions;

    /**
     * Set in onViewAttachedToWindow and cleared in onViewDetachedFromWindow. Because any detach
     * clears it, it is null whenever the most recent event was a detach, whichever holder that
     * was.
     */
    public HourlyForecastViewHolder boundHolder;

    /**
     * Its value is read as a ViewAttachObserver on attach and detach; while that value is null,
     * neither measurement call is made. This class never writes the value itself.
     */
    public final TaggedHolder bindingLink;

    /**
     * Used to create the inflater, and passed to pauseMeasurement when a holder detaches.
     */
    public final Context context;

    /**
     * Read only when constructing a new holder; bind and attach paths never touch it.
     */
    public final DisplayPolicy model;

    /**
     * Created once in the constructor, so every onCreateViewHolder call reuses the same inflater.
     */
    public final LayoutInflater inflater;

    /**
     * A one-shot flag. When it is true, the next holder created does not get its timeline adapter
     * right away; a delayed RefreshRunnable is posted instead. onCreateViewHolder then resets the
     * flag to false, so later holders attach the adapter immediately unless it is set again.
     */
    public boolean scrollDeferred;

    /**
     * Must be assigned before the first holder is created; it becomes that holder's pendingJob.
     */
    public EventForwarder onAlertClick;

    /**
     * Starts as EmptyList.INSTANCE. On a full bind or an ordinal-2 payload, the reference itself
     * is assigned to the holder's timelineController.events, so the timeline and this field share
     * one list object.
     */
    public List<Object> items;

    /**
     * Starts as TipInfo.DEFAULT. It is pushed through updateTip on every full bind and on each
     * ordinal-0 payload.
     */
    public TipInfo unitSet;

    /**
     * Must be assigned before the first holder is created; it becomes that holder's helper.
     */
    public AuxHelper onIndexClick;

    /**
     * HourlyUiState.NONE is the "nothing to show" value. Full binds and ordinal-2 payloads skip
     * bindForecast while it is NONE, but ordinal-1 payloads call bindForecast with whatever value
     * it holds, NONE included.
     */
    public HourlyUiState displayMode;

    /**
     * Null until summary data is assigned. Full binds and ordinal-4 payloads call updateSummary
     * only when it is non-null; otherwise the summary is left as it was.
     */
    public SummaryData overlay;

    public DetailModuleAdapter(Context context,
                               DisplayPolicy defaultLayout,
                               DataRepository actions) {
        this.context = context;
        this.model = defaultLayout;
        this.actions = actions;
        this.inflater = LayoutInflater.from(context);
        // With these defaults, a bind that happens before any data arrives sets an empty timeline
        // list, skips bindForecast, applies no summary, and still pushes TipInfo.DEFAULT through
        // updateTip.
        this.displayMode = HourlyUiState.NONE;
        this.unitSet = TipInfo.DEFAULT;
        // Created with tag 2 and false. Nothing else in this class writes to it; it is only read
        // on attach and detach.
        this.bindingLink = new TaggedHolder((byte) 2, false);
        // Non-null from the start, so the getClass() checks in bindViewHolder pass even before
        // real items are assigned.
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, int i, List payloads) {
        // The cast relies on every holder having come from this adapter's onCreateViewHolder.
        // binding and timelineController are read once here and used by both the full-bind and
        // payload branches.
        HourlyForecastViewHolder viewHolder = (HourlyForecastViewHolder) holder;
        HourlyBinding binding = viewHolder.binding;
        CalendarAdapter calendarHolder = viewHolder.timelineController;

        // An empty payload list means a full rebind of timeline, tip, forecast and summary. A
        // non-empty list applies only the updates its UpdateType entries name, and nothing else.
        if (payloads.isEmpty()) {
            List items = this.items;
            // Calling getClass() on a null reference throws NullPointerException, so a null items
            // list or a null timelineController fails here, before the assignment.
            items.getClass();
            calendarHolder.getClass();
            // This assigns the adapter's own list, not a copy. Later changes made inside that list
            // object are visible to the timeline even without a rebind.
            calendarHolder.events = items;

            // Runs on every full bind, including when unitSet is still TipInfo.DEFAULT.
            viewHolder.updateTip(this.unitSet);

            // While displayMode is NONE, no forecast binding happens on a full bind.
            if (!Intrinsics.areEqual(this.displayMode, HourlyUiState.NONE)) {
                viewHolder.bindForecast(this.displayMode);
            }
            // The summary step comes last, so the early return below skips nothing. A null overlay
            // simply ends the bind without touching the summary.
            SummaryData summaryData = this.overlay;
            if (summaryData != null) {
                viewHolder.updateSummary(summaryData);
                return;
            }
        } else {
            // Payload entries that are not UpdateType are discarded. If none remain, the loop does
            // nothing and the bind changes nothing; it does not fall back to a full rebind.
            ArrayList updateTypes = new ArrayList();
            for (Object obj : payloads) {
                if (obj instanceof UpdateType) {
                    updateTypes.add(obj);
                }
            }
            // Updates run in payload order, and each entry runs once even if repeated. For
            // example, two ordinal-0 entries call updateTip twice, and [2, 1] sets the timeline
            // list before calling bindForecast again unconditionally.
            Iterator it = updateTypes.iterator();
            while (it.hasNext()) {
                UpdateType update = (UpdateType) it.next();
                // Dispatch is by enum ordinal, so reordering UpdateType constants changes what
                // each payload does. The mapping is: 0 tip, 1 forecast, 2 timeline items plus
                // NONE-guarded forecast, 3 transfer-list visibility, 4 summary.
                int ordinal = update.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                // Ordinal 4 refreshes only the summary, and skips it when overlay
                                // is null.
                                if (ordinal == 4) {
                                    SummaryData summaryData2 = this.overlay;
                                    if (summaryData2 != null) {
                                        viewHolder.updateSummary(summaryData2);
                                    }
                                } else {
                                    // Any ordinal other than 0 through 4 ends up here. The return
                                    // stops the loop, so any payload entries after the unsupported
                                    // one are never applied.
                                    ThrowHelper.throwUnsupportedOperation();
                                    return;
                                }
                            } else {
                                // One timestamp is taken up front, so both visibility checks below
                                // measure elapsed time against the same moment.
                                long currentTime = System.currentTimeMillis();
                                BubbleHistory bubbles = viewHolder.preferences.bubbleHistory;
                                // Without stored history on the holder's preferences,
                                // BubbleHistory.EMPTY supplies the last-shown times for both
                                // checks.
                                if (bubbles == null) {
                                    bubbles = BubbleHistory.EMPTY;
                                }

                                // Hide the transfer list again while its last display is still recent
                                if (binding.transferList.getVisibility() == 0 && binding.transferDown.getVisibility() == 0
                                        && currentTime - bubbles.lastShownWithAnimation < Durations.toMillis(HourlyForecastViewHolder.WITH_ANIMATION_INTERVAL)) {
                                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. This first
                                    // check applies when transferDown is visible too, and uses the
                                    // with-animation timestamp and interval. Example: if the
                                    // interval converts to 60000 ms and the animated display was
                                    // 20000 ms ago, then 20000 < 60000 and the list is set to
                                    // GONE.
                                    binding.transferList.setVisibility(8);
                                }

                                // This check runs after the first one, so a list already hidden
                                // there fails the visibility test and is not checked again. It
                                // covers a transferDown that is INVISIBLE or GONE, and uses the
                                // without-animation timestamp and interval. If neither elapsed
                                // time is under its interval, the list keeps its current
                                // visibility.
                                if (binding.transferList.getVisibility() == 0 && binding.transferDown.getVisibility() != 0
                                        && currentTime - bubbles.lastShownWithoutAnimation < Durations.toMillis(HourlyForecastViewHolder.WITHOUT_ANIMATION_INTERVAL)) {
                                    binding.transferList.setVisibility(8);
                                }
                            }
                        } else {
                            // Repeats the full bind's list handoff and NONE-guarded forecast bind,
                            // but without the tip or summary steps. The getClass() calls give the
                            // same null failure as in the full bind.
                            List items = this.items;
                            items.getClass();
                            calendarHolder.getClass();
                            calendarHolder.events = items;
                            if (!Intrinsics.areEqual(this.displayMode, HourlyUiState.NONE)) {
                                viewHolder.bindForecast(this.displayMode);
                            }
                        }
                    } else {
                        // Unlike the full bind and ordinal 2, this path calls bindForecast even
                        // when displayMode is NONE.
                        viewHolder.bindForecast(this.displayMode);
                    }
                } else {
                    // Ordinal 0 only refreshes the tip from the current unitSet.
                    viewHolder.updateTip(this.unitSet);
                }
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout params from
        // the parent without adding the view; the list attaches the row itself.
        View view = this.inflater.inflate(R.layout.hourly_forecast_item, viewGroup, false);
        // i2 always holds the ID of the lookup in progress. When any lookup returns null, control
        // drops out of every enclosing if to the error at the end, which then names exactly the
        // view that was missing.
        int i2 = R.id.alertIcon;
        // Each child is looked up by ID and kept in a local. The chain goes one level deeper only
        // when the lookup succeeds, so reaching the binding means every required view was found.
        final LinearLayout linearLayout = (LinearLayout) CoreUtils.findChildViewById(view, R.id.alertIcon);
        if (linearLayout != null) {
            i2 = R.id.alertIconImage;
            final ImageView imageView = (ImageView) CoreUtils.findChildViewById(view, R.id.alertIconImage);
            if (imageView != null) {
                i2 = R.id.alertText;
                final TextView textView = (TextView) CoreUtils.findChildViewById(view, R.id.alertText);
                if (textView != null) {
                    i2 = R.id.appOpenFeatureContentHd;
                    final ConstraintLayout constraintLayout = (ConstraintLayout) CoreUtils.findChildViewById(view, R.id.appOpenFeatureContentHd);
                    if (constraintLayout != null) {
                        i2 = R.id.appOpenFeatureDescriptionHd;
                        final TextView textView2 = (TextView) CoreUtils.findChildViewById(view, R.id.appOpenFeatureDescriptionHd);
                        if (textView2 != null) {
                            i2 = R.id.appOpenFeatureMessageIconHd;
                            final TextView textView3 = (TextView) CoreUtils.findChildViewById(view, R.id.appOpenFeatureMessageIconHd);
                            if (textView3 != null) {
                                i2 = R.id.appOpenFeatureTabInfoHd;
                                final ImageView imageView2 = (ImageView) CoreUtils.findChildViewById(view, R.id.appOpenFeatureTabInfoHd);
                                if (imageView2 != null) {
                                    i2 = R.id.appOpenFeatureTitleHd;
                                    final TextView textView4 = (TextView) CoreUtils.findChildViewById(view, R.id.appOpenFeatureTitleHd);
                                    if (textView4 != null) {
                                        i2 = R.id.avg;
                                        final TextView textView5 = (TextView) CoreUtils.findChildViewById(view, R.id.avg);
                                        if (textView5 != null) {
                                            i2 = R.id.avgText;
                                            final TextView textView6 = (TextView) CoreUtils.findChildViewById(view, R.id.avgText);
                                            if (textView6 != null) {
                                                i2 = R.id.avgTextLarge;
                                                final TextView textView7 = (TextView) CoreUtils.findChildViewById(view, R.id.avgTextLarge);
                                                if (textView7 != null) {
                                                    i2 = R.id.captionText;
                                                    final TextView textView8 = (TextView) CoreUtils.findChildViewById(view, R.id.captionText);
                                                    if (textView8 != null) {
                                                        i2 = R.id.clothMessage;
                                                        final TextView textView9 = (TextView) CoreUtils.findChildViewById(view, R.id.clothMessage);
                                                        if (textView9 != null) {
                                                            i2 = R.id.clothMessagePostfix;
                                                            final TextView textView10 = (TextView) CoreUtils.findChildViewById(view, R.id.clothMessagePostfix);
                                                            if (textView10 != null) {
                                                                i2 = R.id.clothMessagePrefix;
                                                                final TextView textView11 = (TextView) CoreUtils.findChildViewById(view, R.id.clothMessagePrefix);
                                                                if (textView11 != null) {
                                                                    i2 = R.id.dimArea;
                                                                    // dimArea is kept as a plain View, with no cast, so
                                                                    // any view type under that ID is accepted.
                                                                    final View view2 = CoreUtils.findChildViewById(view, R.id.dimArea);
                                                                    if (view2 != null) {
                                                                        i2 = R.id.displayTs;
                                                                        final TextView textView12 = (TextView) CoreUtils.findChildViewById(view, R.id.displayTs);
                                                                        if (textView12 != null) {
                                                                            // The inflated root itself is cast to CardView. This
                                                                            // is not a lookup, so a root of another type throws
                                                                            // ClassCastException here instead of reaching the
                                                                            // missing-view error.
                                                                            CardView cardView = (CardView) view;
                                                                            i2 = R.id.pollenFeatureContentLl;
                                                                            // The click listener with byte 2 is attached to this
                                                                            // container after the holder is built.
                                                                            final ConstraintLayout constraintLayout2 = (ConstraintLayout) CoreUtils.findChildViewById(view, R.id.pollenFeatureContentLl);
                                                                            if (constraintLayout2 != null) {
                                                                                i2 = R.id.pollenFeatureDescription;
                                                                                final TextView textView13 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenFeatureDescription);
                                                                                if (textView13 != null) {
                                                                                    i2 = R.id.pollenFeatureDescriptionGreen;
                                                                                    final TextView textView14 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenFeatureDescriptionGreen);
                                                                                    if (textView14 != null) {
                                                                                        i2 = R.id.pollenFeatureImage;
                                                                                        final ImageView imageView3 = (ImageView) CoreUtils.findChildViewById(view, R.id.pollenFeatureImage);
                                                                                        if (imageView3 != null) {
                                                                                            i2 = R.id.pollenFeatureSecondDay;
                                                                                            final TextView textView15 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenFeatureSecondDay);
                                                                                            if (textView15 != null) {
                                                                                                i2 = R.id.pollenFeatureSecondTitle;
                                                                                                final TextView textView16 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenFeatureSecondTitle);
                                                                                                if (textView16 != null) {
                                                                                                    i2 = R.id.pollenFeatureThirdDay;
                                                                                                    final TextView textView17 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenFeatureThirdDay);
                                                                                                    if (textView17 != null) {
                                                                                                        i2 = R.id.pollenFeatureThirdTitle;
                                                                                                        final TextView textView18 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenFeatureThirdTitle);
                                                                                                        if (textView18 != null) {
                                                                                                            i2 = R.id.pollenFeatureTitle;
                                                                                                            final TextView textView19 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenFeatureTitle);
                                                                                                            if (textView19 != null) {
                                                                                                                i2 = R.id.pollenPromotionFeatureContentLl;
                                                                                                                // This ID is cast to TextView, so the layout must
                                                                                                                // declare a TextView under it despite the
                                                                                                                // container-style name.
                                                                                                                final TextView textView20 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenPromotionFeatureContentLl);
                                                                                                                if (textView20 != null) {
                                                                                                                    i2 = R.id.pollenPromotionFeatureDescriptionBlack;
                                                                                                                    final TextView textView21 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenPromotionFeatureDescriptionBlack);
                                                                                                                    if (textView21 != null) {
                                                                                                                        i2 = R.id.pollenPromotionFeatureDescriptionGreen;
                                                                                                                        final TextView textView22 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenPromotionFeatureDescriptionGreen);
                                                                                                                        if (textView22 != null) {
                                                                                                                            i2 = R.id.pollenPromotionFeatureDim;
                                                                                                                            final View view3 = CoreUtils.findChildViewById(view, R.id.pollenPromotionFeatureDim);
                                                                                                                            if (view3 != null) {
                                                                                                                                i2 = R.id.pollenPromotionFeatureTab;
                                                                                                                                final TextView textView23 = (TextView) CoreUtils.findChildViewById(view, R.id.pollenPromotionFeatureTab);
                                                                                                                                if (textView23 != null) {
                                                                                                                                    i2 = R.id.precipitation;
                                                                                                                                    // precipitation is a TodayTomorrowLayout. After the
                                                                                                                                    // holder exists, it gets a flick-start listener, a
                                                                                                                                    // layout hook, and a configuration-change listener.
                                                                                                                                    final TodayTomorrowLayout todayTomorrowLayout = (TodayTomorrowLayout) CoreUtils.findChildViewById(view, R.id.precipitation);
                                                                                                                                    if (todayTomorrowLayout != null) {
                                                                                                                                        i2 = R.id.precipitation_clip_area;
                                                                                                                                        // The holder's click listener with byte 3 is
                                                                                                                                        // attached to this area.
                                                                                                                                        final ConstraintLayout constraintLayout3 = (ConstraintLayout) CoreUtils.findChildViewById(view, R.id.precipitation_clip_area);
                                                                                                                                        if (constraintLayout3 != null) {
                                                                                                                                            i2 = R.id.precipitation_left_text_center;
                                                                                                                                            final TextView textView24 = (TextView) CoreUtils.findChildViewById(view, R.id.precipitation_left_text_center);
                                                                                                                                            if (textView24 != null) {
                                                                                                                                                i2 = R.id.precipitation_left_text_large;
                                                                                                                                                final TextView textView25 = (TextView) CoreUtils.findChildViewById(view, R.id.precipitation_left_text_large);
                                                                                                                                                if (textView25 != null) {
                                                                                                                                                    i2 = R.id.precipitation_pin;
                                                                                                                                                    final ImageView imageView4 = (ImageView) CoreUtils.findChildViewById(view, R.id.precipitation_pin);
                                                                                                                                                    if (imageView4 != null) {
                                                                                                                                                        i2 = R.id.precipitation_pin_right_text_center;
                                                                                                                                                        final TextView textView26 = (TextView) CoreUtils.findChildViewById(view, R.id.precipitation_pin_right_text_center);
                                                                                                                                                        if (textView26 != null) {
                                                                                                                                                            i2 = R.id.precipitation_right_text_large;
                                                                                                                                                            final TextView textView27 = (TextView) CoreUtils.findChildViewById(view, R.id.precipitation_right_text_large);
                                                                                                                                                            if (textView27 != null) {
                                                                                                                                                                i2 = R.id.tip_avg;
                                                                                                                                                                final TextView textView28 = (TextView) CoreUtils.findChildViewById(view, R.id.tip_avg);
                                                                                                                                                                if (textView28 != null) {
                                                                                                                                                                    i2 = R.id.tip_avg_large;
                                                                                                                                                                    final TextView textView29 = (TextView) CoreUtils.findChildViewById(view, R.id.tip_avg_large);
                                                                                                                                                                    if (textView29 != null) {
                                                                                                                                                                        i2 = R.id.tip_max;
                                                                                                                                                                        final TextView textView30 = (TextView) CoreUtils.findChildViewById(view, R.id.tip_max);
                                                                                                                                                                        if (textView30 != null) {
                                                                                                                                                                            i2 = R.id.tip_max_large;
                                                                                                                                                                            final TextView textView31 = (TextView) CoreUtils.findChildViewById(view, R.id.tip_max_large);
                                                                                                                                                                            if (textView31 != null) {
                                                                                                                                                                                i2 = R.id.tip_min;
                                                                                                                                                                                // tip_min, like tip_sign_large below, is accepted as
                                                                                                                                                                                // a plain View; the rest of the tip values are cast
                                                                                                                                                                                // to TextView.
                                                                                                                                                                                final View view4 = CoreUtils.findChildViewById(view, R.id.tip_min);
                                                                                                                                                                                if (view4 != null) {
                                                                                                                                                                                    i2 = R.id.tip_min_large;
                                                                                                                                                                                    final TextView textView32 = (TextView) CoreUtils.findChildViewById(view, R.id.tip_min_large);
                                                                                                                                                                                    if (textView32 != null) {
                                                                                                                                                                                        i2 = R.id.tip_sign;
                                                                                                                                                                                        final TextView textView33 = (TextView) CoreUtils.findChildViewById(view, R.id.tip_sign);
                                                                                                                                                                                        if (textView33 != null) {
                                                                                                                                                                                            i2 = R.id.tip_sign_large;
                                                                                                                                                                                            final View view5 = CoreUtils.findChildViewById(view, R.id.tip_sign_large);
                                                                                                                                                                                            if (view5 != null) {
                                                                                                                                                                                                i2 = R.id.tip_unit;
                                                                                                                                                                                                final TextView textView34 = (TextView) CoreUtils.findChildViewById(view, R.id.tip_unit);
                                                                                                                                                                                                if (textView34 != null) {
                                                                                                                                                                                                    i2 = R.id.tipBubbleClose;
                                                                                                                                                                                                    // tipBubbleClose must be an ImageButton, otherwise
                                                                                                                                                                                                    // the cast throws before the null check.
                                                                                                                                                                                                    final ImageButton tipBubbleClose = (ImageButton) CoreUtils.findChildViewById(view, R.id.tipBubbleClose);
                                                                                                                                                                                                    if (tipBubbleClose != null) {
                                                                                                                                                                                                        i2 = R.id.tipBubbleDim;
                                                                                                                                                                                                        final View findChildViewById = CoreUtils.findChildViewById(view, R.id.tipBubbleDim);
                                                                                                                                                                                                        if (findChildViewById != null) {
                                                                                                                                                                                                            i2 = R.id.tip_bubble_disable;
                                                                                                                                                                                                            final View findChildViewById2 = CoreUtils.findChildViewById(view, R.id.tip_bubble_disable);
                                                                                                                                                                                                            if (findChildViewById2 != null) {
                                                                                                                                                                                                                i2 = R.id.tipBubbleList;
                                                                                                                                                                                                                // tipBubbleList is a TouchInterceptFrameLayout and
                                                                                                                                                                                                                // gets the click listener with byte 0.
                                                                                                                                                                                                                final TouchInterceptFrameLayout tipBubbleList = (TouchInterceptFrameLayout) CoreUtils.findChildViewById(view, R.id.tipBubbleList);
                                                                                                                                                                                                                if (tipBubbleList != null) {
                                                                                                                                                                                                                    i2 = R.id.timeline;
                                                                                                                                                                                                                    // timeline, timeline_disable, titleIcon and
                                                                                                                                                                                                                    // titleText are only checked for presence. They are
                                                                                                                                                                                                                    // not kept or passed to HourlyBinding, but a missing
                                                                                                                                                                                                                    // one still aborts creation with its own ID in the
                                                                                                                                                                                                                    // message.
                                                                                                                                                                                                                    if ((TextView) CoreUtils.findChildViewById(view, R.id.timeline) != null) {
                                                                                                                                                                                                                        i2 = R.id.timeline_disable;
                                                                                                                                                                                                                        if ((TextView) CoreUtils.findChildViewById(view, R.id.timeline_disable) != null) {
                                                                                                                                                                                                                            i2 = R.id.timeline_recycler_view;
                                                                                                                                                                                                                            // The nested timeline list later gets the holder's
                                                                                                                                                                                                                            // iconMapper as layout manager, and either
                                                                                                                                                                                                                            // timelineController at once or a delayed
                                                                                                                                                                                                                            // RefreshRunnable.
                                                                                                                                                                                                                            final RecyclerView timelineRecyclerView = (RecyclerView) CoreUtils.findChildViewById(view, R.id.timeline_recycler_view);
                                                                                                                                                                                                                            if (timelineRecyclerView != null) {
                                                                                                                                                                                                                                i2 = R.id.titleIcon;
                                                                                                                                                                                                                                if ((TextView) CoreUtils.findChildViewById(view, R.id.titleIcon) != null) {
                                                                                                                                                                                                                                    i2 = R.id.titleText;
                                                                                                                                                                                                                                    if ((TextView) CoreUtils.findChildViewById(view, R.id.titleText) != null) {
                                                                                                                                                                                                                                        i2 = R.id.today_tomorrow_area;
                                                                                                                                                                                                                                        // today_tomorrow_area gets the last click listener,
                                                                                                                                                                                                                                        // with byte 5, at the very end of the wiring.
                                                                                                                                                                                                                                        final LinearLayout linearLayout2 = (LinearLayout) CoreUtils.findChildViewById(view, R.id.today_tomorrow_area);
                                                                                                                                                                                                                                        if (linearLayout2 != null) {
                                                                                                                                                                                                                                            i2 = R.id.toggleTabInfo;
                                                                                                                                                                                                                                            final ImageView imageView5 = (ImageView) CoreUtils.findChildViewById(view, R.id.toggleTabInfo);
                                                                                                                                                                                                                                            if (imageView5 != null) {
                                                                                                                                                                                                                                                i2 = R.id.tomorrow;
                                                                                                                                                                                                                                                final TextView textView40 = (TextView) CoreUtils.findChildViewById(view, R.id.tomorrow);
                                                                                                                                                                                                                                                if (textView40 != null) {
                                                                                                                                                                                                                                                    i2 = R.id.transferDescription;
                                                                                                                                                                                                                                                    final TextView textView41 = (TextView) CoreUtils.findChildViewById(view, R.id.transferDescription);
                                                                                                                                                                                                                                                    if (textView41 != null) {
                                                                                                                                                                                                                                                        i2 = R.id.transfer_down;
                                                                                                                                                                                                                                                        // transferDown's visibility decides which of the two
                                                                                                                                                                                                                                                        // time checks an ordinal-3 payload uses.
                                                                                                                                                                                                                                                        final LottieAnimationView transferDown = (LottieAnimationView) CoreUtils.findChildViewById(view, R.id.transfer_down);
                                                                                                                                                                                                                                                        if (transferDown != null) {
                                                                                                                                                                                                                                                            i2 = R.id.transferList;
                                                                                                                                                                                                                                                            // transferList is the view that ordinal-3 payloads
                                                                                                                                                                                                                                                            // may switch to GONE.
                                                                                                                                                                                                                                                            final LinearLayout transferList = (LinearLayout) CoreUtils.findChildViewById(view, R.id.transferList);
                                                                                                                                                                                                                                                            if (transferList != null) {
                                                                                                                                                                                                                                                                i2 = R.id.transferTitle;
                                                                                                                                                                                                                                                                final TextView transferTitle = (TextView) CoreUtils.findChildViewById(view, R.id.transferTitle);
                                                                                                                                                                                                                                                                if (transferTitle != null) {
                                                                                                                                                                                                                                                                    // The argument order must match HourlyBinding's
                                                                                                                                                                                                                                                                    // constructor exactly. Many neighbouring arguments
                                                                                                                                                                                                                                                                    // share a type, mostly TextView, so a swap still
                                                                                                                                                                                                                                                                    // compiles but binds the wrong view.
                                                                                                                                                                                                                                                                    HourlyBinding binding = new HourlyBinding(cardView, linearLayout, imageView, textView, constraintLayout, textView2, textView3, imageView2, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, view2, textView12, constraintLayout2, textView13, textView14, imageView3, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, view3, textView23, todayTomorrowLayout, constraintLayout3, textView24, textView25, imageView4, textView26, textView27, textView28, textView29, textView30, textView31, view4, textView32, textView33, view5, textView34, tipBubbleClose, findChildViewById, findChildViewById2, tipBubbleList, timelineRecyclerView, linearLayout2, imageView5, textView40, textView41, transferDown, transferList, transferTitle);
                                                                                                                                                                                                                                                                    DisplayPolicy model = this.model;
                                                                                                                                                                                                                                                                    DataRepository actions = this.actions;
                                                                                                                                                                                                                                                                    // model and actions go into the constructor; the
                                                                                                                                                                                                                                                                    // three callbacks below are assigned as fields
                                                                                                                                                                                                                                                                    // afterwards.
                                                                                                                                                                                                                                                                    HourlyForecastViewHolder viewHolder = new HourlyForecastViewHolder(binding, model, actions);
                                                                                                                                                                                                                                                                    WeatherDetailViewModel logger = this.logger;
                                                                                                                                                                                                                                                                    if (logger == null) {
                                                                                                                                                                                                                                                                        // If logger was never assigned, this call reports it
                                                                                                                                                                                                                                                                        // by name, and the throw null that follows makes
                                                                                                                                                                                                                                                                        // sure creation stops either way.
                                                                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("logger");
                                                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                    viewHolder.logger = logger;
                                                                                                                                                                                                                                                                    EventForwarder onAlertClick = this.onAlertClick;
                                                                                                                                                                                                                                                                    if (onAlertClick == null) {
                                                                                                                                                                                                                                                                        // onAlertClick has the same requirement and is
                                                                                                                                                                                                                                                                        // reported the same way when missing.
                                                                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("onAlertClick");
                                                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                    viewHolder.pendingJob = onAlertClick;
                                                                                                                                                                                                                                                                    AuxHelper onIndexClick = this.onIndexClick;
                                                                                                                                                                                                                                                                    if (onIndexClick == null) {
                                                                                                                                                                                                                                                                        // onIndexClick is checked last. All three checks run
                                                                                                                                                                                                                                                                        // before any view is wired, so a failure here leaves
                                                                                                                                                                                                                                                                        // no listeners or adapter attached.
                                                                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("onIndexClick");
                                                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                    viewHolder.helper = onIndexClick;
                                                                                                                                                                                                                                                                    // The flag is read once here. The reset at the end
                                                                                                                                                                                                                                                                    // of this method then affects only later holders,
                                                                                                                                                                                                                                                                    // not this one.
                                                                                                                                                                                                                                                                    boolean scroll = this.scrollDeferred;
                                                                                                                                                                                                                                                                    HourlyBinding vb = viewHolder.binding;
                                                                                                                                                                                                                                                                    RecyclerView recyclerView = vb.timelineRecyclerView;
                                                                                                                                                                                                                                                                    TodayTomorrowLayout precip = vb.precipitation;

                                                                                                                                                                                                                                                                    // The timeline uses the holder's iconMapper as its
                                                                                                                                                                                                                                                                    // layout manager. A null item animator turns off
                                                                                                                                                                                                                                                                    // RecyclerView's item change animations for the
                                                                                                                                                                                                                                                                    // timeline.
                                                                                                                                                                                                                                                                    recyclerView.setLayoutManager(viewHolder.iconMapper);
                                                                                                                                                                                                                                                                    recyclerView.setItemAnimator(null);
                                                                                                                                                                                                                                                                    // When scrollDeferred is set, no adapter is attached
                                                                                                                                                                                                                                                                    // now; a RefreshRunnable for this holder is posted
                                                                                                                                                                                                                                                                    // to the RecyclerView's queue to run 300 ms later.
                                                                                                                                                                                                                                                                    // Otherwise timelineController is attached at once.
                                                                                                                                                                                                                                                                    if (scroll) {
                                                                                                                                                                                                                                                                        recyclerView.postDelayed(new RefreshRunnable(viewHolder, (byte) 0), 300L);
                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                        recyclerView.setAdapter(viewHolder.timelineController);
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                    // A TimelineListener for this holder is handed to
                                                                                                                                                                                                                                                                    // the RecyclerView's i method; this runs in both the
                                                                                                                                                                                                                                                                    // deferred and immediate cases.
                                                                                                                                                                                                                                                                    recyclerView.i(new TimelineListener(viewHolder));
                                                                                                                                                                                                                                                                    // Six click targets each get a HolderClickListener
                                                                                                                                                                                                                                                                    // for this holder with a distinct byte: 0 through 4
                                                                                                                                                                                                                                                                    // here, and 5 for todayTomorrowArea below.
                                                                                                                                                                                                                                                                    vb.tipBubbleList.setOnClickListener(new HolderClickListener(viewHolder, (byte) 0));
                                                                                                                                                                                                                                                                    vb.tipBubbleDim.setOnClickListener(new HolderClickListener(viewHolder, (byte) 1));
                                                                                                                                                                                                                                                                    vb.pollenFeatureContentLl.setOnClickListener(new HolderClickListener(viewHolder, (byte) 2));
                                                                                                                                                                                                                                                                    vb.precipitationClipArea.setOnClickListener(new HolderClickListener(viewHolder, (byte) 3));
                                                                                                                                                                                                                                                                    vb.appOpenFeatureContentHd.setOnClickListener(new HolderClickListener(viewHolder, (byte) 4));

                                                                                                                                                                                                                                                                    // Flick starts on the precipitation layout go to a
                                                                                                                                                                                                                                                                    // DispatchLambda6 built for this holder with byte 5.
                                                                                                                                                                                                                                                                    precip.setOnFlickStartListener(new DispatchLambda6(viewHolder, (byte) 5));
                                                                                                                                                                                                                                                                    // If precipitation already has a finished layout and
                                                                                                                                                                                                                                                                    // no pending request, layoutHelper.onLaidOut runs
                                                                                                                                                                                                                                                                    // immediately. Otherwise a LayoutChangeCallback for
                                                                                                                                                                                                                                                                    // this holder is registered, and the work waits for
                                                                                                                                                                                                                                                                    // a layout pass. A freshly inflated view is not laid
                                                                                                                                                                                                                                                                    // out yet, so creation normally takes the callback
                                                                                                                                                                                                                                                                    // path.
                                                                                                                                                                                                                                                                    if (precip.isLaidOut() && !precip.isLayoutRequested()) {
                                                                                                                                                                                                                                                                        viewHolder.layoutHelper.onLaidOut();
                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                        precip.addOnLayoutChangeListener(new LayoutChangeCallback(viewHolder, (byte) 2));
                                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                                    // Configuration changes reported by the
                                                                                                                                                                                                                                                                    // precipitation layout go to a SwitchingTask built
                                                                                                                                                                                                                                                                    // for this holder with byte 7.
                                                                                                                                                                                                                                                                    precip.setOnConfigurationChangedListener(new SwitchingTask(viewHolder, (byte) 7));
                                                                                                                                                                                                                                                                    vb.todayTomorrowArea.setOnClickListener(new HolderClickListener(viewHolder, (byte) 5));
                                                                                                                                                                                                                                                                    // Resetting here means the delayed adapter attach
                                                                                                                                                                                                                                                                    // applies only to the first holder created after the
                                                                                                                                                                                                                                                                    // flag was set.
                                                                                                                                                                                                                                                                    scrollDeferred = false;
                                                                                                                                                                                                                                                                    return viewHolder;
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
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i2 into the full
        // resource name for the message, in the form package:id/transferTitle when transferTitle
        // is the missing view.
        Failures.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
        // The null return after Failures.raise is not a normal result; it only ends the method if
        // raise ever returns.
        return null;
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder viewHolder) {
        // The cast assumes the holder came from onCreateViewHolder. boundHolder is overwritten by
        // each attach.
        HourlyForecastViewHolder hourlyViewHolder = (HourlyForecastViewHolder) viewHolder;
        this.boundHolder = hourlyViewHolder;
        View view = hourlyViewHolder.itemView;

        // Measurement starts only when bindingLink holds an observer, and it is measured against
        // the holder's root itemView.
        ViewAttachObserver observer = (ViewAttachObserver) this.bindingLink.value;
        if (observer != null) {
            ViewMeasurementUtils.startMeasurement(observer, view);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(BaseViewHolder viewHolder) {
        // Cleared unconditionally, whichever holder is detaching.
        this.boundHolder = null;
        ViewAttachObserver observer = (ViewAttachObserver) this.bindingLink.value;
        if (observer != null) {
            // Pausing receives the adapter's context, not the detached view, unlike
            // startMeasurement on attach.
            ViewMeasurementUtils.pauseMeasurement(observer, this.context);
        }
    }
}
