/*
 * Final subclass of Scte35SpliceCommand that adds no members; all behaviour is inherited.
 */
package unnamed;

public final class DefaultRetainedState extends Scte35SpliceCommand {}
