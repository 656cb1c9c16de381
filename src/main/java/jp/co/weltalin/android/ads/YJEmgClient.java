package jp.co.weltalin.android.ads;

import jp.co.weltalin.android.ads.core.ClientBase;

/**
 * <p>Yahoo!広告用のクライアントクラスです。
 * </p>
 * 
 */
public class YJEmgClient extends ClientBase {
}
