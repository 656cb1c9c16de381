// Stand-in for the install-tracking (F.O.X) SDK's debug log switch: off.
package shared;

public final class DebugLog {
    public static boolean isEnabled() {
        return false;
    }
}
