/*
 * Maps abstract flag bits onto the window's system UI visibility and window flags. setPosition
 * applies bits 1, 2 and 8, and reset reverses them. setExpanded and setVisible each toggle one
 * visibility bit and adjust window flags, and isReady reports one visibility bit. Visibility
 * changes go through helpers that read the decor view's current flags first, so unrelated bits are
 * kept.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class WindowSystemUiController extends WidgetHelper {
    public final Window window;
    public final ControllerHolder controllerHolder;

    public WindowSystemUiController(Window window, ControllerHolder systemUiController) {
        this.window = window;
        controllerHolder = systemUiController;
    }

    @Override // unnamed.WidgetHelper
    public final void setPosition(int flags) {
        // Walks single bits from 1 up to 512, and only bits 1, 2 and 8 of flags take effect.
        // Example: flags 9 adds visibility bit 4 and calls hideKeyboard.
        int mask = 1;

        while (true) {
            if (mask > 512) {
                return;
            }

            if ((flags & mask) != 0) {
                if (mask == 1) {
                    addSystemUiFlags(4);
                } else if (mask == 2) {
                    addSystemUiFlags(2);
                } else if (mask == 8) {
                    TaggedDelegate keyboardController = (TaggedDelegate) controllerHolder.delegate;
                    keyboardController.hideKeyboard();
                }
            }

            mask <<= 1;
        }
    }

    @Override // unnamed.WidgetHelper
    public final boolean isReady() {
        int flags = window.getDecorView().getSystemUiVisibility();
        // True while visibility bit 8192 is set, the same bit setVisible(true) adds.
        return (flags & 8192) != 0;
    }

    @Override // unnamed.WidgetHelper
    public final void setExpanded(boolean expanded) {
        if (expanded) {
            Window window = this.window;
            // A window flag is cleared and the Integer.MIN_VALUE flag added before visibility bit
            // 16 is set; turning off only clears bit 16 and leaves the window flags as they are.
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(16);
        } else {
            clearSystemUiFlags(16);
        }
    }

    @Override // unnamed.WidgetHelper
    public final void setVisible(boolean visible) {
        if (visible) {
            Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(8192);
        } else {
            clearSystemUiFlags(8192);
        }
    }

    @Override // unnamed.WidgetHelper
    public final void reset() {
        // Same bit walk as setPosition, but all three handled bits are always undone: visibility
        // bits 4 and 2 are cleared, FLAG_FULLSCREEN is cleared on the window, and restoreFocus is
        // called.
        int mask = 1;

        while (true) {
            if (mask > 512) {
                return;
            }

            if ((mask & (1 | 2 | 8)) != 0) {
                if (mask == 1) {
                    clearSystemUiFlags(4);
                    int fullscreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.clearFlags(fullscreenFlag);
                } else if (mask == 2) {
                    clearSystemUiFlags(2);
                } else if (mask == 8) {
                    TaggedDelegate keyboardController = (TaggedDelegate) controllerHolder.delegate;
                    keyboardController.restoreFocus();
                }
            }

            mask <<= 1;
        }
    }

    public final void addSystemUiFlags(int flags) {
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // OR keeps existing bits; visibility 2 with flags 4 becomes 6.
        decorView.setSystemUiVisibility(flags | visibility);
    }

    public final void clearSystemUiFlags(int flags) {
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // AND with the complement removes only the given bits; 6 with flags 4 becomes 2.
        decorView.setSystemUiVisibility(~flags & visibility);
    }
}
