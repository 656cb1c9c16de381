package jp.co.weltalin.android.weather.ui.menu.edit

import kotlin.jvm.functions.Function2

/**
 * Stricter than SameAreaComparator: whole entries must be equal, not just area ids.
 */
internal object SameEditAreaComparator : Function2<EditAreaViewModel.EditArea, EditAreaViewModel.EditArea, Boolean> by { o1, o2 ->
    o1 == o2
}
