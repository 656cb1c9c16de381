/*
 * Holds keys for stored settings. Eight shared keys in the "setting" group are built once when the
 * class loads, and each instance adds a "configuration"/"menu" key, the settings store and a
 * logger tied to the application context.
 */
package unnamed;

import android.content.Context;

public final class SettingKeys {
    public final LoginSessionManager settingsStore;
    public final Analytics settingsManager;
    public final MenuKey menuKey;

    public static final PostType pushKey;
    public static final PostType widget2Key;
    public static final PostType widgetKey;
    public static final PostType noticeBarKey;
    public static final PostType yjlocKey;
    public static final PostType shortcutKey;
    public static final PostType themeKey;
    public static final PostType videoKey;

    public SettingKeys(Context context, LoginSessionManager settingsStore) {
        // getClass() here and on the application context throws NullPointerException for a null
        // argument before any field is set.
        settingsStore.getClass();
        this.settingsStore = settingsStore;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.settingsManager = AdUtils.createNamedLogger(applicationContext, this);
        this.menuKey = new MenuKey("configuration", "menu");
    }

    static {
        pushKey = KeyFactory.create(0, 12, "setting", "push");
        widget2Key = KeyFactory.create(0, 12, "setting", "widget2");
        widgetKey = KeyFactory.create(0, 12, "setting", "widget");
        noticeBarKey = KeyFactory.create(0, 12, "setting", "noticebar");
        yjlocKey = KeyFactory.create(0, 12, "setting", "yjloc");
        // The stored name is the short form shrtct, not shortcut; changing it would point at a
        // different stored setting.
        shortcutKey = KeyFactory.create(0, 12, "setting", "shrtct");
        themeKey = KeyFactory.create(0, 12, "setting", "theme");
        videoKey = KeyFactory.create(0, 12, "setting", "video");
    }
}
