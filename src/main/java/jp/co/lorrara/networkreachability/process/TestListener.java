package jp.co.lorrara.networkreachability.process;

/**
 * Told when a measurement run has ended.
 */
public interface TestListener {
    void onTestCompleted(int requestId);
}
