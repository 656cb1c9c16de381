/*
 * Keeps two unrelated roles behind untyped fields, and the constructor chosen decides which role
 * an instance has. The RadarActivity constructor inflates an overlay and stores its views as a
 * TrimState. show adds the overlay as a window over the activity and sets an icon by message type,
 * either from a resource or from a network URL through a lifecycle-scoped job. hide removes the
 * window and notifies the dismiss listener. The Context constructor sets up a shared data client
 * and a process-wide AppContextWrapper, and releaseConnections later unbinds service connections
 * and cancels a timer. Calling a method of one role on an instance built for the other fails on
 * the casts.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;
import jp.co.weltalin.yconnect.YJLoginManager;

public final class WeatherOverlayController {
    public static final int NONE = 0;
    public Object activity;
    public final Object binding;
    public Object cache;
    public Object dismissListener;
    public boolean isShowing;
    public int overlayMargin;
    public Object pendingJob;
    public Object viewBinding;

    /**
     * In this role pendingJob holds the context, activity holds the connection list and
     * viewBinding holds the timer. Unbinding is tried for every connection even after a failure.
     * Both fields are cleared at the end, so a second call does nothing.
     */
    public synchronized void releaseConnections() {
        if ((Context) this.pendingJob != null) {
            int i = 0;
            for (SharedServiceConnection connection : (ArrayList<SharedServiceConnection>) this.activity) {
                try {
                    ((Context) this.pendingJob).unbindService(connection);
                } catch (Exception e) {
                    // only the first failure is reported
                    if (i == 0) {
                        ((SharedDataClient) this.binding).logError("saveShared:unbindService", e);
                    }
                    e.getMessage();
                    i = 1;
                }
            }
        }
        Timer timer = (Timer) this.viewBinding;
        if (timer != null) {
            timer.cancel();
        }
        this.viewBinding = null;
        this.pendingJob = null;
    }

    public WeatherOverlayController(RadarActivity mapActivity) {
        this.activity = mapActivity;
        View inflate = mapActivity.getLayoutInflater().inflate(2131494255, null, false);
        // i always holds the id currently being looked up, so the failure message names the first
        // missing child.
        int i = 2131296672;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296672);
        if (imageView != null) {
            i = 2131296793;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296793);
            if (imageView2 != null) {
                i = 2131296795;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, 2131296795);
                if (scrollView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    this.viewBinding = new TrimState(constraintLayout, imageView, imageView2, scrollView);
                    this.overlayMargin = mapActivity.getResources().getDimensionPixelSize(2131166502);
                    // The root is wrapped together with a DispatchAction of kind 5 as a callback
                    // that show enables and hide disables.
                    this.binding = new DelegateHolder3(Objects.requireNonNull(constraintLayout), new DispatchAction(this, (byte) 5));
                    this.dismissListener = new DefaultProvider((byte) 28);
                    return;
                }
            }
        }
        // If raise returns, throw null still ends construction with a NullPointerException.
        Failures.raise("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        throw null;
    }

    public WeatherOverlayController(Context context) {
        this.overlayMargin = 0;
        this.dismissListener = new ConnectionCallback(this);
        this.pendingJob = context;
        context.getClass();
        AppContextWrapper wrapper = SharedInstanceHolder.instance;
        // The shared wrapper is read again under LOCK and created only if it is still null. It
        // wraps the application context, not the context that was passed in.
        if (wrapper == null) {
            synchronized (SharedInstanceHolder.LOCK) {
                wrapper = SharedInstanceHolder.instance;
                if (wrapper == null) {
                    Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    wrapper = new AppContextWrapper(applicationContext, (byte) 5);
                    SharedInstanceHolder.instance = wrapper;
                }
            }
        }
        this.cache = new ShareState(wrapper);
        String clientId = YJLoginManager.getInstance().f();
        this.binding = new SharedDataClient(context, clientId);
    }

    public void setOnDismissListener(DispatchAction dispatchAction) {
        this.dismissListener = dispatchAction;
    }

    public void show(MessageType messageType, String str) {
        RadarActivity radarActivity = (RadarActivity) this.activity;
        TrimState trimState = (TrimState) this.viewBinding;
        Objects.requireNonNull(messageType);
        // Further calls while the overlay is showing are ignored until hide resets isShowing.
        if (this.isShowing) {
            return;
        }
        this.isShowing = true;
        ConstraintLayout constraintLayout = (ConstraintLayout) trimState.root;
        // The window is added while the root is hidden, and the local-resource path below makes it
        // visible only after the icon is set.
        constraintLayout.setVisibility(8);
        ((ScrollView) trimState.scrollView).setClickable(true);
        ((ImageView) trimState.closeButton).setOnClickListener(new ClickListener(this, (byte) 12));
        constraintLayout.setOnTouchListener(new TouchHandler(this, (byte) 1));
        constraintLayout.setOnKeyListener(new BackKeyListener(this, (byte) 0));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 2, 262146, -2);
        layoutParams.gravity = 17;
        layoutParams.dimAmount = 0.36f;
        radarActivity.getWindowManager().addView(constraintLayout, layoutParams);
        ((ToggleCallback) ((DelegateHolder3) this.binding).callback).enable();
        int i;
        // Ordinals 0 to 8 each map to one drawable. Any other ordinal goes to reportUnknownType
        // and show returns with the root still hidden.
        switch (messageType.ordinal()) {
            case 0:
                i = 2131231393;
                break;
            case 1:
                i = 2131231401;
                break;
            case 2:
                i = 2131231406;
                break;
            case 3:
                i = 2131231387;
                break;
            case 4:
                i = 2131231395;
                break;
            case 5:
                i = 2131231397;
                break;
            case 6:
                i = 2131231403;
                break;
            case 7:
                i = 2131231391;
                break;
            case 8:
                i = 2131231399;
                break;
            default:
                ErrorHandler.reportUnknownType();
                return;
        }
        // Text that is not a network URL, null included, shows the resource drawable at once. A
        // network URL instead launches a job with the URL and the chosen drawable id, kept in
        // pendingJob so hide can cancel it.
        if (!URLUtil.isNetworkUrl(str)) {
            ImageView imageView = (ImageView) trimState.iconView;
            imageView.setImageResource(i);
            constraintLayout.setVisibility(0);
            constraintLayout.requestFocus();
            return;
        }
        this.pendingJob = StaticHelpers.launch(ActivityLifecycleOwnerUtils.getLifecycleScope(radarActivity.getLifecycle()), null, null, new SuspendBlock(this, str, i, null, (byte) 3), 3);
    }

    public void hide() {
        TrimState trimState = (TrimState) this.viewBinding;
        // hide acts only while showing: it cancels a pending image job, disposes the cache, hides
        // the root and disables the callback.
        if (this.isShowing) {
            this.isShowing = false;
            CancellableTask job = (LoggingExceptionHandler) this.pendingJob;
            if (job != null) {
                job.cancel(null);
            }
            this.pendingJob = null;
            Deferred3 deferred3 = (Deferred3) this.cache;
            if (deferred3 != null) {
                deferred3.dispose();
            }
            this.cache = null;
            ConstraintLayout constraintLayout = (ConstraintLayout) trimState.root;
            Objects.requireNonNull(constraintLayout);
            constraintLayout.setVisibility(8);
            ((ToggleCallback) ((DelegateHolder3) this.binding).callback).disable();
            // The window is removed and the dismiss listener invoked only while the root is still
            // attached, because WindowManager.removeView throws for a view it does not hold.
            if (constraintLayout.isAttachedToWindow()) {
                RadarActivity radarActivity = (RadarActivity) this.activity;
                radarActivity.getWindowManager().removeView(constraintLayout);
                ((Supplier) this.dismissListener).invoke();
            }
        }
    }
}
