/*
 * Holds three optional user strings for ads, each null until assigned.
 */
package jp.co.weltalin.android.ads.sharedlib.data;

public class UserData {
    /** 広告識別子の設定 */
    public String userIdentifier = null;
    
    /** ユーザートークンの設定 */
    public String userToken = null;
    
    /** ユーザー属性の設定 */
    public String userAttribute = null;
}
