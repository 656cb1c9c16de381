/*
 * Declares a single lookup from a ClassId to its ClassInfo.
 */
package unnamed;

public interface ClassResolver {
    ClassInfo resolveClass(ClassId classId);
}
