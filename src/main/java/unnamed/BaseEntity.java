/*
 * Abstract base that adds no members of its own to JsonSerializer, so subclasses get exactly its
 * behaviour.
 */
package unnamed;

public abstract class BaseEntity extends JsonSerializer {
}
