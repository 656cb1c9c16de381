/*
 * Reports the radio subtype of the active network, or a fixed code when no network is usable.
 */
package jp.co.lorrara.networkreachability.throughput.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.NetworkUtils;

public abstract class NetworkTypes {

	public static final int UNKNOWN = TelephonyManager.NETWORK_TYPE_UNKNOWN;


	/**
	 * 現在のネットワーク状態を返します
	 */
	public static int getNetworkType(Context context) {
        try {
            // With no active transport, the fixed value 4 is returned rather than UNKNOWN.
            if (NetworkUtils.hasActiveNetworkTransport(context) == false) {
                return 4;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager)context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null active network falls through to NETWORK_TYPE_UNKNOWN.
            NetworkInfo radioNetwork = connectivityManager.getActiveNetworkInfo();
            if (radioNetwork != null) {
                int subType = radioNetwork.getSubtype();
                Logger2.logMessage("c", "NetworkInfo-RadioNetworkType:" + subType);
                return subType;
            }

        } catch (Exception e) {
            // Any exception, such as a refused system service call, is logged and mapped to
            // UNKNOWN.
            Logger2.logException("c", e);

            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        return TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }
}
