package jp.co.weltalin.android.weather.type1.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jp.co.weltalin.android.weather.type1.R

// View bindings of the widget page's rows, written as the build tools would generate them.

/** layout/item_new_widget */
class ItemNewWidgetBinding(val root: View) {
    val image = root.findViewById<View>(R.id.image) as ImageView
    val name = root.findViewById<View>(R.id.name) as TextView
    val variation = root.findViewById<View>(R.id.variation) as TextView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemNewWidgetBinding(inflater.inflate(R.layout.item_new_widget, parent, attach))
    }
}

/** layout/item_placed_widget */
class ItemPlacedWidgetBinding(val root: View) {
    val area = root.findViewById<View>(R.id.area) as TextView
    val image = root.findViewById<View>(R.id.image) as ImageView
    val text = root.findViewById<View>(R.id.text) as TextView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemPlacedWidgetBinding(inflater.inflate(R.layout.item_placed_widget, parent, attach))
    }
}

/** layout/item_widget_link */
class ItemWidgetLinkBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemWidgetLinkBinding(inflater.inflate(R.layout.item_widget_link, parent, attach))
    }
}

/** layout/item_widget_menu_label */
class ItemWidgetMenuLabelBinding(val root: View) {
    val label = root.findViewById<View>(R.id.label) as TextView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemWidgetMenuLabelBinding(inflater.inflate(R.layout.item_widget_menu_label, parent, attach))
    }
}
