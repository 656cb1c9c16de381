// Stand-in for the install-tracking (F.O.X) SDK's tracker: the conversion server can't be had, so
// the tracker is not enabled, has no install flag and sends nothing; only what InstallReceiver uses.
package jp.co.dalrizo.fox;

import android.content.Context;

public final class Tracker {
    public enum EventType { INSTALL, START }

    public final ReferrerStore store;
    public final Context appContext;
    public long referrerTime;
    public String installFlag = null;
    public boolean completed = false;
    public boolean enabled = false;

    public Tracker(ReferrerStore store) {
        this.store = store;
        this.appContext = store.context;
        this.referrerTime = store.savedTime;
    }

    public String buildRequest(EventType type, String extra, int retry) {
        return "event=" + type.name().toLowerCase() + "&referrer=" + store.getReferrer();
    }

    public void send(EventType type) {
    }
}
