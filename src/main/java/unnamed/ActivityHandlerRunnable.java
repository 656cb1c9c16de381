/*
 * Defers one of two static ActivityHandler calls to whoever runs this Runnable, passing the stored
 * handler, flag and referrer through unchanged; the kind byte chooses the call.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public final class ActivityHandlerRunnable implements Runnable {

  public final byte kind;
  public final ActivityHandler activityHandler;
  public final boolean unreachable;
  public final String referrer;

  public ActivityHandlerRunnable(final ActivityHandler activityHandler,
                                 final boolean unreachable,
                                 final String referrer,
                                 final byte kind) {
    this.kind = kind;
    this.activityHandler = activityHandler;
    this.unreachable = unreachable;
    this.referrer = referrer;
  }

  @Override
  public final void run() {
    byte kind = this.kind;
    switch (kind) {
      // Kind 0 selects s, and any other kind value falls through to M, not just 1.
      case 0:
        ActivityHandler.s(activityHandler, unreachable, referrer);
        return;
      default:
        ActivityHandler.M(activityHandler, unreachable, referrer);
        return;
    }
  }
}
