package unnamed

import android.app.Application

public class HybridNavViewModel(application: Application, public val repository: LoginSessionManager) :
    ApplicationComponent(application) {
    public val creaturesFlow = CommonHelpers.createNamedLogger(application, this)

    public val tracker: MenuKey = MenuKey("controller", "webview")

    /**
     * Both keys share the same record arguments and the "h_nav" group, differing only in the last
     * string.
     */
    public companion object {
        @JvmField
        public val shareEventKey = GeoHash.createRecord(0, 12, "h_nav", "shr")

        @JvmField
        public val classEventKey = GeoHash.createRecord(0, 12, "h_nav", "cls")
    }
}
