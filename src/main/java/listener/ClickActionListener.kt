package listener

import android.view.View
import androidx.fragment.app.DialogFragment

/** A dialog's button; action 3 closes the dialog (the telemetry license's close button). */
class ClickActionListener(private val dialog: DialogFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 3) dialog.dismiss()
    }
}
