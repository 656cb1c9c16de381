package jp.co.weltalin.android.weather.ui.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.type1.databinding.FragmentCitySelectBinding
import unnamed.ActionLambda
import unnamed.AreaListAdapter
import unnamed.ArgumentsLazy
import unnamed.BaseFragment
import unnamed.Checks
import unnamed.CityIndexAdapter
import unnamed.CityListCollector
import unnamed.CityListViewModel
import unnamed.CitySelectFragmentArgs
import unnamed.CitySelectFragmentInjector
import unnamed.CitySelectProducer
import unnamed.CommonUtils
import unnamed.ComponentManagerProvider
import unnamed.ContextFixFlags
import unnamed.CoroutineLaunchers
import unnamed.DividerDecoration
import unnamed.DrawableResources
import unnamed.Errors
import unnamed.FlowCollectors
import unnamed.FragmentComponentHolder
import unnamed.FragmentContextWrapper
import unnamed.FragmentLambda
import unnamed.FragmentViewSupport
import unnamed.PageCategory
import unnamed.SearchViewModelTask
import unnamed.SelectedAreaViewModel
import unnamed.TrackingUtils
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory
import unnamed.ViewModelScopes

/**
 * 都道府県コードから市区町村の[RecyclerView]を表示する
 */
class CitySelectFragment : BaseFragment(2131493214), ComponentManagerProvider {
    var componentContext: FragmentContextWrapper? = null

    /**
     * Volatile for the unlocked first check in generatedComponent.
     */
    @Volatile
    var componentManager: FragmentComponentHolder? = null

    var disableGetContextFix = false

    val componentManagerLock = Any()

    /**
     * Guards against fetching the component twice when both onAttach overloads run.
     */
    var injected = false

    var binding: FragmentCitySelectBinding by CommonUtils.autoCleared(this)
        private set

    private val areaViewModelLazy = FragmentViewSupport.createViewModelLazy(
        this,
        SelectedAreaViewModel::class,
        CitySelectProducer(this, 0),
        CitySelectProducer(this, 1),
        CitySelectProducer(this, 2),
    )

    /**
     * The navigation arguments are read on first access to navArgs.
     */
    private val navArgsLazy = ArgumentsLazy(CitySelectFragmentArgs::class, CitySelectProducer(this, 6))

    private val cityViewModelLazy = FragmentViewSupport.createViewModelLazy(
        this,
        CityListViewModel::class,
        CitySelectProducer(this, 3),
        CitySelectProducer(this, 4),
        CitySelectProducer(this, 5),
    )

    private val areaViewModel: SelectedAreaViewModel
        get() = areaViewModelLazy.value as SelectedAreaViewModel

    private val navArgs: CitySelectFragmentArgs
        get() = navArgsLazy.value as CitySelectFragmentArgs

    private val cityViewModel: CityListViewModel
        get() = cityViewModelLazy.value as CityListViewModel

    /**
     * Re-attaching to a different activity fails the check.
     */
    override fun onAttach(activity: Activity) {
        mCalled = true
        val contextWrapper = componentContext
        Checks.checkState(
            contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as CitySelectFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as CitySelectFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Inflated views get the component context wrapper.
        return super.onGetLayoutInflater(savedInstanceState).let {
            it.cloneInContext(FragmentContextWrapper(it, this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The three views are looked up in order. missingId always holds the one being checked, so
        // the error names the first view that is absent.
        var missingId = 2131297539
        val areaList = FragmentViewSupport.findChildViewById(view, 2131297539) as RecyclerView?
        if (areaList != null) {
            missingId = 2131297835
            val progressBar = FragmentViewSupport.findChildViewById(view, 2131297835) as ProgressBar?
            if (progressBar != null) {
                missingId = 2131297863
                val recyclerView = FragmentViewSupport.findChildViewById(view, 2131297863) as RecyclerView?
                if (recyclerView != null) {
                    val rootLayout = view as FrameLayout
                    binding = FragmentCitySelectBinding(areaList, progressBar, recyclerView)

                    // 読み込み済みの都道府県と異なるか、一覧が空なら読み込み直す。
                    val viewModel = areaViewModel
                    val prefCode = navArgs.prefCode
                    val cities = viewModel.cities
                    // The list is reused only when it was loaded for this same code and has items.
                    // A different code, or a null or empty list, starts a new load.
                    if (viewModel.loadedPrefCode != prefCode || (cities.value as Collection<*>?).isNullOrEmpty()) {
                        // Clearing first means the collector sees no list while loading.
                        cities.value = null
                        // While this is null, any later visit sees a mismatch and loads again.
                        viewModel.loadedPrefCode = null
                        CoroutineLaunchers.launchDefault(
                            ViewModelScopes.of(viewModel),
                            null,
                            null,
                            SearchViewModelTask(viewModel, prefCode, null, 0),
                            3,
                        )
                    }

                    val hostActivity = requireActivity()
                    val decoration = DividerDecoration(hostActivity)
                    val drawable = DrawableResources.getDrawable(hostActivity, 2131231216)
                    if (drawable != null) {
                        decoration.divider = drawable
                    }
                    // The list's layout manager must be a LinearLayoutManager. The index adapter
                    // scrolls the main list through it.
                    val linearLayoutManager =
                        binding.recyclerView.layoutManager as LinearLayoutManager
                    binding.recyclerView.addItemDecoration(decoration)

                    val onClickSign = FragmentLambda(this, 7)
                    val adapter = AreaListAdapter(hostActivity, onClickSign)

                    // Tapping an index entry scrolls the city list, not the index list.
                    val scrollToPosition = ActionLambda(linearLayoutManager, 14)
                    val adapterList = CityIndexAdapter(hostActivity, scrollToPosition)

                    binding.recyclerView.adapter = adapter
                    binding.areaList.adapter = adapterList

                    // One collector feeds both the city list and its index from the same emission.
                    FlowCollectors.collectWithLifecycle(
                        areaViewModel.cities,
                        viewLifecycleOwner,
                        CityListCollector(this, adapter, adapterList, null, 0),
                    )

                    // Reading the property creates the view model before the screen view is sent.
                    cityViewModel
                    TrackingUtils.sendScreenView("search-area-pref-city", PageCategory.MAIN)
                    return
                }
            }
        }
        // 必須のビューが見つからない場合は例外を投げる。
        Errors.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun generatedComponent(): Any {
        // Double-checked locking, as in the other search screens.
        if (componentManager == null) {
            val lock = componentManagerLock
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentHolder(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentContextWrapper(context, this)
            disableGetContextFix = ContextFixFlags.isGetContextFixDisabled(super.getContext())
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * Returns null while detached, unless the fix is disabled. Otherwise it always returns the one
     * wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
