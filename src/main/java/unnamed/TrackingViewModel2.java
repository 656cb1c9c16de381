/*
 * View model that creates a named analytics logger when constructed. trackEvents logs a view with
 * the detail/zmradar tracking parameters and an array of parameters built around SELECT_PARAM.
 */
package unnamed;

import android.app.Application;

import java.util.Arrays;
import java.util.LinkedHashMap;

public final class TrackingViewModel2 extends AndroidViewModelBase {
    public static final CityListParam SELECT_PARAM;

    public final Analytics analytics;

    public final TrackingParams trackingParams;

    static {
        Arrangement arrangement;
        // (0xc & 8) is 8, so DEFAULT is always chosen and the getClass check below never sees
        // null.
        if ((0xc & 8) != 0) {
            arrangement = Arrangement.DEFAULT;
        } else {
            arrangement = null;
        }
        arrangement.getClass();

        SELECT_PARAM = new CityListParam("tlmtry", "select", String.valueOf(0),
                arrangement);
    }

    public TrackingViewModel2(Application application) {
        super(application);
        application.getClass();

        this.analytics = AnalyticsFactory.createNamedLogger(application, this);
        this.trackingParams = new TrackingParams("detail", "zmradar");
    }

    public final void trackEvents() {
        LinkedHashMap gtpParams = trackingParams.params;
        CityListParam[] params = EnumUtils.paramsOf(0, 2, 1, SELECT_PARAM);
        // logViews gets a fresh copy of the array rather than the one paramsOf returned.
        CityListParam[] copy = Arrays.copyOf(params, params.length);
        analytics.logViews(gtpParams, copy);
    }
}
