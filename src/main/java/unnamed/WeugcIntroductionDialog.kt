/*
 * Shows an introduction dialog while wiring the fragment into a dependency-injection component.
 * Both onAttach overloads create the component context wrapper and trigger the entry point at most
 * once. componentManager lazily creates the component holder. getContext and the layout inflater
 * hand out contexts wrapped around this fragment. onCreateDialog inflates the binding, hooks up
 * the close button, launches an update on the activity-scoped weather view model, logs a view and
 * builds the alert dialog.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import jp.co.weltalin.android.weather.feature.radar.databinding.WrRadarWeugcIntroductionBinding

class WeugcIntroductionDialog : BaseDialogFragment(), ComponentManagerProvider {
    private val weatherViewModel: WirelessConstants by activityViewModels()
    private val weugcViewModel: WeugcViewModel by activityViewModels()
    private var binding: WrRadarWeugcIntroductionBinding by FragmentValueHolders.create(this)
    /**
     * Volatile lets the unlocked first check in componentManager see a holder published by another
     * thread.
     */
    @Volatile
    private var componentHolder: LazyComponentHolder? = null
    private val componentLock = Any()
    private var injected = false
    private var contextReady = false
    private var componentContext: ComponentContextWrapper? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val prev = componentContext
        // The check fails if this fragment is attached again to a different activity, as a
        // retained fragment would be.
        Checks.checkState(
            prev == null || LazyComponentHolder.unwrapContext(prev) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                    "should not be retained."
        )
        ensureComponentContext()
        // The injected flag keeps the entry-point cast from running twice when both onAttach
        // overloads are called.
        if (!injected) {
            injected = true
            componentManager() as WeugcIntroductionDialogEntryPoint
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
            componentManager() as WeugcIntroductionDialogEntryPoint
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        // The cloned inflater carries the wrapper, so views inflated through it see the component
        // context.
        return defaultInflater.cloneInContext(ComponentContextWrapper(defaultInflater, this))
    }

    override fun componentManager(): Any {
        if (this.componentHolder == null) {
            // This is double-checked locking: the lock is taken only while no holder exists, and
            // the check is repeated inside so that only one holder is created.
            synchronized(componentLock) {
                if (componentHolder == null) {
                    componentHolder = LazyComponentHolder(this)
                }
            }
        }
        return this.componentHolder!!.createComponent()
    }

    override fun getDefaultViewModelProviderFactory() =
        ViewModelFactoryHelper.forFragment(this, super.getDefaultViewModelProviderFactory())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        binding = WrRadarWeugcIntroductionBinding.inflate(activity.layoutInflater)
        binding.closeButton.setOnClickListener(ClickActions(this, 27))
        val viewModel = weatherViewModel
        // The task runs in the scope of an activity-scoped view model, so it is tied to the
        // activity rather than to this dialog.
        CoroutineHelpers.launch(ViewModelScopes.of(viewModel), null, null, ViewModelUpdateTask(viewModel, null, 3), 3)
        val logger = weugcViewModel.introductionLogger.target
        // A view is logged each time the dialog is created, using the logger's page parameters and
        // the introduction link set.
        logger.client.sendView(logger.pageParams.values, WeugcViewModel.INTRODUCTION_LINKS)
        return AlertDialogBuilder(activity).apply {
            setView(this@WeugcIntroductionDialog.binding.root)
        }.create()
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(
                super.getContext(),
                this
            )
            // contextReady is recorded only when the wrapper is first created.
            contextReady = ContextFixes.isGetContextFixEnabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // This returns null only when there is no base context and contextReady is false. If
        // contextReady is true, the wrapper already built is returned even without a base context.
        if (super.getContext() == null && !contextReady) return null
        ensureComponentContext()
        return componentContext
    }

    companion object
}
