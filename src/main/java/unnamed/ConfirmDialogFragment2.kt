/*
 * Shows a delete-confirmation alert dialog whose inflated custom view carries two option buttons,
 * with the ConfirmHandler field injected by Hilt.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConfirmDialogFragment2 : BaseDialogFragment() {

    @Inject
    lateinit var handler: ConfirmHandler

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val binding = ModalConfirmBinding.inflate(activity.layoutInflater)
        // Each listener gets this fragment and an index: 0 for the second option, 1 for the first.
        binding.secondOption.setOnClickListener(ConfirmClickListener(this, 0))
        binding.firstOption.setOnClickListener(ConfirmClickListener(this, 1))
        return AlertDialogBuilder(activity).apply {
            setTitle(R.string.delete_confirm)
            setView(binding.root)
        }.create()
    }
}
