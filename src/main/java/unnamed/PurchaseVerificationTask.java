/*
 * A Runnable that defers one of two static ActivityHandler calls, picked by the kind byte. The
 * handler, purchase and listener are captured at construction and passed unchanged to whichever
 * call runs.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustPlayStorePurchase;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;

public final class PurchaseVerificationTask implements Runnable {

    /**
     * Only 0 is distinguished; any other value takes the default branch in run.
     */
    public final byte kind;
    public final ActivityHandler handler;
    public final AdjustPlayStorePurchase purchase;
    public final OnPurchaseVerificationFinishedListener listener;

    /**
     * The byte comes last, and it alone decides which call run makes.
     */
    public PurchaseVerificationTask(ActivityHandler activityHandler, AdjustPlayStorePurchase adjustPlayStorePurchase, OnPurchaseVerificationFinishedListener onPurchaseVerificationFinishedListener, byte b) {
        this.kind = b;
        this.handler = activityHandler;
        this.purchase = adjustPlayStorePurchase;
        this.listener = onPurchaseVerificationFinishedListener;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        OnPurchaseVerificationFinishedListener onPurchaseVerificationFinishedListener = this.listener;
        AdjustPlayStorePurchase adjustPlayStorePurchase = this.purchase;
        ActivityHandler activityHandler = this.handler;
        // Kind 0 calls F, and every other kind, such as 1 or -1, calls D.
        switch (b) {
            case 0:
                ActivityHandler.F(activityHandler, adjustPlayStorePurchase, onPurchaseVerificationFinishedListener);
                break;
            default:
                ActivityHandler.D(activityHandler, adjustPlayStorePurchase, onPurchaseVerificationFinishedListener);
                break;
        }
    }
}
