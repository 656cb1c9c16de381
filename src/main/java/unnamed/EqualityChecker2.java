/*
 * Declares a single two-argument test that reports whether a and b count as equal.
 */
package unnamed;

public interface EqualityChecker2 {
    boolean areEqual(Object a, Object b);
}
