/*
 * Abstract extension of AbstractBase that declares no members of its own.
 */
package unnamed;

public abstract class DerivedBase extends AbstractBase {
}
