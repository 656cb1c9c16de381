/*
 * Routes broadcast intents to DozeModeTask by action: power mode actions trigger a doze and power
 * save check, and screen actions record screen state.
 */
package jp.co.lorrara.networkreachability.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashSet;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class ScreenPowerReceiver extends BroadcastReceiver {
    public final DozeModeTask owner;
    public final HashSet powerModeActions;
    public final HashSet screenActions;

    public ScreenPowerReceiver(DozeModeTask dozeModeTask, HashSet hashSet, HashSet hashSet2) {
        this.owner = dozeModeTask;
        this.powerModeActions = hashSet;
        this.screenActions = hashSet2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null or empty action is ignored.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Power mode actions are tested first, so an action in both sets only triggers the power
        // check. Actions in neither set are ignored.
        if (this.powerModeActions.contains(action)) {
            Logger2.logMessage("l", "Power mode changed");
            this.owner.checkDozeAndPowerSave();
        } else if (this.screenActions.contains(action)) {
            Logger2.logMessage("l", "Screen state changed");
            this.owner.recordScreenState();
        }
    }
}
