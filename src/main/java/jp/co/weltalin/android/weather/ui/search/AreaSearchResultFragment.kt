package jp.co.weltalin.android.weather.ui.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.type1.databinding.FragmentAreaSearchResultBinding
import unnamed.AdapterCollector
import unnamed.AreaListAdapter
import unnamed.AreaSearchResultFragmentInjector
import unnamed.AreaSearchResultViewModelProducer
import unnamed.BaseFragment
import unnamed.Checks
import unnamed.CommonUtils
import unnamed.ComponentManagerProvider
import unnamed.ContextFixFlags
import unnamed.DividerDecoration
import unnamed.DrawableResources
import unnamed.Errors
import unnamed.FlowCollectors
import unnamed.FragmentAction
import unnamed.FragmentComponentHolder
import unnamed.FragmentContextWrapper
import unnamed.FragmentLambda
import unnamed.FragmentViewSupport
import unnamed.PageCategory
import unnamed.SearchViewModel
import unnamed.SelectedAreaViewModel
import unnamed.TrackingUtils
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory

/**
 * エリア検索結果の[RecyclerView]を表示する
 */
class AreaSearchResultFragment : BaseFragment(2131493213), ComponentManagerProvider {
    var componentContext: FragmentContextWrapper? = null

    /**
     * Volatile for the unlocked first check in generatedComponent.
     */
    @Volatile
    var componentManager: FragmentComponentHolder? = null

    /**
     * When true, getContext returns the wrapper even while super.getContext() is null.
     */
    var disableGetContextFix = false

    val componentManagerLock = Any()

    /**
     * Keeps the component lookup to one run across both onAttach overloads.
     */
    var injected = false

    var binding: FragmentAreaSearchResultBinding by CommonUtils.autoCleared(this)
        private set

    private val areaViewModelLazy = FragmentViewSupport.createViewModelLazy(
        this,
        SelectedAreaViewModel::class,
        AreaSearchResultViewModelProducer(this, 0),
        AreaSearchResultViewModelProducer(this, 1),
        AreaSearchResultViewModelProducer(this, 2),
    )

    private val resultViewModelLazy = FragmentViewSupport.createViewModelLazy(
        this,
        SearchViewModel::class,
        AreaSearchResultViewModelProducer(this, 3),
        AreaSearchResultViewModelProducer(this, 4),
        AreaSearchResultViewModelProducer(this, 5),
    )

    private val areaViewModel: SelectedAreaViewModel
        get() = areaViewModelLazy.value as SelectedAreaViewModel

    private val resultViewModel: SearchViewModel
        get() = resultViewModelLazy.value as SearchViewModel

    /**
     * A second attach must be to the same activity, otherwise the check fails.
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
            generatedComponent() as AreaSearchResultFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as AreaSearchResultFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // The inflater is cloned so inflated views get the component context wrapper.
        return super.onGetLayoutInflater(savedInstanceState).let {
            it.cloneInContext(FragmentContextWrapper(it, this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // missingId follows the lookup order, so the error names the first view not found. For
        // example, if the progress bar is found but the list is not, the message names the second
        // ID.
        var missingId = 2131297835
        val progressBar = FragmentViewSupport.findChildViewById(view, 2131297835) as ProgressBar?
        if (progressBar != null) {
            missingId = 2131297863
            val recyclerView = FragmentViewSupport.findChildViewById(view, 2131297863) as RecyclerView?
            if (recyclerView != null) {
                val rootLayout = view as FrameLayout
                binding = FragmentAreaSearchResultBinding(progressBar, recyclerView)

                val hostActivity = requireActivity()
                val onClickSign = FragmentLambda(this, 4)
                val onClearSearch = FragmentAction(this, 3)
                val adapter = AreaListAdapter(hostActivity, onClickSign, onClearSearch)

                val decoration = DividerDecoration(hostActivity)
                val drawable = DrawableResources.getDrawable(hostActivity, 2131231216)
                if (drawable != null) {
                    decoration.divider = drawable
                }
                binding.recyclerView.addItemDecoration(decoration)

                binding.recyclerView.itemAnimator = null
                binding.recyclerView.adapter = adapter

                // The results come from the shared SelectedAreaViewModel. AreaSearchFragment
                // clears them before navigating here, so the list starts empty for a new query.
                FlowCollectors.collectWithLifecycle(
                    areaViewModel.searchResults,
                    viewLifecycleOwner,
                    AdapterCollector(adapter, this, null, 4),
                )

                // Reading the property creates the view model before the screen view is sent.
                resultViewModel
                TrackingUtils.sendScreenView("search-result", PageCategory.MAIN)
                return
            }
        }
        // 必須のビューが見つからない場合は例外を投げる。
        Errors.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun generatedComponent(): Any {
        // Double-checked locking. The second check inside the lock stops two holders from being
        // created.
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
     * Returns null while detached, unless the fix is disabled.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
