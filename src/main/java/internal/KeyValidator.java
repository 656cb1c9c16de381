package internal;

/**
 * Beacon parameter keys: 1 to 8 characters of letters, digits and '_'.
 */
public final class KeyValidator {
    private KeyValidator() {}

    public static boolean hasValidLength(String key) {
        return key != null && key.length() >= 1 && key.length() <= 8;
    }

    public static boolean hasValidCharacters(String key) {
        return key != null && key.matches("[A-Za-z0-9_]*");
    }
}
