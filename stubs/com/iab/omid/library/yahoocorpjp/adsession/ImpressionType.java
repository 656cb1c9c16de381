// Stand-in for the IAB Open Measurement SDK (partner build, not served): no measurement is made; only what the ads SDK calls.
package com.iab.omid.library.yahoocorpjp.adsession;

public enum ImpressionType { BEGIN_TO_RENDER }
