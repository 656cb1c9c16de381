/*
 * Handles the Play Store install-referrer broadcast by reading the "referrer" extra, wrapping a
 * ReferrerStore in a Tracker, and choosing one of two callback branches by ReferrerStore.isValid.
 * The invalid branch stores the referrer, copies the store's savedTime into the tracker, and sends
 * an INSTALL event when installFlag is "1". The valid branch does nothing once the tracker is
 * completed. Otherwise it stores the referrer and, when TrackerUtil.isAvailable and the tracker is
 * enabled, builds a START request and hands it to an asynchronous ConversionTask.
 */
package jp.co.dalrizo.fox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import shared.ConversionTask;
import shared.DebugLog;
import shared.TrackerUtil;

public class InstallReceiver extends BroadcastReceiver {
	private Tracker tracker = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		DebugLog.isEnabled();

		// Any other broadcast action is ignored, and no Tracker is created for it.
		if ("com.android.vending.INSTALL_REFERRER".equals(action)) {
			final String referrer = intent.getStringExtra("referrer");
			DebugLog.isEnabled();

			ReferrerStore helper = new ReferrerStore(context);
			tracker = new Tracker(helper);

			// インストールログの送信開始
			final Tracker localTracker = tracker;

			ReferrerCallback callback = new ReferrerCallback() {
				public final void onReferrerInvalid() {
					localTracker.store.saveReferrer(referrer);
					localTracker.referrerTime = localTracker.store.savedTime;
					if (localTracker.installFlag != null && localTracker.installFlag.equals("1")) {
						localTracker.send(Tracker.EventType.INSTALL);
					}
				}
				
				public final void onReferrerValid() {
					
					if (!localTracker.completed) {
						localTracker.store.saveReferrer(referrer);
						if (TrackerUtil.isAvailable(localTracker.appContext)) {
							
							if ((localTracker.enabled) && (localTracker.enabled)) {
								String statusStr = localTracker.buildRequest(Tracker.EventType.START,null,0);
								ConversionTask l_task = new ConversionTask(localTracker.store, "__ADMAGE_LINE_FC_CONVERSION_COMPLETED__");
								// コンバージョン完了レポートの送信（非同期）
								l_task.execute(new String[] { statusStr });
							}
						}
					}
				}
			};

			boolean isValiIntent = ReferrerStore.isValid(referrer);
			if (isValiIntent) {
				callback.onReferrerValid();
			} else {
				callback.onReferrerInvalid();
			}
		}
	}

	public static abstract interface ReferrerCallback {
		public abstract void onReferrerValid();

		public abstract void onReferrerInvalid();
	}
}
