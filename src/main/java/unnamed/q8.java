/*
 * Popup helper for a u8 owner, built in one of two forms. The dbb form sets l to 0 and may
 * re-anchor to the owner's view; the g07 form sets l to 1 and uses gravity 8388613. Both hand the
 * owner's N to the popup as its callback. c clears the owner's matching reference before the
 * superclass c runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class q8 extends v27 {

    public final byte l;

    public final u8 m;

    public q8(u8 u8, Context context, dbb dbbVar, View view) {
        super(context, dbbVar, view, false, 2130968611, 0);
        this.l = 0;
        this.m = u8;

        // Only when bit 32 of dbbVar.A.x is clear is the anchor replaced, using the owner's i view
        // or, failing that, h.
        if ((dbbVar.A.x & 32) != 32) {
            View anchorView = m.i;
            if (anchorView == null) {
                anchorView = (View) m.h;
            }
            e = anchorView;
        }

        mvc callback = (mvc) m.N;
        h = callback;
        // An already created popup in i also receives the callback directly.
        z27 menuPopup = i;
        if (menuPopup != null) {
            menuPopup.g(callback);
        }
    }

    public q8(u8 u8, Context context, g07 g07, View view) {
        super(context, g07, view, true, 2130968611, 0);
        this.l = 1;
        this.m = u8;

        f = 8388613;
        mvc callback = (mvc) m.N;
        h = callback;
        z27 menuPopup = i;
        if (menuPopup != null) {
            menuPopup.g(callback);
        }
    }

    @Override
    public final void c() {
        switch (this.l) {
            case 0: {
                m.K = null;
                super.c();
                return;
            }
            default:
                // The g07 form closes the owner's c menu with d(true) when present, then clears z.
                g07 menu = m.c;
                if (menu != null) {
                    menu.d(true);
                }
                m.z = null;
                super.c();
        }
    }

}
