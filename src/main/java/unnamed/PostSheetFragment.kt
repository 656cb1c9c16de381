/*
 * Drives a sheet for composing a post: a comment capped at 140 characters, a required main choice
 * with an optional sub choice, a location and images. The post parameters live in
 * PostSheetViewModel's saved state under KEY_POST_PARAMS, and the presenters and handlers write to
 * that entry. updateTextCount and updateSubmitButton read it back to refresh the view.
 * onViewCreated registers the collectors, fragment-result listeners and keyboard and app-ops
 * watchers against the view lifecycle, while the component manager is created lazily and the
 * service is injected once on attach. Posting goes through submitPost, which validates first, and
 * closing goes through onCloseRequested and closeSheet, which reports a result to WeugcViewModel
 * and removes the fragment.
 */
package unnamed

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.Preconditions
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The constructor argument is the layout the base Fragment inflates, and GeneratedComponentManager
 * exposes this fragment's component through generatedComponent.
 */
class PostSheetFragment : Fragment(2131494303), GeneratedComponentManager<Any> {

    /**
     * Reset to null in onDestroyView, since the fragment can outlive several views.
     */
    var pendingBuilder: PendingBuilder? = null
    var isSubmitting = false
    /**
     * Filled once on the first attach and null before that.
     */
    var postSheetService: PostSheetService? = null
    /**
     * Wrapper built by FragmentComponentManager on the first ensureContext call and reused
     * afterwards; onAttach(Activity) requires any existing wrapper to belong to the same activity.
     */
    var contextWrapper: ContextWrapper? = null

    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully published manager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Holds whether FragmentGetContextFix is disabled; when true, getContext keeps returning the
     * wrapper even after super.getContext becomes null.
     */
    var contextCreated = false
    val componentManagerLock = Any()
    /**
     * Whichever onAttach overload runs first performs the injection, and later calls see this flag
     * and skip it.
     */
    var injected = false

    val mapViewModel: RadarViewModel by activityViewModels()
    val weugcViewModel: WeugcViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike the other three view models shared with the host activity,
     * so post parameters, location and upload state belong to this sheet alone.
     */
    val sheetViewModel: PostSheetViewModel by viewModels()
    val logViewModel: PostLogViewModel by activityViewModels()

    var binding: WrRadarWeugcPostBinding by autoCleared()
    var mainChoicePresenter: MainChoicePresenter by AutoClearedValue(this, PresenterClearCallback(3))
    var subChoicePresenter: SubChoicePresenter by AutoClearedValue(this, PresenterClearCallback(4))
    var imageRequestPresenter: ImageRequestPresenter by autoCleared()
    /**
     * Lazy so it is read only after the arguments are set, because requireArguments throws when
     * they are missing.
     */
    val args: PostSheetArgs by lazy { PostSheetArgs.fromBundle(requireArguments()) }
    val fineLocationRequester = PermissionRequester(
        this,
        "PostSheetFragment:REQUEST_FINE_LOCATION",
        LocationPermissionResult(26)
    )

    companion object

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails when a fragment that already has a wrapper is attached again to a different
        // activity.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        if (!injected) {
            injected = true
            // The component is cast to the injector type before the service is fetched from it.
            postSheetService = FragmentInjections.postSheetService(
                (generatedComponent() as PostSheetFragment_GeneratedInjector) as FragmentComponentImpl
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        if (!injected) {
            injected = true
            postSheetService = FragmentInjections.postSheetService(
                (generatedComponent() as PostSheetFragment_GeneratedInjector) as FragmentComponentImpl
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingBuilder = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater into the wrapped context makes views inflated for this fragment see
        // the fragment's context wrapper instead of the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = sheetViewModel
        val locationSource = viewModel.locationSource
        // The flag lives in the view model, which survives view recreation, so these two
        // collectors are launched once per view model in its own scope rather than once per view.
        if (!viewModel.locationObserved) {
            viewModel.locationObserved = true
            locationSource.locationState
                .onEach(PostSheetViewModelCollector(viewModel, null, 0))
                .launchIn(viewModel.viewModelScope)
            locationSource.errors
                .onEach(PostSheetViewModelCollector(viewModel, null, 1))
                .launchIn(viewModel.viewModelScope)
        }
        binding = WrRadarWeugcPostBinding.bind(view)
        imageRequestPresenter = ImageRequestPresenter(this, binding, mapViewModel, sheetViewModel, logViewModel)
        // Only on a fresh start; after a restore, the saved state handle already holds the user's
        // edits, and prefilling would overwrite them.
        if (savedInstanceState == null) {
            val initViewModel = sheetViewModel
            val initArgs = args
            initViewModel.locationSource.location = initArgs.location
            val handle = initViewModel.savedStateHandle
            val current = initViewModel.postParams()
            // Prefill the post from the arguments; the sub choice only applies together with a main choice
            var params = if (initArgs.comment.length > 0) current.copy(comment = initArgs.comment) else current
            // For example, args with comment "", mainChoiceId "a" and subChoiceId "b" store main
            // "a" and sub "b", while an empty mainChoiceId leaves the subChoiceId argument unused.
            if (initArgs.mainChoiceId.length > 0) {
                params = params.copy(mainChoiceId = initArgs.mainChoiceId)
                if (initArgs.subChoiceId.length > 0) {
                    params = params.copy(subChoiceId = initArgs.subChoiceId)
                }
            }
            handle["KEY_POST_PARAMS"] = params
        }
        binding.closeButton.setOnClickListener(PostSheetClickListener(this, 0))
        binding.termsText.setOnClickListener(PostSheetClickListener(this, 4))
        // Tied to viewLifecycleOwner, so the back callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedHandler(this, false, 10))
        val insetsCallback = KeyboardInsetsCallback(view, PostSheetAction(this, 3))
        ViewCompat.setWindowInsetsAnimationCallback(view, insetsCallback)
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsCallback)
        // The location collectors in observeLocationState start only once locationImage has been
        // laid out.
        binding.locationImage.doOnLayout { observeLocationState() }
        collectWithLifecycle(weugcViewModel.postSheetEvents, viewLifecycleOwner, PostSheetCollector(this, null, 7))
        binding.titleText.requestFocus()
        collectOnStarted(weugcViewModel.stateFlow(), viewLifecycleOwner, PostSheetCollector(this, null, 5))
        val locationState = sheetViewModel.locationSource.locationState
        val weugcState = weugcViewModel.stateFlow()
        collectOnStarted(
            combine(locationState, weugcState, PostSheetCombineTransform(4, null)),
            viewLifecycleOwner,
            PostSheetCollector(this, null, 2)
        )
        val context = requireContext()
        mainChoicePresenter = MainChoicePresenter(
            context,
            binding.choiceContainer,
            binding.mainChoiceFlow,
            PostSheetSelectCallback(this, 3)
        )
        subChoicePresenter = SubChoicePresenter(
            context,
            binding.choiceContainer,
            binding.subChoiceFlow,
            binding.subChoiceTitle,
            binding.subChoiceGroup,
            PostSheetCallback(this, 3)
        )
        collectOnStarted(weugcViewModel.stateFlow(), viewLifecycleOwner, PostSheetCollector(this, null, 3))
        collectOnStarted(weugcViewModel.stateFlow(), viewLifecycleOwner, PostSheetCollector(this, null, 4))
        // The saved comment is appended before the length filter and the watcher are attached, so
        // this append is neither cut by the filter nor reported to the watcher.
        binding.editText.text?.append(sheetViewModel.postParams().comment)
        binding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(140))
        binding.editText.addTextChangedListener(PostSheetTextWatcher(this, 1))
        // Called directly once because the watcher reacts only to later edits.
        updateTextCount()
        val owner = viewLifecycleOwner
        val root = binding.root
        val imeCallback = PostSheetCallback(this, 0)
        // Watch the keyboard visibility until the view lifecycle is destroyed
        if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val imeObserver = ImeVisibilityObserver(root, imeCallback)
            // From API 30 the watch uses the window's insets controller, and earlier versions fall
            // back to a global layout listener. Either listener is removed when the view lifecycle
            // is destroyed, and nothing is registered if the controller is null.
            if (Build.VERSION.SDK_INT >= 30) {
                val windowInsetsController = root.windowInsetsController
                if (windowInsetsController != null) {
                    val insetsListener = ImeInsetsListener(imeObserver, 0)
                    windowInsetsController.addOnControllableInsetsChangedListener(insetsListener)
                    runOnDestroy(ListenerRemover(windowInsetsController, insetsListener, 26), owner)
                }
            } else {
                val layoutListener = ImeLayoutListener(imeObserver)
                root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                runOnDestroy(ListenerRemover(root, layoutListener, 27), owner)
            }
        }
        binding.editText.setInterestingAreaView(binding.interestingAreaSpace)
        childFragmentManager.setFragmentResultListener(
            "PostSheetFragment:REQUEST_UPLOAD_NOT_COMPLETE",
            viewLifecycleOwner,
            FragmentResultCallback(PostSheetAction(this, 1), 3)
        )
        binding.submitButton.setOnClickListener(PostSheetClickListener(this, 2))
        updateSubmitButton()
        childFragmentManager.setFragmentResultListener(
            "PostSheetFragment:REQUEST_AGREEMENT_GUIDE",
            viewLifecycleOwner,
            GuideResultCallback(PostSheetCallback(this, 1), 0)
        )
        val paramsViewModel = sheetViewModel
        collectOnStarted(
            PostParamsMapFlow(paramsViewModel.paramsState, paramsViewModel, 11).distinctUntilChanged(),
            viewLifecycleOwner,
            PostSheetSuspendBlock(this, null)
        )
        // Collected against the fragment itself rather than viewLifecycleOwner, unlike the other
        // collectors here.
        collectOnFragment(sheetViewModel.closeEvents, this, PostSheetCollector(this, null, 8))
        childFragmentManager.setFragmentResultListener(
            "PostSheetFragment:REQUEST_CLOSE_CONFIRM",
            viewLifecycleOwner,
            DialogResultCallback(PostSheetCallback(this, 2), 13)
        )
        binding.guideButton.setOnClickListener(PostSheetClickListener(this, 1))
        val imagePresenter = imageRequestPresenter
        val hostFragment = imagePresenter.fragment
        hostFragment.childFragmentManager.setFragmentResultListener(
            "PostSheetFragment:REQUEST_DELETE_IMAGE",
            hostFragment.viewLifecycleOwner,
            ImageResultCallback(ImageRequestAction(imagePresenter, 0), 15)
        )
        hostFragment.childFragmentManager.setFragmentResultListener(
            "PostSheetFragment:REQUEST_UPLOADING",
            hostFragment.viewLifecycleOwner,
            FragmentResultCallback(ImageRequestAction(imagePresenter, 1), 5)
        )
        val retryAction = ImageRequestAction(imagePresenter, 2)
        val cancelAction = ImageRequestAction(imagePresenter, 3)
        hostFragment.childFragmentManager.setFragmentResultListener(
            "PostSheetFragment:REQUEST_UPLOAD_FAIL",
            hostFragment.viewLifecycleOwner,
            UploadFailResultCallback(retryAction, cancelAction, 14)
        )
        hostFragment.childFragmentManager.setFragmentResultListener(
            "PostSheetFragment:REQUEST_IMAGE_INTRODUCTION",
            hostFragment.viewLifecycleOwner,
            FragmentResultCallback(ImageRequestCallback(imagePresenter, 1), 10)
        )
        imagePresenter.binding.imageAddButton.setOnClickListener(ImageRequestClickListener(imagePresenter, 5))
        collectOnStarted(
            imagePresenter.sheetViewModel.uploadState,
            hostFragment.viewLifecycleOwner,
            ImageUploadStateCollector(11, null, imagePresenter)
        )
        logViewModel.logger.logView()
        viewLifecycleOwner.lifecycle.addObserver(PostSheetLifecycleObserver(this))
        val appContext = requireContext()
        // getSystemService may return null, and then no coarse-location watch is set up.
        val appOpsManager: AppOpsManager? = appContext.getSystemService(AppOpsManager::class.java)
        if (appOpsManager != null) {
            // The fragment is held weakly so the watcher does not leak it
            val modeListener = CoarseLocationModeListener(WeakReference(this))
            appOpsManager.startWatchingMode("android:coarse_location", appContext.packageName, modeListener)
            // Each view starts its own watch, and this stops it when that view is destroyed.
            runOnDestroy(AppOpsWatchRemover(appOpsManager, modeListener, 19), viewLifecycleOwner)
        }
        collectLatestOnStarted(mapViewModel.radarEvents, viewLifecycleOwner, PostSheetCollector(this, null, 0))
        collectOnStarted(weugcViewModel.stateFlow(), viewLifecycleOwner, PostSheetCollector(this, null, 1))
        collectOnStarted(sheetViewModel.uploadState, viewLifecycleOwner, UploadStateCollector(this, null, 0))
    }

    /**
     * Posts the result to WeugcViewModel and launches a PostSheetViewModel task in viewModelScope,
     * so the task is not cancelled along with this view. It then hides the keyboard, clears focus
     * and removes this fragment.
     */
    fun closeSheet(result: ModalResult) {
        weugcViewModel.sheetResults.post(result)
        val viewModel = sheetViewModel
        viewModel.viewModelScope.launch(block = PostSheetViewModelTask(viewModel, null, 1))
        val window = activity?.window
        if (window != null) {
            // The keyboard is hidden only while the fragment is attached to an activity that has a
            // window.
            WindowInsetsControllerCompat(window, binding.root).hide(WindowInsetsCompat.Type.ime())
        }
        binding.editText.clearFocus()
        // Only the exit animation is set, and commit schedules the removal asynchronously instead
        // of running it at once.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(0, 2130772035, 0, 0)
            .remove(this)
            .commit()
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads from each creating a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * If standardPost is true, the unfinished-upload check is skipped. Invalid parameters show the
     * main-choice error when no main choice is set and refresh the button. An upload that is in
     * progress or has failed shows UploadNotCompletedDialog, whose answer returns under
     * REQUEST_UPLOAD_NOT_COMPLETE.
     */
    fun submitPost(standardPost: Boolean) {
        if (isSubmitting) return
        val params = sheetViewModel.postParams()
        if (!params.isValid()) {
            if (params.mainChoiceId.length == 0) {
                TransitionManager.beginDelayedTransition(binding.choiceContainer, null)
                binding.mainChoiceErrorText.visibility = View.VISIBLE
            }
            updateSubmitButton()
            return
        }
        if (!standardPost) {
            val state = sheetViewModel.uploadState.value
            if (state is UploadInProgress || state is UploadFailed) {
                val fm = childFragmentManager
                // Showing a dialog after state is saved would throw IllegalStateException, and the
                // tag check keeps repeated taps from stacking a second dialog.
                if (fm.isStateSaved || fm.findFragmentByTag("UploadNotCompletedDialog") != null) return
                val dialog = UploadNotCompletedDialog()
                dialog.arguments = stringBundleOf("KEY_REQUEST", "PostSheetFragment:REQUEST_UPLOAD_NOT_COMPLETE")
                dialog.show(fm, "UploadNotCompletedDialog")
                return
            }
        }
        // Set before the launch, so a tap that arrives while the coroutine runs returns at the
        // first check.
        isSubmitting = true
        val viewModel = weugcViewModel
        viewModel.viewModelScope.launch(block = PostSheetSuspendBlock(viewModel, params, null, 7))
        logViewModel.logger.logSubmit()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * super.getContext is the raw host context being wrapped, and the wrapper is created only
     * once.
     */
    fun ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Closes at once with CANCEL only when the editor is empty and the upload state is idle.
     * Otherwise it posts UNPOSTED_CLOSE to closeEvents for the collector set up in onViewCreated;
     * even one typed character takes that path.
     */
    fun onCloseRequested() {
        if (binding.editText.length() == 0 && sheetViewModel.uploadState.value is UploadIdle) {
            closeSheet(ModalResult.CANCEL)
            return
        }
        sheetViewModel.closeEvents.post(PostState.UNPOSTED_CLOSE)
    }

    /**
     * The new main choice is saved first. The existing subChoiceId is then kept only if that main
     * choice lists it among its sub items; otherwise saveSelectedPlace(null) clears it. For
     * example, moving from main "a" with sub "b" to main "c" with no "b" item stores sub "".
     */
    fun selectArea(areaInfo: AreaInfo, placeInfo: PlaceInfo, fromButton: Boolean) {
        if (fromButton) {
            TransitionManager.beginDelayedTransition(binding.choiceContainer, null)
        }
        val viewModel = sheetViewModel
        viewModel.savedStateHandle["KEY_POST_PARAMS"] = viewModel.postParams().copy(mainChoiceId = placeInfo.id)
        val id = placeInfo.id
        val subChoiceId = sheetViewModel.postParams().subChoiceId
        subChoicePresenter.show(areaInfo, id, subChoiceId)
        val subChoice = areaInfo.choices.firstOrNull { it.id == id }
            ?.sub
            ?.items
            ?.firstOrNull { it.id == subChoiceId }
        saveSelectedPlace(subChoice)
        binding.mainChoiceErrorText.visibility = View.GONE
        updateSubmitButton()
    }

    /**
     * A null place stores an empty subChoiceId, the same empty value the argument prefill treats
     * as absent.
     */
    fun saveSelectedPlace(place: PlaceInfo?) {
        val viewModel = sheetViewModel
        val handle = viewModel.savedStateHandle
        val params = viewModel.postParams()
        val id = place?.id
        handle["KEY_POST_PARAMS"] = params.copy(subChoiceId = id ?: "")
    }

    fun observeLocationState() {
        collectOnStarted(sheetViewModel.locationSource.locationState, viewLifecycleOwner, PostSheetCollector(this, null, 6))
        val locationState = sheetViewModel.locationSource.locationState
        val viewModel = sheetViewModel
        // distinctUntilChanged keeps the combined flow from re-emitting when the parameters map to
        // an equal value.
        val paramsFlow = PostParamsMapFlow(viewModel.paramsState, viewModel, 11).distinctUntilChanged()
        val transform = LocationParamsTransform(4, null, this)
        collectOnStarted(
            combine(locationState, paramsFlow, transform),
            viewLifecycleOwner,
            LocationParamsCollector(9, null, this)
        )
    }

    fun showErrorDialog(message: String) {
        val fm = childFragmentManager
        // Uses the same guards as the upload dialog and passes the SUBMIT type, the message and an
        // empty request key as arguments.
        if (fm.isStateSaved || fm.findFragmentByTag("PostErrorDialog") != null) return
        val dialog = PostErrorDialog()
        val bundle = Bundle()
        bundle.putString("KEY_REQUEST", "")
        bundle.putSerializable("KEY_DIALOG_TYPE", PostErrorType.SUBMIT)
        bundle.putString("KEY_MESSAGE", message)
        dialog.arguments = bundle
        dialog.show(fm, "PostErrorDialog")
    }

    fun scrollToBottom() {
        // May be reached after the view is gone, when binding can no longer be used.
        if (view == null) return
        val scrollView = binding.scrollView
        scrollView.smoothScrollTo(0, scrollView.maxScrollAmount)
    }

    /**
     * Returns null only when the fragment is detached and contextCreated is false; otherwise it
     * ensures the wrapper exists and returns it instead of the raw context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextCreated) return null
        ensureContext()
        return contextWrapper
    }

    /**
     * Above 60 characters, the editor and counter switch background, colour and typeface, the
     * over-limit text appears and the sheet scrolls down. For example, 75 characters shows the
     * count 75 against 60 in bold. Typing stops at 140 because of the input filter.
     */
    fun updateTextCount() {
        val textLength = binding.editText.length()
        val isOverLimit = textLength > 60
        val backgroundRes = if (isOverLimit) 2131231514 else 2131231513
        binding.editText.setBackgroundResource(backgroundRes)
        val textColorAttr = if (isOverLimit) 2130968870 else 2130968952
        val color = resolveThemeColor(requireContext(), textColorAttr)
        binding.countText.text = getString(2131887247, textLength, 60)
        binding.countText.setTextColor(color)
        binding.countText.typeface = if (isOverLimit) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.overLimitText.visibility = if (isOverLimit) View.VISIBLE else View.GONE
        if (isOverLimit) scrollToBottom()
        // Called here because the over-limit text's visibility decides which hint
        // updateSubmitButton shows.
        updateSubmitButton()
    }

    /**
     * Mirrors the permission check into the location source, then either marks the location DENIED
     * or starts a fetch in the source's scope; the coarse notice follows the current accuracy.
     */
    fun setupLocationPermission() {
        val source = sheetViewModel.locationSource
        val hasPermission = LocationPermissions.isGranted(source.application)
        source.permissionGranted.value = hasPermission
        if (!hasPermission) {
            source.locationState.value = LocationSubmitResult.DENIED
        } else {
            source.scope.launch(block = LocationFetchTask(5, null, source))
        }
        val accuracy = LocationPermissions.accuracy(requireContext())
        binding.coarseLocationNotice.visibility = if (accuracy == LocationAccuracy.COARSE) View.VISIBLE else View.GONE
        binding.locationRefreshButton.setOnClickListener(PostSheetClickListener(this, 3))
    }

    /**
     * Valid parameters show the terms text. While an upload is in progress, the button uses the
     * same colour and background as the invalid case; otherwise it uses its own pair. Invalid
     * parameters show a hint instead, whose text depends on whether the main-choice error or the
     * over-limit text is visible.
     */
    fun updateSubmitButton() {
        if (sheetViewModel.postParams().isValid()) {
            binding.termsText.visibility = View.VISIBLE
            binding.hintText.visibility = View.GONE
            if (sheetViewModel.uploadState.value is UploadInProgress) {
                binding.submitButton.setTextColor(resolveThemeColor(requireContext(), 2130968958))
                binding.submitButton.setBackgroundResource(2131231528)
                return
            }
            binding.submitButton.setTextColor(resolveThemeColor(requireContext(), 2130968875))
            binding.submitButton.setBackgroundResource(2131231529)
            return
        }
        binding.termsText.visibility = View.GONE
        binding.hintText.visibility = View.VISIBLE
        if (binding.mainChoiceErrorText.visibility == View.VISIBLE || binding.overLimitText.visibility == View.VISIBLE) {
            binding.hintText.text = getString(2131887273)
        } else {
            binding.hintText.text = getString(2131887271)
        }
        binding.submitButton.setTextColor(resolveThemeColor(requireContext(), 2130968958))
        binding.submitButton.setBackgroundResource(2131231528)
    }
}
