/*
 * Hosts the privacy-policy modal in its own Activity. It renders the dialog composable and closes
 * itself as soon as the shared modal state leaves Display.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import jp.co.weltalin.android.privacypolicyagreement.sdk.data.ModalState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Dialog Activity
 */
internal class PrivacyPolicyAgreementDialogActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrivacyPolicyAgreement.observeModalStatus()
            .onEach {
                // Any state other than Display finishes only this Activity. Collection runs in
                // lifecycleScope, so it stops when the Activity is destroyed.
                if (it !is ModalState.Display) {
                    finish()
                }
            }
            .launchIn(lifecycleScope)
        setContent {
            // finishAffinity also closes the Activities beneath this one in the same task.
            PrivacyPolicyAgreementDialogCompose(finishAffinity = { finishAffinity() })
        }
    }
}
