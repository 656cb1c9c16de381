/*
 * Binds one list row in one of two layouts, chosen by which binding the secondary constructor
 * receives. A RecognitionRequest binding pairs with a StoreVisitLogger formatter and renders
 * HeaderItem rows. A ResultBundle binding pairs with a MultiRoleWrapper and renders DetailItem
 * rows. The kind byte records that choice, and onBind casts binding and formatter back to the
 * matching types, so kind must agree with what was passed in. Both branches finish by switching
 * the spacer and the row's bottom margin from the item's hidden flag.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The primary constructor is private, so kind, binding and formatter can only be set together by
 * the two public constructors, which keeps the casts in onBind consistent.
 */
class ListItemHolder private constructor(
    private val kind: Byte,
    itemView: View,
    private val binding: Any,
    private val context: Context,
    private val formatter: Any
) : BaseViewHolder3(itemView) {

    // RecognitionRequest 생성자
    constructor(binding: RecognitionRequest) : this(
        kind = 0,
        itemView = binding.root as ConstraintLayout, // 실제 뷰 타입을 명시
        binding = binding,
        context = binding.root.context,
        formatter = StoreVisitLogger(binding.root.context)
    ) {
        // 생성만 하고 결과는 사용하지 않음
        MultiRoleWrapper(context, 7)
    }

    // ResultBundle 생성자
    constructor(binding: ResultBundle) : this(
       kind = 1,
        itemView = binding.root as ConstraintLayout, // 실제 뷰 타입을 명시
        binding = binding,
        context = binding.root.context,
        formatter = MultiRoleWrapper(binding.root.context, 7)
    )

    /**
     * Any kind other than DEFAULT_KIND (0) takes the ResultBundle branch, so kind 1 lands in else.
     * An item of the wrong subtype for the branch matches nothing in the inner when, and the row
     * keeps whatever it showed before.
     */
    override fun onBind(listItem: ListItem) {
        when (kind.toInt()) {
            DEFAULT_KIND -> {
                val binding = binding as RecognitionRequest
                val root = binding.root
                val storeFormatter = formatter as StoreVisitLogger
                
                when (listItem) {
                    is HeaderItem -> {
                        
                        binding.titleView.text = listItem.item.title
                        
                        val subtitle = listItem.item.subtitle
                        // An empty subtitle is shown as the placeholder "---" instead of a blank,
                        // e.g. subtitle "" renders as ---.
                        binding.subtitleView.text = if (subtitle.isEmpty()) "---" else subtitle
                        
                        MultiRoleWrapper.bindTimeText(
                            binding.timeView,
                            listItem.item.timeValue,
                            listItem.item.timeLabel
                        )
                        
                        // The formatter maps the item's kind to a value that is applied directly
                        // as the background colour.
                        binding.colorView.setBackgroundColor(storeFormatter.getIconResId(listItem.item.kind))
                        
                        // A hidden item collapses the spacer and gives the root a small bottom
                        // margin; a visible one shows the spacer and sets the margin to 0. Both
                        // sides set the margin explicitly because a reused holder would otherwise
                        // keep the previous item's value, and the root's layoutParams must be
                        // MarginLayoutParams or the cast throws.
                        if(listItem.hidden) {
                            
                            binding.spacer.visibility = View.GONE
                            val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.item_list_2_spacing_small)
                            // Assigning layoutParams back to the view makes it lay out again with
                            // the changed margin.
                            root.layoutParams = layoutParams
                            
                        } else {
                            
                            binding.spacer.visibility = View.VISIBLE
                            val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.bottomMargin = 0
                            root.layoutParams = layoutParams
                            
                        }
                        
                    }
                }
            }

            else -> {
                val binding = binding as ResultBundle
                val root = binding.root
                val statusViewSettings = formatter as MultiRoleWrapper

                when (listItem) {
                    is DetailItem -> {
                        binding.titleView.text = listItem.item.title
                        // Time and period text are both produced from the whole item by the
                        // MultiRoleWrapper built in the ResultBundle constructor.
                        statusViewSettings.bindTimeLabel(binding.timeTextView, listItem.item)
                        statusViewSettings.bindPeriodLabel(binding.periodTextView, listItem.item)
                        
                        // Same spacer and margin switch as the header branch, so both row types
                        // are spaced alike.
                        if(listItem.hidden) {
                            binding.spacer.visibility = View.GONE
                            val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.item_list_2_spacing_small)
                            root.layoutParams = layoutParams
                        } else {
                            binding.spacer.visibility = View.VISIBLE
                            val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.bottomMargin = 0
                            root.layoutParams = layoutParams
                        }
                    }
                }
            }
        }
    }

    /**
     * DEFAULT_KIND equals the kind set by the RecognitionRequest constructor, and onBind compares
     * against it.
     */
    companion object {
        // 0: RecognitionRequest 바인딩, 1: ResultBundle 바인딩
        const val DEFAULT_KIND = 0
        @JvmField
        val UNUSED_FLAG = 0
    }
}
