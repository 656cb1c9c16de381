package jp.co.weltalin.android.privacypolicyagreement.sdk

import android.os.Build
import android.window.OnBackInvokedCallback
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType

/**
 * Back on the agreement modal: when the agreement is strictly required, the modal stays and the
 * app-exit alert shows; otherwise back skips the agreement.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal class BackPressCallback(
    private val fragment: DialogFragment,
    private val agreementType: AgreementType?,
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        onModalBack(agreementType)
    }
}

internal fun onModalBack(agreementType: AgreementType?) {
    if (agreementType == AgreementType.STRICTLY_REQUIRED) {
        PrivacyPolicyAgreement.dialogDisplayedState.value = true
    } else {
        PrivacyPolicyAgreement.onSkip()
    }
}
