/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

/**
 * HTTPメソッドを表すクラス。
 */
public final class Method {

	private Method() {
	}
}
