/*
 * Draws the privacy-policy modal from the shared modal state. While that state is Display, it
 * shows a dialog built from the current config's agreement type and the contents response; in any
 * other state it draws nothing. Tapping outside does not dismiss the dialog. Back presses, agree
 * and skip are all routed to PrivacyPolicyAgreement, which owns the state read here.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import jp.co.weltalin.android.privacypolicyagreement.sdk.data.ModalState
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.AppExitAlertDialogReactor
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.ModalSurface
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme.PrivacyPolicyAgreementTheme
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
internal fun PrivacyPolicyAgreementDialogCompose(
    finishAffinity: () -> Unit,
    hashCode: Int? = null
) {
    // A hash is recorded only when a caller passes one. The Activity host omits it, so nothing is
    // added there.
    hashCode?.let { PrivacyPolicyAgreement.shownActivityHashes.add(it) }

    // collectAsState recomposes this function on each emission, so the dialog appears and
    // disappears with the state.
    val modalStatus = PrivacyPolicyAgreement.observeModalStatus().collectAsState().value
    PrivacyPolicyAgreementTheme {
        if (modalStatus is ModalState.Display) {
            val agreementType = modalStatus.currentConfig.agreementType
            val contents = modalStatus.contentsResponse

            // Dialog の UI コンテンツ
            Dialog(
                onDismissRequest = {}
            ) {
                // システム「戻る」 操作ハンドラ
                BackHandler(enabled = true) {
                    if (agreementType == AgreementType.STRICTLY_REQUIRED) {
                        // 選択必須の場合、閉じず選択状態を強制表示のままにする
                        PrivacyPolicyAgreement.dialogDisplayedState.value = true
                    } else {
                        // 選択必須でない場合は閉じる
                        PrivacyPolicyAgreement.onSkip()
                    }
                }

                // Agreeing clears modalDisplayed synchronously first. It then runs onAgree in a
                // new Default-dispatcher scope, which is not tied to this composition and outlives
                // the dialog.
                ModalSurface(
                    Modifier.padding(24.dp),
                    agreementType = agreementType,
                    contents = contents,
                    onAgree = {
                        PrivacyPolicyAgreement.modalDisplayed.set(false)
                        CoroutineScope(Dispatchers.Default).launch {
                            PrivacyPolicyAgreement.onAgree()
                        }
                    },
                    onSkip = PrivacyPolicyAgreement::onSkip
                )
                AppExitAlertDialogReactor(finishAffinity)
            }
        }
    }
}
