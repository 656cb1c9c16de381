/*
 * Handles a theme action given a zero-based position, a theme id and a second string, in one of
 * two modes. Mode 0 starts the agreement flow for the theme when no related job is running and no
 * agreement dialog exists. Other modes open the delete dialog with the second string. Both modes
 * log a theme click with a one-based position and the theme id.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class ThemeSelectionTracker implements Function3 {
    public final byte switching_field;
    public final ThemeController themeController;

    public ThemeSelectionTracker(ThemeController themeController, byte b) {
        this.switching_field = b;
        this.themeController = themeController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.switching_field;
        Unit unit = Unit.INSTANCE;
        ThemeController themeController = this.themeController;
        int intValue = (Integer) obj;
        String str = (String) obj2;
        String str2 = (String) obj3;
        switch (b) {
            case 0: {
                str.getClass();
                str2.getClass();
                JobHandle agreementJob = themeController.agreementJob;
                RadarActivity activity = themeController.activity;
                // If either job is still active, nothing new starts, so repeated taps don't stack
                // flows.
                if (!agreementJob.isActive() && !themeController.themeJob.isActive()) {
                    RadarAgreementDialogFragment.Companion.getClass();
                    FragmentRegistry fragmentRegistry = activity.getSupportFragmentManager();
                    // The flow is also skipped when a dialog is cached for this fragment manager
                    // or already attached under its tag.
                    if (!RadarAgreementDialogFragment.instanceCache.containsKey(fragmentRegistry) && fragmentRegistry.findFragmentByTag("WeugcAgreementGuideDialog") == null) {
                        ((RadarPlaybackController) themeController.playbackController.getValue()).stop();
                        // Playback stops before the coroutine starts. The job is stored so the
                        // guard above sees it on the next tap.
                        themeController.agreementJob = BuildersKt.launch(ActivityLifecycleOwnerUtils.coroutineScope(activity.getLifecycle()), null, null, new SuspendTaskLambda(themeController, str, str2, null), 3);
                    }
                }
                EventLogger eventLogger = themeController.radarLogger().clickLogger.delegate.eventLogger;
                LogLink themeLink = RadarLinks.THEME;
                // Position is logged one-based, so item 0 is logged as 1. Logging runs even when
                // no flow was started.
                intValue++;
                LogLink link = themeLink.withPosition(intValue);
                Map map = Collections.singletonMap("theme_id", str);
                map.getClass();
                eventLogger.log(link, map);
                return unit;
            }
            default: {
                str.getClass();
                str2.getClass();
                AppUtilsKt.showDeleteDialog(themeController.activity, str2, false);
                EventLogger eventLogger2 = themeController.radarLogger().clickLogger.delegate.eventLogger;
                LogLink themeLink2 = RadarLinks.THEME;
                intValue++;
                LogLink link2 = themeLink2.withPosition(intValue);
                Map map2 = Collections.singletonMap("theme_id", str);
                map2.getClass();
                eventLogger2.log(link2, map2);
                return unit;
            }
        }
    }
}
