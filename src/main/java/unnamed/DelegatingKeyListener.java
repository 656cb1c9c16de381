/*
 * Wraps another KeyListener and forwards every call to it unchanged, except key-down events. For
 * those it first offers the two delete keys to ObserverSetHolder.handleDeleteKey, and only falls
 * back to the wrapped listener when that handler declines the key.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class DelegatingKeyListener implements KeyListener {
    public final KeyListener delegate;

    public DelegatingKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean zI;
        // Key codes 67 and 112 are Android's KEYCODE_DEL (backspace) and KEYCODE_FORWARD_DEL. The
        // third argument to handleDeleteKey is true only for forward delete. Every other key skips
        // the handler.
        switch (i) {
            case 67:
                zI = ObserverSetHolder.handleDeleteKey(editable, keyEvent, false);
                break;
            case 112:
                zI = ObserverSetHolder.handleDeleteKey(editable, keyEvent, true);
                break;
            default:
                zI = false;
                break;
        }
        // When the handler consumed the key, the meta state (shift, alt and similar) is updated as
        // after a normal keypress. The delegate never sees the event.
        if (zI) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        // Not handled here, so the wrapped listener decides the result.
        if (((KeyListener) this.delegate).onKeyDown(view, editable, i, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
