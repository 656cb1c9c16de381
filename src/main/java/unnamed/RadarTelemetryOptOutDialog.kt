/*
 * Shows a dialog with a link, a telemetry toggle and a dismiss button, built from an inflated view
 * binding and wired to two view models. Injection follows the Hilt fragment pattern: the first
 * attach builds a wrapped context, injection runs once behind injectionDone, and
 * generatedComponent creates the component manager lazily. The request key and current telemetry
 * flag come from the fragment arguments and go to the click handlers, and each dismissal is
 * reported through the main view model.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.BaseBundle
import android.os.Bundle
import android.view.LayoutInflater

class RadarTelemetryOptOutDialog : BaseDialogFragment(), ComponentManagerProvider {

    var injectionContext: InflaterContextWrapper? = null
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes the manager to
     * every thread.
     */
    @Volatile
    var componentManager: LazyComponentHolder? = null
    var componentHolder: HiltHelper? = null
    /**
     * Set from isContextFixDisabled; when true, getContext keeps returning the wrapper after the
     * base context is gone.
     */
    var hasRetainedContext: Boolean = false
    val componentLock: Any = Any()
    var injectionDone: Boolean = false

    val viewBindingDelegate = ActivityLifecycleOwnerUtils.autoCleared(this)
    val telemetryViewModel: AreaViewModelHolder
    val optOutViewModel: AreaViewModelHolder

    init {
        val factory = ReflectionAccess.factory
        telemetryViewModel = ViewModelLazies.createViewModelLazy(
            this,
            factory.classOf(MainViewModel2::class.java),
            OwnerProducer(this, 0.toByte()),
            OwnerProducer(this, 1.toByte()),
            OwnerProducer(this, 2.toByte())
        )
        // Owner producer 3 is wrapped and resolved lazily once, so both store producers and the
        // factory producer share the same owner.
        val ownerProducer = OwnerProducer(this, 3.toByte())
        val wrappedProducer = ProducerWrapper(ownerProducer, 5.toByte())
        val owner = LazyFactory.lazyOf(ThreadSafetyMode.NONE, wrappedProducer)
        optOutViewModel = ViewModelLazies.createViewModelLazy(
            this,
            factory.classOf(TrackingViewModel2::class.java),
            LazyStoreProducer(owner, 24.toByte()),
            LazyStoreProducer(owner, 25.toByte()),
            LazyFactoryProducer(this, owner, 5.toByte())
        )
    }

    override fun onAttach(activity: Activity) {
        called = true
        val contextWrapper = injectionContext
        // A repeated attach must come from the activity the wrapper was built for, which fails for
        // a retained fragment moved to a new activity.
        BitmapConverter.checkState(
            contextWrapper == null || LazyComponentHolder.unwrapActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // injectionDone keeps injection to one run even when both onAttach overloads are called.
        if (!injectionDone) {
            injectionDone = true
            (generatedComponent() as OptOutDialogInjector) as AppComponent
            RequestParams.injectHelper(this, HiltHelper())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injectionDone) {
            injectionDone = true
            (generatedComponent() as OptOutDialogInjector) as AppComponent
            RequestParams.injectHelper(this, HiltHelper())
        }
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // The returned inflater is cloned onto a wrapper of the base inflater and this fragment,
        // so views inflated for the dialog use that context.
        return inflater.cloneInContext(InflaterContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // Double-checked locking on componentLock creates at most one LazyComponentHolder even
        // when threads race.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = LazyComponentHolder(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ContextHolder2 {
        return CollectionUtils2.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val activity = requireActivity()
        val inflatedBinding = WrRadarTelemetryOptOutBinding.inflate(activity.layoutInflater)
        // The binding goes into the auto-cleared delegate before any use of the binding getter
        // below.
        viewBindingDelegate.setValue(this, delegatedProperties[0], inflatedBinding)
        val args: BaseBundle = requireArguments()
        // A missing request key becomes an empty string, and a missing telemetry flag reads as
        // false.
        var string = args.getString("KEY_REQUEST")
        if (string == null) {
            string = ""
        }
        val telemetryEnabled = args.getBoolean("KEY_TELEMETRY_ENABLED", false)
        (optOutViewModel.value as TrackingViewModel2).onDialogShown()
        binding.linkButton.setOnClickListener(ActivityClickHandler(this, activity, 10.toByte()))
        // Toggle and dismiss use TelemetryToggleHandler with the same flag and key, differing only
        // in the trailing byte.
        binding.toggleButton.setOnClickListener(TelemetryToggleHandler(this, telemetryEnabled, string, 0.toByte()))
        // The toggle's text is chosen by whether telemetry is currently enabled.
        binding.toggleButton.setText(if (telemetryEnabled) 2131887099 else 2131887098)
        binding.dismissButton.setOnClickListener(TelemetryToggleHandler(this, telemetryEnabled, string, 1.toByte()))
        val builder = AlertDialogBuilder(activity)
        builder.setView(binding.root)
        return builder.create()
    }

    val binding: WrRadarTelemetryOptOutBinding
        get() {
            return viewBindingDelegate.getValue(this, delegatedProperties[0]) as WrRadarTelemetryOptOutBinding
        }

    fun initializeComponentContext() {
        if (injectionContext == null) {
            val context = super.getContext()
            injectionContext = InflaterContextWrapper(context, this)
            hasRetainedContext = ContextChecks.isContextFixDisabled(super.getContext())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (telemetryViewModel.value as MainViewModel2).dismissedEvent.post(Unit)
    }

    override fun getContext(): Context? {
        // Returns null only when the base context is gone and no retained context was allowed;
        // otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !hasRetainedContext) {
            return null
        }
        initializeComponentContext()
        return injectionContext
    }

    companion object Companion {
        /**
         * Holds the binding property reference that keys the auto-cleared delegate.
         */
        val delegatedProperties: Array<PropertyHandle> = arrayOf<PropertyHandle>(
            DelegatedPropertyRef(
                RadarTelemetryOptOutDialog::class.java,
                "binding",
                "getBinding()Ljp/co/weltalin/android/weather/feature/radar/databinding/WrRadarTelemetryOptOutBinding;",
                0
            )
        )
        val helper = LoginUrlHelper(7.toByte(), false)
    }
}
