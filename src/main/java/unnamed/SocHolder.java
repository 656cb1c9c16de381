/*
 * Mutable holder carrying one SocContent in its public field, null until assigned.
 */
package unnamed;

public final class SocHolder {
    public SocContent content;
}
