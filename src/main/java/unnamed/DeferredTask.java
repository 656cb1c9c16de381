/*
 * Runnable whose kind byte picks one of three jobs: kind 0 calls ActivityHandler.e, kind 1 calls
 * LifecycleUtils.f, and any other kind reports an ad impression for a NativeAdData. The flag is
 * passed to the first two jobs. In the impression path, a true flag skips the loaded event. The
 * target is cast to whatever type the chosen path needs.
 */
package unnamed;

import android.webkit.WebView;

import com.adjust.sdk.ActivityHandler;
import com.mapbox.common.LifecycleUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeferredTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final byte kind;

    public DeferredTask(Object obj, boolean z, byte b) {
        this.kind = b;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ActivityHandler.e(this.flag, (ActivityHandler) this.target);
                return;
            case 1:
                LifecycleUtils.f((c44) this.target, this.flag);
                return;
            default:
                NativeAdData nativeAdData = (NativeAdData) this.target;
                boolean z = this.flag;
                TopicSubscriptionManager topicSubscriptionManager = nativeAdData.adProvider;
                impression:
                {
                    // Impression work runs under the OmSdkHelper class lock. An inactive SDK, a
                    // null session, a null event object or an IllegalStateException each leave the
                    // block and fall through to the ad unit step, while success logs and returns.
                    synchronized (OmSdkHelper.class) {
                        if (OmSdkHelper.isActivated()) {
                            if (topicSubscriptionManager == null) {
                                FlowUtils.logWarning("The supplied OM SDK session is null.");
                            } else {
                                n48 adEvents = (n48) topicSubscriptionManager.state;
                                if (adEvents == null) {
                                    FlowUtils.logWarning("The supplied OM SDK session's ad event is null.");
                                } else {
                                    try {
                                        if (!z) {
                                            dmd adSession = (dmd) adEvents.a;
                                            h4c.a(adSession);
                                            h4c.o(adSession);
                                            // The j flag makes the loaded event a one-time step: a
                                            // second attempt throws, and the catch below turns
                                            // that into a logged failure.
                                            if (adSession.j) {
                                                throw new IllegalStateException("Loaded event can only be sent once");
                                            }
                                            yd omidSession = adSession.e;
                                            xo9 k2 = xo9.k;
                                            WebView g = omidSession.g();
                                            k2.e(g, "publishLoadedEvent", new Object[]{null, omidSession.a});
                                            adSession.j = true;
                                        }
                                        adEvents.u();
                                    } catch (IllegalStateException e) {
                                        OmSdkHelper.logFailure("sending impression", e);
                                        break impression;
                                    }
                                    FlowUtils.logInfo("OM SDK Impression success.");
                                    return;
                                }
                            }
                        }
                    }
                }
                // This step is reached only when the impression was not recorded.
                String str = nativeAdData.adUnitId;
                if (str != null) {
                    x60 x = fab.D0(str);
                    ArrayList list = new ArrayList<>(vg1.f(x, 10));
                    Iterator it = x.iterator();
                    n35 iteratorWrapper = (n35) it;
                    while (iteratorWrapper.c.hasNext()) {
                        m35 charElement = (m35) iteratorWrapper.next();
                        // Elements whose a field is 10 or more are replaced by '*', others keep b,
                        // and the pieces are then joined with an empty separator.
                        list.add(charElement.a < 10 ? charElement.b : "*");
                    }
                    ug1.u0(list, "", null, null, null, 62);
                    return;
                }
                return;
        }
    }
}
