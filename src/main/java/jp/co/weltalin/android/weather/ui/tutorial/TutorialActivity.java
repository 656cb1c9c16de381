package jp.co.weltalin.android.weather.ui.tutorial;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import unnamed.ActivityCallback;
import unnamed.ActivityComponentHolder;
import unnamed.BaseComponentActivity;
import unnamed.BundleMapUtils;
import unnamed.ComposeViewSetup;
import unnamed.DarkModeChecker;
import unnamed.ExperimentStore;
import unnamed.GeneratedComponentProvider;
import unnamed.PredictiveBackHelper;
import unnamed.ViewModelFactories;
import unnamed.ViewModelFactory;
import unnamed.WindowConfigurator;

/**
 * Tutorial screen whose whole UI is Compose content taken from ExperimentStore.tutorialContent.
 */
public final class TutorialActivity extends BaseComponentActivity implements GeneratedComponentProvider {

    public static final int $stable = 0;

    public volatile ActivityComponentHolder componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public TutorialActivity() {
        addOnContextAvailableListener(new ActivityCallback(this, (byte) 5));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The transition is cleared after the base finish so that it replaces the default close
     * animation.
     */
    @Override
    public final void finish() {
        super.finish();
        BundleMapUtils.clearActivityTransition(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate and component initialization must run before the window and content are
        // set up.
        initOnCreate(savedInstanceState);

        // Predictive back is turned off only on API 34 and later, and only if an Activity can be
        // found from this context.
        if (Build.VERSION.SDK_INT >= 34) {
            Activity findActivity = DarkModeChecker.findActivity(this);

            if (findActivity != null) {
                PredictiveBackHelper.disablePredictiveBack(findActivity);
            }
        }
        BundleMapUtils.overrideEnterTransition(this);
        WindowConfigurator.configureWindow(getWindow(), false);

        ComposeViewSetup.setContent(this, ExperimentStore.tutorialContent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().destroy();
    }

    /**
     * Double-checked locking on a volatile field ensures only one holder per activity.
     */
    public final ActivityComponentHolder componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return componentManager;
    }

    public final void initOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager().initialize();
    }
}
