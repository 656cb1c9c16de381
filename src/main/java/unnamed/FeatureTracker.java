/*
 * Defines the tracked UI events as static records, each built from two ints plus a category string
 * and an action string. Each instance binds a named logger from the application context and a
 * "menu" key with an empty second part. The records are created once, when the class loads, so
 * every tracker shares them.
 */
package unnamed;

import android.content.Context;

public final class FeatureTracker {
    public static final PostType hereAreaEvent;
    public static final PostType howtoButtonEvent;
    public static final PostType infoButtonEvent;
    public static final PostType locationAreaEvent;
    public static final PostType locationEditEvent;
    public static final PostType locationRegisterEvent;
    public static final PostType loginEvent;
    public static final PostType logoutEvent;
    public static final PostType otherButtonEvent1;
    public static final PostType otherButtonEvent10;
    public static final PostType otherButtonEvent11;
    public static final PostType otherButtonEvent3;
    public static final PostType otherButtonEvent4;
    public static final PostType otherButtonEvent5;
    public static final PostType otherButtonEvent6;
    public static final PostType otherButtonEvent7;
    public static final PostType otherButtonEvent9;
    public static final PostType passkeyEvent;
    public static final PostType privacyButtonEvent;
    public static final PostType settingItemEvent;
    public static final PostType updateEvent;
    public static final PostType winfoLinkEvent;
    public final CustomLogWrapper preferences;
    public final MenuKey menuItem;

    static {
        // Every event in this group passes 0 and 12 as its first two arguments; only the category
        // and action strings set the events apart, for example "login" with "login", "logout" or
        // "passkey".
        loginEvent = GeoHash.createRecord(0, 12, "login", "login");
        logoutEvent = GeoHash.createRecord(0, 12, "login", "logout");
        passkeyEvent = GeoHash.createRecord(0, 12, "login", "passkey");
        privacyButtonEvent = GeoHash.createRecord(0, 12, "prvcy", "btn");
        updateEvent = GeoHash.createRecord(0, 12, "version", "update");
        infoButtonEvent = GeoHash.createRecord(0, 12, "info", "btn");
        howtoButtonEvent = GeoHash.createRecord(0, 12, "howto", "btn");
        settingItemEvent = GeoHash.createRecord(0, 12, "setting", "slctitem");
        hereAreaEvent = GeoHash.createRecord(0, 12, "here", "area");
        locationEditEvent = GeoHash.createRecord(0, 12, "location", "editbtn");
        locationAreaEvent = GeoHash.createRecord(0, 12, "location", "area");
        locationRegisterEvent = GeoHash.createRecord(0, 12, "location", "regstbtn");
        winfoLinkEvent = GeoHash.createRecord(0, 12, "winfo", "wlink");
        GeoHash.createRecord(0, 12, "rainntc", "btn");
        // The "other"/"btn" events differ only in the first argument, which matches each field's
        // numeric suffix, and they pass 8 instead of 12 as the second argument. The records are
        // not built in numeric order, but each field still gets the record with its own number.
        otherButtonEvent1 = GeoHash.createRecord(1, 8, "other", "btn");
        otherButtonEvent3 = GeoHash.createRecord(3, 8, "other", "btn");
        otherButtonEvent7 = GeoHash.createRecord(7, 8, "other", "btn");
        otherButtonEvent4 = GeoHash.createRecord(4, 8, "other", "btn");
        otherButtonEvent9 = GeoHash.createRecord(9, 8, "other", "btn");
        otherButtonEvent11 = GeoHash.createRecord(11, 8, "other", "btn");
        otherButtonEvent5 = GeoHash.createRecord(5, 8, "other", "btn");
        otherButtonEvent10 = GeoHash.createRecord(10, 8, "other", "btn");
        otherButtonEvent6 = GeoHash.createRecord(6, 8, "other", "btn");
    }

    public FeatureTracker(Context context) {
        // The logger is given the application context rather than the context passed in, whose
        // lifetime may be shorter.
        Context applicationContext = context.getApplicationContext();
        this.preferences = AdUtils.createNamedLogger(applicationContext, this);
        this.menuItem = new MenuKey("menu", "");
    }
}
