package jp.co.lorrara.networkreachability.throughput.dao;

/**
 * The measuring server ("NDS") of a country.
 */
public final class SpeedParameter {
    public final String countryCode;
    public final String destNDSAddress;

    public SpeedParameter(String countryCode, String destNDSAddress) {
        this.countryCode = countryCode;
        this.destNDSAddress = destNDSAddress;
    }
}
