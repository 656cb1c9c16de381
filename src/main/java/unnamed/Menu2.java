/*
 * Serializable navigation key identified by a jisCode, with value equality and a readable
 * toString; the nested Item is a value holder for one menu entry's icon, title and description ids
 * and its click event.
 */
package unnamed;

@Serializable2
public final class Menu2 implements MenuNavKey {
    public static final Menu2Companion Companion = new Menu2Companion();
    public final String jisCode;

    /**
     * Bit 0 of seenMask says whether jisCode was present in the serialized data; when clear the
     * argument is ignored, e.g. mask 0 stores an empty code whatever string is passed.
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

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Menu2)) {
            return false;
        }
        Menu2 menu = (Menu2) obj;
        // areEqual accepts nulls, but hashCode calls jisCode.hashCode, so keys that get hashed
        // need a non-null code.
        return Intrinsics.areEqual(this.jisCode, menu.jisCode);
    }

    public final int hashCode() {
        return this.jisCode.hashCode();
    }

    public final String toString() {
        return "Menu(jisCode=" + this.jisCode + ")";
    }

    /**
     * Value holder for a menu entry; icon, title and description are int ids compared directly.
     */
    public static final class Item {
        public final ClickEvent clickEvent;

        public final int icon;

        public final int title;

        public final int description;

        public Item(int icon, int title, int description, ClickEvent clickEvent) {
            this.icon = icon;
            this.title = title;
            this.description = description;
            this.clickEvent = clickEvent;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Item) {
                Item menu2 = (Item) obj;
                return this.icon == menu2.icon && this.title == menu2.title && this.description == menu2.description && this.clickEvent.equals(menu2.clickEvent);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Folds icon, title and description with multiplier 31 and adds the click event's hash
            // last, so clickEvent must be non-null here and in equals.
            return this.clickEvent.hashCode() + StringFormat.hashStep(this.description, StringFormat.hashStep(this.title, Integer.hashCode(this.icon) * 31, 31), 31);
        }

        @Override
        public final String toString() {
            // startBuilder seeds the text with the icon and title parts; description and click
            // event are appended after it in order.
            StringBuilder s = StringFormat.startBuilder(this.icon, this.title, "Menu(icon=", ", title=", ", description=");
            s.append(this.description);
            s.append(", clickEvent=");
            s.append(this.clickEvent);
            s.append(")");
            return s.toString();
        }
    }
}
