/*
 * Contract for an object that exposes one LeftValue and one RightValue.
 */
package unnamed;

public interface DualProvider2 {
    LeftValue getLeft();

    RightValue getRight();
}
