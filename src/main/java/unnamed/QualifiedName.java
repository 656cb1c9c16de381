/*
 * Dotted name such as "a.b.c", where the empty path is the root. Parent and short name are cached
 * in transient fields. The child factory fills them directly; otherwise splitParent computes them
 * on first request. Equality and hashing use path only, so two objects with the same path are
 * equal whatever their caches hold. An optional Path2 counterpart is cached in safeName.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class QualifiedName {

    public static final ClassName ROOT_NAME = ClassName.of("<root>");

    public final String path;

    public transient Path2 safeName;

    public transient QualifiedName parent;

    public transient ClassName shortName;

    public QualifiedName(Path2 safeName, String path) {
        this.path = path;
        this.safeName = safeName;
    }

    /**
     * Builds the segments root-first by recursing up to the root and appending on the way back;
     * "a.b" gives [a, b] and the root gives an empty list.
     */
    public static final List segments(QualifiedName qualifiedName) {
        if (qualifiedName.isRoot()) {
            return new ArrayList<>();
        }
        List list = segments(qualifiedName.getParent());
        list.add(qualifiedName.getShortName());
        return list;
    }

    /**
     * Scans right to left for the last dot not inside backquotes. For "a.b.`c.d`" the dot inside
     * the quotes is skipped and the split falls at index 3, giving short name "`c.d`" and parent
     * "a.b". With no such dot, the whole path becomes the short name and the parent is the node
     * held by Path2.EMPTY.
     */
    public final void splitParent() {
        String path = this.path;
        int i = -1;
        int i2 = path.length() - 1;
        boolean inBackQuotes = false;
        if (0 <= i2) {
            while (true) {
                int index = i2;
                i2 = index - 1;
                char charAt = path.charAt(index);
                if (charAt == '.' && !inBackQuotes) {
                    i = index;
                    break;
                }
                if (charAt == '`') {
                    if (inBackQuotes) {
                        inBackQuotes = false;
                    } else {
                        inBackQuotes = true;
                    }
                }
                if (i2 < 0) {
                    break;
                }
            }
        }
        if (i != -1) {
            this.shortName = ClassName.ofSimple(path.substring(i + 1));
            this.parent = new QualifiedName(path.substring(0, i));
            return;
        }
        this.shortName = ClassName.ofSimple(path);
        this.parent = Path2.EMPTY.node;
    }

    public final QualifiedName getParent() {
        QualifiedName result;
        if (this.parent != null) {
            return this.parent;
        }
        // The root has no parent; that case is handed to ThrowHelper.throwIllegalState.
        if (!isRoot()) {
            splitParent();
            result = this.parent;
        } else {
            ThrowHelper.throwIllegalState("root");
            result = null;
        }
        return result;
    }

    public final ClassName getShortName() {
        ClassName result;
        if (this.shortName != null) {
            return this.shortName;
        }
        if (!isRoot()) {
            splitParent();
            result = this.shortName;
        } else {
            ThrowHelper.throwIllegalState("root");
            result = null;
        }
        return result;
    }

    public final boolean isRoot() {
        return this.path.length() == 0;
    }

    public final boolean startsWithName(ClassName name) {
        if (!isRoot()) {
            String path = this.path;
            int dotIndex = StringSearch.indexOf(path, '.', 0, 6);
            // firstLength is the length of the first segment, up to the first dot or the whole
            // path; for example, "a.b" matches name "a" but not "ab".
            int firstLength = dotIndex == -1 ? path.length() : dotIndex;
            String nameText = name.asString();
            if (firstLength == nameText.length() && StringCompare.regionMatches(this.path, 0, nameText, 0, firstLength, false)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSafe() {
        // True when a Path2 is already cached or the path contains no '<'.
        return this.safeName != null || StringSearch.indexOf(this.path, '<', 0, 6) < 0;
    }

    /**
     * Creates the Path2 on the first call and returns that same instance afterward.
     */
    public final Path2 toSafe() {
        Path2 result;
        if (this.safeName != null) {
            result = this.safeName;
        } else {
            Path2 created = new Path2(this);
            this.safeName = created;
            result = created;
        }
        return result;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QualifiedName)) {
            return false;
        }
        return RuntimeChecks.areEqual(this.path, ((QualifiedName) o).path);
    }

    public final int hashCode() {
        return this.path.hashCode();
    }

    public final QualifiedName child(ClassName name) {
        String asString;
        // Children of the root take the bare name. The new child gets this object as parent and
        // name as short name, so it never needs splitParent.
        if (isRoot()) {
            asString = name.asString();
        } else {
            asString = this.path + "." + name.asString();
        }
        String path = asString;
        return new QualifiedName(path, this, name);
    }

    public final String toString() {
        if (isRoot()) {
            return ROOT_NAME.asString();
        }
        return this.path;
    }

    /**
     * Leaves parent and shortName null so they are computed lazily.
     */
    public QualifiedName(String path) {
        this.path = path;
    }

    public QualifiedName(String path, QualifiedName parent, ClassName shortName) {
        this.path = path;
        this.parent = parent;
        this.shortName = shortName;
    }

    static {
        Pattern.compile("\\.");
    }
}
