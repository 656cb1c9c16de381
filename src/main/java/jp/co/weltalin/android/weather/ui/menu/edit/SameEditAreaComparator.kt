/*
 * Two entries count as identical only when equals holds for the whole entry, not just the area id.
 */
package jp.co.weltalin.android.weather.ui.menu.edit


internal object SameEditAreaComparator : Function2<EditAreaViewModel.EditArea, EditAreaViewModel.EditArea, Boolean> by { o1, o2 ->
    o1 == o2
}
