/*
 * Two constants, SUPERTYPE and COMMON, with no fields or behaviour of their own.
 */
package unnamed;

public enum TypeScope {
   SUPERTYPE,
   COMMON;
}
