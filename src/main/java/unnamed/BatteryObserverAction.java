/*
 * Forwards a value from a Mapbox Expected result to the battery monitor companion, with the
 * variant byte choosing how the value is read and passed on.
 */
package unnamed;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.BatteryMonitorObserver;
import com.mapbox.common.battery.AndroidBatteryMonitor;

public final class BatteryObserverAction implements Expected.Action {
    public final byte variant;
    public final BatteryMonitorObserver observer;

    public BatteryObserverAction(BatteryMonitorObserver observer, byte variant) {
        this.variant = variant;
        this.observer = observer;
    }

    @Override
    public final void run(Object value) {
        BatteryMonitorObserver obs = this.observer;
        // Variant 0 expects a Boolean and passes it to Companion.a. Any other variant expects a
        // String and passes it to Companion.b. A value of the wrong type fails with a
        // ClassCastException.
        switch (this.variant) {
            case 0:
                boolean charging = ((Boolean) value).booleanValue();
                AndroidBatteryMonitor.Companion.a(obs, charging);
                return;
            default:
                String level = (String) value;
                AndroidBatteryMonitor.Companion.b(obs, level);
                return;
        }
    }
}
