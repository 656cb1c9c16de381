/*
 * A serializable set of display settings: logo and icon URLs, button and link text, a background
 * color, and a theme number that defaults to 0.
 */
package jp.co.weltalin.yconnect.sso;

import java.io.Serializable;

public class CustomizeViewInfo implements Serializable {

    /**
     * A fixed serial version lets stored instances still deserialize after rebuilds, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -4937659113280861051L;

    public String logoUrl;

    public String iconUrl;

    public String buttonText;

    public String backgroundColor;

    public String linkText;

    public int theme = 0;

}
