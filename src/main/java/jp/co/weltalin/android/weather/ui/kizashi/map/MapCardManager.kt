package jp.co.weltalin.android.weather.ui.kizashi.map

import androidx.fragment.app.Fragment

import databinding.MapBottomSheetBinding
import kizashi.KizashiReport
import theme.ThemeCatalog

/**
 * Shows the visible reports as pager cards in the map bottom sheet and keeps the pager on the
 * report whose id equals selectedTag.
 */
class MapCardManager(
    private val fragment: Fragment,
    binding: MapBottomSheetBinding,
) {
    var tagResolver: ThemeCatalog? = null
        private set
    val bottomSheetHelper = MapBottomSheetHelper(binding)
    val cardAdapter = MapCardAdapter(fragment)
    val pager = binding.pager

    var reports = emptyList<KizashiReport>()
    var onReportSelected: (reportId: String) -> Unit = {}
    /**
     * Holds a report id, not a tag id: it is matched against KizashiReport.id.
     */
    var selectedTag: String = ""

    init {
        pager.adapter = cardAdapter
    }

    fun showReports(visibleReports: List<KizashiReport>, tagResolver: ThemeCatalog?) {
        this.tagResolver = tagResolver

        // The sheet is closed when the selected report is no longer visible
        if (visibleReports.find { it.id == selectedTag } == null) {
            bottomSheetHelper.hide(200)
        }

        cardAdapter.submitList(
            visibleReports.toList().map {
                MapCardItem(
                    it,
                    tagResolver?.find(it.tagId)?.label,
                )
            },
        ) {
            // Keep the pager on the selected report once the new cards are applied
            val index = cardAdapter.currentList.indexOfFirst { it.report.id == selectedTag }
            // Runs after the diff is applied, so the index refers to the new list. The pager jumps
            // there without animation.
            if (index >= 0) pager.setCurrentItem(index, false)
        }
    }
}
