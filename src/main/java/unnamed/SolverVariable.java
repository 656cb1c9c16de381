/*
 * Tracks a variable's bookkeeping and the EquationRows it appears in. addRow and removeRow keep a
 * duplicate-free list in rows[0, rowCount), growing the array as needed, and compareTo orders
 * variables by rank. updateFromPending and removeFromRows push a change into every listed row
 * through the EquationSystem and then empty the list. reset returns most fields to their initial
 * values so the object can be reused.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public int rank = -1;
    public int index = -1;
    public int type = 0;
    public boolean isPending = false;
    public float constant;
    public boolean isInitialized;
    public final float[] startVector = new float[9];
    public final float[] endVector = new float[9];
    /**
     * Starts with room for 16 rows; addRow doubles the array when it is full.
     */
    public EquationRow[] rows = new EquationRow[16];
    public int rowCount = 0; // the "end" of the array
    public int strength;
    public int lastSize = 0;

    public SolverVariable(int strength) {
        this.strength = strength;
    }

    public final void addRow(EquationRow row) {
        // Duplicates are found by identity in a linear scan, so adding a row already listed does
        // nothing.
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            // Example: adding a 17th row copies the 16 slots into a new 32-slot array.
            rows = (EquationRow[]) Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount] = row;
        rowCount++;
    }

    public final void removeRow(EquationRow row) {
        final int count = rowCount;
        for (int i = 0; i < count; i++) {
            if (rows[i] == row) {
                // Later rows shift left one place to keep their order; an absent row leaves the
                // list unchanged.
                for (int j = i; j < count - 1; j++) {
                    rows[j] = rows[j + 1];
                }
                rowCount--;
                return;
            }
        }
    }

    public final void reset() {
        // Strength becomes 5 regardless of the value passed to the constructor.
        strength = 5;
        type = 0;
        rank = -1;
        index = -1;
        constant = 0;
        isPending = false;
        // Only the used slots are nulled before rowCount drops to 0.
        for (int i = 0; i < rowCount; i++) {
            rows[i] = null;
        }
        rowCount = 0;
        lastSize = 0;
        isInitialized = false;
        Arrays.fill(endVector, 0);
    }

    @Override
    public int compareTo(Object o) {
        // Orders by rank difference: ranks 3 and 7 give -4, so the rank 3 variable sorts first.
        return rank - ((SolverVariable) o).rank;
    }

    public final void updateFromPending(EquationSystem system, float constant) {
        this.constant = constant;
        isPending = true;
        final int count = rowCount;
        index = -1;
        // Each listed row is updated from this variable after the constant and pending flag are
        // set, and the list is emptied afterwards.
        for (int i = 0; i < count; i++) {
            rows[i].updateFromVariable(system, this, false);
        }
        rowCount = 0;
    }

    public final void removeFromRows(EquationSystem system, EquationRow removedRow) {
        final int count = rowCount;
        for (int i = 0; i < count; i++) {
            // Every row is updated against removedRow before the list is cleared.
            rows[i].updateFromRow(system, removedRow, false);
        }
        rowCount = 0;
    }

    @Override
    public String toString() {
        return "" + rank;
    }
}
