/*
 * Serializable settings for a user action log: a device provider, an app id, a token and a pool
 * name. The pool name falls back to yas_useractionpool when it is absent.
 */
package unnamed;

@Serializable2
public final class UserActionConfig {
    public static final UserActionConfigCompanion Companion;
    public final ValueProvider device;
    public final String appId;
    public final String token;
    public final String poolName;

    static {
        Companion = new UserActionConfigCompanion();
    }

    public UserActionConfig(final int seen, final ValueProvider device, final String appId, final String token, final String poolName) {
        // Bits 0 to 2 of seen (device, appId, token) are required. For example, seen 0x7 or 0xF
        // passes, while 0x5 throws with 7 as the required mask. Bit 3 marks poolName as present.
        if ((seen & 0x7) != 0x7) {
            Boxing.throwMissingFieldException(seen, 7, UserActionLogSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.device = device;
        this.appId = appId;
        this.token = token;
        if ((seen & 0x8) == 0x0) {
            this.poolName = "yas_useractionpool";
            return;
        }
        this.poolName = poolName;
    }

    /**
     * The app id and pool name are fixed here; only device and token vary.
     */
    public UserActionConfig(final ActionDispatcher2 device, final String token) {
        this.device = device;
        this.appId = "<APP_ID>";
        this.token = token;
        this.poolName = "yas_useractionpool";
    }
}
