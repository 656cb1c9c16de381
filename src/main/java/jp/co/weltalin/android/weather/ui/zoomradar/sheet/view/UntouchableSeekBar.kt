/*
 * A seek bar that consumes none of the touches the framework delivers; a caller can still pass
 * events to the normal SeekBar handling through superOnTouchEvent.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class UntouchableSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    /**
     * SeekBar本来のタッチ処理にイベントを渡します。
     */
    fun superOnTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
