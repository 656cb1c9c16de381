package jp.co.weltalin.android.yssens;

import java.util.HashMap;

/**
 * The payload of a beacon: named values.
 */
public class YSSensMap extends HashMap<String, Object> {
}
