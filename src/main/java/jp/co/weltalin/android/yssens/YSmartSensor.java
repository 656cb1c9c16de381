package jp.co.weltalin.android.yssens;

final class YSmartSensor {
    private YSmartSensor() {}

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
