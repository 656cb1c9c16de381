/*
 * Single-method interface that maps one long value to another.
 */
package unnamed;

public interface LongTransformer {
   long transform(long value);
}
