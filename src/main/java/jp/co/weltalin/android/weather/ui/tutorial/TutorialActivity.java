/*
 * Hosts the tutorial screen as a Compose activity and owns a per-activity component holder. The
 * constructor registers an injection listener that runs once the context is available. onCreate
 * then starts the holder's saved state through initOnCreate, sets up back handling, the enter
 * transition and edge-to-edge drawing, and hands the screen to the tutorial content. onDestroy
 * clears that saved state, so the holder's state lives between those two callbacks.
 */
package jp.co.weltalin.android.weather.ui.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityTransitions;
import unnamed.BaseComponentActivity;
import unnamed.ComponentManagerProvider;
import unnamed.DarkModeChecker;
import unnamed.DispatcherSupportKt;
import unnamed.ExperimentStore;
import unnamed.InjectOnContextAvailable;
import unnamed.PredictiveBackHelper;

public final class TutorialActivity extends BaseComponentActivity implements ComponentManagerProvider {

    public static final int $stable = 0;

    /** Opens the tutorial: the first run, while no area is registered. */
    public static void startTutorial(Context context) {
        context.startActivity(new Intent(context, TutorialActivity.class));
    }

    /**
     * Built lazily by componentManager(). It is volatile so that a thread which sees it non-null
     * also sees a fully built holder.
     */
    public volatile ActivityComponentHolder componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public TutorialActivity() {
        addOnContextAvailableListener(new InjectOnContextAvailable(this, (byte) 5));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public final void finish() {
        super.finish();
        DispatcherSupportKt.clearActivityTransition(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        initOnCreate(savedInstanceState);

        // Predictive back is switched off only on API 34 and later. If findActivity returns null,
        // nothing is disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Activity findActivity = DarkModeChecker.findActivity(this);

            if (findActivity != null) {
                PredictiveBackHelper.disablePredictiveBack(findActivity);
            }
        }
        ActivityTransitions.applyEnterAnimation(this);
        // With decor fitting turned off, the content is laid out behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        ComponentActivityKt.setContent(this, null, ExperimentStore.tutorialContent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().clearSavedState();
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the holder exists, and the
     * second check under the lock keeps two threads from each creating a holder.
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
        // Called from onCreate in place of a direct super call, so the holder's saved state is
        // initialised right after the base activity is created and before any content is set.
        super.onCreate(savedInstanceState);
        componentManager().initSavedState();
    }
}
