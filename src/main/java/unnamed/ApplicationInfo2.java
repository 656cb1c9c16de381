/*
 * Holds an app id and Android app details and pairs them with values read from the device build at
 * call time. equals, hashCode and toString each read Build.MODEL and Build.VERSION.RELEASE afresh
 * and combine them with a fixed session SDK version and the production log environment. Only appId
 * and androidAppInfo are stored in each instance.
 */
package unnamed;

import android.os.Build;

public final class ApplicationInfo2 {
    public final String appId;
    public final AndroidAppInfo androidAppInfo;

    public ApplicationInfo2(String appId, AndroidAppInfo androidAppInfo) {
        String deviceModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        // The getClass calls throw NullPointerException when the app id, model or OS release is
        // null, so construction fails early; the two build values are checked here but not kept.
        appId.getClass();
        deviceModel.getClass();
        osVersion.getClass();
        this.appId = appId;
        this.androidAppInfo = androidAppInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApplicationInfo2) {
                ApplicationInfo2 applicationInfo2 = (ApplicationInfo2) other;
                // Equality is decided by appId first and then by androidAppInfo.equals.
                if (KotlinSupport.areEqual(this.appId, applicationInfo2.appId)) {
                    String deviceModel = Build.MODEL;
                    String osVersion = Build.VERSION.RELEASE;
                    return KotlinSupport.areEqual(deviceModel, deviceModel)
                            && KotlinSupport.areEqual(osVersion, osVersion)
                            && this.androidAppInfo.equals(applicationInfo2.androidAppInfo);
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds appId, model, the fixed SDK hash, OS release and log environment in that order
        // with multiplier 31, then adds androidAppInfo's hash last.
        int hashCode = this.appId.hashCode();
        int hashCode2 = Build.MODEL.hashCode();
        // 49441080 is the hash of the session SDK version "4.0.0".
        return this.androidAppInfo.hashCode()
                + ((LogEnvironmentKind.LOG_ENVIRONMENT_PROD.hashCode()
                + HashUtils.combine(
                        ((((hashCode * 31) + hashCode2) * 31) + 49441080) * 31,
                        Build.VERSION.RELEASE,
                        31))
                * 31);
    }

    @Override
    public final String toString() {
        // Prints the build values, SDK version and environment as if they were fields, though each
        // is read live.
        StringBuilder sb = new StringBuilder("ApplicationInfo(appId=");
        sb.append(this.appId);
        sb.append(", deviceModel=");
        sb.append(Build.MODEL);
        sb.append(", sessionSdkVersion=4.0.0, osVersion=");
        sb.append(Build.VERSION.RELEASE);
        sb.append(", logEnvironment=");
        sb.append(LogEnvironmentKind.LOG_ENVIRONMENT_PROD);
        sb.append(", androidAppInfo=");
        sb.append(this.androidAppInfo);
        sb.append(')');
        return sb.toString();
    }
}
