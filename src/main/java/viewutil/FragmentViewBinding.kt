package viewutil

import androidx.fragment.app.Fragment
import jp.co.weltalin.android.weather.util.extension.AutoClearedValue

/** [fragment]'s view binding, dropped (after [onClear]) with its view. */
fun <T : Any> fragmentViewBinding(fragment: Fragment, onClear: (T) -> Unit = {}): AutoClearedValue<T> = AutoClearedValue(fragment, onClear)
