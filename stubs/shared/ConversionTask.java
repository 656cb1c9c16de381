// Stand-in for the install-tracking (F.O.X) SDK's conversion report task: the conversion server
// can't be had, so nothing is sent.
package shared;

import jp.co.dalrizo.fox.ReferrerStore;

public final class ConversionTask {
    private final ReferrerStore store;
    private final String completedKey;

    public ConversionTask(ReferrerStore store, String completedKey) {
        this.store = store;
        this.completedKey = completedKey;
    }

    public void execute(String[] requests) {
    }
}
