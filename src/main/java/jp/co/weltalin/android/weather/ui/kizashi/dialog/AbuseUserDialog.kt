/*
 * Shows a dialog built from the abuse-user layout with a close control, and logs an ABUSE_USER
 * event through the activity-scoped LoggerViewModel whenever the dialog is created.
 */
package jp.co.weltalin.android.weather.ui.kizashi.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.DialogKizashiAbuseUserBinding

class AbuseUserDialog : DialogFragment() {

    /**
     * Scoped to the host activity's store, so this dialog shares the LoggerViewModel instance used
     * by the activity and its other fragments.
     */
    private val viewModel: LoggerViewModel by ViewModelLazy(
        LoggerViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // Inflated without a parent because the AlertDialog supplies the container once setView is
        // applied.
        val view = activity.layoutInflater.inflate(R.layout.dialog_kizashi_abuse_user, null, false)
        val binding = DialogKizashiAbuseUserBinding.bind(view)

        binding.close.apply {
            setOnClickListener { dismiss() }
        }
        // Runs on every onCreateDialog call, so a recreated dialog, for example after rotation,
        // sends the event again.
        viewModel.sender.send(viewModel.params(), LoggerViewModel.ABUSE_USER)
        return AlertDialog.Builder(activity).setView(view).create()
    }
}
