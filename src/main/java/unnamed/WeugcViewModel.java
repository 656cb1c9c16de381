package unnamed;

import android.app.Application;

/**
 * Holds the analytics post types for this screen, plus separate tracker, navigator and router
 * instances for the asheet and timeline views.
 */
public final class WeugcViewModel extends ApplicationComponent {
    /**
     * Each post type pairs a category ("zmradar", "asheet", "timeline", ...) with an action name.
     * The first two arguments are the same for every entry.
     */
    public static final PostType zmradarReport = GeoHash.createRecord(0, 12, "zmradar", "report");
    public static final PostType asheetTheme = GeoHash.createRecord(0, 12, "asheet", "theme");
    public static final PostType asheetGood = GeoHash.createRecord(0, 12, "asheet", "good");
    public static final PostType asheetViolation = GeoHash.createRecord(0, 12, "asheet", "violation");
    public static final PostType asheetBlockUser = GeoHash.createRecord(0, 12, "asheet", "block_u");
    public static final PostType asheetBlockRadar = GeoHash.createRecord(0, 12, "asheet", "block_r");
    public static final PostType asheetDelete = GeoHash.createRecord(0, 12, "asheet", "delete");
    public static final PostType asheetImage = GeoHash.createRecord(0, 12, "asheet", "image");
    public static final PostType asheetSwitch = GeoHash.createRecord(0, 12, "asheet", "switch");
    public static final PostType asheetInfo = GeoHash.createRecord(0, 12, "asheet", "info");
    public static final PostType asheetPost = GeoHash.createRecord(0, 12, "asheet", "post");
    public static final PostType timelineGood = GeoHash.createRecord(0, 12, "timeline", "good");
    public static final PostType timelineViolation = GeoHash.createRecord(0, 12, "timeline", "violation");
    public static final PostType timelineBlockUser = GeoHash.createRecord(0, 12, "timeline", "block_u");
    public static final PostType timelineBlockRadar = GeoHash.createRecord(0, 12, "timeline", "block_r");
    public static final PostType timelineDelete = GeoHash.createRecord(0, 12, "timeline", "delete");
    public static final PostType timelineImage = GeoHash.createRecord(0, 12, "timeline", "image");
    public static final PostType timelineSwitch = GeoHash.createRecord(0, 12, "timeline", "switch");
    public static final PostType ugcTtrlNext = GeoHash.createRecord(0, 12, "ugc_ttrl", "next");
    public static final PostType ugcImgTtrlNext = GeoHash.createRecord(0, 12, "ugc_img_ttrl", "next");
    public static final PostType ugcImgTtrlInfo = GeoHash.createRecord(0, 12, "ugc_img_ttrl", "info");
    public static final PostType settingLogin = GeoHash.createRecord(0, 12, "setting", "login");
    public static final PostType settingLocation = GeoHash.createRecord(0, 12, "setting", "location");
    public static final PostType settingMap = GeoHash.createRecord(0, 12, "setting", "map");
    public CustomLogWrapper settingsStore;
    public final MenuKey analytics;
    public final WeugcTracker asheetTracker;
    public final WeugcNavigator asheetNavigator;
    public final WeugcRouter asheetRouter;
    public final WeugcTracker timelineTracker;
    public final WeugcNavigator timelineNavigator;
    public final WeugcRouter timelineRouter;
    public final Event repository;

    public WeugcViewModel(Application application) {
        super(application);
        // Fails fast with a NullPointerException when no application is passed.
        application.getClass();
        int i = CustomLogWrapper.stable;
        // Preferences are kept under the name "WEUGC". The repository below reads this field, so
        // it must be set first.
        this.settingsStore = MessageUtils.createPreferenceStore(application, "WEUGC");
        this.analytics = new MenuKey("detail", "zmradar", new AnalyticsMain("s_mode", "weugc"));
        // The asheet and timeline screens each get their own tracker, navigator and router, and
        // all of them are bound to this view model.
        this.asheetTracker = new WeugcTracker(this);
        this.asheetNavigator = new WeugcNavigator(this);
        this.asheetRouter = new WeugcRouter(this);
        this.timelineTracker = new WeugcTracker(this);
        this.timelineNavigator = new WeugcNavigator(this);
        this.timelineRouter = new WeugcRouter(this);
        // Built last because it takes the store assigned above and a task that holds this view
        // model.
        this.repository = new Event(this.settingsStore, new DispatchTask(this, (byte) 19));
    }
}
