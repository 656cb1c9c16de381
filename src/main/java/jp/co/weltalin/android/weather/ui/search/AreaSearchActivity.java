package jp.co.weltalin.android.weather.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import java.util.HashSet;
import java.util.WeakHashMap;

import jp.co.weltalin.android.weather.R;
import unnamed.ActionRunner2;
import unnamed.ActivityCallback;
import unnamed.ActivityComponentHolder;
import unnamed.ActivityLambdaFactory;
import unnamed.Area;
import unnamed.BaseComponentActivity;
import unnamed.BaseSeekBar;
import unnamed.BundleMapUtils;
import unnamed.CallbackAdapter2;
import unnamed.CardConstants;
import unnamed.ClassReflection;
import unnamed.ComposeUtilsKt;
import unnamed.CornerTreatment;
import unnamed.DelegateHolder3;
import unnamed.DispatchFunction3;
import unnamed.DisplayOptions;
import unnamed.ExceptionHelper;
import unnamed.GeneratedComponentProvider;
import unnamed.LifecycleCollectorLambda;
import unnamed.MapParser;
import unnamed.NavigationController;
import unnamed.SelectedAreaViewModel;
import unnamed.ThrowOnFailure;
import unnamed.ViewBindingUtils;
import unnamed.ViewMeasurementUtils;
import unnamed.ViewModelDelegate;
import unnamed.ViewModelFactories;
import unnamed.ViewModelFactory;
import unnamed.ViewTagStore;
import unnamed.WindowConfigurator;
import unnamed.WindowInsetsHelper;

/**
 * Activity hosting the area search navigation. It hands a chosen Area back to its caller through
 * finishWithResult.
 */
public final class AreaSearchActivity extends BaseComponentActivity implements GeneratedComponentProvider {

    public static final int $stable = 0;

    public volatile ActivityComponentHolder componentManager;

    public DelegateHolder3 appBarConfiguration;

    public BaseSeekBar binding;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final ViewModelDelegate viewModel$delegate;

    public AreaSearchActivity() {
        // The context-available listener must be registered in the constructor, before any context
        // exists, so that it runs ahead of onCreate.
        addOnContextAvailableListener(new ActivityCallback(this, (byte) 0));
        ActivityLambdaFactory factoryProducer = new ActivityLambdaFactory(this, (byte) 0);
        viewModel$delegate = new ViewModelDelegate(ClassReflection.factory.kotlinClass(SelectedAreaViewModel.class), new ActivityLambdaFactory(this, (byte) 1), factoryProducer, new ActivityLambdaFactory(this, (byte) 2));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void finish() {
        super.finish();
        BundleMapUtils.applyExitTransition(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This runs super.onCreate and initializes the component holder. It must come before any
        // step that uses the view model or injected members.
        initOnCreate(savedInstanceState);
        BundleMapUtils.applyEnterTransition(this);
        BundleMapUtils.disablePredictiveBackWithFallback(this);
        WindowConfigurator.configureWindow(getWindow(), false);

        // Inflate the layout and look up the views the binding requires
        View view = getLayoutInflater().inflate(2131492893, null, false);
        // The id starts as the nav host and switches to the toolbar once the host is found. The
        // thrown message therefore names the first required view that is missing.
        int missingId = R.id.nav_host_fragment_zenkei_activity_selected_area_search;
        if ((FragmentContainerView) ViewBindingUtils.findChildViewById(view, R.id.nav_host_fragment_zenkei_activity_selected_area_search) != null) {
            Toolbar toolbar = (Toolbar) ViewBindingUtils.findChildViewById(view, 2131298100);
            if (toolbar != null) {
                CoordinatorLayout layout = (CoordinatorLayout) view;
                binding = new BaseSeekBar(layout, toolbar, (byte) 4);
                setContentView(layout);

                setSupportActionBar((Toolbar) binding.toolbar);

                CoordinatorLayout root = (CoordinatorLayout) binding.root;
                DisplayOptions insetsListener = new DisplayOptions((byte) 4);
                WeakHashMap viewTags = ViewTagStore.viewTags;
                WindowInsetsHelper.setWindowInsetsListener(root, insetsListener);

                NavigationController navController = ComposeUtilsKt.findNavController(this, R.id.nav_host_fragment_zenkei_activity_selected_area_search);
                HashSet hashSet = new HashSet<>();
                // appBarConfiguration is only assigned here. If a required view is missing it
                // stays null, and onSupportNavigateUp then throws.
                CardConstants.setupActionBar(this, navController, appBarConfiguration = new DelegateHolder3(hashSet));

                // If the intent has no such extra, the flag defaults to false.
                getViewModel().unique = getIntent().getBooleanExtra("EXTRA_FOR_REGISTER", false);

                DispatchFunction3 onConfirm = new DispatchFunction3(this, (byte) 8);
                // Confirm results posted by child fragments under this key reach this activity
                // only while its lifecycle is at least started.
                getSupportFragmentManager().setFragmentResultListener("REQUEST_AREA_SEARCH_ACTIVITY_CONFIRM_AREA_REGISTRATION", this, new CallbackAdapter2(onConfirm, (byte) 1));

                CornerTreatment.collectOnLifecycle(getViewModel().events, this, new LifecycleCollectorLambda((byte) 2, null, this));
                return;
            }
            missingId = 2131298100;
        }
        // Reached only when a required view was not found; onCreate does not complete normally.
        ExceptionHelper.throwWithMessage("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().destroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // An open back-press handler is closed first and consumes the up action, so navigation
        // stays where it is.
        if (getBackPressHandler().isOpen) {
            getBackPressHandler().close();
            return true;
        }

        NavigationController navController = ComposeUtilsKt.findNavController(this, R.id.nav_host_fragment_zenkei_activity_selected_area_search);
        DelegateHolder3 delegateHolder3 = appBarConfiguration;
        if (delegateHolder3 == null) {
            ThrowOnFailure.throwUninitializedPropertyAccessException("appBarConfiguration");
            throw null;
        }
        // If navigateUp reports that nothing was handled, the activity finishes instead of staying
        // put.
        if (!MapParser.navigateUp(navController, delegateHolder3)) {
            finish();
        }
        return true;
    }

    /**
     * Double-checked locking. The field is volatile, so a holder created by another thread is seen
     * by the second check, and only one holder is ever created.
     */
    public final ActivityComponentHolder componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return componentManager;
    }

    public final void finishWithResult(Area area, boolean isRegistered) {
        Intent intent = new Intent().putExtra("EXTRA_AREA_SEARCH_RESULT", area).putExtra("EXTRA_IS_REGISTERED", isRegistered);
        // -1 is Activity.RESULT_OK. The caller gets the area and whether it was registered.
        setResult(-1, intent);
        finish();
        ViewMeasurementUtils.runWhenLifecycleAlive(new ActionRunner2(this, (byte) 2), this);
    }

    public final SelectedAreaViewModel getViewModel() {
        return (SelectedAreaViewModel) viewModel$delegate.getValue();
    }

    public final void initOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager().initialize();
    }
}
