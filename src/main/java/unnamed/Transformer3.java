/*
 * Declares one method that turns a Continuation3 into a result object.
 */
package unnamed;

public interface Transformer3 {
    Object transform(Continuation3 continuation3);
}
