/*
 * Packs several unrelated deferred actions into one no-argument function: caseId selects the
 * branch in invoke, and the four Object fields are cast to that branch's types. The four-argument
 * constructor builds the web-view redirect (case 4); the general one takes an explicit case byte.
 * Cases 0 to 6 return n9c.a, and any other byte runs the work-foreground branch, which returns
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import jp.co.weltalin.android.ads.video.VideoAdView;

import org.json.JSONObject;

public final class DispatchedAction implements a44 {
    public final byte caseId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchedAction(CompletionFlag completionFlag, NestedScrollWebView nestedScrollWebView, String string, a44 function0) {
        this.caseId = 4;
        this.first = completionFlag;
        this.second = nestedScrollWebView;
        this.third = string;
        this.fourth = function0;
    }

    /**
     * Arguments are not stored in field order: the second goes to fourth, the third to second and
     * the fourth to third, matching the casts each case makes.
     */
    public DispatchedAction(Object object, Object object2, Object object3, Object object4, byte b) {
        this.caseId = b;
        this.first = object;
        this.fourth = object2;
        this.second = object3;
        this.third = object4;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                ((pr2) this.first).g((a44) this.fourth, (mr2) this.second, (dv5) this.third);
                return n9c.a;
            case 1:
                c64 composer = (c64) this.first;
                y61 changeList = (y61) this.fourth;
                gza table = (gza) this.second;
                qb7 reference = (qb7) this.third;
                mn1 writer = composer.M;
                y61 previousChangeList = writer.b;
                // Each overwritten field is saved and then restored in finally blocks, innermost
                // first, so writer.b, composer.G, o, v and writer.e get their old values back even
                // if E throws; o and v stay null while E runs.
                try {
                    writer.b = changeList;
                    gza previousTable = composer.G;
                    int[] previousArray = composer.o;
                    ie7 previousMap = composer.v;
                    composer.o = null;
                    composer.v = null;
                    try {
                        composer.G = table;
                        boolean previousFlag = writer.e;
                        try {
                            writer.e = false;
                            composer.E(reference.a, reference.g, reference.b, true);
                        } finally {
                            writer.e = previousFlag;
                        }
                    } finally {
                        composer.G = previousTable;
                        composer.o = previousArray;
                        composer.v = previousMap;
                    }
                } finally {
                    writer.b = previousChangeList;
                }
                return n9c.a;
            case 2:
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.first;
                SslErrorState sslErrorState = (SslErrorState) this.fourth;
                HostActivity hostActivity = (HostActivity) this.second;
                LocationPermissionRequester supervisorJob = (LocationPermissionRequester) this.third;
                // Acts only while this error state is still the holder's current one, so a stale
                // action does nothing.
                if (viewModelHolder.current == sslErrorState) {
                    // With location off, the state is denied and finished whether or not the
                    // dialog is shown; the dialog is skipped when R() is true or a fragment with
                    // that tag already exists.
                    if (!ConnectivityEvents.isLocationEnabled(hostActivity)) {
                        e14 manager = hostActivity.q();
                        if (!manager.R() && manager.G("LocationSourceDialog") == null) {
                            new LocationSourceDialog().k0(manager, "LocationSourceDialog");
                        }
                        sslErrorState.setAllowed(false);
                        viewModelHolder.finish(sslErrorState);
                    } else if (!ConnectivityEvents.isLocationPermitted(hostActivity)) {
                        supervisorJob.request(hostActivity);
                    } else {
                        e14 manager = hostActivity.q();
                        // If the geolocation dialog cannot be shown, the state is denied and
                        // finished instead, so it is not left waiting.
                        if (manager.R() || manager.G("GeolocationRequestDialog") != null) {
                            sslErrorState.setAllowed(false);
                            viewModelHolder.finish(sslErrorState);
                        } else {
                            new ConfirmDialogFragment7().k0(manager, "GeolocationRequestDialog");
                        }
                    }
                }
                return n9c.a;
            case 3:
                Float initialValue = (Float) this.first;
                r45 state = (r45) this.fourth;
                Float targetValue = (Float) this.second;
                q45 spec = (q45) this.third;
                // The animation is rebuilt only when an endpoint changes. With the state at 0f and
                // 1f, a call with 0f and 1f does nothing; 0f and 2f stores the new pair and a new
                // ngb, and resets the flags.
                if (!initialValue.equals(state.a) || !targetValue.equals(state.b)) {
                    state.a = initialValue;
                    state.b = targetValue;
                    state.d = new ngb(spec, jsd.q, initialValue, targetValue, null);
                    state.h.b.setValue(Boolean.TRUE);
                    state.e = false;
                    state.f = true;
                }
                return n9c.a;
            case 4:
                CompletionFlag completionFlag = (CompletionFlag) this.first;
                NestedScrollWebView nestedScrollWebView = (NestedScrollWebView) this.second;
                String string = (String) this.third;
                a44 supplier = (a44) this.fourth;
                // Only the first run redirects, because pending is cleared first; later runs call
                // the fallback. JSONObject.quote escapes quotes and backslashes, so the string
                // stays inside the JavaScript literal.
                if (completionFlag.pending) {
                    completionFlag.pending = false;
                    nestedScrollWebView.evaluateJavascript("window.location.replace(" + JSONObject.quote(string) + ")", null);
                } else {
                    supplier.invoke();
                }
                return n9c.a;
            case 5:
                BackStackController backStackController = (BackStackController) this.first;
                List entries = (ArrayList) this.fourth;
                bxa singlePaneScene = (bxa) this.second;
                sf7 parcelableSnapshotMutableState = (sf7) this.third;
                // The flag is read and then reset, so it applies only to this pop. The count is
                // the entries beyond the scene's: 5 entries with 2 in c gives 3.
                boolean booleanValue = ((Boolean) parcelableSnapshotMutableState.getValue()).booleanValue();
                parcelableSnapshotMutableState.setValue(Boolean.FALSE);
                backStackController.popTo(null, booleanValue, entries.size() - singlePaneScene.c.size());
                return n9c.a;
            case 6:
                VideoAdView videoAdView = (VideoAdView) this.first;
                Context context = (Context) this.fourth;
                qm6 launcherCallback = (qm6) this.second;
                tf8 playerState = (tf8) this.third;
                // Events fire in this order: STARTING_FULL_SCREEN, then f, then TAPPED_PLAYER
                // (with onEvent read again), then full-screen tracking. Replay tracking is added
                // only when playback had FINISHED.
                c44 onEvent = videoAdView.getOnEvent();
                ujc videoAdController = videoAdView.a;
                if (onEvent != null) {
                    onEvent.invoke(kjc.STARTING_FULL_SCREEN);
                }
                videoAdController.f(context, launcherCallback);
                c44 onEvent2 = videoAdView.getOnEvent();
                if (onEvent2 != null) {
                    onEvent2.invoke(kjc.TAPPED_PLAYER);
                }
                videoAdController.e(iub.TRACKING_FULL_SCREEN);
                videoAdController.d(oy7.TRACKING_FULL_SCREEN);
                if (playerState == tf8.FINISHED) {
                    videoAdController.e(iub.TRACKING_REPLAY);
                }
                return n9c.a;
            default:
                oed owner = (oed) this.first;
                UUID id = (UUID) this.fourth;
                sy3 foregroundInfo = (sy3) this.second;
                Context context2 = (Context) this.third;
                String uuid = id.toString();
                jfd spec2 = owner.c.e(uuid);
                // A missing spec, or one whose b.a() is true, gets only the message and no
                // service.
                if (spec2 == null || spec2.b.a()) {
                    ia3.g("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                } else {
                    fp8 holder = owner.b;
                    // Under holder.k, the entry moves from map g to map f. holder.a is created and
                    // acquired only when it is null, and startForegroundService runs only if an
                    // entry was removed.
                    synchronized (holder.k) {
                        fjd.u();
                        cgd removed = (cgd) holder.g.remove(uuid);
                        if (removed != null) {
                            if (holder.a == null) {
                                holder.a = ssc.a(holder.b);
                                holder.a.acquire();
                            }
                            holder.f.put(uuid, removed);
                            holder.b.startForegroundService(cfb.c(holder.b, bx1.m(removed.a), foregroundInfo));
                        }
                    }
                    ped generationalId = bx1.m(spec2);
                    int j = cfb.j;
                    // Whether or not an entry moved, an ACTION_NOTIFY intent sends
                    // SystemForegroundService the notification data plus the spec's id and
                    // generation.
                    Intent intent = new Intent(context2, SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a);
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b);
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c);
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.a);
                    intent.putExtra("KEY_GENERATION", generationalId.b);
                    context2.startService(intent);
                }
                return null;
        }
    }
}
