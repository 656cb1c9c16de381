/*
 * Subclasses BaseJob, adding only a public constant, DEFAULT_STATE, equal to zero.
 */
package jp.co.weltalin.android.mapboxsdk.styleviewbeacon.internal;

import unnamed.BaseJob;

public class BrokerJob extends BaseJob {
    public static final int DEFAULT_STATE = 0;
}
