/*
 * Inflates one layout and binds its views into a holder of typed fields. inflate looks up each
 * required child by id in a fixed order and stops at the first one that is absent. Only when every
 * lookup succeeds does it call the constructor, which just stores the views. Six ids are checked
 * for presence but never stored. On a miss, id still holds the failed value, and its resource name
 * goes into the error raised through ThrowHelpers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerView;
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView;
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindGraphBackgroundView;
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindGraphView;

/**
 * All fields are final, so a binding always refers to the exact views it was built with. Nothing
 * is re-queried later.
 */
public final class RadarSheetBinding {

    /**
     * The inflated layout root. It is cast to ConstraintLayout in inflate, so a root of any other
     * class makes that cast throw ClassCastException.
     */
    public final ConstraintLayout root;

    /**
     * Plain accessor for root; the child views are reached through their public fields instead.
     */
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * headerView and headerBackground are kept as plain View, so callers that need a subtype must
     * cast them themselves.
     */
    public final View headerView;
    public final View headerBackground;
    public final ImageView headerIcon;
    public final TextView headerText;
    public final ImageView headerImage;
    /**
     * dividerView is stored as a plain View and titleText as a TextView, matching the casts in
     * inflate.
     */
    public final View dividerView;
    public final TextView titleText;
    /**
     * graphIconStart and graphIconEnd are looked up directly before and after windGraphBackground.
     */
    public final ImageView graphIconStart;
    /**
     * Custom view types from the radar sheet packages. inflate casts to them, so the layout must
     * place these classes, or subclasses of them, at these ids.
     */
    public final WindGraphBackgroundView windGraphBackground;
    public final ImageView graphIconEnd;
    public final ImageView indicatorIcon;
    /**
     * The area view is looked up first, then the six time labels in numeric order.
     */
    public final View timeLabelArea;
    public final TextView timeLabel1;
    public final TextView timeLabel2;
    public final TextView timeLabel3;
    public final TextView timeLabel4;
    public final TextView timeLabel5;
    public final TextView timeLabel6;
    /**
     * The ruler and the scroll view are stored independently; nothing in this class connects them.
     */
    public final TimeRulerView timeRuler;
    public final TimeSeekScrollView timeSeekScroll;
    /**
     * The wind texts are numbered by lookup order, interleaved with windGraph and windView.
     */
    public final TextView windText1;
    public final TextView windText2;
    public final WindGraphView windGraph;
    public final TextView windText3;
    public final View windView;
    public final TextView windText4;

    /**
     * Stores each argument into its field with no null checks. inflate calls it only after every
     * view was found, but a direct caller gets no such guarantee.
     */
    public RadarSheetBinding(ConstraintLayout rootView,
                             View headerView,
                             View headerBackground,
                             ImageView headerIcon,
                             TextView headerText,
                             ImageView headerImage,
                             View dividerView,
                             TextView titleText,
                             ImageView graphIconStart,
                             WindGraphBackgroundView windGraphBackground,
                             ImageView graphIconEnd,
                             ImageView indicatorIcon,
                             View timeLabelArea,
                             TextView timeLabel1,
                             TextView timeLabel2,
                             TextView timeLabel3,
                             TextView timeLabel4,
                             TextView timeLabel5,
                             TextView timeLabel6,
                             TimeRulerView timeRuler,
                             TimeSeekScrollView timeSeekScroll,
                             TextView windText1,
                             TextView windText2,
                             WindGraphView windGraph,
                             TextView windText3,
                             View windView,
                             TextView windText4) {
        // rootView is the only parameter whose name differs from its field, root.
        this.root = rootView;
        this.headerView = headerView;
        this.headerBackground = headerBackground;
        this.headerIcon = headerIcon;
        this.headerText = headerText;
        this.headerImage = headerImage;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.graphIconStart = graphIconStart;
        this.windGraphBackground = windGraphBackground;
        this.graphIconEnd = graphIconEnd;
        this.indicatorIcon = indicatorIcon;
        this.timeLabelArea = timeLabelArea;
        this.timeLabel1 = timeLabel1;
        this.timeLabel2 = timeLabel2;
        this.timeLabel3 = timeLabel3;
        this.timeLabel4 = timeLabel4;
        this.timeLabel5 = timeLabel5;
        this.timeLabel6 = timeLabel6;
        this.timeRuler = timeRuler;
        this.timeSeekScroll = timeSeekScroll;
        this.windText1 = windText1;
        this.windText2 = windText2;
        this.windGraph = windGraph;
        this.windText3 = windText3;
        this.windView = windView;
        this.windText4 = windText4;
    }

    /**
     * Does not attach the result to parent; the caller decides where the root goes.
     */
    public static RadarSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters, and the returned view
        // is the inflated layout's own root.
        View root = inflater.inflate(2131494319, parent, false);
        // id is reassigned before each lookup, so when a lookup fails, the error path knows which
        // id was missing.
        int id = 2131296343;
        // This id and five others below are only checked for presence; their views are not kept in
        // the binding.
        if (CoreUtils.findChildViewById(root, 2131296343) != null) {
            id = 2131296389;
            // Each found view opens the next nested check. The code treats a null from
            // CoreUtils.findChildViewById as missing and falls straight through to the error at
            // the bottom.
            View headerView = CoreUtils.findChildViewById(root, 2131296389);
            if (headerView != null) {
                id = 2131296390;
                View headerBackground = CoreUtils.findChildViewById(root, 2131296390);
                if (headerBackground != null) {
                    id = 2131296391;
                    // The casts assume the layout's view classes: a view of another class at this
                    // id throws ClassCastException instead of being reported as missing.
                    ImageView headerIcon = (ImageView) CoreUtils.findChildViewById(root, 2131296391);
                    if (headerIcon != null) {
                        id = 2131296392;
                        TextView headerText = (TextView) CoreUtils.findChildViewById(root, 2131296392);
                        if (headerText != null) {
                            id = 2131296473;
                            ImageView headerImage = (ImageView) CoreUtils.findChildViewById(root, 2131296473);
                            if (headerImage != null) {
                                id = 2131296554;
                                // Casting to Guideline makes a non-Guideline view at this id
                                // throw, although the view is discarded after the presence check.
                                if ((Guideline) CoreUtils.findChildViewById(root, 2131296554) != null) {
                                    id = 2131296891;
                                    // Two consecutive presence-only checks; nothing from them
                                    // reaches the constructor.
                                    if (CoreUtils.findChildViewById(root, 2131296891) != null) {
                                        id = 2131296892;
                                        if (CoreUtils.findChildViewById(root, 2131296892) != null) {
                                            id = 2131296911;
                                            View dividerView = CoreUtils.findChildViewById(root, 2131296911);
                                            if (dividerView != null) {
                                                id = 2131296914;
                                                TextView titleText = (TextView) CoreUtils.findChildViewById(root, 2131296914);
                                                if (titleText != null) {
                                                    id = 2131296915;
                                                    // Like the Guideline above, this Space is only
                                                    // checked for type and presence.
                                                    if ((Space) CoreUtils.findChildViewById(root, 2131296915) != null) {
                                                        id = 2131297426;
                                                        ImageView graphIconStart = (ImageView) CoreUtils.findChildViewById(root, 2131297426);
                                                        if (graphIconStart != null) {
                                                            id = 2131297430;
                                                            WindGraphBackgroundView windGraphBackground = (WindGraphBackgroundView) CoreUtils.findChildViewById(root,
                                                                    2131297430);
                                                            if (windGraphBackground != null) {
                                                                id = 2131297431;
                                                                ImageView graphIconEnd = (ImageView) CoreUtils.findChildViewById(root, 2131297431);
                                                                if (graphIconEnd != null) {
                                                                    id = 2131297877;
                                                                    ImageView indicatorIcon = (ImageView) CoreUtils.findChildViewById(root,
                                                                            2131297877);
                                                                    if (indicatorIcon != null) {
                                                                        id = 2131298073;
                                                                        View timeLabelArea = CoreUtils.findChildViewById(root, 2131298073);
                                                                        if (timeLabelArea != null) {
                                                                            id = 2131298074;
                                                                            // A presence-only check between the label area and
                                                                            // the first time label.
                                                                            if (CoreUtils.findChildViewById(root, 2131298074) != null) {
                                                                                id = 2131298075;
                                                                                TextView timeLabel1 = (TextView) CoreUtils.findChildViewById(root,
                                                                                        2131298075);
                                                                                // The six time labels are looked up one after
                                                                                // another, and the first one missing stops the
                                                                                // chain, so its id is the one named in the error.
                                                                                if (timeLabel1 != null) {
                                                                                    id = 2131298076;
                                                                                    TextView timeLabel2 = (TextView) CoreUtils.findChildViewById(root,
                                                                                            2131298076);
                                                                                    if (timeLabel2 != null) {
                                                                                        id = 2131298077;
                                                                                        TextView timeLabel3 = (TextView) CoreUtils.findChildViewById(root,
                                                                                                2131298077);
                                                                                        if (timeLabel3 != null) {
                                                                                            id = 2131298078;
                                                                                            TextView timeLabel4 = (TextView) CoreUtils.findChildViewById(root,
                                                                                                    2131298078);
                                                                                            if (timeLabel4 != null) {
                                                                                                id = 2131298079;
                                                                                                TextView timeLabel5 = (TextView) CoreUtils.findChildViewById(root,
                                                                                                        2131298079);
                                                                                                if (timeLabel5 != null) {
                                                                                                id = 2131298080;
                                                                                                TextView timeLabel6 = (TextView) CoreUtils.findChildViewById(root,
                                                                                                        2131298080);
                                                                                                // timeLabel6 is the last of the six labels; all six
                                                                                                // must be present for a binding to be built.
                                                                                                if (timeLabel6 != null) {
                                                                                                id = 2131298082;
                                                                                                TimeRulerView timeRuler = (TimeRulerView) CoreUtils.findChildViewById(root,
                                                                                                        2131298082);
                                                                                                if (timeRuler != null) {
                                                                                                id = 2131298083;
                                                                                                TimeSeekScrollView timeSeekScroll = (TimeSeekScrollView) CoreUtils.findChildViewById(root,
                                                                                                        2131298083);
                                                                                                if (timeSeekScroll != null) {
                                                                                                id = 2131298383;
                                                                                                TextView windText1 = (TextView) CoreUtils.findChildViewById(root,
                                                                                                        2131298383);
                                                                                                if (windText1 != null) {
                                                                                                id = 2131298384;
                                                                                                TextView windText2 = (TextView) CoreUtils.findChildViewById(root,
                                                                                                        2131298384);
                                                                                                if (windText2 != null) {
                                                                                                id = 2131298387;
                                                                                                WindGraphView windGraph = (WindGraphView) CoreUtils.findChildViewById(root,
                                                                                                        2131298387);
                                                                                                // windGraph is cast to the custom WindGraphView, so
                                                                                                // a plain view at this id fails with
                                                                                                // ClassCastException rather than a missing-view
                                                                                                // error.
                                                                                                if (windGraph != null) {
                                                                                                id = 2131298388;
                                                                                                TextView windText3 = (TextView) CoreUtils.findChildViewById(root,
                                                                                                        2131298388);
                                                                                                if (windText3 != null) {
                                                                                                id = 2131298389;
                                                                                                // windView is fetched as a plain View, so any view
                                                                                                // class is accepted at this id.
                                                                                                View windView = CoreUtils.findChildViewById(root, 2131298389);
                                                                                                if (windView != null) {
                                                                                                id = 2131298391;
                                                                                                TextView windText4 = (TextView) CoreUtils.findChildViewById(root,
                                                                                                        2131298391);
                                                                                                // windText4 is the final lookup of 32. Reaching the
                                                                                                // constructor means all 26 child views passed to it
                                                                                                // are non-null.
                                                                                                if (windText4 != null) {
                                                                                                // The root is cast to ConstraintLayout only here,
                                                                                                // after every child lookup has succeeded.
                                                                                                return new RadarSheetBinding((ConstraintLayout) root, headerView,
                                                                                                        headerBackground, headerIcon, headerText, headerImage, dividerView,
                                                                                                        titleText, graphIconStart, windGraphBackground, graphIconEnd, indicatorIcon,
                                                                                                        timeLabelArea, timeLabel1, timeLabel2, timeLabel3, timeLabel4,
                                                                                                        timeLabel5, timeLabel6, timeRuler, timeSeekScroll, windText1,
                                                                                                        windText2, windGraph, windText3, windView, windText4);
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

        // Every failed lookup ends here. getResourceName turns the last id assigned into a
        // resource name for the message; for example, a missing titleText reports the name for
        // 2131296914.
        ThrowHelpers.throwError("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        // Reached only if ThrowHelpers.throwError returns normally, in which case callers receive
        // null instead of a binding.
        return null;
    }
}
