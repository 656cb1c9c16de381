/*
 * Single-method contract that turns an HttpExchange into a DatabaseHandle.
 */
package unnamed;

public interface Transformer2 {
    DatabaseHandle transform(HttpExchange p);
}
