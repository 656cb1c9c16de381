package internal;

/**
 * Told when beacons are published.
 */
public interface PublishListener {
    void onPublished();
}
