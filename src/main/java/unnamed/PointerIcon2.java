/*
 * Holds one shared constant, kind, fixed to TypeSystemAdapter.KIND_10.
 */
package unnamed;

public interface PointerIcon2 {
    TypeSystemAdapter kind = TypeSystemAdapter.KIND_10;
}
