package jp.co.weltalin.android.weather.ui.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.Iterator;
import java.util.List;

import unnamed.ActivityBlock;
import unnamed.ActivityComponentHolder;
import unnamed.ActivityTaskRunner;
import unnamed.AppTracker;
import unnamed.BaseComponentActivity;
import unnamed.BundleMapUtils;
import unnamed.CollectionUtils;
import unnamed.CollectionsHelper;
import unnamed.ComponentManagerProvider;
import unnamed.ComposableLambdaHolder;
import unnamed.ComposeViewSetup;
import unnamed.DispatchingTask;
import unnamed.EditArea;
import unnamed.EmptyItemList;
import unnamed.ErrorHandler;
import unnamed.InjectOnContextAvailable;
import unnamed.LinkArea;
import unnamed.ListContentLambda;
import unnamed.LoginSessionManager;
import unnamed.Menu;
import unnamed.MenuDestination;
import unnamed.MenuNavKey;
import unnamed.MenuNavigator;
import unnamed.MenuTabSupplier;
import unnamed.MutableListBuilder;
import unnamed.ObjectChecks;
import unnamed.PushMenuPage;
import unnamed.QuickTool;
import unnamed.Reflection2;
import unnamed.RemoteConfigController;
import unnamed.RetrofitClient;
import unnamed.Settings;
import unnamed.ViewModelFactory;
import unnamed.ViewModelObserver;
import unnamed.WidgetKey;
import unnamed.WindowHelpers;

/**
 * Menu screen. It picks the initial navigation stack from intent extras and a deep link, then
 * renders it with Compose.
 */
public final class MenuRootActivity extends BaseComponentActivity implements ComponentManagerProvider {
    public static final int NO_FLAG = 0;
    public volatile ActivityComponentHolder componentHolder;
    public AppTracker tracker;
    public LoginSessionManager loginSessionManager;
    public RemoteConfigController remoteConfig;
    public final Object componentHolderLock = new Object();
    public boolean injected = false;
    public final RetrofitClient viewModel;
    public final ActivityTaskRunner taskRunner;

    public MenuRootActivity() {
        // Registered in the constructor so it is in place before the context becomes available.
        addContextAvailableListener(new InjectOnContextAvailable(this, (byte) 2));
        MenuTabSupplier extrasSupplier = new MenuTabSupplier(this, (byte) 0);
        viewModel = new RetrofitClient(Reflection2.INSTANCE.kotlinClass(MenuNavigator.class), new MenuTabSupplier(this, (byte) 1), extrasSupplier, new MenuTabSupplier(this, (byte) 2));
        ActivityBlock block = new ActivityBlock((byte) 4, null, this);
        taskRunner = new ActivityTaskRunner(this, block);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    public final ViewModelFactory getViewModelFactory() {
        return CollectionsHelper.wrapViewModelFactory(this, super.getViewModelFactory());
    }

    @Override
    public final void finish() {
        super.finish();
        BundleMapUtils.applyExitAnimation(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // This calls super.onCreate first, so the saved state is restored before the steps below.
        initComponentHolder(bundle);
        BundleMapUtils.applyBackAnimation(this);
        BundleMapUtils.disableBackCompat(this);
        WindowHelpers.setDecorFitsSystemWindows(getWindow(), false);
        Intent intent = getIntent();
        RetrofitClient viewModelLazy = viewModel;
        String str = "";
        List list;
        // A null intent opens only the menu, with an empty code.
        if (intent != null) {
            String stringExtra = intent.getStringExtra("EXTRA_DIRECT_TARGET");
            // Find the destination whose enum name matches the extra.
            Iterator iterator = MenuDestination.ALL.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!ObjectChecks.areEqual(((MenuDestination) found).name(), stringExtra));
            MenuDestination destination = (MenuDestination) found;
            int ordinal = (destination == null ? MenuDestination.MENU : destination).ordinal();
            // Only ordinals 0 and 1 have a branch; any other destination ends in
            // throwNoWhenBranchMatched.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ErrorHandler.throwNoWhenBranchMatched();
                    return;
                }
                list = CollectionsHelper.singletonListOf(EditArea.INSTANCE);
            } else {
                String stringExtra2 = intent.getStringExtra("EXTRA_SHOWING_JIS_CODE");
                if (stringExtra2 != null) {
                    str = stringExtra2;
                }
                // On recreation (non-null bundle), the deep link is not applied again and only the
                // menu is shown.
                if (bundle != null) {
                    list = CollectionsHelper.singletonListOf(new Menu(str));
                } else {
                    Uri data = intent.getData();
                    if (data == null) {
                        list = CollectionsHelper.singletonListOf(new Menu(str));
                    } else {
                        MutableListBuilder m = CollectionsHelper.createListBuilder();
                        m.add(new Menu(str));
                        // Wrapped so canShowLinkArea is called only for the "ysync" page.
                        DispatchingTask canShowLinkArea = new DispatchingTask(0, (MenuNavigator) viewModelLazy.getValue(), MenuNavigator.class, "canShowLinkArea", "canShowLinkArea()Z", 0, (byte) 6);
                        boolean isAppScheme = ObjectChecks.areEqual(data.getScheme(), "yjweather");
                        List list2 = EmptyItemList.INSTANCE;
                        // Only scheme "yjweather" with host "setting" adds pages. A missing or
                        // unknown page adds Settings alone, and "ysync" adds nothing when
                        // canShowLinkArea is false. For example, page "push" gives [Menu,
                        // Settings, PushMenuPage].
                        if (isAppScheme && ObjectChecks.areEqual(data.getHost(), "setting")) {
                            String queryParameter = data.getQueryParameter("page");
                            if (queryParameter != null) {
                                switch (queryParameter) {
                                    case "widget":
                                        list2 = CollectionsHelper.listOf(new MenuNavKey[]{Settings.INSTANCE, WidgetKey.INSTANCE});
                                        break;
                                    case "push":
                                        list2 = CollectionsHelper.listOf(new MenuNavKey[]{Settings.INSTANCE, PushMenuPage.INSTANCE});
                                        break;
                                    case "ysync":
                                        if ((Boolean) canShowLinkArea.invoke()) {
                                            list2 = CollectionsHelper.listOf(new MenuNavKey[]{Settings.INSTANCE, LinkArea.INSTANCE});
                                        }
                                        break;
                                    case "notification":
                                        list2 = CollectionsHelper.listOf(new MenuNavKey[]{Settings.INSTANCE, QuickTool.INSTANCE});
                                        break;
                                    default:
                                        list2 = CollectionsHelper.singletonListOf(Settings.INSTANCE);
                                        break;
                                }
                            } else {
                                list2 = CollectionsHelper.singletonListOf(Settings.INSTANCE);
                            }
                        }
                        m.addAll(list2);
                        list = CollectionsHelper.buildList(m);
                    }
                }
            }
        } else {
            list = CollectionsHelper.singletonListOf(new Menu(""));
        }
        ListContentLambda content = new ListContentLambda(list, (byte) 1);
        ComposeViewSetup.setContent(this, new ComposableLambdaHolder(1965570960, true, content));
        CollectionUtils.collectWithLifecycle(((MenuNavigator) viewModelLazy.getValue()).channel, this, new ViewModelObserver((byte) 2, null, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Saved state is cleared only after super.onDestroy has run.
        getComponentHolder().clearSavedState();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed through the back dispatcher so it behaves the same as back.
        if (item.getItemId() == android.R.id.home) {
            getBackPressDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Double-checked locking creates the holder once. The volatile field makes the unlocked read
     * see a fully built holder.
     */
    public final ActivityComponentHolder getComponentHolder() {
        if (componentHolder == null) {
            Object lock;
            lock = componentHolderLock;
            synchronized (lock) {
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
