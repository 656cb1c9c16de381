/*
 * Two-valued enum for an output device's status, with no fields or behavior.
 */
package com.iab.omid.library.yahoocorpjp.adsession;

public enum OutputDeviceStatus {
    NOT_DETECTED,
    UNKNOWN
}
