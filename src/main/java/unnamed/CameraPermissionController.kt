/*
 * Drives a fragment's photo-capture section: it decides whether to request the camera permission,
 * switches the section between preview, empty and error layouts, and restarts a scan. Permission
 * and activity-result launchers are fields, so they are registered when the controller is
 * constructed. Each show*State method may first load an image URI, fetched on the IO dispatcher,
 * into photoView, and then sets the visibility of the binding's views. restartScan resets the view
 * model's scan state and then launches a new scan job with the autoCapture flag.
 */
package unnamed

import android.net.Uri

internal class CameraPermissionController(
    private val host: MainFragment,
    private val binding: CameraSectionBinding,
    private val repository: MainViewModel2,
    private val viewModel: SearchViewModel,
    private val navigator: WeugcViewModel,
) {
    /**
     * Passed to RestartScanTask on each restart.
     */
    private var autoCapture: Boolean = false

    private val permissionLauncher =
        BundleValidator.registerPermissionRequest(host, "android.permission.CAMERA", PermissionCallback(this, 15))

    private val cameraLauncher = host.registerResult(ActionHandler3(this, 0), ResultContract(3)) as ActivityLauncher

    private val galleryLauncher = host.registerResult(ActionHandler3(this, 1), ResultContract(0)) as ActivityLauncher

    private val photoPicker = TypedHolder2(
        launcher = HostAction(host, 0),
        fallbackLauncher = host.registerResult(
            CallbackAdapter(
                InteractionCallback(this, 0),
                1
            ), MediaResultContract(1)) as ActivityLauncher,
        loader = 16,
    )

    /**
     * Initializes the host's view owner first, then derives a scope from its saved-state
     * controller; requestCameraPermission launches its granted-path coroutine in this scope.
     */
    fun cameraState(): ActivityLifecycleOwner {
        val stateRegistry = host.viewOwner()
        stateRegistry.initialize()
        return ActivityLifecycleOwnerUtils.scopeOf(stateRegistry.savedStateController)
    }

    fun requestCameraPermission() {
        val activity = host.requireHostActivity()
        val packageInfo =
            TypeUtils.getPackageInfo(activity.packageManager, activity.packageName, 4096)
        // A null requestedPermissions array counts as not declared, so a manifest without CAMERA
        // skips the runtime request.
        val needsCameraPermission = packageInfo.requestedPermissions?.contains("android.permission.CAMERA") == true
        // A check result of 0 is taken as granted; in that case, or when the permission is
        // undeclared, the coroutine runs at once, and otherwise permissionLauncher asks the user.
        if (!needsCameraPermission || ActivityLifecycleOwnerUtils.checkPermission(
                activity,
                "android.permission.CAMERA"
            ) == 0
        ) {
            CoroutineLauncher.launch(cameraState(), null, null, CoroutineAction(this, activity, null, 24), 3)
        } else {
            permissionLauncher.request(activity)
        }
    }

    suspend fun showPreviewState() {
        val imageHolder = binding.photoView
        // Loads only when photoView has no drawable yet, unlike showErrorState, which always
        // reloads.
        if (imageHolder.drawable == null) {
            loadImage()
        }
        // 0 and 8 are Android's VISIBLE and GONE; preview is the only state that shows
        // confirmButton.
        binding.photoContainer.setVisibility(0)
        imageHolder.setVisibility(0)
        imageHolder.setOnClickListener(PostSheetClickListener(this, 3))
        binding.cameraPrompt.setVisibility(8)
        binding.retakeButton.setVisibility(8)
        binding.emptyHint.setVisibility(8)
        binding.confirmButton.setVisibility(0)
    }

    suspend fun showEmptyState() {
        val imageHolder = binding.photoView
        if (imageHolder.drawable == null) {
            loadImage()
        }
        // The empty state hides photoContainer but keeps photoView visible and shows emptyHint.
        binding.photoContainer.setVisibility(8)
        imageHolder.setVisibility(0)
        imageHolder.setOnClickListener(PostSheetClickListener(this, 2))
        binding.cameraPrompt.setVisibility(8)
        binding.retakeButton.setVisibility(8)
        binding.emptyHint.setVisibility(0)
        binding.confirmButton.setVisibility(8)
    }

    suspend fun showErrorState() {
        val imageHolder = binding.photoView
        loadImage()
        binding.photoContainer.setVisibility(0)
        imageHolder.setVisibility(0)
        imageHolder.setOnClickListener(PostSheetClickListener(this, 4))
        binding.cameraPrompt.setVisibility(8)
        binding.retakeButton.setVisibility(0)
        binding.emptyHint.setVisibility(8)
        binding.confirmButton.setVisibility(8)
    }

    suspend fun loadImage() {
        val uri = CoroutineLauncher.withContext(
            IoDispatcher.INSTANCE,
            CoroutineTask5(18, null, this)
        ) as Uri?
        if (uri == null) {
            return
        }

        val imageHolder = binding.photoView
        val imageLoader = ImageLoaders.get(imageHolder.context)
        val artist =
            ImageRequestBuilder(imageHolder.context)
        with(artist) {
            this.data = uri
            ImageTargets.into(this, imageHolder)
            // With both caches disabled, each load reads the URI again instead of reusing an
            // earlier decode.
            this.memoryCachePolicy = CachePolicy.DISABLED
            this.diskCachePolicy = CachePolicy.DISABLED
            // One dimension resource gives the same radius to all four corners.
            val cornerRadius = host.hostResources().getDimension(2131166580)
            ImageTransforms.applyCorners(this, CornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius))
        }
        imageLoader.enqueue(artist.build())
    }

    fun restartScan() {
        val scanState = viewModel.scanState
        scanState.updateState(null, ScanResetState.INSTANCE)
        // The reset is posted before the job starts, and the new job overwrites scanJob without
        // this method cancelling the previous one.
        viewModel.scanJob = CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(viewModel),
            null,
            null,
            RestartScanTask(viewModel, autoCapture, null, 2),
            3
        )
    }

}
