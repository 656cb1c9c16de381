package jp.co.weltalin.android.weather.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelLazy;

import jp.co.weltalin.android.weather.R;
import kotlin.jvm.internal.Reflection;
import unnamed.ActivityTransitions;
import unnamed.Area;
import unnamed.BaseComponentActivity;

/**
 * Activity hosting the area search pages. It hands a chosen Area back to its caller through
 * finishWithResult.
 */
public final class AreaSearchActivity extends BaseComponentActivity {

    public static final int $stable = 0;

    public final ViewModelLazy viewModelLazy;

    public AreaSearchActivity() {
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AreaSearchViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    @Override
    public final void finish() {
        super.finish();
        ActivityTransitions.applyExitAnimation(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This runs super.onCreate first. It must come before any step that uses the view model.
        super.onCreate(savedInstanceState);
        ActivityTransitions.applyEnterAnimation(this);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // Inflate the layout and look up the views the binding requires
        View view = getLayoutInflater().inflate(R.layout.activity_area_search, null, false);
        // The id starts as the page host and switches to the toolbar once the host is found. The
        // thrown message therefore names the first required view that is missing.
        int missingId = R.id.nav_host_fragment_zenkei_activity_selected_area_search;
        if ((FragmentContainerView) view.findViewById(R.id.nav_host_fragment_zenkei_activity_selected_area_search) != null) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            if (toolbar != null) {
                CoordinatorLayout layout = (CoordinatorLayout) view;
                setContentView(layout);

                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                // The content is drawn edge to edge: the bars' room is kept free
                ViewCompat.setOnApplyWindowInsetsListener(layout, (v, insets) -> {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    return WindowInsetsCompat.CONSUMED;
                });

                if (savedInstanceState == null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.nav_host_fragment_zenkei_activity_selected_area_search, new AreaSearchFragment())
                            .commitNow();
                }

                // If the intent has no such extra, the flag defaults to false.
                getViewModel().setForRegister(getIntent().getBooleanExtra("EXTRA_FOR_REGISTER", false));

                // Confirm results posted by child fragments under this key reach this activity
                // only while its lifecycle is at least started. False clears the stored selection;
                // true finishes only when the selected area is not empty.
                getSupportFragmentManager().setFragmentResultListener("REQUEST_AREA_SEARCH_ACTIVITY_CONFIRM_AREA_REGISTRATION", this, (key, result) -> {
                    AreaSearchViewModel searchViewModel = getViewModel();
                    if (!result.getBoolean(key)) {
                        searchViewModel.setSelectedArea(null);
                    } else {
                        Area area = searchViewModel.getSelectedArea();
                        if (area != null && !area.isEmpty()) {
                            finishWithResult(area, false);
                        }
                    }
                });

                getViewModel().getEvents().observe(this, chosen -> finishWithResult(chosen.getArea(), chosen.isRegistered()));
                return;
            }
            missingId = R.id.toolbar;
        }
        // Reached only when a required view was not found; onCreate does not complete normally.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up goes back a page; from the first page it leaves the search.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        return true;
    }

    /** Opens [page] over the current one; back returns. */
    public final void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_zenkei_activity_selected_area_search, page)
                .addToBackStack(null)
                .commit();
    }

    public final void finishWithResult(Area area, boolean isRegistered) {
        Intent intent = new Intent().putExtra("EXTRA_AREA_SEARCH_RESULT", area).putExtra("EXTRA_IS_REGISTERED", isRegistered);
        // The caller gets the area and whether it was registered.
        setResult(RESULT_OK, intent);
        finish();
    }

    public final AreaSearchViewModel getViewModel() {
        return (AreaSearchViewModel) viewModelLazy.getValue();
    }
}
