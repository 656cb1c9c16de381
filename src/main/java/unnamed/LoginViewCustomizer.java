/*
 * Starts the login flow from the detail screen with its appearance matched to the app theme. A
 * shared holder supplies the login manager. launchLogin builds a view-customization object,
 * registers it with that manager, then starts the activity the manager returns.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

import jp.co.weltalin.android.weather.ui.detail.DetailActivity;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;

public abstract class LoginViewCustomizer {
    public static final Codec loginManager;

    static {
        InitializerFunction initializerFunction = new InitializerFunction((byte) 8);
        loginManager = new Codec(initializerFunction);
    }

    public static void launchLogin(DetailActivity detailActivity) {
        // The theme color has its alpha byte masked off and is printed as # plus six uppercase hex
        // digits; for example, 0xFF1A2B3C gives "#1A2B3C". A fixed locale keeps the output
        // independent of the device's default locale.
        String str = String.format(Locale.JAPAN, "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(DarkModeChecker.getThemeColor(detailActivity, 2130968857) & 16777215)}, 1));
        Codec codec = loginManager;
        YJLoginManager yjLoginManager = (YJLoginManager) codec.getValue();
        TypedWrapper typedWrapper = new TypedWrapper((byte) 13, false);
        CustomizeViewInfo customizeViewInfo = new CustomizeViewInfo();
        typedWrapper.target = customizeViewInfo;
        detailActivity.getApplicationContext();
        customizeViewInfo.b = 2131231209;
        customizeViewInfo.c = "";
        customizeViewInfo.a = detailActivity.getString(2131886870);
        // The same color string fills two fields of the customization.
        customizeViewInfo.d = str;
        customizeViewInfo.f = str;
        customizeViewInfo.e = "　";
        DelegateHolder3 delegateHolder3 = new DelegateHolder3();
        delegateHolder3.delegate = (CustomizeViewInfo) typedWrapper.target;
        // The customization is handed to the manager before the login intent is requested and
        // started.
        yjLoginManager.y(delegateHolder3);
        detailActivity.startActivity(((YJLoginManager) codec.getValue()).l(detailActivity));
    }

}
