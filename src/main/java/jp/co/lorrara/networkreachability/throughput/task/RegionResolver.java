/*
 * Resolves a country code in three steps. It uses the code stored by PrefsHelper when that is
 * non-empty, otherwise the user.region system property, otherwise the default Locale's country.
 */
package jp.co.lorrara.networkreachability.throughput.task;

import android.content.Context;

import java.util.Locale;

import jp.co.lorrara.networkreachability.utils.PrefsHelper;

public final class RegionResolver {

	public final Context context;

    public RegionResolver(Context context) {
        this.context = context;
    }

	public final String getCountryCode() {
        String countryCode = PrefsHelper.getUserIsoCountry(context);
		if ( countryCode != null && countryCode.isEmpty() == false ) {
            return countryCode;
		}
		String countryCode1 = System.getProperties().getProperty("user.region");
        String country = Locale.getDefault().getCountry();
        // An empty property counts as absent, so the Locale country is used instead.
        if (countryCode1 == null || "".equals(countryCode1)) {
			countryCode1 = country;
		}
        countryCode = countryCode1;
		if (countryCode == null) {
			// すべて失敗の場合に null
			return null;
		}
		// 正規化
		if (countryCode.equals(Locale.US.getCountry())) {
			return "US";
		} else if (countryCode.equals(Locale.JAPAN.getCountry())) {
			return "JP";
		} else {
			return countryCode;
		}
	}
}
