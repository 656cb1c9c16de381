/*
 * Packs many unrelated small actions into one no-argument function, and the kind byte picks which
 * one invoke runs. Each branch casts target to the type that branch expects, then reads, mutates
 * or builds from it, and returns either a result or Unit. A creator must pair each kind with a
 * target of the matching type, because a mismatch fails at the cast. Any kind not matched by a
 * numbered branch, negative bytes included, falls to the final branch. That branch treats target
 * as a StateMachine.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.toCameraOptions

import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetAreaSelectFragment
import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetConfigurationActivity
import jp.co.weltalin.yconnect.sso.OneTapLoginScreenActivity
import jp.co.weltalin.yconnect.sso.SelectAccountLoginActivity

/**
 * Both properties are fixed at construction, so one instance always performs the same action on
 * the same object.
 */
class DispatchAction(val target: Any?, val kind: Byte) : Function0<Any?> {

    /**
     * Returns Any?, so callers cast the result to whatever the chosen branch produces: a
     * declaration, a controller, a message string or Unit.
     */
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                // The safe cast yields null when the source is not a JavaDeclarationSource, so
                // this branch can return null without throwing.
                val declaration =
                    ((this.target as JavaDeclarationLookup).source as? JavaDeclarationSource)?.findJavaDeclaration()
                declaration
            }
            1 -> {
                val node = this.target as TreeNode
                val layoutState = node.layoutState
                layoutState.measurePass.dirty = true
                // The measure pass is always marked dirty, but the lookahead pass is marked only
                // when the node has one.
                layoutState.lookaheadPass?.dirty = true
                Unit
            }
            2 -> {
                val close = this.target as AutoCloseState
                // While pinned holds true, the close job keeps running; it is cancelled only when
                // not pinned and only if a job exists.
                if (!(close.pinned.value as Boolean)) {
                    val canceller = close.closeJob
                    canceller?.cancel()
                }
                Unit
            }
            3 -> {
                val onHide = (this.target as PopupHost).hideScope
                // When there is no hide scope, nothing is cancelled and the branch only returns
                // Unit.
                onHide?.let { Scopes.cancelScope(onHide) }
                Unit
            }
            4 -> {
                val guard = this.target as ClickGuard
                // The pending action is dropped first. The view becomes clickable again only when
                // no job exists or the job is no longer active, so it stays unclickable while a
                // job is still running.
                guard.pendingAction = null
                val job = guard.activeJob
                if (job == null || !job.isActive()) {
                    guard.view.isClickable = true
                }
                Unit
            }
            5 -> {
                (this.target as DeferredTask).run()
                Unit
            }
            6 -> {
                val managedValues = (this.target as ManagedValuesInstaller).scope.store
                // A released store is left untouched. The entered flag is set after onEnter, so
                // entering the same store again is reported on the next call.
                if (!managedValues.released) {
                    if (managedValues.entered) {
                        ComposeErrors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    managedValues.onEnter()
                    managedValues.entered = true
                }
                Unit
            }
            7 -> {
                val map = this.target as WeatherMapController
                val v = map.mapboxMap
                // This branch acts only in TYPHOON mode; in every other mode it does nothing and
                // returns Unit.
                if (map.settings().mode() == MapMode.TYPHOON) {
                    val typhoon = map.typhoonLayer.forecast.bounds
                    val corners = if (typhoon != null) {
                        listOf(
                            Point.fromLngLat(typhoon.west, typhoon.south),
                            Point.fromLngLat(typhoon.east, typhoon.north)
                        )
                    } else {
                        null
                    }
                    // Either the two corners (southwest and northeast) or an empty list, so the
                    // isNotEmpty test below is true exactly when typhoon bounds exist.
                    val points = corners ?: emptyList()

                    if (points.isNotEmpty()) {
                        val f = map.resources.getDimensionPixelSize(2131166504)
                        // The same dimension-resource padding is applied to all four sides of the
                        // framed area.
                        val insets = PixelInsets(f, f, f, f)
                        // Fits the camera around the two corners, starting from the current camera
                        // state.
                        v.cameraForCoordinates(
                            points,
                            v.cameraState.toCameraOptions(),
                            InsetsConverter.toEdgeInsets(insets),
                            null,
                            null,
                            CallbackAction(map, 14.toByte())
                        )
                        (map.cameraTracker.value as CameraTracker).moved = false
                    } else {
                        // No typhoon bounds: fall back to the default overview
                        val options = CameraOptions.Builder().center(WeatherMapController.DEFAULT_CENTER).zoom(3.0).build()
                        v.flyCameraTo(options)
                    }
                }
                Unit
            }
            8 -> {
                // The target may be null, and then nothing is hidden.
                val loadingSpinnerController = this.target as LoadingSpinnerController?
                loadingSpinnerController?.hide()
                Unit
            }
            9 -> {
                (this.target as EventDispatcher).dispatch(RefreshEvent)
                Unit
            }
            10 -> {
                val batch = this.target as ModifierUpdateBatch
                // The scheduled flag is cleared at the start of the flush, before any pending work
                // is processed.
                batch.scheduled = false
                // This set is passed to every refresh call. After both lists are processed,
                // onBatchEnd runs once for each distinct element it holds, because a set ignores
                // duplicates.
                val hashSet = HashSet<BatchedElement>()
                val nodes = batch.pendingNodes
                if (nodes != null) {
                    val items = nodes.items
                    val size = nodes.size
                    for (i in 0 until size) {
                        val node = items[i] as TreeNode
                        val snapshots = batch.nodeSnapshots
                            ?: ItemVector().also { batch.nodeSnapshots = it }
                        val snapshot = snapshots.elementAt(i) as NodeSnapshot?
                        val head = node.modifierChain.head as TrackedNode
                        // Only attached heads are refreshed. Detached nodes are skipped, but
                        // clear() still removes them from the pending list.
                        if (head.isAttached) {
                            ModifierUpdateBatch.refresh(head, snapshot, hashSet)
                        }
                    }
                    // Both the node list and its snapshots are emptied, so the next batch starts
                    // with no leftover entries.
                    nodes.clear()
                    val nodeSnapshots = batch.nodeSnapshots
                    nodeSnapshots?.clear()
                }
                val elements = batch.pendingElements
                // Same pass as the node loop above, but over directly queued elements, using
                // elementSnapshots as the matching list.
                if (elements != null) {
                    val items = elements.items
                    val size = elements.size
                    for (i in 0 until size) {
                        val element = items[i] as BatchedElement
                        val snapshots = batch.elementSnapshots
                            ?: ItemVector().also { batch.elementSnapshots = it }
                        val snapshot = snapshots.elementAt(i) as NodeSnapshot?
                        if (element.isAttached) {
                            ModifierUpdateBatch.refresh(element, snapshot, hashSet)
                        }
                    }
                    elements.clear()
                    val elementSnapshots = batch.elementSnapshots
                    elementSnapshots?.clear()
                }
                for (element in hashSet) {
                    element.onBatchEnd()
                }
                Unit
            }
            11 -> {
                val entry = this.target as DestinationEntry
                // Access needs saved state enabled and a lifecycle that is not DESTROYED. Each
                // failed condition throws IllegalStateException with its own message.
                if (entry.savedStateEnabled) {
                    if (entry.lifecycleRegistry.state != LifecycleStage.DESTROYED) {
                        val factory = entry.defaultFactory.value as EntryViewModelFactory
                        val extras = SharedHelpers.creationExtrasOf(entry)
                        val store = entry.viewModelStore
                        val provider = ViewModelLookup(store, factory, extras)
                        val viewModelClass = HandleViewModel::class
                        val qualifiedName = viewModelClass.qualifiedName
                        // The lookup key is the default-key prefix followed by the class's
                        // qualified name. Every call for the same entry therefore asks its
                        // viewModelStore for the same key, and .handle is returned from that view
                        // model. A null qualified name, as for local or anonymous classes, throws
                        // IllegalArgumentException.
                        if (qualifiedName != null) {
                            return (provider.get(
                                viewModelClass,
                                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
                            ) as HandleViewModel).handle
                        }
                        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    } else {
                        throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                    }
                } else {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
            }
            12 -> {
                val route = this.target as String

                // Wraps the route string, with the other two arguments left null.
                DestinationRoute(route, null, null)
            }
            13 -> {
                // Builds and configures a navigation controller for the fragment. The steps are
                // lifecycle owner, view model, navigators, restored state, state savers, then
                // graph. The fragment must already be attached, because without a context the
                // branch throws.
                val fragment = this.target as NavHostFragment
                val context = fragment.context
                if (context != null) {
                    val controller = FragmentNavController(context)
                    val core = controller.core
                    val observer = core.lifecycleObserver
                    val navigators = core.navigators
                    val owner = core.lifecycleOwner
                    // The observer is removed from any earlier owner before being added to the
                    // fragment, so it never listens to two lifecycles.
                    if (fragment != owner) {
                        if (owner != null) {
                            owner.lifecycle?.removeObserver(observer)
                        }
                        core.lifecycleOwner = fragment
                        fragment.lifecycle.addObserver(observer)
                    }
                    val store = fragment.viewModelStore
                    // The view model is set only once, from the fragment's store. Setting it after
                    // back stack entries exist throws, which is why this runs before any graph is
                    // applied below.
                    if (core.viewModel == null) {
                        if (!core.backQueue.isEmpty()) {
                            throw IllegalStateException("ViewModelStore should be set before setGraph call")
                        }
                        core.viewModel = LazyViewModelHolder(
                            ScopedViewModelProvider(
                                store,
                                "androidx.navigation.NavControllerViewModel",
                                MapBuilders.mapOfEntries(*arrayOf<KeyValuePair>()),
                                CreationExtrasDefaults.EMPTY,
                                NavViewModelFactory()
                            ),
                            0.toByte()
                        )
                    }

                    navigators.add(DialogDestinationNavigator(fragment.requireContext(), fragment.childFragmentManager))
                    val containerId = fragment.id
                    navigators.add(
                        FragmentDestinationNavigator(
                            fragment.requireContext(),
                            fragment.childFragmentManager,
                            if (containerId == 0 || containerId == -1) 2131297726 else containerId
                        )
                    )

                    // Restore the controller state saved by an earlier instance
                    val bundle = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                    if (bundle != null) {
                        bundle.classLoader = context.classLoader
                        val states = core.backStackStates
                        // Each saved part is read only if its key is present; a missing key leaves
                        // that part null.
                        core.navigatorState = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                            BundleReads.readBundle(bundle, "android-support-nav:controller:navigatorState")
                        } else {
                            null
                        }
                        core.backStackToRestore = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                            val bundleClass = Bundle::class.java
                            val backStack: List<Bundle> =
                                (if (Build.VERSION.SDK_INT >= 34) {
                                    Api34Bundles.parcelableList(
                                        bundle,
                                        "android-support-nav:controller:backStack",
                                        bundleClass
                                    )
                                } else {
                                    bundle.getParcelableArrayList<Bundle>("android-support-nav:controller:backStack")
                                }) ?: SavedStateErrors.keyNotFound("android-support-nav:controller:backStack")
                            backStack.toTypedArray()
                        } else {
                            null
                        }
                        // The back-stack state map is emptied before refilling, so state from an
                        // earlier restore does not leak in.
                        states.clear()
                        if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                            && bundle.containsKey("android-support-nav:controller:backStackIds")
                        ) {
                            val destIds = BundleReads.readIntArray(bundle, "android-support-nav:controller:backStackDestIds")
                            val ids = BundleReads.readStringList(bundle, "android-support-nav:controller:backStackIds")
                            var index = 0
                            for (destId in destIds) {
                                val next = index + 1
                                // Ids and destination ids pair up by position, and an empty id
                                // string is stored as null. Example: destIds [7, 9] with ids ["a",
                                // ""] store 7→"a" and 9→null.
                                core.backStackMap.put(destId, if (ids[index] != "") ids[index] as String else null)
                                index = next
                            }
                        }
                        if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                            for (str in BundleReads.readStringList(bundle, "android-support-nav:controller:backStackStates")) {
                                if (bundle.containsKey("android-support-nav:controller:backStackStates:$str")) {
                                    // Each saved id has its own bundle list under the
                                    // backStackStates prefix plus the id. Its entries are appended
                                    // in order into a deque stored under that id.
                                    val key = StringJoins.concat("android-support-nav:controller:backStackStates:", str)
                                    val bundleClass = Bundle::class.java
                                    val list: List<Bundle> =
                                        (if (Build.VERSION.SDK_INT >= 34) {
                                            Api34Bundles.parcelableList(bundle, key, bundleClass)
                                        } else {
                                            bundle.getParcelableArrayList<Bundle>(key)
                                        }) ?: SavedStateErrors.keyNotFound(key)
                                    val deque = ArrayDeque<SavedEntryState>(list.size)
                                    for (state in list) {
                                        deque.addLast(SavedEntryState(state))
                                    }
                                    states.put(str, deque)
                                }
                            }
                        }
                        val z = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                        // Reading with both defaults tells a missing key from a stored false.
                        // Missing gives false then true, so null; stored false gives false, false,
                        // so false; stored true gives true. The ?: false below then treats a
                        // missing key as false.
                        val deepLinkHandled: Boolean? =
                            if (!z && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                                null
                            } else {
                                z
                            }
                        controller.deepLinkHandled = deepLinkHandled ?: false
                    }
                    // Registered under the same key that was just consumed, so the next restore
                    // finds this controller's saved state.
                    fragment.savedStateRegistry.registerSavedStateProvider(
                        "android-support-nav:fragment:navControllerState",
                        StateSaver(controller, 1.toByte())
                    )

                    val graphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                    if (graphState != null) {
                        // A graph id restored from saved state replaces the fragment's current
                        // graphId before the graph is chosen below.
                        fragment.graphId = graphState.getInt("android-support-nav:fragment:graphId")
                    }
                    fragment.savedStateRegistry.registerSavedStateProvider(
                        "android-support-nav:fragment:graphId",
                        StateSaver(fragment, 2.toByte())
                    )
                    val graphId = fragment.graphId
                    val inflater = controller.graphInflater

                    // A non-zero graphId wins and is inflated with no start arguments. Otherwise
                    // the graph id and start arguments come from the fragment's arguments. If both
                    // ids are 0, no graph is set and the controller is returned without one.
                    if (graphId != 0) {
                        core.applyGraph((inflater.value as GraphInflater).inflate(graphId), null)
                    } else {
                        val arguments = fragment.arguments
                        val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                        val startArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                        if (argumentGraphId != 0) {
                            core.applyGraph((inflater.value as GraphInflater).inflate(argumentGraphId), startArgs)
                        }
                    }

                    controller
                } else {
                    throw IllegalStateException("NavController cannot be created before the fragment is attached")
                }
            }
            14 -> {
                val holder = this.target as ValueHolder

                // Returns the holder's current value each time it is invoked.
                holder.value
            }
            15 -> {
                val screen = this.target as ChildScreen

                screen.buildContent()
            }
            16 -> {
                val parser = this.target as InputParser

                "Unexpected end of input: yet to parse " + parser.remainingInput()
            }
            17 -> {
                val oldWidgetAreaSelectFragment = this.target as OldWidgetAreaSelectFragment
                oldWidgetAreaSelectFragment.dismiss()
                Unit
            }
            18 -> {
                val oldWidgetConfigurationActivity = this.target as OldWidgetConfigurationActivity

                // Returns a new helper bound to the activity rather than performing an action.
                WidgetConfigurationHelper(oldWidgetConfigurationActivity)
            }
            19 -> {
                val viewModel = this.target as WidgetConfigViewModel
                (viewModel.savedStateHandle.get("appWidgetId") as Int?) ?: 0
            }
            20 -> {
                val application = (this.target as WidgetSettingsViewModel).application
                // Returns the widget manager for the view model's application.
                AppWidgetManager.getInstance(application)
            }
            21 -> {
                "OnDemandLogSender: sending log: " + LogFormatter.format(this.target as OnDemandLog)
            }
            22 -> {
                val fragment = this.target as ModalFragment
                // Clears the pending result and deactivates the back callback, so that callback
                // stops handling back presses.
                fragment.pendingResult = null
                fragment.backCallback.setActive(false)
                Unit
            }
            23 -> {
                val oneTapLoginScreenActivity = this.target as OneTapLoginScreenActivity
                // Fails if the login manager has not been initialized yet
                oneTapLoginScreenActivity.yjLoginManager
                // Opens the account-selection login screen from the application context, then
                // finishes this activity so it is removed from the back stack.
                oneTapLoginScreenActivity.startActivity(
                    Intent(
                        oneTapLoginScreenActivity.applicationContext,
                        SelectAccountLoginActivity::class.java
                    )
                )
                oneTapLoginScreenActivity.finish()
                Unit
            }
            24 -> {
                val serializer = this.target as PolymorphicSerializerCore
                // Builds an open polymorphic descriptor with no type parameters. Its element setup
                // is delegated to a CallbackAction on the same serializer, and the descriptor is
                // wrapped together with the serializer's base class.
                val descriptor = SharedHelpers.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKinds.OPEN,
                    arrayOf<DescriptorType>(),
                    CallbackAction(serializer, 29.toByte())
                )
                val baseClass = serializer.baseClass
                ContextualDescriptor(descriptor, baseClass)
            }
            25 -> {
                (this.target as ScreenRefresher).refresh()
                Unit
            }
            26 -> {
                (this.target as ListReloader).reload()
                Unit
            }
            27 -> {
                val holder = this.target as QueryHolder
                // The !! throws NullPointerException when no query is set.
                QueryRequest(holder.query!!)
            }
            28 -> {
                (this.target as Closer).close()
                Unit
            }
            else -> {
                (this.target as StateMachine).send(DismissEvent)
                Unit
            }
        }
    }
}
