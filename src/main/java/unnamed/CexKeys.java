/*
 * Holds a shared regex that matches any string starting with cex_.
 */
package unnamed;

public abstract class CexKeys {
    public static final RegexWrapper pattern = new RegexWrapper(
            "^cex_.*"
    );

}
