/*
 * Translates a measurement result id from 1 to 23 into a numeric status code and a matching reason
 * text, and the two switches are keyed by the same ids so each id's status and reason belong
 * together.
 */
package jp.co.lorrara.networkreachability.throughput.spms;

public abstract class MeasureStatus {

    /**
     * Ids 1 to 14 map in order to 0 and then 100 to 112, and ids 15 to 23 map to 501 to 509; for
     * example id 3 gives 101 and id 15 gives 501. Any other id falls through to throw null, which
     * throws a NullPointerException.
     */
    public static int statusOf(int ret) {
        switch (ret) {
            case 1: return 0;
            case 2: return 100;
            case 3: return 101;
            case 4: return 102;
            case 5: return 103;
            case 6: return 104;
            case 7: return 105;
            case 8: return 106;
            case 9: return 107;
            case 10: return 108;
            case 11: return 109;
            case 12: return 110;
            case 13: return 111;
            case 14: return 112;

            case 15: return 501;
            case 16: return 502;
            case 17: return 503;
            case 18: return 504;
            case 19: return 505;
            case 20: return 506;
            case 21: return 507;
            case 22: return 508;
            case 23: return 509;
        }
        throw null;
    }

    /**
     * Uses the same ids as statusOf, so reasonOf(i) is the text for statusOf(i); for example id 15
     * gives "timed out" for status 501. Ids outside 1 to 23 throw a NullPointerException.
     */
    public static String reasonOf(int ret) {
        switch (ret) {
            case 1: return "不明";
            case 2: return "dup call";
            case 3: return "auth_error(invalid api-key)";
            case 4: return "auth_error(invalid con-key or host or port)";
            case 5: return "getaddrinfo1(invalid host or port)";
            case 6: return "getaddrinfo1(invalid host or port2)";
            case 7: return "could not open udp";
            case 8: return "could not set nonblocking mode";
            case 9: return "auth_error(could not send key)";
            case 10: return "could not send notify";
            case 11: return "no reslut data";
            case 12: return "minus speed value";
            case 13: return "user cancel";
            case 14: return "invalid connect key";

            case 15: return "timed out";
            case 16: return "no big packet";
            case 17: return "error type 503 (reserved for future use)";
            case 18: return "error type 504 (reserved for future use)";
            case 19: return "error type 505 (reserved for future use)";
            case 20: return "error type 506 (reserved for future use)";
            case 21: return "error type 507 (reserved for future use)";
            case 22: return "error type 508 (reserved for future use)";
            case 23: return "error type 509 (reserved for future use)";
        }
        throw null;
    }
}
