/*
 * Two bearing sources a value can select: HEADING or COURSE.
 */
package unnamed;

public enum BearingMode {
   HEADING,
   COURSE
}
