/*
 * Broadcast receiver whose behaviour is fixed at construction by a kind byte and an owner object.
 * Kind 0 clears the shared timing counters in SharedUtils and unregisters itself from the
 * application passed as owner, so it acts on the first broadcast it gets. Any other kind casts
 * owner to a ReceiverStateTracker. The tracker's own kind then picks which broadcasts count:
 * power, battery level or storage. A matching broadcast becomes updateState(TRUE) or
 * updateState(FALSE), and any other action leaves the tracker unchanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.weltalin.android.weather.app.ReleaseApplication;

public final class BatteryReceiver
        extends BroadcastReceiver {

    public final byte kind;
    public final Object owner;

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                // The three timing values are reset together, so the next measurement starts from
                // zero on all of them.
                SharedUtils.firstTimestamp = 0L;
                SharedUtils.lastTimestamp = 0L;
                SharedUtils.elapsedTotal = 0L;
                ((ReleaseApplication) owner).unregisterReceiver(this);

                break;
            default:
                // Every kind except 0 needs owner to be a ReceiverStateTracker, or this cast
                // throws ClassCastException.
                ReceiverStateTracker tracker = (ReceiverStateTracker) owner;

                // Tracker kind 0 tracks power. The charging/discharging pair and the power
                // connected/disconnected pair both report the same true/false, so either kind of
                // broadcast updates it.
                if (tracker.kind == 0) {
                    String s1 = intent.getAction();
                    // A broadcast with no action is ignored.
                    if (s1 != null) {
                        DeepLinkRouter d = DeepLinkRouter.getInstance();
                        int tag = BatteryChargeTrackerConstants.DEFAULT_ID;
                        d.getClass();
                        switch (s1) {
                            case "android.os.action.CHARGING":
                            case "android.intent.action.ACTION_POWER_CONNECTED":
                                tracker.updateState(Boolean.TRUE);
                                break;

                            case "android.os.action.DISCHARGING":
                            case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                tracker.updateState(Boolean.FALSE);
                                break;
                        }
                    }
                } else if (tracker.kind == 1) {
                    // Tracker kind 1 tracks battery level: BATTERY_LOW reports false and
                    // BATTERY_OKAY reports true.
                    if (intent.getAction() == null) {
                        return;
                    }

                    DeepLinkRouter d = DeepLinkRouter.getInstance();
                    int tag = BatteryLevelTrackerConstants.DEFAULT_ID;
                    intent.getAction();
                    d.getClass();

                    String s2 = intent.getAction();
                    if (s2 != null) {
                        // The hash only narrows the choice. The equals check confirms the exact
                        // action, because distinct strings can share a hash.
                        switch (s2.hashCode()) {
                            case 490310653:
                                if (s2.equals("android.intent.action.BATTERY_LOW")) {
                                    tracker.updateState(Boolean.FALSE);
                                }
                                break;
                            case -1980154005:
                                if (s2.equals("android.intent.action.BATTERY_OKAY")) {
                                    tracker.updateState(Boolean.TRUE);
                                }
                                break;
                        }
                    }
                } else {
                    // Any other tracker kind tracks storage: DEVICE_STORAGE_LOW reports false and
                    // DEVICE_STORAGE_OK reports true.
                    if (intent.getAction() == null) {
                        return;
                    }

                    DeepLinkRouter d = DeepLinkRouter.getInstance();
                    int tag = StorageTrackerConstants.DEFAULT_ID;
                    intent.getAction();
                    d.getClass();

                    String s3 = intent.getAction();
                    if (s3 != null) {
                        switch (s3.hashCode()) {
                            case -730838620:
                                if (s3.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                    tracker.updateState(Boolean.TRUE);
                                }
                                break;
                            case -1181163412:
                                if (s3.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                    tracker.updateState(Boolean.FALSE);
                                }
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * owner must agree with kind: the ReleaseApplication for kind 0, a ReceiverStateTracker for
     * any other kind.
     */
    public BatteryReceiver(Object owner,
                           byte kind
    ) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
