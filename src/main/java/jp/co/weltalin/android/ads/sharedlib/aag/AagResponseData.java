package jp.co.weltalin.android.ads.sharedlib.aag;

import java.util.ArrayList;

/**
 * Answer data
 * @hide
 */
public class AagResponseData {
    /** Ad Data*/
    ArrayList<Object> adDataList = new ArrayList<>();

}
