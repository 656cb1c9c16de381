/*
 * A FrameLayout subclass whose detach override only calls the superclass, plus an IIconListener
 * with no overrides.
 */
package jp.co.weltalin.android.ads

import android.widget.FrameLayout
import jp.co.weltalin.android.ads.iicon.IIconListener

class YJRightIIconView protected constructor() : FrameLayout(null) {
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    class EmptyIconListener : IIconListener
}
