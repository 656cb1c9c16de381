package jp.co.lorrara.networkreachability.throughput.dao;

/**
 * Reads SpeedDetailParameter rows (ThroughputManager queries them itself).
 */
public final class SpeedDetailParameterDao {
    public static SpeedDetailParameterDao instance;
}
