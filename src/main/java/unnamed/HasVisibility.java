/*
 * A Declaration that also reports its Visibility through one getter.
 */
package unnamed;

public
interface HasVisibility extends Declaration {
    Visibility getVisibility();
}
