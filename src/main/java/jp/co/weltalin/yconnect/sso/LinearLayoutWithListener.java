/*
 * A LinearLayout that reacts to a configuration change to portrait or landscape by posting a
 * delayed task, on the main thread, for the layout controller behind its rotate listener.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.LayoutController;
import unnamed.ListenerAdapter;
import unnamed.RotateListener;
import unnamed.TaskDispatcher;

public class LinearLayoutWithListener extends LinearLayout {
    public RotateListener rotateListener;

    public LinearLayoutWithListener(Context context) {
        super(context);
    }

    public LinearLayoutWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotateListener(RotateListener callback) {
        rotateListener = callback;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without a listener, or for orientations other than portrait and landscape, the change is
        // ignored.
        if (rotateListener != null){
            if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
                // Assumes rotateListener is a ListenerAdapter whose target is a LayoutController;
                // any other type throws ClassCastException here.
                LayoutController controller = (LayoutController) ((ListenerAdapter) rotateListener).target;
                // Runs 200 ms later on the main looper; each orientation change posts its own
                // task, so quick successive rotations queue several.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(controller, (byte) 9), 200L);
            } else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LayoutController controller = (LayoutController) ((ListenerAdapter) rotateListener).target;
                new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(controller, (byte) 9), 200L);
            }
        }
    }
}
