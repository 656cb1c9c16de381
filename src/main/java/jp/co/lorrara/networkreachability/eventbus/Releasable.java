package jp.co.lorrara.networkreachability.eventbus;

/**
 * A subscriber of the event subject whose resources are freed when a run stops.
 */
public interface Releasable {
    void releaseResource();
}
