/*
 * Callback for an account selection screen that hands the chosen id back to the activity's caller
 * and closes the screen. The classId byte picks the role: 0 returns the id as a source, any other
 * value as a destination. Each branch logs an event, packs type and selected_id into an Intent,
 * sets that Intent as the activity result and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import jp.co.weltalin.yconnect.sso.deeplink.AccountSelectionScreenActivity;

public final class AccountSelectionAction implements Block0 {
    public final byte classId;
    public final AccountSelectionScreenActivity activity;
    public final String selectedId;

    public AccountSelectionAction(AccountSelectionScreenActivity activity, String str, byte b) {
        this.classId = b;
        this.activity = activity;
        this.selectedId = str;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String str = this.selectedId;
        AccountSelectionScreenActivity accountSelectionScreenActivity = this.activity;
        switch (this.classId) {
            case 0:
                int i = AccountSelectionScreenActivity.O;
                // The activity's N flag is checked and set before any other work, so once either
                // action has run, later invocations on the same activity do nothing and just
                // return Unit.
                if (!accountSelectionScreenActivity.N) {
                    accountSelectionScreenActivity.N = true;
                    CustomLogger logger = accountSelectionScreenActivity.M;
                    if (logger == null) {
                        KotlinRuntime.throwUninitializedProperty("customLogger");
                        throw null;
                    }
                    logger.log("deeplink", "source_id");
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "source");
                    bundle.putString("selected_id", str);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // -1 is Activity.RESULT_OK, so the caller receives a successful result
                    // carrying the bundle's type and selected_id extras.
                    accountSelectionScreenActivity.setResult(-1, intent);
                    accountSelectionScreenActivity.finish();
                }
                return unit;
            // Every classId other than 0, negative bytes included, lands in this destination
            // branch.
            default:
                int i2 = AccountSelectionScreenActivity.O;
                if (!accountSelectionScreenActivity.N) {
                    accountSelectionScreenActivity.N = true;
                    CustomLogger logger2 = accountSelectionScreenActivity.M;
                    if (logger2 == null) {
                        KotlinRuntime.throwUninitializedProperty("customLogger");
                        throw null;
                    }
                    logger2.log("deeplink", "destination_id");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "destination");
                    bundle2.putString("selected_id", str);
                    Intent intent2 = new Intent();
                    intent2.putExtras(bundle2);
                    accountSelectionScreenActivity.setResult(-1, intent2);
                    accountSelectionScreenActivity.finish();
                }
                return unit;
        }
    }
}
