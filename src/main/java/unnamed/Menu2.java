package unnamed;

@Serializable2
public final class Menu2 implements MenuNavKey {
    public static final Menu2Companion Companion = new Menu2Companion();
    public final String jisCode;

    /**
     * This is the serialization constructor. Bit 0 of seenMask says jisCode was present; when it
     * is absent, jisCode defaults to an empty string.
     */
    public Menu2(int seenMask, String jisCode) {
        if ((seenMask & 1) == 0) {
            this.jisCode = "";
        } else {
            this.jisCode = jisCode;
        }
    }

    public Menu2(String jisCode) {
        this.jisCode = jisCode;
    }

    /**
     * Equality and hashCode depend only on jisCode.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Menu2)) {
            return false;
        }
        Menu2 menu = (Menu2) obj;
        return Intrinsics.areEqual(this.jisCode, menu.jisCode);
    }

    public final int hashCode() {
        return this.jisCode.hashCode();
    }

    public final String toString() {
        return "Menu(jisCode=" + this.jisCode + ")";
    }
}
