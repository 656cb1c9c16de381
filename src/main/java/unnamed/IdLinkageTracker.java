/*
 * Sends an id_linkage event with status start through an Analytics instance that fm5.j builds from
 * the context.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class IdLinkageTracker {
  public final Analytics tracker;

  public IdLinkageTracker(Context context) {
    super();
    this.tracker = fm5.j(context, this);
  }

  public final void sendLinkageStart() {
    Map params = Collections.singletonMap("status", "start");
    this.tracker.logEvent("id_linkage", params);
  }
}
