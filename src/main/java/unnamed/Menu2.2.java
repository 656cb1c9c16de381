package unnamed;

public final class Menu2 {
    public final ClickEvent clickEvent;

    public final int icon;

    public final int title;

    public final int description;

    public Menu2(int icon, int title, int description, ClickEvent clickEvent) {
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
        if (obj instanceof Menu2) {
            Menu2 menu2 = (Menu2) obj;
            // clickEvent must be non-null, because equals and hashCode both call methods on it.
            return this.icon == menu2.icon && this.title == menu2.title && this.description == menu2.description && this.clickEvent.equals(menu2.clickEvent);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds icon, title, description and clickEvent with a factor of 31 per step, covering the
        // same fields that equals compares.
        return this.clickEvent.hashCode() + StringFormat.hashStep(this.description, StringFormat.hashStep(this.title, Integer.hashCode(this.icon) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Appends icon and title with their labels. The description label is the last prefix
        // passed, so the description value follows it directly.
        StringBuilder s = StringFormat.startBuilder(this.icon, this.title, "Menu(icon=", ", title=", ", description=");
        s.append(this.description);
        s.append(", clickEvent=");
        s.append(this.clickEvent);
        s.append(")");
        return s.toString();
    }
}
