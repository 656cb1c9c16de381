package unnamed;

import java.util.HashMap;
import java.util.regex.Pattern;

/** The experiments SDK's settings for the scenarios (ids starting with "snr_"), beside MFN's own for the experiments. */
public final class MfnConfig {
    public static JobState2 status = JobState2.Running;
    public static int timeout = 1000;
    public static String eiCookie = null;
    public static HashMap<String, String> patternIds = new HashMap<>();
    public static boolean subscribed = false;
    public static boolean changeThread = false;
    public static String appid = null;
    public static int cacheTtl = 43200;
    public static ApiSession session = null;
    public static final HashMap<String, Scenario> scenarios = new HashMap<>();
    public static final Pattern idPattern = Pattern.compile("^snr_.*$");
    public static final Pattern ctrlPattern = Pattern.compile("^(?=.*[\\x00-\\x1F\\x7F]).*$", Pattern.DOTALL);

    /** The scenarios are asked for this user instead of the EI cookie's. */
    public static void applyUserId(String userId) {
        eiCookie = userId;
    }
}
