/*
 * A MutableValue that also exposes its navigation key as an EqualityChecker2.
 */
package unnamed;

public interface NavKeyProvider extends MutableValue {
    EqualityChecker2 getNavKey();
}
