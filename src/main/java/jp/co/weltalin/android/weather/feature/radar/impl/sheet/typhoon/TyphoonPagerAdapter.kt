package jp.co.weltalin.android.weather.feature.radar.impl.sheet.typhoon

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import model.TyphoonDetail.TyphoonDetailItem

/** The typhoon sheet's pages: one [TyphoonPageFragment] per typhoon. */
class TyphoonPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    var items: List<TyphoonDetailItem> = emptyList()
        private set

    fun setItems(items: List<TyphoonDetailItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /** The page first shown: the first typhoon's, or -1 with none. */
    fun selectedIndex(): Int = if (items.isEmpty()) -1 else 0

    override fun getItemCount() = items.size

    // Pages are told apart by the typhoon, so a new answer rebuilds a page only when its typhoon changed.
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    override fun containsItem(itemId: Long) = items.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int) = TyphoonPageFragment.newInstance(items[position])
}
