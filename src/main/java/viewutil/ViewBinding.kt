package viewutil

import androidx.fragment.app.Fragment
import jp.co.weltalin.android.weather.util.extension.AutoClearedValue

/** A fragment's view binding, dropped (after [onClear]) with its view. */
fun <T : Any> Fragment.viewBinding(onClear: (T) -> Unit = {}): AutoClearedValue<T> = AutoClearedValue(this, onClear)
