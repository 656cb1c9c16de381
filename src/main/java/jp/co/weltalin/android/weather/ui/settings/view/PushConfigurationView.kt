/*
 * Builds a FrameLayout that inflates the push configuration layout and checks that it has a title,
 * a condition and a description text view, plus three guidelines. It then wraps the three text
 * views in a binding, which the public getters read. A DescriptionTextWatcher is attached to the
 * description, and the initial text comes from styled XML attributes. A required child that is not
 * found makes missingView throw, so construction fails.
 */
package jp.co.weltalin.android.weather.ui.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import ci.PushConfigurationBinding
import hd.ViewBindingUtils
import ij.DescriptionTextWatcher
import jp.co.weltalin.android.weather.type1.R

class PushConfigurationView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    val binding: PushConfigurationBinding

    val title: TextView
        get() = binding.title


    val description: TextView
        get() = binding.description


    val condition: TextView
        get() = binding.condition

    init {
        // Inflating against this view with attachToRoot false gives the root this container's
        // layout params, and addView then attaches it once.
        val rootView = LayoutInflater.from(context).inflate(R.layout.push_configuration, this, false)
        addView(rootView)
        val textCondition = ViewBindingUtils.findChildViewById(rootView, R.id.condition) as TextView? ?: missingView(rootView, R.id.condition)
        val textDescription = ViewBindingUtils.findChildViewById(rootView, R.id.description) as TextView? ?: missingView(rootView, R.id.description)
        // The three guidelines are looked up only so that a layout lacking any of them fails here,
        // and the results are discarded.
        ViewBindingUtils.findChildViewById(rootView, R.id.guideline_content) as Guideline? ?: missingView(rootView, R.id.guideline_content)
        ViewBindingUtils.findChildViewById(rootView, R.id.guideline_condition) as Guideline? ?: missingView(rootView, R.id.guideline_condition)
        ViewBindingUtils.findChildViewById(rootView, R.id.guideline_description) as Guideline? ?: missingView(rootView, R.id.guideline_description)
        val textTitle = ViewBindingUtils.findChildViewById(rootView, R.id.title) as TextView? ?: missingView(rootView, R.id.title)
        // The inflated root is expected to be a ConstraintLayout
        rootView as ConstraintLayout
        binding = PushConfigurationBinding(
            textCondition, textDescription, textTitle
        )

        // This must follow the binding assignment, because the description getter reads binding.
        description.addTextChangedListener(DescriptionTextWatcher(this))

        // This local shadows the constructor's attrs, and an attribute left out of the XML makes
        // getString return null.
        val attrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PushConfigurationView,
            0, 0
        )

        // Styleable indexes: 2 = title, 0 = condition, 1 = description
        textTitle.text = attrs.getString(2)
        textCondition.text = attrs.getString(0)
        textDescription.text = attrs.getString(1)

        // Recycling comes after all the reads, because the TypedArray must not be used afterward.
        attrs.recycle()
    }
}

private fun missingView(view: View, id: Int): Nothing {
    // The message includes the full resource name of the missing id, not just its integer value.
    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
}
