/*
 * Accepts a signal value unless it is null, Integer.MAX_VALUE, Integer.MIN_VALUE or MIN_VALUE + 1
 * (-2147483647).
 */
package jp.co.lorrara.networkreachability.utils;

public abstract class IntegerValidator {
    public static boolean isValidValue(Integer signalValue) {
        if (signalValue == null) {
            return false;
        }

        return signalValue != Integer.MAX_VALUE
            && signalValue != -2147483647
            && signalValue != Integer.MIN_VALUE;
    }
}
