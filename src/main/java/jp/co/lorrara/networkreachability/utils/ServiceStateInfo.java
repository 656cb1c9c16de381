/*
 * Derives a 5G NR status from the text of a ServiceState. The constructor strips spaces from
 * toString() and upper-cases it. getNrStatus then matches known key=value markers, giving 1, 0 or
 * null.
 */
package jp.co.lorrara.networkreachability.utils;

import android.telephony.ServiceState;

public final class ServiceStateInfo {


    public String stateText = null;
    public ServiceStateInfo(ServiceState serviceState) {
        // ServiceSatetをテキストで解析
        if (serviceState != null && serviceState.toString().length() > 0){
            this.stateText = serviceState.toString().replaceAll(" ", "").toUpperCase();
        } else {
            this.stateText = "";
        }
    }

    public Integer getNrStatus() {
        // Positive markers are checked first, so text with both kinds returns 1; e.g.
        // "nrBearerStatus = 1" becomes NRBEARERSTATUS=1.
        if (this.stateText.contains("NRBEARERSTATUS=1") || this.stateText.contains("5GALLOCATED=TRUE") || this.stateText.contains("NRAVAILABLE=TRUE")) {
            return 1;
        }
        if (this.stateText.contains("NRBEARERSTATUS=0") || this.stateText.contains("5GALLOCATED=FALSE") || this.stateText.contains("NRAVAILABLE=FALSE")) {
            return 0;
        }
        return null;
    }
}
