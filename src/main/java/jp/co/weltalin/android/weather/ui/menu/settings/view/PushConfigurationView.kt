/*
 * A FrameLayout that inflates a settings item with a title, a condition and a description, and
 * fills each from this view's XML attributes. The condition is enabled only while the description
 * has text. The text listener is attached before the attributes are applied, so the initial
 * description also sets the condition's starting state.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.addTextChangedListener
import databinding.ViewPushConfigurationItemBinding
import jp.co.weltalin.android.weather.type1.R

class PushConfigurationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val binding: ViewPushConfigurationItemBinding

    val condition get() = binding.condition
    val description get() = binding.description
    val title get() = binding.title

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_push_configuration_item, this, false)
        addView(view)
        binding = ViewPushConfigurationItemBinding.bind(view)
        description.addTextChangedListener { text ->
            condition.isEnabled = !text.isNullOrEmpty()
        }
        // A missing attribute gives null text. The typed array is recycled once all three strings
        // have been read.
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.PushConfigurationView, 0, 0)
        title.text = styledAttrs.getString(R.styleable.PushConfigurationView_titleText)
        condition.text = styledAttrs.getString(R.styleable.PushConfigurationView_conditionText)
        description.text = styledAttrs.getString(R.styleable.PushConfigurationView_descriptionText)
        styledAttrs.recycle()
    }
}
