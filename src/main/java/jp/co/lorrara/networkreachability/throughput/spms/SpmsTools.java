/*
 * Runs one throughput measurement at a time through a native library. startMeasure first posts a
 * fixed body to an authentication URL and reads a host, two ports and a code from the reply. It
 * then builds eight tuning floats and a network class, calls jniStartMeasure, and turns the native
 * string buffer into a result map. The measuring flag, checked under the instance lock, rejects
 * overlapping calls; the finally block and cancel both clear it. Failures are reported through
 * ret_status, ret_reason and status using the codes from MeasureStatus, and success carries
 * ret_status, ret_reason and the native key/value pairs.
 */
package jp.co.lorrara.networkreachability.throughput.spms;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

import jp.co.lorrara.networkreachability.task.MeasureStatusIds;
import jp.co.lorrara.networkreachability.throughput.utils.HttpClient;
import jp.co.lorrara.networkreachability.throughput.utils.HttpRequest;
import jp.co.lorrara.networkreachability.throughput.utils.NetworkTypes;
import jp.co.lorrara.networkreachability.throughput.utils.ParseUtils;
import jp.co.lorrara.networkreachability.utils.NetworkUtils;

public final class SpmsTools {
    /**
     * Size of the native result buffer: 60 slots read as 30 key/value pairs, with the key at an
     * even index and the value at the next odd index.
     */
    private static final int RESULT_MAX = 60;
    /**
     * Shared instance. The duplicate-call check locks on the object itself, so it only guards
     * callers that go through the same instance.
     */
    public static final SpmsTools INSTANCE = new SpmsTools();
    /**
     * Set under the lock in startMeasure and cleared without the lock in its finally block and in
     * cancel; volatile so those writes are seen by the next locked check.
     */
    public volatile boolean measuring = false;

    static {
        // Must run before any native method is called; if the library cannot be loaded, class
        // initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("SpmsToolsLib");
    }

    /**
     * connTenancy is passed to the native call unchanged, api is the authentication URL, and
     * params is an optional comma list of tuning values. Returns null only if writing the error
     * keys in the catch block itself fails.
     */
    public final HashMap<String, String> startMeasure(int connTenancy, Context context, String api, String params) {

        // Check and set happen together under the lock, so two threads cannot both see false and
        // start a measurement.
        synchronized (this) {
            // A duplicate call returns before the try block, so no finally clears the flag and the
            // measurement already running keeps it set. Status 100 and "dup call" are the pair
            // MeasureStatus gives for id 2.
            if (measuring) {
                final HashMap<String, String> retHash = new HashMap<>();
                retHash.put("api_ver",String.valueOf(jniGetApiVer()));
                retHash.put("ret_status", "Error");
                retHash.put("ret_reason", "dup call");
                retHash.put("status", String.valueOf(100));
                return retHash;
            } else {
                measuring = true;
            }
        }

        // Filled step by step and returned on every path except the duplicate call; api_ver is
        // added first so even error results carry it.
        HashMap<String, String> mapRet = new HashMap<>();
        try {
//------------------------------
// Api Version
//------------------------------
            mapRet.put("api_ver", String.valueOf(jniGetApiVer()));

//------------------------------
// Result buffer for jniStartMeasure
//------------------------------
            String[] result = new String[RESULT_MAX];
            // Pre-filled with "" so slots the native side leaves untouched are skipped later as
            // empty pairs.
            for (int spmsidx = 0; spmsidx < RESULT_MAX; spmsidx++) {
                result[spmsidx] = "";
            }
            int ret;
//------------------------------
// Authentication API
//------------------------------
            {
                HttpRequest httpRq = new HttpRequest(api);
                byte[] body = null;
                try {
                    // UTF-8 is a charset every JVM must support, so this encoding does not fail in
                    // practice; if it did, the body would stay null.
                    body = "z>:|uSX<;a;-$M|y2de3$IC{?%~7MY!c".getBytes("UTF-8");
                } catch (Exception e) {

                }
                httpRq.body = body;

                // The same API version number is sent in the X-Api-Ver header and stored in the
                // result as api_ver.
                String apiVer = String.valueOf(jniGetApiVer());
                final String KEY_X_API_VER = "X-Api-Ver";
                if (ParseUtils.isBlank(KEY_X_API_VER)) {
                    throw null;
                } else {
                    if (httpRq.headers == null) {
                        httpRq.headers = new HashMap<>();
                    }
                    httpRq.headers.put(KEY_X_API_VER, apiVer);
                }

                final String KEY_USER_AGENT = "User-Agent";
                String deviceInfo = getDeviceInfo();
                if (ParseUtils.isBlank(KEY_USER_AGENT)) {
                    throw null;
                } else {
                    if (httpRq.headers == null) {
                        httpRq.headers = new HashMap<>();
                    }
                    httpRq.headers.put(KEY_USER_AGENT, deviceInfo);
                }

                HttpClient httpClient = new HttpClient();
                // A failed connection and a null reply body are both reported as status 101 with
                // the invalid api-key reason.
                if (httpClient.connect(httpRq)) {
                    String authRet = httpClient.readBody();
                    if (authRet != null) {
                        String code = null;
                        String host = null;
                        String port1 = null;
                        String port2 = null;
                        // response format: host:port1;port2/code
                        int idx = authRet.indexOf("/");
                        if (idx >= 0) {
                            code = authRet.substring(idx + 1);
                            String host_port_port = authRet.substring(0, idx);
                            idx = host_port_port.indexOf(";");
                            if (idx >= 0) {
                                port2 = host_port_port.substring(idx + 1);
                                String host_port1 = host_port_port.substring(0, idx);
                                idx = host_port1.indexOf(":");
                                if (idx >= 0) {
                                    host = host_port1.substring(0, idx);
                                    port1 = host_port1.substring(idx + 1);
                                }
                            }
                        }
                        // Any part missing from the reply is reported as status 102 before
                        // anything is sent to the native side.
                        if (code == null || host == null || port1 == null || port2 == null) {
                            mapRet.put("ret_status", "Error");
                            mapRet.put("ret_reason", "auth_error(invalid con-key or host or port)");
                            mapRet.put("status", String.valueOf(102));
                            return mapRet;
                        }

//------------------------------
// CogCheap Parameters
//------------------------------
                        float cogcheap_r = 0.01f;
                        float cogcheap_s0 = 4.0f;
                        float cogcheap_s1 = 4.3f;
                        float cogcheap_s2 = 4.0f;
                        float cogcheap_c = 0.9f;
                        float cogcheap_rt = 1.1f;
                        float cogcheap_k = 0.8f;
                        float network_selector = 1.0f;
                        // Positions map to s0, s1, s2, r, c, rt, k and network_selector in that
                        // order. For example, "5.0,4.6" replaces only s0 and s1, and entries past
                        // the eighth are ignored. Each value is parsed with the current default as
                        // its fallback.
                        if (params != null) {
                            String[] arrCogCheapParams;
                            try {
                                arrCogCheapParams = ParseUtils.splitComma(params);
                            } catch (Exception e) {
                                // If splitting throws, all eight defaults are used.
                                arrCogCheapParams = new String[0];
                            }
                            if (arrCogCheapParams != null && arrCogCheapParams.length > 0) {
                                for (int idx2 = 0; idx2 < arrCogCheapParams.length; idx2++) {
                                    switch (idx2) {
                                        case 0:
                                            cogcheap_s0 = ParseUtils.parseFloatOrDefault(arrCogCheapParams[idx2], cogcheap_s0);
                                            break;
                                        case 1:
                                            cogcheap_s1 = ParseUtils.parseFloatOrDefault(arrCogCheapParams[idx2], cogcheap_s1);
                                            break;
                                        case 2:
                                            cogcheap_s2 = ParseUtils.parseFloatOrDefault(arrCogCheapParams[idx2], cogcheap_s2);
                                            break;
                                        case 3:
                                            cogcheap_r = ParseUtils.parseFloatOrDefault(arrCogCheapParams[idx2], cogcheap_r);
                                            break;
                                        case 4:
                                            cogcheap_c = ParseUtils.parseFloatOrDefault(arrCogCheapParams[idx2], cogcheap_c);
                                            break;
                                        case 5:
                                            cogcheap_rt = ParseUtils.parseFloatOrDefault(arrCogCheapParams[idx2], cogcheap_rt);
                                            break;
                                        case 6:
                                            cogcheap_k = ParseUtils.parseFloatOrDefault(arrCogCheapParams[idx2], cogcheap_k);
                                            break;
                                        case 7:
                                            network_selector = ParseUtils.parseFloatOrDefault(arrCogCheapParams[idx2], network_selector);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                        // The array order matches the position order of params, not the order of
                        // the declarations, so cogcheap_r goes to index 3 even though it is
                        // declared first.
                        float[] cogcheap_params = new float[8];
                        cogcheap_params[0] = cogcheap_s0;
                        cogcheap_params[1] = cogcheap_s1;
                        cogcheap_params[2] = cogcheap_s2;
                        cogcheap_params[3] = cogcheap_r;
                        cogcheap_params[4] = cogcheap_c;
                        cogcheap_params[5] = cogcheap_rt;
                        cogcheap_params[6] = cogcheap_k;
                        cogcheap_params[7] = network_selector;

//------------------------------
// Api
//------------------------------
                        int int_port1 = Integer.parseInt(port1);
                        int int_port2 = Integer.parseInt(port2);
                        // Stays 0 when there is no active network transport or the type is not in
                        // any listed group.
                        int nw_type = 0;
                        if (NetworkUtils.hasActiveNetworkTransport(context)) {
                            int type = NetworkTypes.getNetworkType(context);
                            // map the network type to the class expected by the native library
                            switch (type) {
                                case 1:
                                case 2:
                                case 4:
                                case 7:
                                case 11:
                                    nw_type = 2;
                                    break;

                                case 13:
                                case 20:
                                    nw_type = 4;
                                    break;

                                case 3:
                                case 5:
                                case 6:
                                case 8:
                                case 9:
                                case 10:
                                case 12:
                                case 14:
                                case 15:
                                    nw_type = 3;
                                    break;

                                default:
                                    nw_type = 0;
                                    break;
                            }
                        }
                        // A positive return means success. Otherwise the code treats the value as
                        // a negated status code, except for -999.
                        ret = jniStartMeasure(connTenancy, code, host, int_port1, int_port2, nw_type, cogcheap_params, result);
                        if (ret > 0) {
                            mapRet.put("ret_status", "Success");
                            mapRet.put("ret_reason", "Success");
                            // Pairs with a null or empty key or value are skipped. Because these
                            // puts come after api_ver, ret_status and ret_reason, a native key
                            // with one of those names replaces the earlier value.
                            for (int spmsidx = 0; spmsidx < RESULT_MAX; spmsidx += 2) {
                                String key = result[spmsidx];
                                String value = result[spmsidx + 1];
                                if (key == null || value == null) {
                                } else if (key.isEmpty() || value.isEmpty()) {
                                } else {
                                    mapRet.put(key, value);
                                }
                            }
                        } else {
                            mapRet.put("ret_status", "Error");
                            mapRet.put("ret_reason", "Error");
                            for (int spmsidx = 0; spmsidx < RESULT_MAX; spmsidx += 2) {
                                String key = result[spmsidx];
                                String value = result[spmsidx + 1];
                                if (key == null || value == null) {
                                } else if (key.isEmpty() || value.isEmpty()) {
                                } else {
                                    // A native ng_reason value becomes the status entry, but the
                                    // block below overwrites it unless ret is -999.
                                    if (key.equalsIgnoreCase("ng_reason")) {
                                        mapRet.put("status", value);
                                    } else {
                                        mapRet.put(key, value);
                                    }
                                }
                            }
                            // With -999, the native pairs are kept as they are, including any
                            // status taken from ng_reason.
                            if (ret != -999) {
                                // Example: a return of -501 becomes 501, and the loop looks for
                                // the id whose statusOf is 501. If the list holds id 15, the
                                // result is status 501 with the reason "timed out".
                                ret = -ret;
                                int[] status = new int[23];
                                // Only the first 23 entries are copied. An id outside 1 to 23
                                // makes statusOf throw, which the outer catch turns into status
                                // 109.
                                System.arraycopy(MeasureStatusIds.ids, 0, status, 0, 23);
                                boolean find = false;
                                int sidx = 0;
                                while (sidx < status.length) {
                                    if (MeasureStatus.statusOf(status[sidx]) == ret) {
                                        find = true;
                                        break;
                                    }
                                    sidx++;
                                }
                                // With no match, id 1 is used, giving status 0 and id 1's reason.
                                // A return of 0 negates to 0, which also matches id 1 if the list
                                // contains it.
                                int statusId = find ? status[sidx] : 1;
                                mapRet.put("ret_reason", MeasureStatus.reasonOf(statusId));
                                mapRet.put("status", String.valueOf(MeasureStatus.statusOf(statusId)));
                            }
                        }
                    } else {
                        mapRet.put("ret_status", "Error");
                        mapRet.put("ret_reason", "auth_error(invalid api-key)");
                        mapRet.put("status", String.valueOf(101));
                    }
                } else {
                    mapRet.put("ret_status", "Error");
                    mapRet.put("ret_reason", "auth_error(invalid api-key)");
                    mapRet.put("status", String.valueOf(101));
                }
            }
//------------------------------
// Return
//------------------------------
            return mapRet;
        } catch (Exception ex) {
            // Any exception from parsing, the HTTP client, the native call or the status lookup
            // ends here, and the result already filled is kept and marked as status 109.
            try {
                mapRet.put("ret_status", "Error");
                mapRet.put("ret_reason", "no reslut data");
                mapRet.put("status", String.valueOf(109));
            } catch (Exception e) {
                return null;
            }
            return mapRet;
        } finally {
            // Runs on every path through the try block, including the early return for status 102
            // and the catch path.
            measuring = false;
        }
    }

    /**
     * Joins device, model, product, kernel version with the incremental build in parentheses, and
     * SDK level, separated by spaces. If an exception occurs, the text appended so far is
     * returned.
     */
    public static String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(Build.DEVICE + " ");
            sb.append(Build.MODEL + " ");
            sb.append(Build.PRODUCT + " ");
            sb.append(System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")" + " ");
            sb.append(android.os.Build.VERSION.SDK_INT);
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * Clears the flag and asks the native side to stop the measurement that is running; that
     * call's own finally block clears the flag again when jniStartMeasure returns.
     */
    public final void cancel() {
        measuring = false;
        jniCancelMeasure();
    }

    private native int jniGetApiVer();

    /**
     * The native side writes key/value strings into result at even and odd slots, up to RESULT_MAX
     * entries.
     */
    private native int jniStartMeasure(int connTenancy, String code, String host, int port1, int port2, int nw_type, float[] cogcheap_params, String[] result);

    private native void jniCancelMeasure();
}
