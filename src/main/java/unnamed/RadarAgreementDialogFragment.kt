/*
 * Shows an agreement dialog and reports the user's choice as a fragment result. Injection runs on
 * the first attach, using a component holder built lazily under a lock. getContext hands out a
 * wrapped context that is created once. onCreateDialog inflates the binding, wires both buttons
 * and the link span, and logs through the view model. Both buttons and cancelling go through
 * sendAgreementResult.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater

import java.util.WeakHashMap

internal class RadarAgreementDialogFragment() : FragmentBase(), ComponentManagerProvider {
    private var componentContext: InflaterContextWrapper? = null

    @Volatile
    private var componentManager: LazyComponentHolder? = null
    var injectorHolder: HiltHelper? = null
    /**
     * Set from LightningDetailModel.canUseContext; this lets getContext keep returning the wrapper
     * even after the base context is gone.
     */
    private var hasContext = false
    private val lock = Any()
    private var injected = false
    /**
     * This is an auto-cleared delegate that only onCreateDialog assigns, so it must run before any
     * click handler or other code reads the binding.
     */
    private var binding: WrRadarWeugcAgreementGuideBinding by LifecycleScopeKt.autoCleared(this)

    private val viewModel: TelemetryModel by AreaValidator.createViewModelLazy(
        this,
        TelemetryModel::class,
        ViewModelProducer(this, 0.toByte()),
        ViewModelProducer(this, 1.toByte()),
        ViewModelProducer(this, 2.toByte())
    )

    /**
     * Returns null only when there is no base context and hasContext is false; otherwise it makes
     * sure the wrapper exists and returns it.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasContext) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        isCalled = true
        val currentContext = componentContext
        // A repeated attach is accepted only when it uses the same activity that the existing
        // wrapper was built on.
        StateChecks.check(
            currentContext == null || LazyComponentHolder.findActivity(currentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should" + " not be retained."
        )
        ensureComponentContext()
        // The injected flag limits injection to one run across both onAttach overloads.
        if (!injected) {
            injected = true
            // Inject the fragment's dependencies once.
            generatedComponent() as AgreementDialogInjector
            MembersInjection.inject(this, HiltHelper())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as AgreementDialogInjector
            MembersInjection.inject(this, HiltHelper())
        }
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        return inflater.cloneInContext(InflaterContextWrapper(inflater, this))
    }

    /**
     * This is double-checked locking: the volatile field lets later callers skip the lock, and the
     * second check inside stops two threads from each creating a holder.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = LazyComponentHolder(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelCreationExtras(): ViewModelCreationExtras {
        return ViewModelFactories.forFragment(
            this,
            super.getDefaultViewModelCreationExtras()
        )
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val fragmentActivity = requireActivity()
        val binding1 = WrRadarWeugcAgreementGuideBinding.inflate(fragmentActivity.layoutInflater)
        binding = binding1

        // Each button sends its result first and only then dismisses the dialog.
        binding.agreeButton.setOnClickListener {
            sendAgreementResult(true)
            dismiss()
        }
        binding.disagreeButton.setOnClickListener {
            sendAgreementResult(false)
            dismiss()
        }

        val textView = binding.messageText
        val agreement = getString(2131887192)
        val spannable = SpannableString.valueOf(agreement)
        val text = getString(2131887286)
        // Make the link text inside the message clickable.
        val wordCut = spannable.indexOf(text)
        // indexOf returns -1 when the link text is absent, and then no span is set. For example,
        // link text of length 5 found at index 10 gets a span from 10 to 15.
        if (wordCut >= 0) {
            spannable.setSpan(AgreementLinkSpan(this, 0.toByte()), wordCut, text.length + wordCut, 33)
        }
        textView.text = spannable
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()

        viewModel.screenLogger.log(false, false, true)

        val alertDialog = AlertDialog.Builder(fragmentActivity)
            .setView(binding.root)
            .create()
        return alertDialog
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            val context: Context? = super.getContext()
            componentContext = InflaterContextWrapper(context, this)
            hasContext = LightningDetailModel.canUseContext(super.getContext())
        }
    }

    /**
     * requireArguments throws if the fragment has no arguments. A missing KEY_REQUEST entry falls
     * back to an empty key instead of failing, and the result goes to the parent fragment manager.
     */
    private fun sendAgreementResult(agreed: Boolean) {
        val string = requireArguments().getString("KEY_REQUEST")
        val requestKey =
            string ?: ""
        val fragmentManager = parentFragmentManager
        val result = Bundle()
        result.putBoolean("KEY_AGREED", agreed)
        fragmentManager.setFragmentResult(result, requestKey)
    }

    /**
     * Cancelling the dialog, for example with back or a touch outside, is reported the same way as
     * disagreeing.
     */
    override fun onCancel(di: DialogInterface) {
        sendAgreementResult(false)
    }

    companion object {
        private val weakCache = WeakHashMap<Any, Any>()
    }
}
