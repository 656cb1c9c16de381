package jp.co.weltalin.android.ads.sharedlib.omsdk;

import adsession.AreaSelectModel;

import mediaevents.MediaEvents;

import partner.Partner;

/**
 * 測定セッション情報。
 */
public class Session {

    /**
     * All three start null, so readers must check each before use.
     */
    public Partner partnerContext = null;
    public AreaSelectModel adSessionRef = null;
    public MediaEvents mediaEventsRef = null;
}
