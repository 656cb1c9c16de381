/*
 * Abstract subclass of TypeBase that declares nothing of its own.
 */
package unnamed;

public abstract class BaseAbstractType extends TypeBase {
}
