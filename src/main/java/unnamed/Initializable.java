/*
 * Contract for components that can be bound, initialized and released.
 */
package unnamed;

public interface Initializable {
    void bind(BindTarget binding);

    void initialize();

    void release();
}
