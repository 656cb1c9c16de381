/*
 * An activity that shows one image full screen in an ImageViewerView. It draws edge to edge,
 * shortens both shared element transitions to 200 ms and inflates its layout, then requires four
 * child views in a fixed order and reports the first one that is missing. Once they are bound, it
 * sets an insets listener, an image button click handler, and a transition name taken from the
 * EXTRA_IMAGE_URI intent extra. It also adds a listener for the "REQUEST_FAIL_TO_LOAD" fragment
 * result, a lifecycle-scoped coroutine, and swipe and touch-up callbacks on the viewer.
 */
package jp.co.weltalin.android.weather.feature.radar.image;

import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.WeakHashMap;

import unnamed.ActionRunner2;
import unnamed.ActivityLifecycleOwnerUtils;
import unnamed.BaseComponentActivity;
import unnamed.BindingErrors;
import unnamed.CallbackAdapter;
import unnamed.ClickListener;
import unnamed.CoreUtils;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineTask5;
import unnamed.ResultListenerAdapter;
import unnamed.SwitchedLambda;
import unnamed.SwitchingCallback;
import unnamed.UtilityFunctions;
import unnamed.ValueQuad;
import unnamed.ViewCache;
import unnamed.WindowInsetsHelper;
import unnamed.WindowUtils;

public final class ImageViewerActivity extends BaseComponentActivity {
    public static final int DEFAULT_STATE;
    public ValueQuad binding;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content extends behind the system bars; the insets listener set below supplies the
        // spacing instead.
        WindowUtils.setDecorFitsSystemWindows(getWindow(), false);
        Transition sharedElementEnterTransition = getWindow().getSharedElementEnterTransition();
        // The window may have no shared element transition, for example when it is opened without
        // one, so both are null-checked.
        if (sharedElementEnterTransition != null) {
            sharedElementEnterTransition.setDuration(200L);
        }
        Transition sharedElementExitTransition = getWindow().getSharedElementExitTransition();
        if (sharedElementExitTransition != null) {
            sharedElementExitTransition.setDuration(200L);
        }
        getWindow().setNavigationBarContrastEnforced(false);
        UtilityFunctions.applyAdaptiveOrientation(this);
        View view = getLayoutInflater().inflate(2131494253, null, false);
        // Id of the child view that is checked next; reported if it is missing.
        int missingId = 2131296672;
        ImageView imageButton = (ImageView) CoreUtils.findChildViewById(view, 2131296672);
        if (imageButton != null) {
            missingId = 2131297428;
            // The Space is only checked for presence and is not kept in the binding.
            if ((Space) CoreUtils.findChildViewById(view, 2131297428) != null) {
                missingId = 2131297510;
                ImageViewerView viewerView = (ImageViewerView) CoreUtils.findChildViewById(view, 2131297510);
                if (viewerView != null) {
                    missingId = 2131297603;
                    ConstraintLayout overlayLayout = (ConstraintLayout) CoreUtils.findChildViewById(view, 2131297603);
                    if (overlayLayout != null) {
                        FrameLayout root;
                        // The binding keeps the root, button, viewer and overlay as first to
                        // fourth, and later code reads them by these positions.
                        binding = new ValueQuad(root = (FrameLayout) view, imageButton, viewerView, overlayLayout);
                        setContentView(root);
                        FrameLayout rootView = (FrameLayout) binding.first;
                        CallbackAdapter insetsListener = new CallbackAdapter(this, (byte) 3);
                        WeakHashMap views = ViewCache.views;
                        WindowInsetsHelper.setOnApplyWindowInsetsListener(rootView, insetsListener);
                        ((ImageView) binding.second).setOnClickListener(new ClickListener(this, (byte) 11));
                        ((ImageViewerView) binding.third).setTransitionName(getIntent().getStringExtra("EXTRA_IMAGE_URI"));
                        ActionRunner2 failureAction = new ActionRunner2(this, (byte) 26);
                        // The listener is tied to this activity's lifecycle, so results arrive
                        // only while it is at least started.
                        fragmentManager().setFragmentResultListener("REQUEST_FAIL_TO_LOAD", this, new ResultListenerAdapter(failureAction, (byte) 23));
                        CoroutineLauncher.launch(ActivityLifecycleOwnerUtils.lifecycleScope(this.lifecycleRegistry), null, null, new CoroutineTask5((byte) 19, null, this), 3);
                        ImageViewerView viewer = (ImageViewerView) binding.third;
                        viewer.setOnSwipeListener(new SwitchingCallback(viewer, (byte) 5));
                        viewer.setOnTouchUpListener(new SwitchedLambda(viewer, this, (byte) 25));
                        return;
                    }
                }
            }
        }
        // Reports the resource name of the first required view that was not found.
        BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
