/*
 * Edit text that turns every paste into a plain-text paste and can redirect its scroll-into-view
 * requests to another view. The redirect applies only after setInterestingAreaView has been
 * called.
 */
package jp.co.weltalin.android.weather.ui.kizashi.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.R

import androidx.appcompat.widget.AppCompatEditText

class KizashiEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, R.attr.editTextStyle) {

    // ペーストをテキストのみに制限する。
    override fun onTextContextMenuItem(id: Int): Boolean {
        return super.onTextContextMenuItem(if (id == android.R.id.paste) android.R.id.pasteAsPlainText else id)
    }

    /**
     * While this is null, requestRectangleOnScreen keeps the default behavior.
     */
    private var interestingAreaView: View? = null

    fun setInterestingAreaView(view: View) {
        interestingAreaView = view
    }

    // 注目領域のビューが設定されていれば、そのビュー全体が画面に表示されるよう要求する
    override fun requestRectangleOnScreen(rectangle: Rect, immediate: Boolean): Boolean {
        val interestingAreaView = interestingAreaView ?: return super.requestRectangleOnScreen(rectangle, immediate)
        // getDrawingRect fills in the target view's visible area in its own coordinates, and the
        // request is sent with immediate false, so the caller's rectangle and flag are ignored.
        return interestingAreaView.requestRectangleOnScreen(Rect().also { interestingAreaView.getDrawingRect(it) }, false)
    }
}
