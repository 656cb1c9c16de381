/*
 * Interface that extends BaseInterface and adds no members.
 */
package unnamed;

public interface ExtendedInterface extends BaseInterface {
}
