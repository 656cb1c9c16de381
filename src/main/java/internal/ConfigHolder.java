package internal;

/**
 * The beacon settings shared by all senders: where beacons go, and the space id of start beacons.
 */
public final class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    /** The beacon endpoint. */
    public volatile String beaconUrl = "https://beacon.sens.example/b";
    /** The space id of the start beacon. */
    public volatile String settings = "";

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }
}
