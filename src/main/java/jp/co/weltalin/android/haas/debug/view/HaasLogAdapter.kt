/*
 * Renders debug log lines as single-line list rows and styles each row by the words its text
 * contains. The adapter holds a fixed list of HaasLogData and serves rows to a list view through
 * getView. getView reuses recycled rows through a ViewHolder kept in the row's tag. For each row,
 * three separate substring checks pick a leading emoji, a background color and a text color, and
 * all three are then written to the row's TextView.
 */
package jp.co.weltalin.android.haas.debug.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import jp.co.weltalin.android.haas.storevisit.common.util.SvSavePointStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvSendPointStatusType

class HaasLogAdapter(private val items: List<HaasLogData>) : BaseAdapter() {

  data class HaasLogData(
    val text: String
  )

  /**
   * Caches the row's TextView so a recycled row skips findViewById; the holder lives in the row
   * view's tag.
   */
  class ViewHolder {
    lateinit var textView: TextView
  }

  override fun getCount(): Int {
    return items.size
  }

  override fun getItem(position: Int): Any {
    return items[position]
  }

  override fun getItemId(position: Int): Long {
    return 0
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

    val retView: View
    val holder: ViewHolder
    val inflater = LayoutInflater.from(parent.context)

    // A recycled convertView was built by this branch earlier, so its tag is always a ViewHolder.
    if (convertView == null) {
      retView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
      holder = ViewHolder()
      // simple_list_item_1 provides text1, and the non-null assertion throws if the inflated
      // layout lacks it.
      holder.textView = retView.findViewById<TextView>(android.R.id.text1)!!
      retView.tag = holder
    } else {
      holder = convertView.tag as ViewHolder
      retView = convertView
    }

    val data: HaasLogData = items[position]

    // Branches are tested top to bottom and the first match wins, so a specific key must stay
    // above any shorter key it contains. For example, "SvSaveLocation" also contains
    // "SaveLocation" but hits the SvSaveLocation branch first. Text that matches no key gets no
    // prefix.
    val emoji = when {
      data.text.contains("SvSavePoint") -> "\uD83D\uDCE6"
      data.text.contains("SvSend") -> "✈️"
      data.text.contains("SvSurrounding") -> "\uD83D\uDEDC"
      data.text.contains("onSentSv.") -> "✈️\uD83D\uDD50"

      data.text.contains("SvPolygon") -> "\uD83C\uDFE0"
      data.text.contains("SvArea") -> "\uD83D\uDDFE"
      data.text.contains("SvSaveLocation") -> "\uD83D\uDCE6"
      data.text.contains("ClearLocation") -> "\uD83D\uDDD1️"

      data.text.contains("HaasSave") -> "\uD83D\uDCE6"
      data.text.contains("HaasSend") || data.text.contains("HaasSecureSend") -> "✈️"
      data.text.contains("HaasSurrounding") -> "\uD83D\uDEDC"
      data.text.contains("onSentHaas.") -> "✈️\uD83D\uDD50"

      data.text.contains("SaveLocation") -> "\uD83D\uDCE6"
      data.text.contains("HaasUserBasic") -> "\uD83D\uDE00"
      data.text.contains("HaasLastLocation") -> "\uD83D\uDCCD"
      data.text.contains("LorraraSend") -> "\uD83D\uDCE1"
      data.text.contains("CheckLocationOptIn") -> "\uD83D\uDC6E"
      data.text.contains("ForceStop") -> "\uD83D\uDED1"

      else -> ""
    }
    // The groups use the same keys in the same order as the emoji choice, so each key pairs with
    // one background; text that matches no key falls back to dark gray.
    val backgroundColor = when {
      data.text.contains("SvSavePoint") || data.text.contains("SvSend") || data.text.contains("SvSurrounding") || data.text.contains(
        "onSentSv."
      ) -> Color.parseColor("#E0F7FA")


      data.text.contains("SvPolygon") || data.text.contains("SvArea") || data.text.contains("SvSaveLocation") || data.text.contains(
        "ClearLocation"
      ) -> Color.parseColor("#EDE7F6")


      data.text.contains("HaasSave") || data.text.contains("HaasSend") || data.text.contains("HaasSecureSend") || data.text.contains(
        "HaasSurrounding"
      ) || data.text.contains("onSentHaas.") -> Color.parseColor("#E8F5E9")

      data.text.contains("SaveLocation") || data.text.contains("HaasUserBasic") || data.text.contains(
        "HaasLastLocation"
      ) || data.text.contains("LorraraSend") -> Color.parseColor("#FFF3E0")

      data.text.contains("CheckLocationOptIn") || data.text.contains("ForceStop") -> Color.parseColor("#ECEFF1")

      else -> Color.DKGRAY
    }
    // Saved and sent status values are checked before "Error", so a text containing both is shown
    // in blue, not red.
    val textColor = when {
      data.text.contains(SvSavePointStatusType.EventSaved.value) || data.text.contains(
        SvSendPointStatusType.EventSent.value
      ) -> Color.BLUE
      data.text.contains("Error") -> Color.RED
      else -> Color.BLACK
    }
    // The emoji is prepended with no separator. Text, text color and background are all set on
    // every bind because a recycled row still carries the previous row's values.
    holder.textView.text = StringBuilder(emoji).append(data.text).toString()
    holder.textView.setTextColor(textColor)
    holder.textView.setBackgroundColor(backgroundColor)
    return retView
  }
}
