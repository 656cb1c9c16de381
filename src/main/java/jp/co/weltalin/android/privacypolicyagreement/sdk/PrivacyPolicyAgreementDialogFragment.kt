/*
 * Shows a full-screen dialog that the user cannot cancel and that hosts a Compose privacy-policy
 * modal. onCreateDialog blocks cancelling and passes the fragment and its agreement type to the
 * back and key handlers. onCreateView reads the "agreementType" and "contents" arguments and
 * renders ModalSurface with AppExitAlertDialogReactor. onStart stretches the window, and
 * onViewCreated dismisses the dialog once the modal status leaves Display.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.window.OnBackInvokedDispatcher
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import jp.co.weltalin.android.privacypolicyagreement.sdk.data.ModalState
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.AppExitAlertDialogReactor
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.ModalSurface
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme.PrivacyPolicyAgreementTheme
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentsResponse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PrivacyPolicyAgreementDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This may be null, unlike in onCreateView; the null is passed on to both handlers below.
        val agreementType = arguments?.getParcelable<AgreementType>("agreementType")

        // キャンセルできないようにする.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Android 13 以降はバック操作のコールバックを登録する.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            dialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                BackPressCallback(this, agreementType),
            )
        }

        // キー入力のリスナーを設定
        dialog.setOnKeyListener(KeyEventListener(this, agreementType))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(inflater.context)

        // requireNotNull throws if the arguments or either key is missing, so both must be set
        // before the dialog is shown.
        val agreementType = requireNotNull(arguments?.getParcelable<AgreementType>("agreementType"))
        val contents = requireNotNull(arguments?.getParcelable<ContentsResponse>("contents"))

        composeView.setContent {
            PrivacyPolicyAgreementTheme {
                ModalSurface(
                    modifier = Modifier.padding(24.dp),
                    agreementType = agreementType,
                    contents = contents,
                    onAgree = { PrivacyPolicyAgreement.onAgree() },
                    onSkip = PrivacyPolicyAgreement::onSkip,
                )

                AppExitAlertDialogReactor(
                    finishAffinity = remember(this@PrivacyPolicyAgreementDialogFragment) { { activity?.finishAffinity() } },
                )
            }
        }
        return composeView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Removing the default background and using MATCH_PARENT lets the padded Compose
            // surface cover the whole screen.
            setBackgroundDrawable(null)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrivacyPolicyAgreement.observeModalStatus()
            .onEach { status ->
                if (status !is ModalState.Display) {
                    // Collection is tied to the view lifecycle, and dismissing with state loss
                    // avoids an exception if the state changes after the state was saved.
                    dismissAllowingStateLoss()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // This sets the fragment's own cancelable flag, alongside the dialog flags set in
        // onCreateDialog.
        setCancelable(false)
    }
}
