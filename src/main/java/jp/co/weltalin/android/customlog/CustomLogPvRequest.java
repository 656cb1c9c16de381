/*
 * Sends page-view and no-page-view requests, and reads or syncs the EI cookie, by passing each
 * call to the YJPvLibrary object obtained from getInstance(). The constructor fixes the two values
 * every later call reuses: the Context handed to the library and the test flag taken from
 * CustomLogPrivate's logDestination. It also forwards any custom user agent to the library. Each
 * public method catches Throwable, so none of them throws to the caller, and getEICookie returns
 * null when its lookup fails.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.co.weltalin.android.customlog.logger.DebugLog;
import jp.co.weltalin.customlogpv.YJPvLibrary;

/**
 * PV-RequestおよびEIクッキー関連のメソッドを提供します。
 */
@Deprecated
public class CustomLogPvRequest {
    private Context mContext;
    private final YJPvLibrary yjPvLibrary = YJPvLibrary.getInstance();

    /**
     * True whenever logDestination is anything other than "production"; it is passed as the last
     * argument of requestNopv and requestPv.
     */
    private boolean test = false;

    /**
     * コンストラクタ
     *
     * @param context
     *            コンテキスト（null の場合は共有のコンテキストを使用）
     */
    @Deprecated
    public CustomLogPvRequest(final Context context) {
        try {
            // The raw argument is stored first and replaced by its application context when it is
            // non-null. A null argument with no shared context therefore leaves mContext null, and
            // that null is what the library receives.
            this.mContext = context;
            if (context != null) {
                this.mContext = context.getApplicationContext();
            } else if (CustomLogPrivate.getInstance().context != null) {
                this.mContext = CustomLogPrivate.getInstance().context;
            }
            // Any destination other than "production" switches the requests to test mode. A null
            // logDestination throws here, so the catch ends the constructor: test stays false and
            // no custom user agent is set.
            if (!CustomLogPrivate.getInstance().logDestination.equals(
                    "production")) {
                test = true;
            }
            // The custom user agent is forwarded only when it is non-empty, so an empty setting
            // leaves the library's extra user-agent string untouched.
            if (CustomLogUtil
                    .isNotEmpty(CustomLogPrivate.getInstance().customUserAgent)) {
                yjPvLibrary
                        .setExtraUAString(CustomLogPrivate.getInstance().customUserAgent);
            }
        } catch (final Throwable e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            String tag = CustomLogUtil.LOG_TAG;
            DebugLog.log();
        }

    }

    /**
     * EIクッキーを新規発行するためのリクエストを送信します。
     *
     * @param userAgentAddition
     *            使用されません
     */
    @Deprecated
    public void generateEICookie(final String userAgentAddition) {
        try { // 非推奨
            // userAgentAddition is not used; the request carries only the stored context and test
            // flag.
            yjPvLibrary.requestNopv(mContext, test);
        } catch (final Throwable e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            String tag = CustomLogUtil.LOG_TAG;
            DebugLog.log();
        }
    }

    /**
     * 現在保持しているEIクッキーを取得します。<br>
     * 保持していない場合は共有設定に保存されたEIクッキーを返します。<br>
     * <br>
     * 本メソッドはEIクッキーの取得のみを行い、新規発行はしません。<br>
     * EIクッキーを新規発行したい場合は、{@link #generateEICookie(String)} をご利用ください。
     */
    @Deprecated
    public final String getEICookie() {
        try {// 非推奨
            // The library's in-memory cookie wins, and the copy in shared preferences is read only
            // when that is null. The result is therefore null when neither exists.
            String bCookie = yjPvLibrary.getBCookie();
            if (bCookie == null) {
                bCookie = yjPvLibrary
                        .getSharedBCookieFromPreferences(mContext);
            }
            return bCookie;
        } catch (final Throwable e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            String tag = CustomLogUtil.LOG_TAG;
            DebugLog.log();
        }
        // Reached only when the lookup above throws.
        return null;
    }

    /**
     * PV-Requestを送信します。
     */
    @Deprecated
    public final void pvRequest(final String context, final String pageName,
            final boolean extraUA) {
        try {// 非推奨
            // The context and pageName arguments are not used; only extraUA and the stored test
            // flag reach the library.
            yjPvLibrary.requestPv(mContext, extraUA, test);
        } catch (final Throwable e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            String tag = CustomLogUtil.LOG_TAG;
            DebugLog.log();
        }
    }

    /**
     * PV-Request完了時に実行されるリスナーを設定します。
     *
     * @param listener
     *            カスタムログPVリクエストリスナー
     */
    @Deprecated
    public final void setCustomLogPvRequestListener(
            final CustomLogPvRequestListener listener) {
        try {// 非推奨
            // The listener is handed straight to the library without any wrapping.
            yjPvLibrary.setYJPvRequestListener(listener);
        } catch (final Throwable e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            String tag = CustomLogUtil.LOG_TAG;
            DebugLog.log();
        }
    }

    /**
     * EIクッキーの同期を開始します。
     */
    @Deprecated
    public final void startEICookieSync() {
        try {// 非推奨
            // startEICookieSync and stopEICookieSync both give the library the same stored
            // context.
            yjPvLibrary.startBcookieSync(mContext);
        } catch (final Throwable e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            String tag = CustomLogUtil.LOG_TAG;
            DebugLog.log();
        }
    }

    /**
     * EIクッキーの同期を停止します。
     */
    @Deprecated
    public final void stopEICookieSync() {
        try {// 非推奨
            yjPvLibrary.stopBcookieSync(mContext);
        } catch (final Throwable e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            String tag = CustomLogUtil.LOG_TAG;
            DebugLog.log();
        }
    }

    /**
     * PV-Requestを送信します。
     */
    @Deprecated
    public final void pvRequest(final String url, final String pageName) {
        try {// 非推奨
            // Delegates to the three-argument overload with extraUA false, so url and pageName are
            // dropped there as well.
            pvRequest(url, pageName, false);
        } catch (final Throwable e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            String tag = CustomLogUtil.LOG_TAG;
            DebugLog.log();
        }
    }

}
