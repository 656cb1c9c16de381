/*
 * Gathers many unrelated one-argument callbacks in one class: each instance stores a payload and a
 * kind byte, and invoke casts the payload and its argument to the types that kind expects before
 * running that kind's branch. Most branches act by side effect and return Unit, while others
 * return a string, a boolean, a new Effect or a scroll amount. Kind and payload must agree, since
 * a mismatch throws ClassCastException at the first cast, and any kind outside 0 to 28 reaches the
 * serializer descriptor branch.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.mapbox.maps.CameraOptions;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerView;
import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetAreaSelectFragment;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.IssueCookieActivity;
import jp.co.weltalin.yconnect.sso.IssueCookieException;
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity;
import jp.co.weltalin.yconnect.sso.OneTapLoginActivity;
import jp.co.weltalin.yconnect.sso.OneTapLoginScreenActivity;

public final class SwitchingCallback implements Block {

    public final byte kind;
    public final Object payload;

    /**
     * Always builds a kind 18 callback; the waiter argument is dropped, and kind 18 later calls
     * the mutex's h with null.
     */
    public SwitchingCallback(Mutex payload, MutexWaiter waiter) {
        this.kind = 18;
        this.payload = payload;
    }

    public SwitchingCallback(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The expected argument type also depends on kind: a Float for kinds 5 and 12, an Integer for
     * 6, 11, 15 and 27, and a MotionEvent for 28.
     */
    @Override
    public final Object invoke(Object value) {
        Destination destination;
        WebViewHandler activeHandler;
        byte tag = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.payload;
        switch (tag) {
            // OneShotFlag.used is read through the class, so every kind 0 instance shares one
            // flag; compareAndSet lets only the first caller switch it to true and send unit.
            case 0:
                Channel channel = (Channel) target;
                if (OneShotFlag.used.compareAndSet(false, true)) {
                    channel.e(unit);
                    return unit;
                }
                return unit;
            case 1:
                Emitter emitter = (Emitter) target;
                DrawScopeCompat scope = (DrawScopeCompat) value;
                // The callback is optional; with emitter.d null nothing is called and unit is
                // returned.
                DrawCanvas owner = scope.c0().n();
                SuspendFunction2 invalidateScope = emitter.d;
                if (invalidateScope != null) {
                    invalidateScope.invoke(owner, scope.c0().c);
                    return unit;
                }
                return unit;
            case 2:
                DispatchState dispatch = (DispatchState) target;
                Payload captured = (Payload) value;
                // g is called before the optional block i, so i always sees the value after the
                // call to g returns.
                dispatch.g(captured);
                Block afterSend = dispatch.i;
                if (afterSend != null) {
                    afterSend.invoke(captured);
                    return unit;
                }
                return unit;
            case 3:
                Handler2 handler = (Handler2) target;
                // The request is cast only to check its type and is otherwise ignored, so every
                // request yields the same captured handler.
                ImageRequest request = (ImageRequest) value;
                return handler;
            case 4:
                // Post-increment puts the field's old value in the key, e.g. with a at 3 the key
                // starts "3:" and a becomes 4, so successive calls on one Cell get different
                // prefixes.
                return ((Cell) target).a++ + ":" + ((BitmapTransformation) value).a();
            case 5:
                ImageViewerView imageView = (ImageViewerView) target;
                float dragOffset = (Float) value;
                // Worked case: height 800 gives a bound of 200; at translation 100 the ratio 0.5
                // squares to 0.25, the multiplier is 0.75, and an offset of 20 moves the view by
                // -15. With the ratio held within 0 and 1, at or past the bound the multiplier is
                // 0.
                float boundThreshold = imageView.getHeight() / 4.0f;
                // movement gets weaker the further the view is already dragged
                float alphaMultiplier = 1.0f - ((float) Math.pow(Primitives.coerceInFloat(Math.abs(imageView.getTranslationY()) / boundThreshold, 0.0f, 1.0f), 2.0d));
                imageView.setTranslationY(imageView.getTranslationY() - (alphaMultiplier * dragOffset));
                return unit;
            // Dividing by the float 100.0f keeps the fraction: 45 becomes 0.45 rather than 0.
            case 6:
                ((ProgressState) target).f(((Integer) value).intValue() / 100.0f);
                return unit;
            // Only three event types act: in-progress shows a message dialog, while success and
            // failure both act on any stored dialog and finish the activity.
            case 7:
                IssueCookieActivity activity = (IssueCookieActivity) target;
                IssueEvent event = (IssueEvent) value;
                int i = IssueCookieActivity.V;
                event.getClass();
                if (event instanceof InProgressEvent) {
                    MessageDialogFragment dialog = new MessageDialogFragment();
                    // Keeping the dialog in activity.T gives the later success and failure
                    // branches an instance to call d0 on; each checks it for null first.
                    activity.T = dialog;
                    Bundle args = new Bundle();
                    args.putString("Message", "通信中...");
                    dialog.b0(args);
                    FragmentManager manager = activity.q();
                    FragmentTransaction transaction = new FragmentTransaction(manager);
                    transaction.h(0, dialog, "jp.co.weltalin.yconnect.sso.IssueCookieActivity.dialog", 1);
                    transaction.f(true, true);
                    return unit;
                }
                if (event instanceof SuccessEvent) {
                    BaseDialogFragment active = activity.T;
                    if (active != null) {
                        active.d0();
                    }
                    AuthEventTracker tracker = AuthEventTracker.INSTANCE;
                    activity.finish();
                    return unit;
                }
                if (event instanceof FailureEvent) {
                    BaseDialogFragment active2 = activity.T;
                    if (active2 != null) {
                        active2.d0();
                    }
                    Throwable cause = ((FailureEvent) event).cause;
                    if (cause instanceof IssueCookieException) {
                        AuthEventTracker tracker2 = AuthEventTracker.INSTANCE;
                    }
                    activity.finish();
                    return unit;
                }
                return unit;
            // A visible progress view diverts the request to D; otherwise web history goes back,
            // and the activity finishes only when there is no handler, no web view or no history.
            case 8:
                IssueRefreshTokenActivity activity2 = (IssueRefreshTokenActivity) target;
                RequestEvent event2 = (RequestEvent) value;
                int i2 = IssueRefreshTokenActivity.c0;
                event2.getClass();
                View loading = activity2.findViewById(R.id.webview_progress);
                if (loading != null && loading.getVisibility() == 0) {
                    activity2.D(activity2.Y, null);
                    return unit;
                }
                WebAuthLoginHandler handler2 = activity2.X;
                if (handler2 != null) {
                    WebView webView = handler2.g();
                    if (webView != null) {
                        String url = webView.getUrl();
                        // When ShareState's N() accepts the URL and the handler's h or its f is
                        // null, the request ends here with no navigation and no finish.
                        if (url != null && new ShareState(url).N()) {
                            WebViewHandler webViewHandler = handler2.h;
                            if ((webViewHandler != null ? webViewHandler.f : null) == null) {
                                return unit;
                            }
                        }
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return unit;
                        }
                    }
                }
                activity2.finish();
                return unit;
            // Kinds 9 and 10 wrap the payload in a new Effect, tagged 2 and 4 respectively, on
            // each call.
            case 9:
                return new Effect((Source) target, (byte) 2);
            case 10:
                return new Effect((PinnableItem) target, (byte) 4);
            // The Integer argument is only null-checked; the same payload is returned for every
            // index.
            case 11:
                ((Integer) value).getClass();
                return target;
            // Negates the incoming value, consumes it only when its direction is allowed (h() for
            // a negative delta, e() for a positive one), and returns the consumed part negated
            // back; a blocked direction returns -0.0f, which compares equal to 0.
            case 12:
                ScrollState state = (ScrollState) target;
                float delta = -(Float) value;
                float consumed = 0.0f;
                if ((!(delta < 0.0f) || state.h()) && (!(delta > 0.0f) || state.e())) {
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        DebugChecks.c("entered drag with non-zero pending scroll");
                    }
                    state.d = true;
                    // The field h accumulates deltas until its magnitude passes 0.5, so small
                    // drags stay pending across calls.
                    state.h += delta;
                    if (Math.abs(state.h) > 0.5f) {
                        float pending = state.h;
                        // Math.round rounds halves upward: 1.3 gives 1, 1.5 gives 2 and -1.5 gives
                        // -1.
                        int itemsToScroll = Math.round(pending);
                        PageItem page = ((PageItem) state.f.getValue()).h(itemsToScroll, !state.b);
                        if (page != null) {
                            PageItem page2 = state.c;
                            if (page2 != null) {
                                // A non-null state.c must advance by the same count; if it cannot,
                                // page is cleared and the else path runs instead.
                                PageItem cachedPage = page2.h(itemsToScroll, true);
                                if (cachedPage != null) {
                                    state.c = cachedPage;
                                } else {
                                    page = null;
                                }
                            }
                        }
                        if (page != null) {
                            state.c(page, state.b, true);
                            state.N.setValue(unit);
                            state.j(pending - state.h, page);
                        } else {
                            ComposeRuntime displayed = state.l;
                            if (displayed != null) {
                                displayed.l();
                            }
                            state.j(pending - state.h, state.g());
                        }
                    }
                    // A remainder still beyond 0.5 is taken out of delta and reset, e.g. delta 0.8
                    // with h left at 0.8 consumes 0, while h left at 0.2 consumes all 0.8.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        delta -= state.h;
                        state.h = 0.0f;
                    }
                    consumed = delta;
                }
                return -consumed;
            case 13:
                Matcher matcher = (Matcher) target;
                // A null matcher accepts every value and returns TRUE; otherwise matcher.c
                // decides.
                if (matcher != null) {
                    return Boolean.valueOf(matcher.c(value));
                }
                return Boolean.TRUE;
            case 14:
                RadarMapController mapController = (RadarMapController) target;
                CameraOptions options = (CameraOptions) value;
                options.getClass();
                DecodeHelper.applyCameraAnimations(mapController.d, options, null, null, 6);
                return unit;
            case 15:
                return ((ValueProvider) target).g((Integer) value);
            case 16:
                BackStackController backStack = (BackStackController) target;
                SummaryKind kind = (SummaryKind) value;
                kind.getClass();
                // The mapping follows SummaryKind's declaration order, since it switches on
                // ordinal; ordinal 10 pushes nothing, and an unknown ordinal calls Assertions.e()
                // and returns null instead of unit.
                switch (kind.ordinal()) {
                    case 0:
                        destination = PushConfigurationForecast.INSTANCE;
                        break;
                    case 1:
                        destination = PushConfigurationRainCloud.INSTANCE;
                        break;
                    case 2:
                        destination = PushConfigurationTempDiffKey.INSTANCE;
                        break;
                    case 3:
                        destination = PushConfigurationWarning.INSTANCE;
                        break;
                    case 4:
                        destination = PushConfigurationTyphoonKey.INSTANCE;
                        break;
                    case 5:
                        destination = PushConfigurationEarthquakeTsunamiKey.INSTANCE;
                        break;
                    case 6:
                        destination = PushConfigurationKafunKey.INSTANCE;
                        break;
                    case 7:
                        destination = PushConfigurationHeatstrokeKey.INSTANCE;
                        break;
                    case 8:
                        destination = PushConfigVideoNews.INSTANCE;
                        break;
                    case 9:
                        destination = PushConfigurationNoticeKey.INSTANCE;
                        break;
                    case 10:
                        destination = null;
                        break;
                    default:
                        Assertions.e();
                        return null;
                }
                if (destination != null) {
                    backStack.push(destination);
                    return unit;
                }
                return unit;
            case 17:
                PermissionStateHolder holder = (PermissionStateHolder) target;
                Boolean granted = (Boolean) value;
                granted.getClass();
                // The granted flag is only null-checked; holder.e() runs whether it is true or
                // false.
                holder.e();
                return unit;
            case 18:
                Mutex mutex = (Mutex) target;
                Throwable throwable = (Throwable) value;
                // The Throwable argument goes unused; mutex.h always receives null.
                mutex.h(null);
                return unit;
            case 19:
                ValueHolder holder2 = (ValueHolder) target;
                CollectionState produced = (CollectionState) value;
                holder2.a.setValue(produced);
                return unit;
            case 20:
                Token token = (Token) target;
                BoundsPair pair = (BoundsPair) value;
                // Reference comparison: true only when pair.second is this exact Token instance,
                // not merely an equal one.
                return pair.second == token;
            case 21:
                BaseMapFragment fragment = (BaseMapFragment) target;
                SuspendableTransform transform = (SuspendableTransform) value;
                fragment.a(transform);
                return Boolean.TRUE;
            case 22:
                OldWidgetAreaSelectFragment areaFragment = (OldWidgetAreaSelectFragment) target;
                String url2 = (String) value;
                PropertyRef[] lns = OldWidgetAreaSelectFragment.propertyDelegates;
                url2.getClass();
                ToastUtil.openUrl(areaFragment.Y(), url2);
                return unit;
            // Unlike kind 8, a missing handler or web view returns unit without finishing, and the
            // progress branch calls w instead of D.
            case 23:
                OneTapLoginActivity activity3 = (OneTapLoginActivity) target;
                RequestEvent event3 = (RequestEvent) value;
                int i3 = OneTapLoginActivity.a0;
                event3.getClass();
                WebAuthLoginHandler handler3 = activity3.Y;
                if (handler3 != null) {
                    WebView webView2 = handler3.g();
                    if (webView2 != null) {
                        View loading2 = activity3.findViewById(R.id.webview_progress);
                        if (loading2 != null && loading2.getVisibility() == 0) {
                            activity3.w(false, true, false, null);
                            return unit;
                        }
                        String url3 = webView2.getUrl();
                        // Same rule as kind 8: an N()-accepted URL with no active handler's f
                        // consumes the request with no navigation.
                        if (url3 != null && new ShareState(url3).N()) {
                            WebAuthLoginHandler webAuthLoginHandler = activity3.Y;
                            Uri refreshTokenWebViewUri = null;
                            if (webAuthLoginHandler != null && (activeHandler = webAuthLoginHandler.h) != null) {
                                refreshTokenWebViewUri = activeHandler.f;
                            }
                            if (refreshTokenWebViewUri == null) {
                                return unit;
                            }
                        }
                        if (webView2.canGoBack()) {
                            webView2.goBack();
                            return unit;
                        }
                        String str = activity3.V;
                        // When V is set, U.c is called with "login", V and "cancel" before the
                        // activity finishes; with V null it finishes without that call.
                        if (str != null) {
                            activity3.U.c("login", str, "cancel", null);
                        }
                        activity3.finish();
                        return unit;
                    }
                    return unit;
                }
                return unit;
            case 24:
                AtomicLong atomicLong = (AtomicLong) target;
                Function0 action = (Function0) value;
                action.getClass();
                // runs the action at most once per second
                long before = SystemClock.elapsedRealtime();
                // Strict > means a gap of exactly 1000 ms does not run: with 5000 stored, a call
                // at 5800 is skipped and one at 6001 runs and stores 6001.
                if (before - atomicLong.get() > 1000) {
                    atomicLong.set(before);
                    action.invoke();
                    return unit;
                }
                return unit;
            case 25:
                OneTapLoginScreenActivity activity4 = (OneTapLoginScreenActivity) target;
                String displayMode = (String) value;
                displayMode.getClass();
                int i4 = OneTapLoginScreenActivity.T;
                YJLoginManager yJLoginManager = activity4.S;
                // With S null, Intrinsics.L receives the field name and throw null ends the
                // branch, so this kind never returns normally without a login manager.
                if (yJLoginManager != null) {
                    Context applicationContext = activity4.getApplicationContext();
                    applicationContext.getClass();
                    yJLoginManager.r(applicationContext, displayMode, new StateHolder(activity4, (byte) 29));
                    return unit;
                }
                Intrinsics.L("yjLoginManager");
                throw null;
            case 26:
                BufferState st = (BufferState) target;
                // Identity test: an element that is the buffer itself prints as "(this)" instead
                // of being turned into text, keeping a self-reference from expanding the buffer
                // again.
                return value == st ? "(this)" : String.valueOf(value);
            case 27:
                SerialDescriptor inner = (SerialDescriptor) target;
                int index = (Integer) value;
                return inner.f(index) + ": " + inner.h(index).a();
            case 28:
                TouchHandlerHolder touchHolder = (TouchHandlerHolder) target;
                // Whatever touchHolder.d() returns at the moment of each event receives that
                // event.
                MotionEvent event4 = (MotionEvent) value;
                ((EventCallback) touchHolder.d()).invoke(event4);
                return unit;
            default:
                PolymorphicSerializer polymorphicSerializer = (PolymorphicSerializer) target;
                NoDescriptors serialDescriptor = (NoDescriptors) value;
                serialDescriptor.getClass();
                // Adds a "type" element with StringSerializer.b and a "value" element whose
                // descriptor name embeds polymorphicSerializer.a.t() inside the Polymorphic<...>
                // text, with no type parameters.
                serialDescriptor.a("type", StringSerializer.b);
                serialDescriptor.a("value", DescriptorFactory.j("kotlinx.serialization.Polymorphic<" + polymorphicSerializer.a.t() + ">", SerialKinds.h, new SerialDescriptor[0]));
                List annotations = polymorphicSerializer.b;
                annotations.getClass();
                serialDescriptor.b = annotations;
                return unit;
        }
    }
}
