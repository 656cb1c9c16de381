/*
 * Groups configuration collaborators built from the application context: an Analytics from
 * ComponentFactory, which receives this manager, tracking parameters for the notice bar, and a
 * shared display-area parameter that defaults to "0".
 */
package unnamed;

import android.app.Application;

public final class ConfigManager {
    public static final CityListParam DISPLAY_AREA_KEY = new CityListParam("disparea", "area", String.valueOf(0), ParamDefaults.INSTANCE);
    public final SettingsStore controller;
    public final Analytics dataSource;
    public final TrackingParams noticeBarConfig;

    public ConfigManager(Application context, SettingsStore controller) {
        this.controller = controller;
        this.dataSource = ComponentFactory.create(context, this);
        this.noticeBarConfig = new TrackingParams("configuration", "noticebar");
    }
}
