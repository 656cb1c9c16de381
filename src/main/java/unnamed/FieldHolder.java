/*
 * Wraps a reflected Field as a MemberHolder, returning the same field from both getMember and
 * getField.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Member;

public final class FieldHolder extends MemberHolder {
    public final Field field;

    public FieldHolder(Field field) {
        this.field = field;
    }

    @Override
    public final Member getMember() {
        return field;
    }

    public final Field getField() {
        return field;
    }
}
