/*
 * Shows a yes/no dialog for an address read from the fragment arguments. Showing and either button
 * are reported to the activity-scoped SheetViewModel with the chosen result. Only the positive
 * button also hands the address to MainViewModel.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

class AddressDialogFragment : BaseDialogFragment() {
    private val sheetViewModel by activityViewModels<SheetViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // MainViewModel comes from the activity's store, so the dialog shares its instance with
        // the activity.
        val viewModel = ViewModelProvider(activity)[MainViewModel::class]
        val args = requireArguments()

        // A thrown read error and a missing or null entry both end in AddressInfo.DEFAULT.
        val address =
            runCatching {
                args.getParcelableCompat("KEY_ADDRESS", AddressInfo::class.java)
            }.getOrNull()
                ?: AddressInfo.DEFAULT

        // Runs on every dialog creation, so a recreated dialog reports a show again.
        sheetViewModel.onAddressDialogShow()

        return AlertDialogBuilder(activity)
            .setMessage(
                activity.getString(R.string.address_dialog_description, address.addressText)
            )
            .setNegativeButton(R.string.address_not_fine_ok) { _, _ ->
                sheetViewModel.onAddressDialogHide(AddressDialogResult.Negative)
            }
            .setPositiveButton(R.string.address_fine_ok) { _, _ ->
                sheetViewModel.onAddressDialogHide(AddressDialogResult.Positive)
                viewModel.onActivateAddressData(address)
            }
            .create()
    }
}
