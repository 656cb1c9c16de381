/*
 * Supplies a ViewPager2 with one OneAreaFragment per entry of areaList, passing each page's
 * position under "KEY_INDEX", and reports a page to onFragmentResumeListener each time that page's
 * view resumes.
 */
package jp.co.weltalin.android.weather.ui.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragment
import unnamed.Area

class AreaPagerAdapter(
    val activity: FragmentActivity,
    var areaList: List<Area>
) : FragmentStateAdapter(activity) {

    /**
     * Read at every resume rather than captured at creation, so assigning a new listener later
     * also applies to pages that already exist.
     */
    var onFragmentResumeListener: (Int, OneAreaFragment) -> Unit = { _, _ -> }

    override fun createFragment(position: Int): Fragment {
        val fragment = OneAreaFragment()
        fragment.arguments = bundleOf(
            Pair("KEY_INDEX", position)
        )
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) { //onCreateが終わったタイミング
                // The view lifecycle exists only after onCreateView, so this waits for onCreate
                // and then follows viewLifecycleOwnerLiveData; each new view gets its own resume
                // observer, and null emissions are skipped.
                fragment.viewLifecycleOwnerLiveData.observe(fragment, Observer {
                    it?.lifecycle?.addObserver(object : DefaultLifecycleObserver { //onViewCreatedが終わったタイミング
                        override fun onResume(owner: LifecycleOwner) {
                            onFragmentResumeListener(position, fragment)
                        }
                    })
                })
            }

        })
        return fragment
    }

    override fun getItemCount(): Int {
        return areaList.size
    }
}
