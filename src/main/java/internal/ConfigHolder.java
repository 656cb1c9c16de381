package internal;

import network.HttpClients;

/**
 * The beacon settings shared by all senders: where beacons go, and the space id of start beacons.
 */
public final class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    /** The beacon endpoint; the stand-in server's when the setting names one. */
    public volatile String beaconUrl = System.getProperty(HttpClients.STAND_IN_PROPERTY) != null
            ? System.getProperty(HttpClients.STAND_IN_PROPERTY).replaceAll("/$", "") + "/b"
            : "https://beacon.sens.example/b";
    /** The space id of the start beacon. */
    public volatile String settings = "";

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }
}
