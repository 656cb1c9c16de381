// Stand-in for the IAB Open Measurement SDK (partner build, not served): no measurement is made; only what the ads SDK calls.
package preconditions;

public final class Preconditions {
    private Preconditions() {}

    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new IllegalArgumentException(message);
    }

    public static void checkNotNullOrEmpty(String value, String message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
    }
}
