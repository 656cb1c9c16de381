/*
 * Holds one CellInfoTask2 reference in a final field that the constructor sets once.
 */
package jp.co.lorrara.networkreachability.task;

public final class OwnerHolder {
    public final CellInfoTask2 owner;

    public OwnerHolder(CellInfoTask2 owner) {
        this.owner = owner;
    }
}
