/*
 * Pairs a byte array with a list and compares them by value. The bytes compare by content, and the
 * list compares through its own equals, where null matches only null. Hash and text form use the
 * same two fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExperimentIds extends ExperimentIdsBase {
    public final byte[] clearBlob;
    public final List encryptedBlob;

    /**
     * Both references are stored as given, so later changes the caller makes to the array or the
     * list show through.
     */
    public ExperimentIds(ArrayList encryptedBlob, byte[] clearBlob) {
        super();
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }

    @Override
    public final boolean equals(Object object) {
        boolean zeroResult;
        if (object != this) {
            if ((object instanceof ExperimentIdsBase)) {
                ExperimentIdsBase idsBase = (ExperimentIdsBase)object;
                byte[] otherClear;
                if (idsBase instanceof ExperimentIds) {
                    otherClear = ((ExperimentIds)idsBase).clearBlob;
                } else {
                    otherClear = ((ExperimentIds)idsBase).clearBlob;
                }

                // Arrays.equals compares element by element, and two null arrays count as equal.
                if (Arrays.equals(this.clearBlob, otherClear)) {
                    List otherEncrypted = ((ExperimentIds)idsBase).encryptedBlob;

                    // A null list on this side matches only a null list on the other side.
                    if (this.encryptedBlob == null) {
                        if (otherEncrypted == null) {
                            zeroResult = true;
                        } else {
                            zeroResult = false;
                        }
                    } else {
                        zeroResult = this.encryptedBlob.equals(otherEncrypted);
                    }
                } else {
                    zeroResult = false;
                }
            } else {
                zeroResult = false;
            }
        } else {
            zeroResult = true;
        }

        return zeroResult;
    }

    @Override
    public final int hashCode() {
        // Mixes the array content hash with 1000003 by XOR and multiplication, then XORs in the
        // list hash, or 0 when the list is null. Because both parts use content, objects that are
        // equal here also get equal hashes.
        return (((1000003 * (Arrays.hashCode(this.clearBlob) ^ 1000003))) ^ ((this.encryptedBlob == null ? 0 : this.encryptedBlob.hashCode())));
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the byte values rather than the array identity.
        return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + this.encryptedBlob + "}";
    }
}
