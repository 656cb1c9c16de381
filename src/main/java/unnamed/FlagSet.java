/*
 * Base for objects that carry a mutable int of flag bits plus a kind byte. The kind byte decides
 * how toString renders the object.
 */
package unnamed;

public abstract class FlagSet {
    public final byte kind;
    public int flags;

    public FlagSet(int flags, byte kind) {
        this.kind = kind;
        this.flags = flags;
    }

    public static String fourCcToString(int val) {
        // Reads the int as four big-endian bytes and shows each one as a char. For example,
        // 0x41424344 gives ABCD.
        return ((char) (val >> 24 & 0xFF)) + "" + ((char) (val >> 16 & 0xFF)) + ((char) (val >> 8 & 0xFF)) + ((char) (val & 0xFF));
    }

    public void addFlags(int addedFlags) {
        this.flags |= addedFlags;
    }

    public boolean hasFlags(int flags) {
        // True only when every requested bit is set, so asking with 0 always returns true.
        return (this.flags & flags) == flags;
    }

    @Override
    public String toString() {
        // Kind 0 prints the class's simple name, or Unknown(flags) when it has none. Kind 2 prints
        // the flags as four chars. The no-argument constructor sets kind 1, which uses
        // Object.toString.
        switch (this.kind) {
            case 0:
                Class cls = this.getClass();
                String simpleName = Reflection2.factory.classOf(cls).getSimpleName();
                if (simpleName == null) {
                    return StringFormat.concat("Unknown(", this.flags, ")");
                }
                return simpleName;
            case 2:
                return fourCcToString(this.flags);
            default:
                return super.toString();
        }
    }

    public FlagSet() {
        this.kind = 1;
    }
}
