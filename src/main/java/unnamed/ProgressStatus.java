/*
 * Status value whose text form is IN_PROGRESS for state 0 and SUCCESS for every other byte, such
 * as 1 or -1.
 */
package unnamed;

public final class ProgressStatus extends AreaValidator {
    public final byte state;

    public ProgressStatus(byte b) {
        super();
        this.state = b;
    }

    public String toString() {
        switch (this.state) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
