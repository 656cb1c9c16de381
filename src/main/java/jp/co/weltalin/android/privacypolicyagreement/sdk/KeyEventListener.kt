package jp.co.weltalin.android.privacypolicyagreement.sdk

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType

/**
 * The back key on the agreement modal (before Android 13), handled as [BackPressCallback] does.
 */
internal class KeyEventListener(
    private val fragment: DialogFragment,
    private val agreementType: AgreementType?,
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) onModalBack(agreementType)
        return true
    }
}
