/*
 * matchesPair is true only when the first argument equals getFirst and the second equals
 * getSecond.
 */
package unnamed;

public interface PairMatcher {
    Object getFirst();

    Object getSecond();

    default boolean matchesPair(Object first, Object second) {
        return first.equals(this.getFirst()) && second.equals(this.getSecond());
    }
}
