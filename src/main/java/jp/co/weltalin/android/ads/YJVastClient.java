/*
 * Subclass of AdClientBase that adds no members of its own, inheriting everything.
 */
package jp.co.weltalin.android.ads;

import jp.co.weltalin.android.ads.base.AdClientBase;

public class YJVastClient extends AdClientBase {

}
