package jp.co.weltalin.android.weather.ui.kizashi.map

import androidx.fragment.app.Fragment

import kotlin.collections.t_2

import layout.MapBottomSheetBinding
import model.KizashiComment
import tag.TagResolver

/**
 * Shows the visible reports as pager cards in the map bottom sheet and keeps the pager on the
 * report whose id equals selectedTag.
 */
class MapCardManager(
    private val fragment: Fragment,
    binding: MapBottomSheetBinding,
) {
    private var tagResolver: TagResolver? = null
    private val bottomSheetHelper = MapBottomSheetHelper(binding)
    private val cardAdapter = MapCardAdapter(fragment)
    private val pager = binding.pager

    private var reports = emptyList<KizashiComment>()
    var onReportSelected: (reportId: String) -> Unit = {}
    /**
     * Holds a report id, not a tag id: it is matched against KizashiComment.id.
     */
    var selectedTag: String = ""

    fun showReports(visibleReports: List<KizashiComment>, tagResolver: TagResolver?) {
        this.tagResolver = tagResolver

        // The sheet is closed when the selected report is no longer visible
        if (visibleReports.find { it.id == selectedTag } == null) {
            bottomSheetHelper.hide(200)
        }

        cardAdapter.differ.submitList(
            t_2.l0(visibleReports).map {
                MapCardItem(
                    it,
                    tagResolver?.find(it.tagId)?.label,
                )
            },
        ) {
            // Keep the pager on the selected report once the new cards are applied
            val index = cardAdapter.differ.currentList.indexOfFirst { it.report.id == selectedTag }
            // Runs after the diff is applied, so the index refers to the new list. The pager jumps
            // there without animation.
            if (index >= 0) pager.setCurrentItem(index, false)
        }
    }
}
