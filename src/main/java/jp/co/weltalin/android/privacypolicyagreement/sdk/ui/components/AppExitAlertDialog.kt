/*
 * Shows a dialog asking the user to agree to the privacy policy, plus a wrapper that displays it
 * while PrivacyPolicyAgreement.dialogDisplayedState is true. Continuing only clears that flag.
 * Declining clears it, calls PrivacyPolicyAgreement.onSkip(), and then calls the caller's
 * finishAffinity.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreement

/**
 * アプリ終了アラートダイアログ
 */
@Composable
fun AppExitAlertDialog(
    onContinue: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = { /* do nothing */ },
        confirmButton = {
            TextButton(onClick = onContinue) {
                Text("同意して続行")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("同意せずに終了")
            }
        },
        title = {
            Text(
                "アプリの利用継続には、\nプライバシーポリシーへの\n同意が必要です"
            )
        },
        text = {
            Text(
                "ご利用のアプリ内容を含めた、広告配信や分析にあたって、ユーザーのプライバシーに配慮し透明性を重視することはとても大切です。そのため、広告パートナー・分析パートナーからデータの収集や利用に同意する必要がございますので、「同意して続行」をタップしてください。同意しない場合は、本アプリの利用を継続できません。"
            )
        }
    )
}

/**
 * アプリ終了アラートダイアログ内部状態を監視し、表示などを制御するラッパー
 * 実際にアプリ終了処理が発生するのはこのCompose自体がレイアウトに配置されている場合のみ
 */
@Composable
fun AppExitAlertDialogReactor(
    finishAffinity: () -> Unit
) {
    val state = PrivacyPolicyAgreement.dialogDisplayedState
    // Reading state.value here subscribes this composable, so when either button sets it to false,
    // the dialog is removed on the next recomposition.
    if (state.value) {
        // The handlers are keyed on the state object, so the same lambdas are reused across
        // recompositions until the state or callback changes.
        val onContinue = remember(state) { { state.value = false } }
        val onDismiss = remember(state, finishAffinity) { {
            state.value = false
            PrivacyPolicyAgreement.onSkip()
            finishAffinity()
        } }
        AppExitAlertDialog(onContinue = onContinue, onDismiss = onDismiss)
    }
}
