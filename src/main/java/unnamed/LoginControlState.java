/*
 * Immutable value pairing the isLogoutIntentionally flag with lastZeroTapLoginVersionCode;
 * equality and hash use both fields.
 */
package unnamed;

public final class LoginControlState {
    /**
     * Shared all-default instance; equals treats any new LoginControlState(0, false) as equal to
     * it.
     */
    public static final LoginControlState DEFAULT = new LoginControlState(0, false);
    public final boolean isLogoutIntentionally;
    public final int lastZeroTapLoginVersionCode;

    /**
     * The version code comes first and the flag second, the reverse of the order toString prints.
     */
    public LoginControlState(int lastZeroTapLoginVersionCode, boolean isLogoutIntentionally) {
        this.isLogoutIntentionally = isLogoutIntentionally;
        this.lastZeroTapLoginVersionCode = lastZeroTapLoginVersionCode;
    }

    public final int getLastZeroTapLoginVersionCode() {
        return lastZeroTapLoginVersionCode;
    }

    public final boolean isLogoutIntentionally() {
        return isLogoutIntentionally;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginControlState)) {
            return false;
        }
        LoginControlState other = (LoginControlState) o;
        if (isLogoutIntentionally != other.isLogoutIntentionally) {
            return false;
        }
        return lastZeroTapLoginVersionCode == other.lastZeroTapLoginVersionCode;
    }

    @Override
    public final int hashCode() {
        // Example: flag true and code 5 give 1231 * 31 + 5 = 38166, because Boolean.hashCode(true)
        // is 1231.
        int i = Boolean.hashCode(isLogoutIntentionally) * 31;
        return Integer.hashCode(lastZeroTapLoginVersionCode) + i;
    }

    @Override
    public final String toString() {
        return "LoginControlState(isLogoutIntentionally=" + isLogoutIntentionally + ", lastZeroTapLoginVersionCode=" + lastZeroTapLoginVersionCode + ")";
    }
}
