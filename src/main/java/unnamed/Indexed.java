/*
 * Contract for items that expose an integer ordinal, a label and an id.
 */
package unnamed;

public interface Indexed {
   int getOrdinal();

   String getLabel();

   String getId();
}
