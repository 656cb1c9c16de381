/*
 * Contract for building a Value2 request from a KotlinFunction and reporting whether it is active.
 */
package unnamed;

public interface RequestSource {
    Value2 createRequest(KotlinFunction function);

    boolean isActive();
}
