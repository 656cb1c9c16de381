/*
 * A FrameLayout subclass built without a Context, whose detach step only defers to FrameLayout,
 * plus an empty IIconListener stub.
 */
package jp.co.weltalin.android.ads

import android.widget.FrameLayout
import jp.co.weltalin.android.ads.iicon.IIconListener

class YJLeftIIconView protected constructor() :
    FrameLayout(null) {

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    class IconListenerStub : IIconListener
}
