/*
 * Abstract task whose subclasses define the single argument-free action run by execute.
 */
package unnamed;

public abstract class Task2 {
    public abstract void execute();
}
