/*
 * Combines CallableMember and UnaryFunction into one type without adding any members.
 */
package unnamed;

public interface ActionCallback3
extends CallableMember,
UnaryFunction {
}
