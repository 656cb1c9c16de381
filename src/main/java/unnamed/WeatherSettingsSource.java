/*
 * Read-only source of weather settings: three boolean flags and the current settings value.
 */
package unnamed;

public interface WeatherSettingsSource extends SettingsSource {
    boolean isEnabled();

    boolean isPremium();

    boolean isSaved();

    AnnotationValue getCurrentSettings();
}
