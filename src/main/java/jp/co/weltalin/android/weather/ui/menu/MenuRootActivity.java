/*
 * Activity that shows the menu screens with Compose, starting from a back stack of MenuNavKey
 * entries built from its launching intent. EXTRA_DIRECT_TARGET picks a MenuDestination by enum
 * name, EXTRA_SHOWING_JIS_CODE is carried into the Menu entry, and on a first launch a URI with
 * scheme yjweather and host setting can push settings pages above the menu. The stack is handed to
 * the Compose content, and the MenuNavigator view model's channel is then collected with the
 * activity lifecycle. A component holder, created once under a lock, supplies generatedComponent
 * and saved-state handling around onCreate and onDestroy.
 */
package jp.co.weltalin.android.weather.ui.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.weather.ui.menu.MenuNavKey.EditArea;
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey.LinkArea;
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey.Menu;
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey.QuickTool;
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey.Settings;
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey.SettingsPush;
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey.Widget;
import account.AccountRepository;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.ActivityBlock;
import unnamed.ActivityComponentHolder;
import unnamed.ActivityTaskRunner;
import unnamed.ActivityTransitions;
import unnamed.AppTracker;
import unnamed.BaseComponentActivity;
import unnamed.CollectionUtils;
import unnamed.ComponentManagerProvider;
import unnamed.InjectOnContextAvailable;
import unnamed.ListContentLambda;
import unnamed.MenuDestination;
import unnamed.MenuTabSupplier;
import unnamed.RemoteConfigController;
import unnamed.ViewModelObserver;

public final class MenuRootActivity extends BaseComponentActivity implements ComponentManagerProvider {
    public static final int NO_FLAG = 0;
    /**
     * Together with componentHolderLock, volatile allows double-checked lazy creation, so
     * concurrent callers get one holder.
     */
    public volatile ActivityComponentHolder componentHolder;
    public AppTracker tracker;
    public AccountRepository loginSessionManager;
    public RemoteConfigController remoteConfig;
    public final Object componentHolderLock = new Object();
    public boolean injected = false;
    public final ViewModelLazy viewModel;
    public final ActivityTaskRunner taskRunner;

    public MenuRootActivity() {
        // Registered in the constructor so it is in place before onCreate delivers context
        // availability.
        addOnContextAvailableListener(new InjectOnContextAvailable(this, (byte) 2));
        MenuTabSupplier extrasSupplier = new MenuTabSupplier(this, (byte) 0);
        // The MenuNavigator is created on the first getValue call and reused after that.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MenuNavigator.class), new MenuTabSupplier(this, (byte) 1), extrasSupplier, new MenuTabSupplier(this, (byte) 2));
        ActivityBlock block = new ActivityBlock((byte) 4, null, this);
        taskRunner = new ActivityTaskRunner(this, block);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public final void finish() {
        super.finish();
        ActivityTransitions.applyExitAnimation(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Must come first: it runs super.onCreate and then initialises the holder's saved state
        // before the rest of onCreate uses the activity.
        initComponentHolder(bundle);
        ActivityTransitions.applyBackAnimation(this);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Intent intent = getIntent();
        // Used for the Menu entry when the extra is missing.
        String jisCode = "";
        List list;
        if (intent != null) {
            String directTarget = intent.getStringExtra("EXTRA_DIRECT_TARGET");
            // Find the destination whose enum name matches the extra.
            Iterator iterator = MenuDestination.ALL.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(((MenuDestination) found).name(), directTarget));
            MenuDestination destination = (MenuDestination) found;
            // Unknown or missing targets fall back to MENU; ordinal 0 builds the Menu stack, 1 a
            // single EditArea entry, and any other ordinal throws.
            int ordinal = (destination == null ? MenuDestination.MENU : destination).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                list = CollectionsKt.listOf(EditArea.INSTANCE);
            } else {
                String showingJisCode = intent.getStringExtra("EXTRA_SHOWING_JIS_CODE");
                if (showingJisCode != null) {
                    jisCode = showingJisCode;
                }
                // On recreation the URI is ignored and only the menu entry is rebuilt.
                if (bundle != null) {
                    list = CollectionsKt.listOf(new Menu(jisCode));
                } else {
                    Uri data = intent.getData();
                    if (data == null) {
                        list = CollectionsKt.listOf(new Menu(jisCode));
                    } else {
                        List<MenuNavKey> navStack = CollectionsKt.createListBuilder();
                        navStack.add(new Menu(jisCode));
                        // The method reference evaluates viewModel.getValue() right here, creating
                        // the view model, but canShowLinkArea itself runs only for the ysync page.
                        Function0<Boolean> canShowLinkArea = ((MenuNavigator) viewModel.getValue())::canShowLinkArea;
                        boolean isAppScheme = Intrinsics.areEqual(data.getScheme(), "yjweather");
                        List settingsPages = CollectionsKt.emptyList();
                        if (isAppScheme && Intrinsics.areEqual(data.getHost(), "setting")) {
                            String page = data.getQueryParameter("page");
                            if (page != null) {
                                switch (page) {
                                    case "widget":
                                        settingsPages = CollectionsKt.listOf(new MenuNavKey[]{Settings.INSTANCE, Widget.INSTANCE});
                                        break;
                                    case "push":
                                        settingsPages = CollectionsKt.listOf(new MenuNavKey[]{Settings.INSTANCE, SettingsPush.INSTANCE});
                                        break;
                                    case "ysync":
                                        if (canShowLinkArea.invoke()) {
                                            settingsPages = CollectionsKt.listOf(new MenuNavKey[]{Settings.INSTANCE, LinkArea.INSTANCE});
                                        }
                                        break;
                                    case "notification":
                                        settingsPages = CollectionsKt.listOf(new MenuNavKey[]{Settings.INSTANCE, QuickTool.INSTANCE});
                                        break;
                                    default:
                                        settingsPages = CollectionsKt.listOf(Settings.INSTANCE);
                                        break;
                                }
                            } else {
                                settingsPages = CollectionsKt.listOf(Settings.INSTANCE);
                            }
                        }
                        // Menu stays the first entry, with any settings pages after it.
                        navStack.addAll(settingsPages);
                        list = CollectionsKt.build(navStack);
                    }
                }
            }
        } else {
            // Without an intent the stack is one menu entry with an empty code.
            list = CollectionsKt.listOf(new Menu(""));
        }
        ListContentLambda content = new ListContentLambda(list, (byte) 1);
        // The chosen stack becomes the Compose content through ListContentLambda.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1965570960, true, content));
        // Collection is tied to this activity's lifecycle and starts only after the content is
        // set.
        CollectionUtils.collectWithLifecycle(((MenuNavigator) viewModel.getValue()).channel, this, new ViewModelObserver((byte) 2, null, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the holder's saved state after the superclass has run its destroy steps.
        getComponentHolder().clearSavedState();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button goes through the back dispatcher, so it is handled the same way as
        // a back press.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final ActivityComponentHolder getComponentHolder() {
        // The first check skips the lock once the holder exists; the second, under the lock, stops
        // two threads from each creating one.
        if (componentHolder == null) {
            synchronized (componentHolderLock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentHolder(this);
                }
            }
        }
        return componentHolder;
    }

    public final void initComponentHolder(Bundle bundle) {
        super.onCreate(bundle);
        getComponentHolder().initSavedState();
    }
}
