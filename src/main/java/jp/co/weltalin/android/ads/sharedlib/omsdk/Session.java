/*
 * Bundles three public fields typed AdSession, AdEvents and MediaEvents, each starting null.
 */
package jp.co.weltalin.android.ads.sharedlib.omsdk;

import adevents.AdEvents;

import mediaevents.MediaEvents;

import omsession.AdSession;

/**
 * 測定セッション情報。
 */
public class Session {

    public AdSession partnerContext = null;
    public AdEvents adSessionRef = null;
    public MediaEvents mediaEventsRef = null;
}
