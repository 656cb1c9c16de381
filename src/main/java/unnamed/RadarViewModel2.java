/*
 * View model that keeps the current radar mode and what depends on it: a preference store created
 * from the mode's name, and a TrackingParams whose s_mode value follows the mode. Four helper
 * objects are built with this instance. Mode changes go through setMode, which rebuilds the store
 * and updates s_mode only on a real change, then reports the mode's screen on every call. The
 * static PostType records are created once by GeoHash.createRecord from two numbers plus a group
 * and action string, and are shared by all instances.
 */
package unnamed;

import android.app.Application;

public final class RadarViewModel2 extends ApplicationComponent {
    /**
     * Starting mode. Its name keys the first preference store and its weatherTypeName fills the
     * initial s_mode, so both match mode after construction.
     */
    public static final MessageType DEFAULT_MODE = MessageType.RAIN;
    /**
     * Most records pass 0 and 12. The first string groups them (h_nav, zmradar, asheet,
     * earthquake, tutorial1 to tutorial3, address) and the second names the action.
     */
    public static final PostType clsNavEvent = GeoHash.createRecord(0, 12, "h_nav", "cls");
    public static final PostType noticeNavEvent = GeoHash.createRecord(0, 12, "h_nav", "notice");
    public static final PostType plusZoomEvent = GeoHash.createRecord(0, 12, "zmradar", "plus");
    public static final PostType minusZoomEvent = GeoHash.createRecord(0, 12, "zmradar", "minus");
    public static final PostType postEvent = GeoHash.createRecord(0, 12, "zmradar", "post");
    public static final PostType hereEvent = GeoHash.createRecord(0, 12, "zmradar", "here");
    public static final PostType copyEvent = GeoHash.createRecord(0, 12, "zmradar", "copy");
    public static final PostType redrawEvent = GeoHash.createRecord(0, 12, "zmradar", "redraw");
    public static final PostType usageEvent = GeoHash.createRecord(0, 12, "zmradar", "usage");
    public static final PostType rainEvent = GeoHash.createRecord(0, 12, "zmradar", "rain");
    public static final PostType typhoonEvent = GeoHash.createRecord(0, 12, "zmradar", "typhoon");
    public static final PostType windEvent = GeoHash.createRecord(0, 12, "zmradar", "wind");
    public static final PostType lightEvent = GeoHash.createRecord(0, 12, "zmradar", "light");
    public static final PostType sfallEvent = GeoHash.createRecord(0, 12, "zmradar", "sfall");
    public static final PostType snowdepthEvent = GeoHash.createRecord(0, 12, "zmradar", "snowdepth");
    public static final PostType weugcEvent = GeoHash.createRecord(0, 12, "zmradar", "weugc");
    public static final PostType earthquakeEvent = GeoHash.createRecord(0, 12, "zmradar", "earthquake");
    public static final PostType tsunamiEvent = GeoHash.createRecord(0, 12, "zmradar", "tsunami");
    public static final PostType asheetAddressEvent = GeoHash.createRecord(0, 12, "asheet", "address");
    public static final PostType asheetPlyEvent = GeoHash.createRecord(0, 12, "asheet", "ply");
    public static final PostType asheetPsEvent = GeoHash.createRecord(0, 12, "asheet", "ps");
    public static final PostType asheetSliderEvent = GeoHash.createRecord(0, 12, "asheet", "slider");
    public static final PostType asheetTabEvent = GeoHash.createRecord(0, 12, "asheet", "tab");
    public static final PostType asheetRedrawEvent = GeoHash.createRecord(0, 12, "asheet", "redraw");
    public static final PostType asheetEarthquakeEvent = GeoHash.createRecord(0, 12, "asheet", "earthquake");
    public static final PostType asheetEpicenterEvent = GeoHash.createRecord(0, 12, "asheet", "epicenter");
    public static final PostType asheetHazardEvent = GeoHash.createRecord(0, 12, "asheet", "hazard");
    public static final PostType asheetEvacuationEvent = GeoHash.createRecord(0, 12, "asheet", "evacuation");
    public static final PostType asheetNotebookEvent = GeoHash.createRecord(0, 12, "asheet", "notebook");
    public static final PostType earthquakeClsEvent = GeoHash.createRecord(0, 12, "earthquake", "cls");
    /**
     * These two records share group and action and differ only in the numbers: 1 and 8 versus 2
     * and 8.
     */
    public static final PostType earthquakeTabEvent = GeoHash.createRecord(1, 8, "earthquake", "tab");
    public static final PostType earthquakeTabTwoEvent = GeoHash.createRecord(2, 8, "earthquake", "tab");
    public static final PostType earthquakeAllEvent = GeoHash.createRecord(0, 12, "earthquake", "all");
    public static final PostType earthquakeMajorEvent = GeoHash.createRecord(0, 12, "earthquake", "major");
    public static final PostType earthquakeWebEvent = GeoHash.createRecord(0, 12, "earthquake", "web");
    public static final PostType tutorial1NextEvent = GeoHash.createRecord(0, 12, "tutorial1", "next");
    public static final PostType tutorial1CloseEvent = GeoHash.createRecord(0, 12, "tutorial1", "close");
    public static final PostType tutorial2NextEvent = GeoHash.createRecord(0, 12, "tutorial2", "next");
    public static final PostType tutorial2BackEvent = GeoHash.createRecord(0, 12, "tutorial2", "back");
    public static final PostType tutorial2CloseEvent = GeoHash.createRecord(0, 12, "tutorial2", "close");
    public static final PostType tutorial3NextEvent = GeoHash.createRecord(0, 12, "tutorial3", "next");
    public static final PostType tutorial3BackEvent = GeoHash.createRecord(0, 12, "tutorial3", "back");
    public static final PostType tutorial3CloseEvent = GeoHash.createRecord(0, 12, "tutorial3", "close");
    public static final PostType addressOkEvent = GeoHash.createRecord(0, 12, "address", "ok");
    public static final PostType addressCancelEvent = GeoHash.createRecord(0, 12, "address", "cancel");

    /**
     * Replaced rather than mutated on each mode change, so an older reference still points at the
     * previous mode's store.
     */
    public CustomLogWrapper prefStore;
    /**
     * Its values map holds the s_mode entry, which setMode overwrites in place.
     */
    public final TrackingParams detailParams;

    public MessageType mode;
    public String lastValue;
    public final PrefHolder mapState;
    /**
     * itemBinder and timer are two separate RadarHandler objects built from the same view model.
     */
    public final RadarHandler itemBinder;
    public final TypedHolder navigator;
    public final RadarHandler timer;

    public RadarViewModel2(Application application)
    {
        super(application);
        int analyticsKind = CustomLogWrapper.KIND;
        this.prefStore = MessageUtils
            .createPreferenceStore(application, RadarViewModel2.DEFAULT_MODE.name());
        this.detailParams = new TrackingParams("detail", "zmradar",
            new HttpHeader[] {
                new HttpHeader("s_mode",
                    MiscHelpers.weatherTypeName(RadarViewModel2.DEFAULT_MODE))
            });
        this.mode = RadarViewModel2.DEFAULT_MODE;
        this.lastValue = "";
        this.mapState = new PrefHolder(this);
        this.itemBinder = new RadarHandler(this);
        this.navigator = new TypedHolder(this);
        this.timer = new RadarHandler(this);
    }

    // Switches the radar mode and reports the screen that belongs to the current mode.
    public final void setMode(MessageType mode) {
        // Identity comparison on the enum. The same mode skips the store rebuild and the s_mode
        // update, but the screen is still reported below.
        if (this.mode != mode) {
            this.mode = mode;
            int analyticsKind = CustomLogWrapper.KIND;
            this.prefStore = MessageUtils.createPreferenceStore(this.application,
                mode.name());
            String weatherType = MiscHelpers.weatherTypeName(mode);
            TrackingParams paramsInfo = this.detailParams;
            paramsInfo.values.put("s_mode", weatherType);
        }
        String screenName;
        // Chooses by ordinal, so the order of MessageType constants decides the name: ordinal 3
        // gives radar-lightning. Reordering the enum changes which screen each mode reports.
        switch(this.mode.ordinal()) {
            case 0:
                screenName = "radar-raincloud";
                break;
            case 1:
                screenName = "radar-typhoon";
                break;
            case 2:
                screenName = "radar-wind";
                break;
            case 3:
                screenName = "radar-lightning";
                break;
            case 4:
                screenName = "radar-rainsnow";
                break;
            case 5:
                screenName = "radar-snowcover";
                break;
            case 6:
                screenName = "radar-weugc";
                break;
            case 7:
                screenName = "radar-earthquake";
                break;
            case 8:
                screenName = "radar-tsunami";
                break;
            // Any ordinal above 8 goes to ThrowHelper.noWhenBranch and returns without reporting.
            default:
                ThrowHelper.noWhenBranch();
                return;
        }
        // The second argument is always empty here.
        CoreUtils.reportScreen(screenName, "");
    }
}
