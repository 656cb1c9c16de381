package jp.co.weltalin.android.customlog;

import jp.co.weltalin.customlogpv.YJPvRequestListener;

/**
 * カスタムログPVリクエストのリスナーです（非推奨）。
 */
@Deprecated
public interface CustomLogPvRequestListener extends YJPvRequestListener {
}
