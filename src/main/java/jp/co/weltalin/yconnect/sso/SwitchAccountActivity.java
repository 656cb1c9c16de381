/*
 * Starts an account switch for the ID passed as EXTRA_YID. onCreate puts the dependencies the
 * SwitchAccountViewModel needs into creation extras, gets the view model from the activity's store
 * and subscribes to its UI events. On first creation it launches the switch coroutine with the
 * stored snonce, the custom URI scheme and the client ID. After that, the view model's events
 * drive the activity.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;

import java.util.Map;
import java.util.Objects;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.data.repository.SloginRepositoryImpl;
import jp.co.weltalin.yconnect.domain.usecase.SloginUseCase;
import jp.co.weltalin.yconnect.infrastructure.nativesession.NativeSessionRepository;
import jp.co.weltalin.yconnect.infrastructure.websession.WebSessionGatewayImpl;

import unnamed.AccessTokenProvider;
import unnamed.AccountSecretStore;
import unnamed.ActivityUtils;
import unnamed.AuthEventTracker;
import unnamed.BaseComponentActivity;
import unnamed.BaseDialogFragment;
import unnamed.BuildersKt;
import unnamed.CreationExtras;
import unnamed.ErrorReporter;
import unnamed.HttpRequester;
import unnamed.Intrinsics;
import unnamed.KClassRef;
import unnamed.ListMapper;
import unnamed.LoginUrlHelper;
import unnamed.MutableCreationExtras;
import unnamed.ProgressDialogFragment;
import unnamed.Reflection2;
import unnamed.StoreKey;
import unnamed.SwitchAccountViewModel;
import unnamed.ValueObserver;
import unnamed.VideoAdHelper;
import unnamed.ViewModelKt;
import unnamed.ViewModelStore;
import unnamed.WeatherSupport;

public final class SwitchAccountActivity extends BaseComponentActivity {
    public static final int $stable;
    /**
     * The same store backs the native session repository built in onCreate and supplies the
     * snonce.
     */
    public final AccountSecretStore sessionManager = AccountSecretStore.getInstance();
    public SwitchAccountViewModel viewModel;
    public ProgressDialogFragment progressDialog;
    public final YJLoginManager loginManager = YJLoginManager.Companion.getInstance();

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window setup runs before super.onCreate.
        ActivityUtils.setUpWindow(this, null, 3);
        super.onCreate(savedInstanceState);
        StoreKey storeKey = SwitchAccountViewModel.STORE_KEY;
        CreationExtras extras = new MutableCreationExtras(0);
        VideoAdHelper key = SwitchAccountViewModel.SLOGIN_USE_CASE_KEY;
        // The slogin use case pairs an HTTP-based repository with a web session gateway over the
        // platform cookie manager.
        SloginUseCase sloginUseCase = new SloginUseCase(new SloginRepositoryImpl(new HttpRequester()), new WebSessionGatewayImpl(Objects.requireNonNull(CookieManager.getInstance())));
        Map map = extras.map;
        map.put(key, sloginUseCase);
        LoginUrlHelper loginUrlHelper = SwitchAccountViewModel.NATIVE_SESSION_KEY;
        Context applicationContext = getApplicationContext();
        applicationContext.getClass();
        AccountSecretStore accountSecretStore = this.sessionManager;
        accountSecretStore.getClass();
        map.put(loginUrlHelper, new NativeSessionRepository(Objects.requireNonNull(applicationContext.getApplicationContext()), accountSecretStore));
        // The access token provider is bound to the login manager's client ID.
        map.put(SwitchAccountViewModel.ACCESS_TOKEN_PROVIDER_KEY, new AccessTokenProvider(Objects.requireNonNull(getApplicationContext()), this.loginManager.getClientId()));
        storeKey.getClass();
        ViewModelStore store = getStore();
        WeatherSupport weatherSupport = new WeatherSupport(store, storeKey, extras);
        KClassRef kClass = Reflection2.factory.getKotlinClass(SwitchAccountViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        if (qualifiedName != null) {
            // The key follows ViewModelProvider's default key format, so lookups with the default
            // key in the same store resolve to this instance.
            SwitchAccountViewModel switchAccountViewModel = (SwitchAccountViewModel) weatherSupport.getViewModel(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            this.viewModel = switchAccountViewModel;
            // Observation is tied to this activity's lifecycle.
            switchAccountViewModel.uiEvent.observe(this, new ValueObserver(new ListMapper(this, (byte) 24), (byte) 1));
            // The switch is launched only when there is no saved state, so a recreated activity
            // just re-subscribes to events.
            if (savedInstanceState == null) {
                String stringExtra = getIntent().getStringExtra("EXTRA_YID");
                if (stringExtra == null) {
                    // A missing ID ends the flow at once. Any open progress dialog is dismissed,
                    // the failure is reported as INVALID_YID_ERROR and the activity finishes.
                    BaseDialogFragment baseDialogFragment = this.progressDialog;
                    if (baseDialogFragment != null) {
                        baseDialogFragment.dismissDialog();
                    }
                    AuthEventTracker authEventTracker = AuthEventTracker.INSTANCE;
                    AuthEventTracker.onSwitchFailure(SwitchAccountError.INVALID_YID_ERROR);
                    finish();
                    return;
                }
                String snonce = this.sessionManager.getSnonce(getApplicationContext());
                String customUriScheme = this.loginManager.getCustomUriScheme();
                String clientId = this.loginManager.getClientId();
                SwitchAccountViewModel switchAccountViewModel2 = this.viewModel;
                if (switchAccountViewModel2 == null) {
                    Intrinsics.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // A start entry is logged before the coroutine is launched in the view model's
                // scope rather than the activity's.
                switchAccountViewModel2.logger.log("switch_account", "", "start", null);
                BuildersKt.launch(ViewModelKt.viewModelScope(switchAccountViewModel2), null, null, new SwitchAccountViewModel$switch$1(switchAccountViewModel2, stringExtra, snonce, customUriScheme, clientId, null), 3);
                return;
            }
            return;
        }
        // A class without a qualified name cannot form the store key, so the lookup fails here.
        ErrorReporter.illegalArgument("Local and anonymous classes can not be ViewModels");
    }
}
