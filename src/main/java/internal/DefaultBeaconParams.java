package internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Page parameters of a view beacon.
 */
public class DefaultBeaconParams {
    public final Map<String, String> values = new HashMap<>();
}
