/*
 * Lists the sizing modes a caller can choose between for layout.
 */
package unnamed;

public enum SizeMode2 {

    Wrap,
    Fixed,
    Expand,
    MatchParent

}
