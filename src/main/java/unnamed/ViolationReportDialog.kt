/*
 * Shows a violation report dialog whose custom view is a scroll view holding an other-reason text
 * field and seven reason radio buttons. onCreateDialog inflates the layout and builds the binding
 * and a ReasonGroup from it. It then wraps them in an alert dialog whose positive button gets the
 * report id and position from the fragment arguments. updatePositiveButtonState enables that
 * button only while reasonGroup.watchedItem is non-zero, and it runs on each resume.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

class ViolationReportDialog : BaseDialogFragment() {
    companion object
    /**
     * Both view models are created lazily on first access. Each gets three ViolationReportProducer
     * instances from this fragment, told apart by the indices 0 to 5.
     */
    val reportViewModel: RadarViewModel by FragmentHelpers.lazyViewModel(
        this,
        RadarViewModel::class,
        ViolationReportProducer(this, 0),
        ViolationReportProducer(this, 1),
        ViolationReportProducer(this, 2)
    )
    val violationViewModel: WeugcViewModel by FragmentHelpers.lazyViewModel(
        this,
        WeugcViewModel::class,
        ViolationReportProducer(this, 3),
        ViolationReportProducer(this, 4),
        ViolationReportProducer(this, 5)
    )
    /**
     * binding and reasonGroup are assigned only in onCreateDialog, which must run before
     * updatePositiveButtonState reads reasonGroup.
     */
    var binding: WrRadarWeugcViolationReportBinding by autoCleared(this)
    var reasonGroup: ReasonGroup by autoCleared(this)

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, the positive button's enabled state is matched to the
        // current reason selection.
        updatePositiveButtonState()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog? {
        val activity: Activity = requireActivity()
        val view: View = activity.layoutInflater.inflate(2131494318, null, false)
        // Id of the child view that was looked up last, reported when it is missing.
        var missingId = 2131296791
        run {
            val otherReasonInput = FragmentHelpers.findChildView(view, 2131296791) as TextInputEditText? ?: return@run
            missingId = 2131296794
            // This text view and the last lookup are only checked for presence; they are not
            // passed to the binding.
            if ((FragmentHelpers.findChildView(view, 2131296794) as TextView?) == null) return@run
            missingId = 2131297854
            val reasonButton1 = FragmentHelpers.findChildView(view, 2131297854) as RadioButton? ?: return@run
            missingId = 2131297855
            val reasonButton2 = FragmentHelpers.findChildView(view, 2131297855) as RadioButton? ?: return@run
            missingId = 2131297856
            val reasonButton3 = FragmentHelpers.findChildView(view, 2131297856) as RadioButton? ?: return@run
            missingId = 2131297857
            val reasonButton4 = FragmentHelpers.findChildView(view, 2131297857) as RadioButton? ?: return@run
            missingId = 2131297858
            val reasonButton5 = FragmentHelpers.findChildView(view, 2131297858) as RadioButton? ?: return@run
            missingId = 2131297859
            val reasonButton6 = FragmentHelpers.findChildView(view, 2131297859) as RadioButton? ?: return@run
            missingId = 2131297860
            val reasonButton7 = FragmentHelpers.findChildView(view, 2131297860) as RadioButton? ?: return@run
            missingId = 2131297861
            if ((FragmentHelpers.findChildView(view, 2131297861) as TextView?) == null) return@run

            binding = WrRadarWeugcViolationReportBinding(
                view as ScrollView,
                otherReasonInput,
                reasonButton1,
                reasonButton2,
                reasonButton3,
                reasonButton4,
                reasonButton5,
                reasonButton6,
                reasonButton7
            )
            reasonGroup = ReasonGroup(binding, ViolationReportCallback(this, 0))

            return AlertDialogBuilder(activity).run {
                setTitle(2131887321)
                (params as DialogParams).view = binding.scrollView
                with(requireArguments()) {
                    // A missing report id becomes an empty string, and KEY_POSITION reads as 0
                    // when absent. Both are passed to ReportDialogListener together with the
                    // arguments bundle.
                    val id = getString("KEY_REPORT_ID") ?: ""
                    val position = getInt("KEY_POSITION")

                    setPositiveButton(2131887310, ReportDialogListener(this@ViolationReportDialog, id, position, this, 2))
                }
                setNegativeButton(2131886895, null)
                create()
            }
        }
        // Reached only when a required view lookup returned null; a successful build returns from
        // inside run.
        BindingErrors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * Does nothing when the dialog is absent or not an AppAlertDialog, or when its controller has
     * no positive button.
     */
    fun updatePositiveButtonState() {
        (dialog as? AppAlertDialog)
            ?.run { controller.positiveButton }
            ?.isEnabled = reasonGroup.watchedItem != 0
    }
}
