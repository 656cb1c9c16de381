/*
 * Interface adding no members to ClickHandler2.
 */
package unnamed;

public interface StatefulMarker extends ClickHandler2 {}
