package jp.co.weltalin.android.weather.ui.menu.edit


// Two entries count as the same item when their areas have the same id.
internal object SameAreaComparator : Function2<EditAreaViewModel.EditArea, EditAreaViewModel.EditArea, Boolean> by { o1, o2 ->
    o1.area.id == o2.area.id
}
