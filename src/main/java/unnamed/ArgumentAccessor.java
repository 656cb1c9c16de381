/*
 * Reads an argument's key, whether it has a value, and its string value, by index.
 */
package unnamed;

public interface ArgumentAccessor {
    public String getKey(int i);
    public boolean hasValue(int i);
    public String getString(int i);
}
