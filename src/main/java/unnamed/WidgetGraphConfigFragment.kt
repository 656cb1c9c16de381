/*
 * Configuration screen for a graph-type app widget. onViewCreated binds the layout, loads the
 * widget's saved settings into LocationViewModel using the widget ID from the arguments, fills a
 * GraphPreviewPresenter with sample forecast data, and wires up the radio groups, seek bar, apply
 * button and flow collectors. saveConfiguration launches a ViewModel task and hands it a
 * FragmentResultAction. The lower half sets up injection: on attach it creates a wrapped context
 * once and fills the lateinit dependencies from the component. This must happen before
 * onViewCreated reads holidayRepository or areaSelectPresenterFactory.
 */
package unnamed

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

internal class WidgetGraphConfigFragment: BaseFragment(R.layout.wr_widget_configuration_graph), GraphConfigurationCallbacks {
    companion object
    /**
     * Delegated through autoCleared(this). Each of these is assigned in onViewCreated before it is
     * read there.
     */
    private var binding: WrWidgetConfigurationGraphBinding by autoCleared(this)
    private var previewPresenter: GraphPreviewPresenter by autoCleared(this)
    private var areaSelectPresenter: AreaSelectPresenter by autoCleared(this)

    /**
     * configViewModel is scoped to this fragment, while sharedViewModel is scoped to the host
     * activity and so is shared with that activity's other fragments.
     */
    private val configViewModel by viewModels<LocationViewModel>()
    private val sharedViewModel by activityViewModels<SharedStateViewModel>()

    /**
     * Built when the fragment is constructed, with a fixed request key. register() is called only
     * at the end of onViewCreated, after the area presenter has been given this handler.
     */
    private val backgroundRequestHandler = ClickHandler(
        this, "GraphConfigurationFragment:REQUEST_BACKGROUND",
        GraphConfigCallback(this, 1), FragmentResultAction(this, 0)
    )

    /**
     * Assigned in injectIfNeeded during onAttach. Reading any of these three fields before attach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var hiltHelper: HiltHelper

    lateinit var areaSelectPresenterFactory: AreaSelectPresenterFactory

    lateinit var holidayRepository: HolidayRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // missingId always holds the ID of the lookup in progress. When a lookup returns null, the
        // block yields null and the thrown NullPointerException names that view's resource.
        var missingId = 2131296435
        // Every listed child must be present, even when the found view is discarded. Only thirteen
        // of them are passed to the binding.
        val viewBinding = run bind@{
            val applyButton = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, missingId)
                ?: return@bind null
            missingId = 2131296450
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = 2131296458
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131296478
            val seekBar = ViewBindings.findChildViewById<SeekBar>(view, missingId) ?: return@bind null
            missingId = 2131296479
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131296480
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131296481
            val seekBarLabel = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131296482
            val firstOptionButton = ViewBindings.findChildViewById<RadioButton>(view, missingId) ?: return@bind null
            missingId = 2131296483
            val secondOptionButton = ViewBindings.findChildViewById<RadioButton>(view, missingId) ?: return@bind null
            missingId = 2131296484
            val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, missingId) ?: return@bind null
            missingId = 2131296485
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131296486
            val thirdOptionButton = ViewBindings.findChildViewById<RadioButton>(view, missingId) ?: return@bind null
            missingId = 2131296686
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131296710
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131296714
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131296715
            val subRadioGroup = ViewBindings.findChildViewById<RadioGroup>(view, missingId) ?: return@bind null
            missingId = 2131296716
            val firstSubOptionButton = ViewBindings.findChildViewById<RadioButton>(view, missingId) ?: return@bind null
            missingId = 2131296717
            val secondSubOptionButton = ViewBindings.findChildViewById<RadioButton>(view, missingId) ?: return@bind null
            missingId = 2131296718
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131296825
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131297828
            val previewContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind null
            missingId = 2131297829
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = 2131297911
            val optionsLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131297912
            ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@bind null
            missingId = 2131297932
            val areaNameText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null

            // The root view must be a ConstraintLayout.
            view as ConstraintLayout
            // The root cast just above throws ClassCastException, not the NullPointerException,
            // when the root is some other view type.
            WrWidgetConfigurationGraphBinding(
                applyButton, seekBar, seekBarLabel, firstOptionButton,
                secondOptionButton, radioGroup, thirdOptionButton, subRadioGroup,
                firstSubOptionButton, secondSubOptionButton, previewContainer, optionsLayout,
                areaNameText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = viewBinding

        val arguments = requireArguments()
        with(configViewModel) {
            // Bundle.getInt returns 0 when the extra is absent, so a missing ID loads settings for
            // widget 0. appWidgetId and widgetSettings are both set before the task is launched in
            // viewModelScope.
            val widgetId = arguments.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
            appWidgetId = widgetId
            widgetSettings = WidgetPreferences(application).load(widgetId)
            viewModelScope.launch(block = ViewModelTask(9, null, this))
        }

        // Only a reconfiguration changes the apply button's label. A first-time setup keeps the
        // layout's text.
        if(arguments.getBoolean("KEY_RECONFIGURE")) {
            binding.applyButton.setText(R.string.widget_graph_configuration_apply)
        }

        val context = requireContext()

        // Uses the application context and the view lifecycle owner. holidayRepository must
        // already have been injected by onAttach.
        previewPresenter = GraphPreviewPresenter(
            context.applicationContext, viewLifecycleOwner, binding.previewContainer, holidayRepository
        )

        // Sample forecast shown in the widget preview
        val presenter = previewPresenter
        // The repository is read back from the presenter. When it is null, every sample item is
        // marked as not a holiday.
        val repository = presenter.holidayRepository
        val now = DateTime.now()

        // 49 hourly points centred on 09:00 today. Index 0 is offset by -24 h, giving 09:00
        // yesterday; index 24 is 09:00 today; index 48 is 09:00 tomorrow. An index past the end of
        // hourlyValues falls back to 30.0.
        val hourlyBase = now.startOfDay().plus(9.hours)
        val hourlyPoints = (0 until 49).map { index ->
            val epochMillis = hourlyBase.plus((index - 24).hours).toEpochMillis()
            val value = GraphPreviewSamples.hourlyValues.getOrNull(index) ?: 30.0f
            HourlyPoint(epochMillis, value)
        }

        // Nine items three hours apart starting at 09:00 today, so index 8 lands on 09:00
        // tomorrow. The three-hourly sample arrays need at least nine entries, or the indexing
        // throws.
        val threeHourlyBase = now.startOfDay().plus(9.hours)
        val threeHourlyItems = (0 until 9).map { index ->
            val time = threeHourlyBase.plus(index * 3.hours)
            val epochMillis = time.toEpochMillis()
            val isHoliday = if (repository != null) repository.holidays.contains(time.date) else false
            val weatherCode = GraphPreviewSamples.threeHourlyWeatherCodes[index]
            val temperature = GraphPreviewSamples.threeHourlyTemperatures[index]
            ThreeHourlyItem(weatherCode, 8, epochMillis, temperature, isHoliday)
        }

        // Four days, each starting at the start of a day, beginning tomorrow. High, low and rain
        // chance are converted to strings before they go into each DailyItem.
        val dailyBase = now.startOfDay().plus(1.days)
        val dailyItems = (0 until 4).map { index ->
            val day = dailyBase.plus(index.days)
            val epochMillis = day.toEpochMillis()
            val isHoliday = if (repository != null) repository.holidays.contains(day.date) else false
            val weatherCode = GraphPreviewSamples.dailyWeatherCodes[index]
            val high = GraphPreviewSamples.dailyHighs[index].toString()
            val low = GraphPreviewSamples.dailyLows[index].toString()
            val rainChance = GraphPreviewSamples.dailyRainChances[index].toString()
            DailyItem(epochMillis, isHoliday, weatherCode, high, low, rainChance, 8)
        }

        presenter.previewData = GraphForecast(hourlyPoints, threeHourlyItems, dailyItems, 287)

        // The area picker receives backgroundRequestHandler, which is registered later in this
        // method, along with a GraphConfigCallback bound to this fragment.
        areaSelectPresenter = areaSelectPresenterFactory.create(
            this, binding.areaNameText, backgroundRequestHandler, GraphConfigCallback(this, 0)
        )

        binding.radioGroup.setOnCheckedChangeListener(RadioListener(this, 0))

        binding.seekBar.setOnSeekBarChangeListener(SeekListener(this, 1))

        binding.applyButton.setOnClickListener(ClickListener(this, 10))

        // Runs in the view lifecycle's scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = PreferenceObserverCoroutine(this, null, 1))

        // INVISIBLE hides the options but, unlike GONE, keeps their space in the layout.
        binding.optionsLayout.visibility = View.INVISIBLE

        binding.subRadioGroup.setOnCheckedChangeListener(RadioListener(this, 1))

        // Both collections are given viewLifecycleOwner rather than the fragment as their owner.
        // The second reads uiState through TransformedFlow and asDistinctFlow instead of directly.
        launchCollect(configViewModel.uiState, viewLifecycleOwner, FlowCollectorBlock(12, null, this))

        with(configViewModel) {
            launchCollect(
                asDistinctFlow(TransformedFlow(uiState, this, 1)),
                viewLifecycleOwner,
                PreferenceObserverCoroutine(this@WidgetGraphConfigFragment, null, 0)
            )
        }

        // Registered last, once areaSelectPresenter already holds the handler.
        backgroundRequestHandler.register()

        val eventLogger = configViewModel.eventLogger
        // prepare() is called before sendViews reports a view for the GRAPH widget kind.
        WidgetEventLogger.prepare()
        eventLogger.sendViews(listOf(WidgetKind.GRAPH))
    }

    /**
     * The save runs in viewModelScope, so it outlives this fragment's view but not the ViewModel.
     * FragmentResultAction with value 1 is handed to the task.
     */
    override fun saveConfiguration() {
        with(configViewModel) {
            viewModelScope.launch(block = ViewModelTask(this, FragmentResultAction(this@WidgetGraphConfigFragment, 1), null, 8))
        }
    }

    /**
     * Returns the wrapped viewContext instead of the plain host context. It returns null only when
     * there is no host context and hasParentContext is false.
     */
    override fun getContext(): Context? {
        return if(super.getContext() != null || hasParentContext) {
            initComponentContext()
            viewContext
        } else {
            null
        }
    }

    /**
     * Wraps the default factory so ViewModels obtained by viewModels() and activityViewModels()
     * are created through ComponentContext.wrap.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ComponentContext.wrap(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * The check fails when a viewContext already exists and unwraps to a different activity than
     * the one now being attached.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val viewContext = viewContext
        check(viewContext == null || LazyComponentHolder.unwrapContext(viewContext) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initComponentContext()
        injectIfNeeded()
    }

    /**
     * Both overloads run the same two steps. initComponentContext and injectIfNeeded each act only
     * once, so a second call has no further effect.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectIfNeeded()
    }

    /**
     * Clones the inflater with a context wrapper, so views inflated for this fragment receive the
     * wrapped context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(InflaterContextWrapper(inflater, this))
    }

    private var viewContext: Context? = null

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a holder published by
     * another thread.
     */
    @Volatile
    private var componentManager: LazyComponentHolder? = null
    private var hasParentContext = false

    private val componentLock = Any()

    /**
     * Keeps injectIfNeeded to a single pass even though onAttach may run more than once.
     */
    private var injected = false

    /**
     * Only the first call creates the wrapper and records ContextUtils.isUserUnlocked for the base
     * context. Later calls keep the existing wrapper.
     */
    private fun initComponentContext() {
        if(viewContext == null) {
            viewContext = InflaterContextWrapper(super.getContext(), this)
            hasParentContext = ContextUtils.isUserUnlocked(super.getContext())
        }
    }

    /**
     * The flag is set before resolving. The three lateinit fields are then filled: hiltHelper
     * through HiltHelperFactory, the presenter factory from the fragment component, and
     * holidayRepository from appComponent.
     */
    private fun injectIfNeeded() {
        if(!injected) {
            injected = true
            val baseComponent = (generatedComponent() as GraphFragmentInjector) as FragmentComponentManager

            hiltHelper = HiltHelperFactory.create(baseComponent)
            areaSelectPresenterFactory = baseComponent.areaSelectPresenterFactoryProvider.get() as AreaSelectPresenterFactory
            holidayRepository = baseComponent.appComponent.holidayRepositoryProvider.get() as HolidayRepository
        }
    }

    /**
     * Double-checked locking. The outer check skips the lock once the holder is set; the inner
     * check under componentLock stops two threads from each creating a LazyComponentHolder.
     */
    override fun generatedComponent(): Any {
        if(componentManager == null) {
            synchronized(componentLock) {
                if(componentManager == null) {
                    componentManager = LazyComponentHolder(this)
                }
            }
        }

        return componentManager!!.generatedComponent()
    }

}
