/*
 * Concrete final subclass of SetupBase that adds no members of its own.
 */
package unnamed;

public final class DefaultSetup extends SetupBase {
}
