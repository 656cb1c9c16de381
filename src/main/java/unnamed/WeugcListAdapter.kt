/*
 * List adapter for WEUGC status rows. Each row is inflated from one layout and checked for its
 * required children before it is wrapped in a WeugcViewHolder. Binding sets the label and a click
 * handler, then shows either a placeholder or an icon that is chosen, sized and given a background
 * according to the item header's provider type and speed.
 */
package unnamed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings

class WeugcListAdapter(
    val activity: BaseActivity,
    val callbacks: Callbacks
) : BaseListAdapter<WidgetStatusItem, BaseViewHolder>(
    ObjectPair(IdentityDiffCallback(29.toByte()), WeugcItemDiffCallback(0.toByte()))
) {

    val inflater: LayoutInflater = activity.layoutInflater
    val resources: Resources = activity.resources

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = inflater.inflate(2131493540, parent, false)
        // missingId is advanced before each lookup, so the exception names the first child not
        // found; for example, if the label and icon exist but the barrier does not, the barrier's
        // id is reported.
        var missingId = 2131296450
        val labelView = ViewBindings.findChildViewById<TextView>(view, 2131296450)
        if (labelView != null) {
            missingId = 2131297510
            val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131297510)
            if (iconView != null) {
                missingId = 2131297899
                // The barrier is required but not kept in the binding.
                if (ViewBindings.findChildViewById<Barrier>(view, 2131297899) != null) {
                    missingId = 2131298042
                    val placeholderView = ViewBindings.findChildViewById<TextView>(view, 2131298042)
                    if (placeholderView != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        val layout = view as ConstraintLayout
                        return WeugcViewHolder(WeugcItemBinding(layout, labelView, iconView, placeholderView))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder as WeugcViewHolder
        val item = getItem(position)
        val binding = viewHolder.binding

        val root = binding.root
        val placeholder = binding.placeholder

        root.setOnClickListener(ItemClickHandler(this, viewHolder, item, 6.toByte()))
        binding.label.text = item.label

        val header = item.header
        val providerType = header.providerType
        val speed = header.speed
        val speedView = binding.icon

        // With no speed, the icon is removed from the layout and the placeholder is shown.
        if (speed == null) {
            speedView.visibility = View.GONE
            placeholder.visibility = View.VISIBLE
        } else {
            speedView.visibility = View.VISIBLE
            placeholder.visibility = View.GONE
            // 種別ごとのアイコン一覧から、状態に合うアイコンを選ぶ
            val iconRes = WeugcIcons.icons.value[providerType]!!.find { it.speed == speed }!!.iconRes

            speedView.setImageResource(iconRes)
            speedView.updateLayoutParams<ViewGroup.LayoutParams> {
                // The first two provider types get fixed widths from dimensions, and any other
                // type wraps its content.
                width = when (providerType.ordinal) {
                    0 -> resources.getDimensionPixelSize(2131166353)
                    1 -> resources.getDimensionPixelSize(2131166354)
                    else -> ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // Speeds with ordinal 0 or 1 get a background color resolved from the theme; every
            // other speed gets a drawable background.
            if (speed.ordinal != 0 && speed.ordinal != 1) {
                speedView.setBackgroundResource(2131230860)
            } else {
                speedView.setBackgroundColor(resolveThemeColor(activity, 2130968840))
            }
        }
    }
}
