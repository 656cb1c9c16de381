/*
 * Adapts YJPvRequestListener callbacks to a CustomLogEICookieManagerListener by forwarding start,
 * success and failure; failure info is converted with
 * CustomLogEICookieManagerErrorInfo.fromYJPvErrorInfo. A null listener turns every callback into a
 * no-op.
 */
package jp.co.weltalin.android.customlog;

import jp.co.weltalin.customlogpv.YJPvErrorInfo;
import jp.co.weltalin.customlogpv.YJPvRequestListener;

/**
 * IEI Cookie取得時のリスナー
 */
public final class EICookieRequestListener implements YJPvRequestListener {

    public final CustomLogEICookieManagerListener listener;

    public EICookieRequestListener(CustomLogEICookieManagerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void requestFailed(YJPvErrorInfo yjpvErrorInfo) {
        if (this.listener != null) {
            // The error info is converted only when a listener exists to receive it.
            CustomLogEICookieManagerErrorInfo customLogEICookieManagerErrorInfo = CustomLogEICookieManagerErrorInfo
                    .fromYJPvErrorInfo(yjpvErrorInfo);
            this.listener.onGenerateFail(customLogEICookieManagerErrorInfo);
        }
    }

    @Override
    public final void requestStart() {
        if (this.listener != null) {
            this.listener.onGenerateStart();
        }
    }

    @Override
    public final void requestSuccess() {
        if (this.listener != null) {
            this.listener.onGenerateSuccess();
        }
    }
}
