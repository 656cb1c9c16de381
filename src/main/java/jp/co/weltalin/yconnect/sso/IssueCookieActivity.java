/*
 * Issues a web login cookie from the active native session through a view model. onCreate builds
 * the view model with extras carrying a login use case, a web session gateway and an analytics
 * tracker, and observes its status. It then builds parameters from the carrier flag, the session's
 * token, a stored nonce, the custom URI scheme and the client ID. Finally it sets the status to
 * loading and launches the slogin coroutine in the view model's scope, so later results reach the
 * activity through the status observer.
 */
package jp.co.weltalin.yconnect.sso;

import android.os.Bundle;
import android.webkit.CookieManager;

import java.util.Map;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.data.repository.SloginRepositoryImpl;
import jp.co.weltalin.yconnect.domain.usecase.SloginUseCase;
import jp.co.weltalin.yconnect.infrastructure.nativesession.NativeSessionRepository;
import jp.co.weltalin.yconnect.infrastructure.websession.WebSessionGatewayImpl;

import unnamed.AccountSecretStore;
import unnamed.AnalyticsTracker;
import unnamed.BaseComponentActivity;
import unnamed.CoroutineBuilders;
import unnamed.EdgeToEdgeSupport;
import unnamed.HttpRequester;
import unnamed.IssueCookieParams;
import unnamed.IssueCookieViewModel;
import unnamed.LoadingStatus;
import unnamed.LoginManagerCompanion;
import unnamed.MessageDialogFragment;
import unnamed.MutableViewModelExtras;
import unnamed.NativeSession;
import unnamed.ObserverWrapper;
import unnamed.Reflection2;
import unnamed.StatusEvent;
import unnamed.SwitchingCallback;
import unnamed.ThrowHelper;
import unnamed.TypeMetadata;
import unnamed.ViewModelExtras;
import unnamed.ViewModelFactory;
import unnamed.ViewModelResolver;
import unnamed.ViewModelScopes;

/**
 * cookie を発行するためのアクティビティ.
 *
 */
public final class IssueCookieActivity extends BaseComponentActivity {

    public IssueCookieActivity() {
        super();
        // The manager is taken once at construction, so the client ID and URI scheme below come
        // from the same instance.
        loginManager = YJLoginManager.Companion.getInstance();
    }

    public final YJLoginManager loginManager;

    public IssueCookieViewModel viewModel;

    public MessageDialogFragment cookieResult;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        EdgeToEdgeSupport.enable(this, null, 3);
        super.onCreate(savedInstanceState);

        // cookie 発行 ViewModel
        final ViewModelFactory factory = IssueCookieViewModel.FACTORY;
        final ViewModelExtras extras = new MutableViewModelExtras(0);
        final Map entries = extras.entries;
        // The use case and the extra entry each get their own gateway, but both wrap the single
        // process-wide CookieManager, so they read and write the same cookies.
        entries.put(IssueCookieViewModel.SLOGIN_USE_CASE_KEY, new SloginUseCase(new SloginRepositoryImpl(new HttpRequester()), new WebSessionGatewayImpl(CookieManager.getInstance())));
        entries.put(IssueCookieViewModel.WEB_SESSION_GATEWAY_KEY, new WebSessionGatewayImpl(CookieManager.getInstance()));
        entries.put(IssueCookieViewModel.ANALYTICS_KEY, new AnalyticsTracker(getApplicationContext(), loginManager.getClientId()));
        // The resolver ties the model to this activity's ViewModelStore, so a recreated activity
        // gets the same model back.
        final ViewModelResolver resolver = new ViewModelResolver(getViewModelStore(), factory, extras);
        final TypeMetadata modelType = Reflection2.factory.getOrCreateKotlinClass(IssueCookieViewModel.class);
        final String qualifiedName = modelType.getQualifiedName();
        if (qualifiedName != null) {
            // The key is the default-key prefix followed by the class's qualified name, which is
            // the same key the standard provider uses for a plain class lookup.
            viewModel = (IssueCookieViewModel) resolver.get(modelType, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

            // The observer is attached before the launch, so the loading status and every later
            // result are delivered to this activity.
            viewModel.status.observe(this, new ObserverWrapper(new SwitchingCallback(this, (byte) 7), (byte) 1));

            // Cookie 発行開始
            final AccountSecretStore secretStore = AccountSecretStore.getInstance();
            final boolean carrier = LoginManagerCompanion.isCarrier(getApplicationContext());
            final NativeSession nativeSession = (NativeSession) new NativeSessionRepository(getApplicationContext().getApplicationContext(), secretStore).findActive().get();
            // With no active session the token is null, but the parameters are still built and the
            // request is still launched.
            final String idToken = nativeSession != null ? nativeSession.tokens.value : null;
            final IssueCookieParams params = new IssueCookieParams(carrier, idToken, secretStore.getSnonce(getApplicationContext()), loginManager.getCustomUriScheme(), loginManager.getClientId());
            // Loading is set synchronously before the coroutine starts, so the observer sees it
            // before any result.
            viewModel.mutableStatus.setValue(new StatusEvent(new LoadingStatus()));
            CoroutineBuilders.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new IssueCookieViewModel$slogin$1(params, viewModel, null), 3);
            return;
        }
        // A class has no qualified name only when it is local or anonymous, so that case fails
        // here instead of creating a model.
        ThrowHelper.fail("Local and anonymous classes can not be ViewModels");
    }

}
