/*
 * Turns a back-key release on a view into a close action for one of three targets, chosen by kind.
 * Every key event, back or not, is reported as consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    public final byte kind;
    public final Object target;

    public BackKeyListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        byte kind = this.kind;
        Object target = this.target;
        VoiceInputOverlay overlay;
        // Kind 0 hides a weather overlay, kind 1 dismisses a popup, and any other kind handles the
        // voice input overlay. Action 1 and key code 4 are KeyEvent.ACTION_UP and KEYCODE_BACK, so
        // key-down events never trigger a close.
        switch(kind) {
            case 0:
                WeatherOverlayController controller = (WeatherOverlayController)target;
                if (event.getAction() == 1 && keyCode == 4) {
                    controller.hide();
                }

                return true;
            case 1:
                PopupHolder popupHolder = (PopupHolder)target;
                if (event.getAction() == 1 && keyCode == 4) {
                    popupHolder.dismiss();
                }

                return true;
            default:
                overlay = (VoiceInputOverlay)target;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // An open popup is closed first; only when no popup is open is the idle state
                    // reset and this listener detached from the root view.
                    if (overlay.popup != null) {
                        overlay.removePopup();
                    } else {
                        overlay.idleState.reset();
                        overlay.rootView.setOnKeyListener((View.OnKeyListener)null);
                    }
                }

                return true;
        }
    }
}
